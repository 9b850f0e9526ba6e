package com.briviza.mxm.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CropFileEngine
import kotlin.concurrent.thread
import kotlin.math.min

/**
 * PictureSelector's crop step. The picture's centre is cut to cropWidth:cropHeight (both > 0),
 * to a square for isCircle, or kept whole otherwise, and written as JPEG to the destination; the
 * result goes back to the picker's fragment as a crop result (Crop.REQUEST_CROP).
 * There is no crop screen: ucrop, the picker's crop UI, is not served by the registry.
 */
class ImageFileCropEngine(
    private val cropWidth: Int = 0,
    private val cropHeight: Int = 0,
    private val isCircle: Boolean = false
) : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int
    ) {
        val context = fragment.requireContext().applicationContext
        thread {
            val data = Intent()
            val resultCode = try {
                // Glide applies the EXIF rotation and keeps the decoded size within MAX_SIZE.
                val source = Glide.with(context).asBitmap().load(srcUri)
                    .downsample(DownsampleStrategy.CENTER_INSIDE).submit(MAX_SIZE, MAX_SIZE).get()
                val ratio = if (isCircle) 1f else if (cropWidth > 0 && cropHeight > 0) cropWidth / cropHeight.toFloat() else 0f
                val width = if (ratio > 0) min(source.width, (source.height * ratio).toInt()).coerceAtLeast(1) else source.width
                val height = if (ratio > 0) min(source.height, (source.width / ratio).toInt()).coerceAtLeast(1) else source.height
                val cropped = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
                context.contentResolver.openOutputStream(destinationUri)!!.use {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, it)
                }
                data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
                    .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, width)
                    .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, height)
                    .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, width / height.toFloat())
                Activity.RESULT_OK
            } catch (e: Exception) {
                data.putExtra(Crop.EXTRA_ERROR, e)
                Crop.RESULT_CROP_ERROR
            }
            Handler(Looper.getMainLooper()).post {
                @Suppress("DEPRECATION")
                if (fragment.isAdded) fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private companion object {
        const val MAX_SIZE = 2048
    }
}
