// Stand-in for the GDT ad SDK (com.qq.e), not served by any registry: only the members this app calls. Ads are not served here.
package com.qq.e.comm.compliance

/** The user's answer to an ad's request to download an app. */
interface DownloadConfirmCallBack {
    fun onConfirm()

    fun onCancel()
}
