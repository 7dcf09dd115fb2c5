/*
 * Holds a system message; serializable so MessageDetailsActivity can receive it.
 */
package app.aldetra.cn.model

import java.io.Serializable

/**
 * 系统消息
 */
class MessageEntity : Serializable {
    var id: Int? = null
    var title: String? = null
    var content: String? = null
    var time: String? = null
}
