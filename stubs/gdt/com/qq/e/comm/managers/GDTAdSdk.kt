// Stand-in for the GDT ad SDK (com.qq.e), not served by any registry: only the members this app calls. Ads are not served here.
package com.qq.e.comm.managers

import android.content.Context

object GDTAdSdk {
    /** Nothing to set up: there is no ad service to reach. */
    @JvmStatic
    fun init(context: Context, appId: String) {
    }
}
