/*
 * Holds one SMS send record; the inner Status reads the outer status field live.
 */
package app.aldetra.cn.model

/**
 * 短信发送状态：0 等待，1 成功，2 失败
 */
class MessageStatusEntity {
    var name: String? = null
    var mobile: String? = null
    var template: String? = null
    var status: Int = 0

    inner class Status {
        val value: Int
            get() = status
    }
}
