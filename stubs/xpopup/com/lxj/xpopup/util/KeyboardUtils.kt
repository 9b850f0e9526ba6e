// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    /** Focuses [view] and asks for the soft keyboard. */
    @JvmStatic
    fun showSoftInput(view: View) {
        view.requestFocus()
        imm(view).showSoftInput(view, 0)
    }

    /** Hides the soft keyboard of [view]'s window; does nothing once the view is detached. */
    @JvmStatic
    fun hideSoftInput(view: View) {
        imm(view).hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun imm(view: View) =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
