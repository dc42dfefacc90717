package app.image.loader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

class ImageLoader private constructor(private val context: Context) {
    fun load(url: String?) = ImageRequest(context, url)

    companion object {
        @JvmStatic
        fun with(context: Context) = ImageLoader(context)
    }
}

class ImageRequest(private val context: Context, private val url: String?) {
    // Shown while loading and when the image can't be had; 0 shows nothing.
    @JvmField
    var placeholder = 0

    fun into(view: ImageView) {
        Glide.with(context).load(url).placeholder(placeholder).into(view)
    }
}
