/*
 * Shows the text as a short toast through the utility library's ToastUtils.
 */
package util

/**
 * 短提示
 */
object ToastUtils {
    fun showToast(text: String) {
        com.blankj.utilcode.util.ToastUtils.showShort(text)
    }
}
