/*
 * Describes one order: its times, the machine's identity, location and franchisee contact, counts,
 * Int state codes, prices and commodity lines. Because the class is open, subclasses can extend
 * it.
 */
package com.zennedor.foodworkshopuser.bean

import java.math.BigDecimal

//payPrice              支付价格
//totalNum              总数量
//createTime            时间
//state                 状态
//batchNum              订单编号
//payState              订单支付状态
//payType               支付方式
//cookMachineName       设备名称
//cookMachineId         设备id
open class OrderBean {
    /**
     * The time fields mix types: createTime and refundTime are Strings, while createTimeUtc and
     * payTime are Longs.
     */
    var createTime: String? = null
    var createTimeUtc: Long? = null
    var payTime: Long? = null
    var batchNum: String? = null
    var payType: String? = null
    var cookMachineId: String? = null
    var cookMachineName: String? = null
    var cookMachineLat: String? = null
    var cookMachineLon: String? = null
    var cookMachineNumber: String? = null
    var cookMachineAddress: String? = null
    var cookMachineImg: String? = null
    var franchiseeName: String? = null
    var franchiseePhone: String? = null
    var totalNum: Int? = null
    var state: Int? = null
    /**
     * Money fields use BigDecimal, which keeps decimal prices free of binary floating-point
     * rounding.
     */
    var payPrice: BigDecimal? = null
    var payState: Int? = null
    var goodsIndentSonAppVOList: MutableList<CommodityBean>? = null
    var totalPrice: BigDecimal? = null
    var id: String? = null
    var refundTime: String? = null
    var indentNum: String? = null
    var remark: String? = null
    var tradeNum: String? = null
    var totalDiscountPrice: BigDecimal? = null//设备线下优惠券减免价格(抵扣后实际减免价)
    var couponLogId: String? = null
    var discountPrice: BigDecimal? = null//设备线下优惠券减免价格(未抵扣用户优惠券前的价格-已抵扣了好友拼团优惠券)
    var outCode: String? = null
    var carIds: String? = null//购物车id集合

    var cookMachineMac: String? = null

}
