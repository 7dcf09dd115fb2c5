/*
 * Stores values in the "config" preferences file: booleans and ints as their own types, everything
 * else as strings. getData casts the stored value, or the default when the key is absent, so each
 * key must be read with the type it was saved as.
 */
package app.aldetra.cn.util

import android.content.Context
import android.content.SharedPreferences

import com.blankj.utilcode.util.Utils

/**
 * 本地保存的键值
 */
object SharedPreferencesUtils {

    private val sp: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("config", Context.MODE_PRIVATE)

    fun putData(key: String, value: Any) {
        val editor = sp.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getData(key: String, defValue: T): T = (sp.all[key] ?: defValue) as T
}
