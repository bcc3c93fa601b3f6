/*
 * Holds one integral order's details: header fields in an IntegralIndent plus its line items as
 * ShopCarBean entries.
 */
package com.zennedor.foodworkshopuser.bean

class IntegralOrderInfoBean {

    var integralIndentVO: IntegralIndent? = null
    var indentSonAppVOList: MutableList<ShopCarBean>? = null

    /**
     * As an inner class, IntegralIndent can only be created through an outer instance, such as
     * IntegralOrderInfoBean().IntegralIndent(). Every field is a String, including prices and
     * counts.
     */
    inner class IntegralIndent{
        var userNickname: String? = null
        var createTime: String? = null
        var indentNum: String? = null
        var userAddress: String? = null
        var userPhone: String? = null
        var mailPrice: String? = null
        var mailNum: String? = null
        var totalPrice: String? = null
        var state: String? = null
        var id: String? = null
        var batchNum: String? = null
        var type: String? = null
        var platform: String? = null
        var totalNum: String? = null
        var payPrice: String? = null
        var payType: String? = null
        var payTime: String? = null
    }
}
