// Stand-in for the GDT ad SDK (com.qq.e), not served by any registry: only the members this app calls. Ads are not served here.
package com.qq.e.comm.managers.setting

object GlobalSetting {
    /** The app's distribution channel; no ad service reads it here. */
    @JvmStatic
    fun setChannel(channel: Int) {
    }
}
