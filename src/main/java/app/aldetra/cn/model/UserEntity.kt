/*
 * Holds the logged-in member as stored by UserOperateUtil; vip 1 means VIP.
 */
package app.aldetra.cn.model

/**
 * 会员信息：vip 为 1 表示VIP
 */
class UserEntity {
    var id: Int? = null
    var account: String? = null
    var vip: Int = 0
    var info: Info? = null

    class Info {
        var headimgurl: String? = null
    }
}
