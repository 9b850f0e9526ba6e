// Stand-in for XUpdate (com.xuexiang.xupdate), not served by any registry: only the members this app calls.
package com.xuexiang.xupdate

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.util.Log
import com.xuexiang.xupdate.entity.PromptEntity
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.proxy.IUpdateHttpService
import com.xuexiang.xupdate.proxy.IUpdateProxy
import com.xuexiang.xupdate.service.OnFileDownloadListener
import com.xuexiang.xupdate.utils.UpdateUtils
import java.io.File

/**
 * One update check: asks updateUrl through the configured IUpdateHttpService, hands the reply to
 * the IUpdateParser, and shows a new version through the IUpdatePrompter, which downloads it
 * through this proxy.
 */
class UpdateManager private constructor(override val context: Context, private val updateUrl: String) : IUpdateProxy {
    private val config = XUpdate.get()

    /** The URL of the running download, which is also its cancel tag. */
    private var downloadUrl: String? = null

    class Builder internal constructor(private val context: Context) {
        private var updateUrl = ""

        fun updateUrl(updateUrl: String) = apply { this.updateUrl = updateUrl }

        fun update() = UpdateManager(context, updateUrl).update()
    }

    fun update() {
        // A skipped or failed check is only logged, and only with debug on, whereas XUpdate
        // reports such failures, no Wi-Fi among them, to its OnUpdateFailureListener, which this
        // stub does not have.
        if (config.isWifiOnly && !isOnWifi()) {
            log("not on Wi-Fi, no check", null)
            return
        }
        val callback = object : IUpdateHttpService.Callback {
            override fun onSuccess(result: String) {
                // Parser, HTTP service and prompter have no defaults in this stub, so one left
                // unset throws a NullPointerException, whereas XUpdate falls back to its own
                // default parser and prompter.
                val parser = config.parser!!
                if (parser.isAsyncParser()) {
                    parser.parseJson(result) { onParsed(it) }
                } else {
                    onParsed(parser.parseJson(result))
                }
            }

            override fun onError(throwable: Throwable) {
                log("check failed", throwable)
            }
        }
        val params = config.params.toMutableMap()
        if (config.isGet) {
            config.httpService!!.asyncGet(updateUrl, params, callback)
        } else {
            config.httpService!!.asyncPost(updateUrl, params, callback)
        }
    }

    private fun onParsed(entity: UpdateEntity?) {
        if (entity == null || !entity.isHasUpdate) return
        // A version the user chose to ignore is not offered again, unless the update is forced.
        if (!entity.isForce && UpdateUtils.isIgnoreVersion(context, entity.versionName)) return
        if (config.isAutoMode) {
            startDownload(entity, null)
        } else {
            config.prompter!!.showPrompt(entity, this, PromptEntity())
        }
    }

    override fun startDownload(updateEntity: UpdateEntity, downloadListener: OnFileDownloadListener?) {
        val url = updateEntity.downloadUrl.orEmpty()
        downloadUrl = url
        val dir = File((config.application ?: context).let { it.externalCacheDir ?: it.cacheDir }, "xupdate")
        dir.mkdirs()
        config.httpService!!.download(url, dir.path + File.separator, "update_${updateEntity.versionCode}.apk",
            object : IUpdateHttpService.DownloadCallback {
                override fun onStart() {
                    downloadListener?.onStart()
                }

                override fun onProgress(progress: Float, total: Long) {
                    downloadListener?.onProgress(progress, total)
                }

                override fun onSuccess(file: File) {
                    downloadUrl = null
                    // The listener returns false when it installs the file itself.
                    if (downloadListener?.onCompleted(file) != false) install(file)
                }

                override fun onError(throwable: Throwable) {
                    downloadUrl = null
                    log("download failed", throwable)
                    downloadListener?.onError(throwable)
                }
            })
    }

    override fun cancelDownload() {
        downloadUrl?.let { config.httpService!!.cancelDownload(it) }
        downloadUrl = null
    }

    /** Hands the APK to the system installer. */
    private fun install(file: File) {
        context.startActivity(Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    private fun isOnWifi(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.getNetworkCapabilities(manager.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    private fun log(message: String, throwable: Throwable?) {
        if (config.isDebug) Log.e("XUpdate", "$message: $updateUrl", throwable)
    }
}
