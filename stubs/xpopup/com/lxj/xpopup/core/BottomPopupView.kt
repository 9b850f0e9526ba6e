// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAlphaAnimator
import com.lxj.xpopup.enums.PopupAnimation

/** A full-width sheet at the bottom of the screen that slides up. */
open class BottomPopupView(context: Context) : BasePopupView(context) {
    init {
        popupContentView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
    }

    override fun getPopupAnimator(): PopupAnimator? =
        TranslateAlphaAnimator(popupContentView, animationDuration, PopupAnimation.TranslateAlphaFromBottom)
}
