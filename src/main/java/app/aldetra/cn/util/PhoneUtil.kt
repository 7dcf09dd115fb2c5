/*
 * Adds a phone contact through the contacts provider: an empty raw contact is inserted first, then
 * a name row and a mobile number row are attached to its id.
 */
package app.aldetra.cn.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts

import app.aldetra.cn.model.ContactEntity

/**
 * 通讯录操作
 */
object PhoneUtil {

    /**
     * 新建联系人，返回它的Uri，失败返回null
     */
    fun insertContact(context: Context?, contact: ContactEntity): Uri? {
        return try {
            val resolver = context!!.contentResolver
            // An empty raw contact is enough to obtain an id; a null insert result ends early with
            // null.
            val uri = resolver.insert(RawContacts.CONTENT_URI, ContentValues()) ?: return null
            val rawContactId = ContentUris.parseId(uri)
            resolver.insert(Data.CONTENT_URI, ContentValues().apply {
                put(Data.RAW_CONTACT_ID, rawContactId)
                put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                put(StructuredName.DISPLAY_NAME, contact.name)
            })
            resolver.insert(Data.CONTENT_URI, ContentValues().apply {
                put(Data.RAW_CONTACT_ID, rawContactId)
                put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                put(Phone.NUMBER, contact.phone)
                put(Phone.TYPE, Phone.TYPE_MOBILE)
            })
            uri
        } catch (e: Exception) {
            null
        }
    }
}
