// Stand-in for XUpdate (com.xuexiang.xupdate), not served by any registry: only the members this app calls.
package com.xuexiang.xupdate.service

import java.io.File

/** Follows a download started through IUpdateProxy. */
interface OnFileDownloadListener {
    fun onStart()

    /** progress runs from 0 to 1; total is the file size in bytes. */
    fun onProgress(progress: Float, total: Long)

    /** Returns true to have the downloaded APK installed. */
    fun onCompleted(file: File?): Boolean

    fun onError(throwable: Throwable?)
}
