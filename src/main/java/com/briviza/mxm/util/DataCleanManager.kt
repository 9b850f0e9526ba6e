package com.briviza.mxm.util

import android.content.Context
import android.os.Environment
import java.io.File
import java.text.DecimalFormat

/**
 * Size and clearing of the app's cache folders (internal cache and, when mounted, external cache).
 */
object DataCleanManager {

    private fun cacheDirs(context: Context): List<File> {
        val dirs = mutableListOf(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.externalCacheDir?.let { dirs.add(it) }
        }
        return dirs
    }

    /**
     * e.g. "0MB", "12.3MB", "1.25GB"
     */
    fun getCacheSize(context: Context): String {
        val size = cacheDirs(context).sumOf { folderSize(it) }
        val mb = size / 1024.0 / 1024.0
        val format = DecimalFormat("0.##")
        return if (mb < 1024) format.format(mb) + "MB" else format.format(mb / 1024) + "GB"
    }

    /**
     * Deletes everything inside the cache folders; the folders themselves stay.
     */
    fun clearAllCache(context: Context) {
        cacheDirs(context).forEach { dir ->
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    private fun folderSize(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { folderSize(it) } ?: 0L else file.length()
}
