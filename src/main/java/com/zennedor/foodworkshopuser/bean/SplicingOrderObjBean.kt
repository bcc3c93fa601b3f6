/*
 * A plain, mutable data holder for an order shared among several users. It carries the amount to
 * pay, a cooking machine's name, address and distance, a list of participants, the current user's
 * own order and the other users' orders. Every field is nullable and starts as null, so readers
 * must handle fields that were never filled.
 */
package com.zennedor.foodworkshopuser.bean

import java.math.BigDecimal

class SplicingOrderObjBean {
    var payMoney: BigDecimal? =null

    var cookMachineName: String? =null
    var cookMachineAddress: String? =null
    var cookMachineDistance: String? =null

    var userList: MutableList<SplicingOrderUserInfo>? =null
    var myOrder: SplicingOrderInfo? =null         // 自己的订单
    var userOrderList: MutableList<SplicingOrderInfo>? =null

    /**
     * Declared `inner`, so each instance keeps a reference to its enclosing
     * `SplicingOrderObjBean`. It can only be created through an existing outer instance.
     */
    inner class SplicingOrderUserInfo {
        var userHeadImg: String? =null
        var userNickname: String? =null
        var userNumber: String? =null
        var hasSponsor: String? =null
    }

    /**
     * Also `inner`, so it needs an outer instance too. Each entry holds one user's goods, money
     * totals and bag choice.
     */
    inner class SplicingOrderInfo {
        var userId: String? =null
        var userHeadImg: String? =null
        var userNickname: String? =null
        var userNumber: String? =null
        var goodsList: MutableList<CommodityBean>? =null
        var totalMoney: BigDecimal? =null
        var discountPrice: BigDecimal? =null
        var hasSponsor: String? =null
        var hasShoppingBag: String? =null
        var shoppingBagPrice: BigDecimal? =null
    }
}
