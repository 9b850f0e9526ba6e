package com.briviza.mxm.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import java.io.ByteArrayOutputStream
import kotlin.math.sqrt

object BitmapUtils {

    /**
     * PNG bytes of the bitmap, recycling it afterwards when needRecycle.
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) bmp.recycle()
        return output.toByteArray()
    }

    /**
     * A new bitmap, scaled down (aspect kept) until its raw ARGB size fits maxBytes, so its PNG fits
     * too. The source is left untouched, so the caller may still use or recycle it.
     */
    fun scaleBitmap(bmp: Bitmap, maxBytes: Long): Bitmap {
        val scale = sqrt(maxBytes.toDouble() / (bmp.width.toLong() * bmp.height * 4)).coerceAtMost(1.0)
        val width = (bmp.width * scale).toInt().coerceAtLeast(1)
        val height = (bmp.height * scale).toInt().coerceAtLeast(1)
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(bmp, null, Rect(0, 0, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }
}
