package com.raltenia.youxian.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideUtil {
    /** Loads [url] into [imageView]; does nothing without a context or a view. */
    fun setImage(context: Context?, url: String?, imageView: ImageView?) {
        if (context == null || imageView == null) return
        Glide.with(context).load(url).into(imageView)
    }
}
