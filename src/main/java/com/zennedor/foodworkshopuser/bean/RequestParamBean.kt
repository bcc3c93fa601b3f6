package com.zennedor.foodworkshopuser.bean

/**
 * The answers to a questionnaire, sent as the JSON body of submitAnswer.
 */
class RequestParamBean {
    var questionnaireId: String? = null
    var subjectList: List<SubjectBean>? = null

    class SubjectBean {
        var id: String? = null
        var required: String? = null
        var sort: String? = null
        var subject: String? = null
        var options: String? = null
        var type: String? = null
        var selectedOptions: String? = null
    }
}
