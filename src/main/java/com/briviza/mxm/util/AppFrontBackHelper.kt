/*
 * Turns activity start and stop callbacks into foreground and background events for one listener.
 * register installs an anonymous lifecycle callback on the application whose two active handlers
 * share activityStartCount; the other five handlers do nothing.
 */
package com.briviza.mxm.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 前后台切换监听：counts started activities. The first start (0 -> 1) means the app came to the
 * front, the last stop (1 -> 0) means it went to the back.
 */
class AppFrontBackHelper {

    /**
     * Counts only activities started after register, so register has to run before the first
     * activity starts, or early stops drive the count below zero.
     */
    private var activityStartCount = 0

    fun register(application: Application, listener: OnAppStatusListener) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                activityStartCount++
                if (activityStartCount == 1) listener.onFront()
            }

            override fun onActivityStopped(activity: Activity) {
                activityStartCount--
                if (activityStartCount == 0) listener.onBack()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    interface OnAppStatusListener {
        fun onFront()
        fun onBack()
    }
}
