/*
 * Receives JPush callbacks for custom messages, opened notifications and multi-action button
 * clicks. Each override passes its arguments unchanged to the base JPushMessageReceiver and adds
 * no handling of its own.
 */
package com.briviza.mxm.receiver

import android.content.Context
import android.content.Intent

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

class CustomJpushReceiver:JPushMessageReceiver() {

    /**
     * The context and message are nullable, and they go to the base handler exactly as they
     * arrive.
     */
    override fun onMessage(context: Context?, msg: CustomMessage?) {
        super.onMessage(context, msg)
    }

    override fun onNotifyMessageOpened(context: Context?, msg: NotificationMessage?) {
        super.onNotifyMessageOpened(context, msg)
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        super.onMultiActionClicked(context, intent)
    }
}
