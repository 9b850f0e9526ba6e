// Stand-in for XUpdate (com.xuexiang.xupdate), not served by any registry: only the members this app calls.
package com.xuexiang.xupdate.proxy

import android.content.Context
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.service.OnFileDownloadListener

/** What the prompter may do with the version it shows. */
interface IUpdateProxy {
    /** The context the check was started from. */
    val context: Context?

    /** Downloads the version through the app's IUpdateHttpService, then installs it. */
    fun startDownload(updateEntity: UpdateEntity, downloadListener: OnFileDownloadListener?)

    fun cancelDownload()
}
