package com.zennedor.foodworkshopuser.bean

import java.math.BigDecimal

class ObjMachineBean {
    //shoppingBagPrice          购物袋价格
    //cookMachineName           设备名称
    //cookMachineId             设备id
    //totalMoney                总金额
    //totalNum                  总数量
    //couponLogList             优惠券列表
    //shoppingCarUserVOList     购物车列表
    var cookMachineId: String? = null
    var cookMachineName: String? = null
    var totalNum: Int? = null
    var totalMoney: BigDecimal? = null
    var couponLogList: MutableList<CouponBean>? = null
    var shoppingCarUserVOList: MutableList<CommodityBean>? = null
    /**
     * Held as a string, not a Boolean, so compare its value rather than testing it as a flag.
     */
    var isBuyDiscountPackage: String? = null//是否购买餐盒包
    var shoppingBagPrice: BigDecimal? = null
}
