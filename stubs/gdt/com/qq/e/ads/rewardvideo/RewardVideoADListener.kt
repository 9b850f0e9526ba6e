// Stand-in for the GDT ad SDK (com.qq.e), not served by any registry: only the members this app calls. Ads are not served here.
package com.qq.e.ads.rewardvideo

import com.qq.e.comm.util.AdError

interface RewardVideoADListener {
    fun onADLoad()

    fun onVideoCached()

    fun onADShow()

    fun onADExpose()

    /** map holds "transId", the id the app's server credits the reward by. */
    fun onReward(map: MutableMap<String, Any>?)

    fun onADClick()

    fun onVideoComplete()

    fun onADClose()

    fun onError(adError: AdError?)
}
