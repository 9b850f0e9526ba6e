// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.animator

import android.view.View
import android.view.animation.DecelerateInterpolator
import com.lxj.xpopup.enums.PopupAnimation

/**
 * Slides the target in from below by its own height while fading it in, and back out on dismiss.
 * PopupAnimation has only the from-bottom direction, so popupAnimation selects nothing else.
 */
open class TranslateAlphaAnimator(
    target: View, animationDuration: Int, popupAnimation: PopupAnimation
) : PopupAnimator(target, animationDuration) {
    private var restY = 0f
    private var hiddenY = 0f

    override fun initAnimator() {
        restY = targetView.translationY
        hiddenY = restY + targetView.measuredHeight
        targetView.translationY = hiddenY
        targetView.alpha = 0f
    }

    override fun animateShow() {
        targetView.animate().translationY(restY).alpha(1f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(animationDuration.toLong()).start()
    }

    override fun animateDismiss() {
        if (animating) return
        observerAnimator(
            targetView.animate().translationY(hiddenY).alpha(0f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(animationDuration.toLong())
        ).start()
    }
}
