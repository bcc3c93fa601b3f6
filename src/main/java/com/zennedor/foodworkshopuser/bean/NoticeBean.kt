/*
 * Serializable, so a whole notice can be put into an Intent or Bundle; the has* flags are text,
 * and getAmount is a BigDecimal.
 */
package com.zennedor.foodworkshopuser.bean

import java.io.Serializable
import java.math.BigDecimal

/**
 * A kitchen notice; type "1" is a red packet.
 */
class NoticeBean : Serializable {
    var id: String? = null
    var type: String? = null
    var content: String? = null
    var hasExpire: String? = null
    var hasGet: String? = null
    var hasSnatch: String? = null
    var getAmount: BigDecimal? = null
    var totalNum: Int? = null
}
