/*
 * Holds a found entry's name, address and phone, each empty by default.
 */
package app.aldetra.cn.model

/**
 * 号码详情：名字、地址、电话
 */
class NumberDetailsEntity {
    var name: String = ""
    var address: String = ""
    var mobile: String = ""
}
