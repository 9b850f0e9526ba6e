// Stand-in for XUpdate (com.xuexiang.xupdate), not served by any registry: only the members this app calls.
package com.xuexiang.xupdate.proxy

import java.io.File

/** The app's own network calls: the version check and the APK download. */
interface IUpdateHttpService {
    fun asyncGet(url: String, params: MutableMap<String, Any>, callBack: Callback)

    fun asyncPost(url: String, params: MutableMap<String, Any>, callBack: Callback)

    /** Saves url to path + fileName; path ends with a separator. */
    fun download(url: String, path: String, fileName: String, callback: DownloadCallback)

    /** Stops the download of url. */
    fun cancelDownload(url: String)

    interface Callback {
        fun onSuccess(result: String)

        fun onError(throwable: Throwable)
    }

    interface DownloadCallback {
        fun onStart()

        /** progress runs from 0 to 1; total is the file size in bytes. */
        fun onProgress(progress: Float, total: Long)

        fun onSuccess(file: File)

        fun onError(throwable: Throwable)
    }
}
