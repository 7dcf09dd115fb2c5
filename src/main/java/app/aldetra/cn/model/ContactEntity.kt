/*
 * Carries a name and phone number for PhoneUtil.insertContact.
 */
package app.aldetra.cn.model

/**
 * 联系人
 */
class ContactEntity {
    var name: String? = null
    var phone: String? = null
}
