// Stand-in for the GDT ad SDK (com.qq.e), not served by any registry: only the members this app calls. Ads are not served here.
package com.qq.e.ads.splash

import com.qq.e.comm.util.AdError

interface SplashADListener {
    fun onADDismissed()

    fun onNoAD(error: AdError?)

    fun onADPresent()

    fun onADClicked()

    fun onADTick(millisUntilFinished: Long)

    fun onADExposure()

    fun onADLoaded(expireTimestamp: Long)
}
