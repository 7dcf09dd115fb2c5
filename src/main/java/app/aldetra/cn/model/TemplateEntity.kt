/*
 * Holds an SMS template with its title and a checked flag.
 */
package app.aldetra.cn.model

/**
 * 短信模板
 */
class TemplateEntity {
    var title: String? = null
    var template: String? = null
    var isCheck: Boolean = false
}
