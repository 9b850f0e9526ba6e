// Stand-in for the GDT ad SDK (com.qq.e), not served by any registry: only the members this app calls. Ads are not served here.
package com.qq.e.ads.splash

import android.content.Context
import android.view.ViewGroup
import com.qq.e.comm.compliance.DownloadConfirmListener
import com.qq.e.comm.util.AdError

/** A splash ad that never has an ad: fetching reports onNoAD. */
class SplashAD(context: Context, posId: String, private val listener: SplashADListener, fetchDelay: Int) {

    /** Reports onNoAD on the main thread; the container stays as it is. */
    fun fetchAndShowIn(container: ViewGroup) {
        container.post { listener.onNoAD(AdError(NO_AD, "no ad")) }
    }

    /** No ad is shown, so no download is ever asked for. */
    fun setDownloadConfirmListener(listener: DownloadConfirmListener) {
    }

    private companion object {
        const val NO_AD = 5004
    }
}
