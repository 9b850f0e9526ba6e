// Stand-in for the GDT ad SDK (com.qq.e), not served by any registry: only the members this app calls. Ads are not served here.
package com.qq.e.ads.rewardvideo

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

/**
 * A rewarded video that always loads, and when shown plays through at once: it reports show,
 * exposure and completion, rewards with a fresh transId and closes. Callbacks come on the main
 * thread.
 */
class RewardVideoAD(context: Context?, posId: String, private val listener: RewardVideoADListener) {
    private val handler = Handler(Looper.getMainLooper())
    private var loaded = false
    private var shown = false

    /** True while a loaded ad waits to be shown. */
    val isValid: Boolean
        get() = loaded && !shown

    fun loadAD() {
        handler.post {
            loaded = true
            shown = false
            listener.onADLoad()
            listener.onVideoCached()
        }
    }

    fun showAD() {
        shown = true
        handler.post {
            listener.onADShow()
            listener.onADExpose()
            listener.onVideoComplete()
            listener.onReward(mutableMapOf("transId" to UUID.randomUUID().toString().replace("-", "")))
            listener.onADClose()
        }
    }

    fun hasShown() = shown
}
