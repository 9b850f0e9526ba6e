/*
 * Shows a centered popup for one PetFavorBean, as opened from PetIntroPop's favor list, with the
 * bean's picture and intro text. The close icon plays the click sound and dismisses. onCreate
 * looks up the views into fields first and only then calls setDataToViews.
 */
package com.briviza.mxm.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.briviza.mxm.R
import com.briviza.mxm.bean.PetFavorBean
import com.briviza.mxm.util.CustomTranslateAnimator
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.SoundPlay

class PetMoodPop(
    context: Context,
    private val bean: PetFavorBean
) : CenterPopupView(context) {
    /**
     * These fields stay null until onCreate assigns them, so setDataToViews must run only after
     * those lookups.
     */
    private var nameTv: TextView? = null
    private var petIv: ImageView? = null

    override fun onCreate() {
        super.onCreate()
        nameTv = findViewById(R.id.pop_name_tv)
        petIv = findViewById(R.id.pop_pet_iv)
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            dismiss()
        }
        setDataToViews()
    }

    /**
     * The bean's intro text goes into the view found by pop_name_tv. The safe call on nameTv
     * leaves the text unset if that lookup found nothing.
     */
    private fun setDataToViews() {
        ImageLoader.showOriginImage(context, petIv, bean.pic)
        nameTv?.text = bean.intro
    }

    override fun getImplLayoutId() = R.layout.pop_pet_mood_layout

    override fun getPopupAnimator(): PopupAnimator? {
        return CustomTranslateAnimator(popupContentView,
            animationDuration,
            PopupAnimation.TranslateAlphaFromBottom
        )
    }
}
