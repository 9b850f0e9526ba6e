// Stand-in for JPush (cn.jpush), not served by any registry: only the members this app calls. No push service is reached, so no message ever arrives.
package cn.jpush.android.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage

/** The receiver the app extends to hear of pushes; its callbacks do nothing unless overridden. */
abstract class JPushMessageReceiver : BroadcastReceiver() {
    /** No push arrives here, so a broadcast carries nothing to hand on. */
    override fun onReceive(context: Context, intent: Intent) {
    }

    open fun onMessage(context: Context?, message: CustomMessage?) {
    }

    open fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
    }

    open fun onMultiActionClicked(context: Context?, intent: Intent?) {
    }
}
