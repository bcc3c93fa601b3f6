package com.zennedor.foodworkshopuser.bean

import java.math.BigDecimal

class QuestionnaireBean {
    var id: String? = null
    var name: String? = null
    var subjectNum: String? = null
    var amount: BigDecimal? = null

    /**
     * A question. type: "0" single choice, "1" multiple choice, "2" text; options are separated
     * by "@#@". contentStr and selectedOptions hold the user's answer.
     */
    class AnswerBean {
        var id: String? = null
        var type: String? = null
        var subject: String? = null
        var options: String? = null
        var required: String? = null
        var sort: String? = null
        var contentStr: String? = null
        var selectedOptions: MutableList<String>? = null
    }
}
