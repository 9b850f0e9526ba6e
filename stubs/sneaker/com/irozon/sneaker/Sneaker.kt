// Stand-in for Sneaker (com.irozon.sneaker), not served by any registry: only the members this app calls.
package com.irozon.sneaker

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** Shows a view over the top of a screen for a moment, fading it in and out. */
class Sneaker private constructor(
    /** Where the view is shown: the window's decor view, or the ViewGroup given. */
    val view: ViewGroup
) {
    fun sneakCustom(view: View): Sneaker {
        val parent = this.view
        view.alpha = 0f
        parent.addView(view)
        view.animate().alpha(1f).setDuration(FADE_MS).start()
        view.postDelayed({
            view.animate().alpha(0f).setDuration(FADE_MS).withEndAction { parent.removeView(view) }.start()
        }, SHOW_MS)
        return this
    }

    companion object {
        private const val FADE_MS = 300L
        private const val SHOW_MS = 3000L

        @JvmStatic
        fun with(activity: Activity) = Sneaker(activity.window.decorView as ViewGroup)

        @JvmStatic
        fun with(fragment: Fragment) = with(fragment.requireActivity())

        @JvmStatic
        fun with(viewGroup: ViewGroup) = Sneaker(viewGroup)
    }
}
