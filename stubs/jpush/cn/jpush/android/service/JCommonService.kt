// Stand-in for JPush (cn.jpush), not served by any registry: only the members this app calls. No push service is reached, so no message ever arrives.
package cn.jpush.android.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** The service the app extends to host the push connection; there is none, so it binds to nothing. */
open class JCommonService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
