/*
 * Loads an image URL into an ImageView with default_header as the placeholder; context must not be
 * null.
 */
package app.aldetra.cn.util

import android.content.Context
import android.widget.ImageView

import app.aldetra.cn.R

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * 图片加载
 */
object GlideUtil {

    fun displayAll(context: Context?, url: String?, imageView: ImageView) {
        Glide.with(context!!).load(url).apply(RequestOptions.placeholderOf(R.drawable.default_header)).into(imageView)
    }
}
