// Stand-in for JPush (cn.jpush), not served by any registry: only the members this app calls. No push service is reached, so no message ever arrives.
package cn.jpush.android.ups

import android.content.Context

object JPushUPSManager {
    @JvmStatic
    fun turnOnPush(context: Context, callBack: UPSTurnCallBack?) {
    }

    @JvmStatic
    fun turnOffPush(context: Context, callBack: UPSTurnCallBack?) {
    }
}
