/*
 * Holds nullable integral order counts: total, complete, waitCollect and waitSend.
 */
package com.zennedor.foodworkshopuser.bean

class IntegralOrderCountBean {
    var completeNum: Int? = null
    var totalNum: Int? = null
    var waitCollectNum: Int? = null
    var waitSendNum: Int? = null
}
