package com.briviza.mxm.util

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.apng.decode.APNGParser
import java.io.File

/**
 * Glide loading. Pets' pictures are animated PNG (APNG), which the context form plays through
 * APNGDrawable.
 */
object ImageLoader {

    /**
     * Loads url into the view (an ImageView). The picture is fetched as a file first: an APNG plays
     * as an APNGDrawable, anything else is shown as a still image.
     */
    fun showOriginImage(context: Context, view: View?, url: String?) {
        val imageView = view as? ImageView ?: return
        Glide.with(context).asFile().load(url).into(object : CustomViewTarget<ImageView, File>(imageView) {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                imageView.setImageDrawable(
                    if (APNGParser.isAPNG(resource.path)) APNGDrawable.fromFile(resource.path)
                    else BitmapDrawable(imageView.resources, BitmapFactory.decodeFile(resource.path))
                )
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {}

            override fun onResourceCleared(placeholder: Drawable?) {}
        })
    }

    fun showOriginImage(view: ImageView?, url: String?) {
        view ?: return
        Glide.with(view).load(url).into(view)
    }

    /**
     * res is shown while loading and when url is empty or fails.
     */
    fun showOriginImage(context: Context, view: ImageView, url: String?, @DrawableRes res: Int) {
        Glide.with(context).load(url).placeholder(res).error(res).into(view)
    }

    fun showLocalImage(context: Context, view: ImageView, path: String) {
        Glide.with(context).load(File(path)).into(view)
    }

    fun showRoundCornerImg(context: Context, view: ImageView, url: String?, radius: Int) {
        Glide.with(context).load(url).transform(CenterCrop(), RoundedCorners(radius)).into(view)
    }

    /**
     * Downloads url into Glide's disk cache and reports the file's path.
     */
    fun downloadImage(context: Context, url: String?, callback: OnLoadFileCallback) {
        Glide.with(context).asFile().load(url).into(object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                callback.onSuccess(resource.absolutePath)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback.onFail()
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    interface OnLoadFileCallback {
        fun onFail()
        fun onSuccess(filePath: String)
    }
}
