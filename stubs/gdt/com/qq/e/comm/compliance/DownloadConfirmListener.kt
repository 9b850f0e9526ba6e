// Stand-in for the GDT ad SDK (com.qq.e), not served by any registry: only the members this app calls. Ads are not served here.
package com.qq.e.comm.compliance

import android.app.Activity

/** Asked before an ad downloads an app; infoUrl describes the app. */
fun interface DownloadConfirmListener {
    fun onDownloadConfirm(activity: Activity, scenes: Int, infoUrl: String, callBack: DownloadConfirmCallBack)
}
