/*
 * Animates an XPopup view so it slides up from one view-height below its resting position while
 * fading in, with an overshoot. On dismiss it slides back to that offset while fading out.
 * initAnimator records both positions, and the show and dismiss animations depend on them.
 */
package com.briviza.mxm.util

import android.view.View
import android.view.animation.OvershootInterpolator

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.lxj.xpopup.animator.TranslateAlphaAnimator
import com.lxj.xpopup.enums.PopupAnimation

class CustomTranslateAnimator(targetView: View, duration: Int,
                              animation: PopupAnimation) : TranslateAlphaAnimator(targetView, duration, animation) {

    private var startTranslationY:Float = 0f
    private var translationY:Float = 0f
    override fun initAnimator() {
        // The resting translation is captured before the view is moved down.
        translationY = targetView.translationY

        targetView.alpha = 0f
        // If the view has not been measured, the height is 0 and only the fade is visible.
        targetView.translationY = targetView.measuredHeight*1f
        startTranslationY = targetView.translationY
    }

    override fun animateShow() {
        targetView.animate()
            .translationY(translationY)
            .alpha(1f)
            .setInterpolator(OvershootInterpolator())
            .setDuration(animationDuration.toLong())
            .withLayer()
            .start()
    }

    override fun animateDismiss() {
        // A dismiss is ignored while the base class reports an animation in progress.
        if (animating) return

        observerAnimator(
            targetView.animate()
                .translationY(startTranslationY)
                .alpha(0f)
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(animationDuration.toLong())
                .withLayer()
        ).start()
    }
}
