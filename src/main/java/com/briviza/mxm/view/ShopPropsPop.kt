/*
 * Shows one ScenePetBean in a centered popup that slides up from the bottom while fading in.
 * onCreate fills the name and description, puts the bean's userMakeSceneName in the tips, shows
 * the static picture and sets a price row whose content depends on isBuy. The close icon plays a
 * click sound and dismisses the popup. The price view plays the sound and passes the popup to the
 * optional listener, leaving it open.
 */
package com.briviza.mxm.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.briviza.mxm.R
import com.briviza.mxm.bean.ScenePetBean
import com.briviza.mxm.getDrawableByRes
import com.briviza.mxm.setLeftDrawable
import com.briviza.mxm.util.CustomTranslateAnimator
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.SoundPlay

class ShopPropsPop(
    context: Context,
    private val propsBean: ScenePetBean,
    private val isBuy: Boolean = true,
    private val listener: ((BasePopupView) -> Unit)? = null
) : CenterPopupView(context) {
    /**
     * Set in onCreate and shown on the price view only in buy mode.
     */
    private var drawableCrystal: Drawable? = null

    override fun onCreate() {
        super.onCreate()
        drawableCrystal = context.getDrawableByRes(R.mipmap.crystal_lit_icon)
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            dismiss()
        }
        findViewById<TextView>(R.id.pop_name_tv).text = propsBean.name
        findViewById<TextView>(R.id.pop_des_tv).text = propsBean.memo
        findViewById<TextView>(R.id.pop_tips_tv).text = propsBean.userMakeSceneName
        val priceTv = findViewById<TextView>(R.id.pop_price_tv)
        // In buy mode the row shows crystalNum next to the crystal icon. Otherwise it shows a
        // fixed action label, and setLeftDrawable(null) removes the icon.
        if (isBuy) {
            priceTv.text = propsBean.crystalNum.toString()
            priceTv.setLeftDrawable(drawableCrystal)
        } else {
            priceTv.text = "去布置"
            priceTv.setLeftDrawable(null)
        }
        ImageLoader.showOriginImage(context, findViewById(R.id.pop_icon_iv), propsBean.staticPic)

        priceTv.setOnClickListener {
            SoundPlay.getInstance(context).play()
            // There is no dismiss here, so the popup stays until the listener or the close icon
            // closes it.
            listener?.invoke(this)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_shop_props_layout
    }

    override fun getPopupAnimator(): PopupAnimator {
        return CustomTranslateAnimator(
            popupContentView,
            animationDuration,
            PopupAnimation.TranslateAlphaFromBottom
        )
    }
}
