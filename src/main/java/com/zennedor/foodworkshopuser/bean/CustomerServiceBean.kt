package com.zennedor.foodworkshopuser.bean

/**
 * A group of contacts of one type ("0" phone, "1" WeChat, "2" QQ); each contact in
 * customerServiceList has type, number and remark.
 */
class CustomerServiceBean {
    var type: String? = null
    var number: String? = null
    var remark: String? = null
    var customerServiceList: List<CustomerServiceBean>? = null
}
