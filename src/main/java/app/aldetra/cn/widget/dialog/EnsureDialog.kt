/*
 * Wraps an AlertDialog builder in a chain of calls. builder() must be called first, because every
 * setter uses the builder it creates. show() replaces the buttons' default click handling, so each
 * button runs its stored listener, if any, and then dismisses the dialog.
 */
package app.aldetra.cn.widget.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View

/**
 * 确认对话框：标题、内容与两个按钮，点击按钮执行它的监听并关闭
 */
class EnsureDialog(private val mContext: Context) {

    private lateinit var mBuilder: AlertDialog.Builder
    private var mNegativeListener: View.OnClickListener? = null
    private var mPositiveListener: View.OnClickListener? = null

    fun builder(): EnsureDialog {
        mBuilder = AlertDialog.Builder(mContext)
        return this
    }

    fun setTitle(title: String): EnsureDialog {
        mBuilder.setTitle(title)
        return this
    }

    fun setSubTitle(subTitle: String): EnsureDialog {
        mBuilder.setMessage(subTitle)
        return this
    }

    fun setNegativeButton(text: String, listener: View.OnClickListener?): EnsureDialog {
        // A null handler is passed to the builder; the real listener is kept and attached in show,
        // once the buttons exist.
        mBuilder.setNegativeButton(text, null)
        mNegativeListener = listener
        return this
    }

    fun setPositiveButton(text: String, listener: View.OnClickListener?): EnsureDialog {
        mBuilder.setPositiveButton(text, null)
        mPositiveListener = listener
        return this
    }

    fun show() {
        val dialog = mBuilder.show()
        // getButton returns the buttons only after the dialog is shown, which is why the handlers
        // are set here.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
            mNegativeListener?.onClick(it)
            dialog.dismiss()
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            mPositiveListener?.onClick(it)
            dialog.dismiss()
        }
    }
}
