// Stand-in for UltimateBarX (com.zackratos.ultimatebarx), not served by any registry: only the members this app calls.
package com.zackratos.ultimatebarx.ultimatebarx.java

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity

object UltimateBarX {
    @JvmStatic
    fun statusBar(activity: FragmentActivity) = StatusBar(activity)

    /** The status bar settings of one activity, put on its window by apply(). */
    class StatusBar internal constructor(private val activity: FragmentActivity) {
        private var fitWindow = false
        private var transparent = false
        private var light = false

        /** true keeps the content below the status bar; false lays it out behind the bar. */
        fun fitWindow(fitWindow: Boolean) = apply { this.fitWindow = fitWindow }

        /** Lets the window background show through the status bar. */
        fun transparent() = apply { transparent = true }

        /** true draws dark status bar icons, for a light background. */
        fun light(light: Boolean) = apply { this.light = light }

        @Suppress("DEPRECATION")
        fun apply() {
            val window = activity.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (transparent) window.statusBarColor = Color.TRANSPARENT
            val decor = window.decorView
            val fullScreen = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decor.systemUiVisibility =
                if (fitWindow) decor.systemUiVisibility and fullScreen.inv() else decor.systemUiVisibility or fullScreen
            // Where the system lays every window edge to edge, the content keeps off the bars itself.
            activity.findViewById<ViewGroup>(android.R.id.content)?.fitsSystemWindows = fitWindow
            WindowInsetsControllerCompat(window, decor).isAppearanceLightStatusBars = light
        }
    }
}
