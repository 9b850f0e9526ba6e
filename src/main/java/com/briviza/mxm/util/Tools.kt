package com.briviza.mxm.util

import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import com.briviza.mxm.service.MusicService
import java.io.File

object Tools {

    /**
     * Whether this app's MusicService is running (getRunningServices still lists the caller's own).
     */
    @Suppress("DEPRECATION")
    fun isMusicServiceAlive(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningServices(Int.MAX_VALUE).any {
            it.service.className == MusicService::class.java.name
        }
    }

    fun isApkDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * Android 10+: adds a copy of the file to the gallery (DCIM/mxm) through MediaStore. Blocking
     * I/O, so callers run it off the main thread.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun savePhotoToGallery(context: Context, file: File) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE,
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/mxm")
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
    }

    /**
     * Draws the view into a new bitmap of width x height; null when either is not positive.
     */
    fun viewToBitmapWH(view: View, width: Int, height: Int): Bitmap? {
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * The view as currently laid out, at its own size.
     */
    fun viewToBitmapCache(view: View?): Bitmap? {
        view ?: return null
        return viewToBitmapWH(view, view.width, view.height)
    }
}
