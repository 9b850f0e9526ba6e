// Stand-in for JPush (cn.jpush), not served by any registry: only the members this app calls. No push service is reached, so no message ever arrives.
package cn.jpush.android.api

import android.content.Context

object JPushInterface {
    @JvmStatic
    fun setDebugMode(debug: Boolean) {
    }

    /** Nothing to register with: there is no push service. */
    @JvmStatic
    fun init(context: Context) {
    }
}
