// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.util

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

object XPopupUtils {
    /** Width of the area the app draws in, in px. */
    @JvmStatic
    fun getAppWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Full physical screen height, system bars included, in px. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getScreenHeight(context: Context): Int {
        val size = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(size)
        return size.y
    }

    internal fun dp(context: Context, value: Float): Int =
        (value * context.resources.displayMetrics.density + 0.5f).toInt()

    /** Id of an app view by name; the stand-in has no R of its own. 0 when the app has none. */
    internal fun idOf(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "id", context.packageName)
}
