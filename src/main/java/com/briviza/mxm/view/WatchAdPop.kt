/*
 * Shows a centered popup, sliding up from the bottom with a fade, that offers to watch an ad. Both
 * buttons play a click sound and dismiss the popup, and only the watch button then runs the
 * optional listener.
 */
package com.briviza.mxm.view

import android.content.Context
import android.view.View

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.briviza.mxm.R
import com.briviza.mxm.util.CustomTranslateAnimator
import com.briviza.mxm.util.SoundPlay

class WatchAdPop(context: Context, private val listener: (() -> Unit)?) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_watch_ad_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            dismiss()
        }
        findViewById<View>(R.id.pop_watch_tv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            // Dismissal starts before the listener runs, so anything the listener opens follows
            // the closing popup.
            dismiss()
            listener?.invoke()
        }
    }

    override fun getPopupAnimator(): PopupAnimator {
        return CustomTranslateAnimator(
            popupContentView,
            animationDuration,
            PopupAnimation.TranslateAlphaFromBottom
        )
    }
}
