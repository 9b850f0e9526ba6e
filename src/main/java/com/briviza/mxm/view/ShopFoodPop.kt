/*
 * Shows one FoodBean in a centered popup that slides up from the bottom while fading in. onCreate
 * fills the name, description, tips, image and price row from the bean. isShop chooses what the
 * single price view shows: a crystal price, or an action label. The close icon plays a click sound
 * and dismisses the popup. The price view plays the same sound and hands the popup to the optional
 * listener without dismissing it.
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
import com.briviza.mxm.bean.FoodBean
import com.briviza.mxm.getDrawableByRes
import com.briviza.mxm.setLeftDrawable
import com.briviza.mxm.util.CustomTranslateAnimator
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.SoundPlay

class ShopFoodPop(
    context: Context,
    private val foodBean: FoodBean,
    private val isShop: Boolean = true,
    private val listener: ((BasePopupView) -> Unit)? = null
) : CenterPopupView(context) {
    /**
     * Loaded in onCreate before the price row is filled, and attached to the price view only when
     * isShop is true.
     */
    private var drawableCrystal: Drawable? = null

    override fun onCreate() {
        super.onCreate()
        drawableCrystal = context.getDrawableByRes(R.mipmap.crystal_lit_icon)
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            dismiss()
        }
        findViewById<TextView>(R.id.pop_name_tv).text = foodBean.name
        findViewById<TextView>(R.id.pop_des_tv).text = foodBean.memo
        findViewById<TextView>(R.id.pop_tips_tv).text = foodBean.xpTips
        val priceTv = findViewById<TextView>(R.id.pop_price_tv)
        // Both branches set the left drawable, so the action-label case clears the icon with null.
        if (isShop) {
            priceTv.text = foodBean.num.toString()
            priceTv.setLeftDrawable(drawableCrystal)
        } else {
            // isFood is nullable, so only true gives the first label, and false or null gives the
            // second.
            priceTv.text = if (foodBean.isFood == true) "去投喂" else "去赠送"
            priceTv.setLeftDrawable(null)
        }
        ImageLoader.showOriginImage(context, findViewById(R.id.pop_icon_iv), foodBean.pic)

        priceTv.setOnClickListener {
            SoundPlay.getInstance(context).play()
            // The popup is passed in and left open, so closing it after the action is up to the
            // listener or the close icon.
            listener?.invoke(this)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_shop_food_layout
    }

    override fun getPopupAnimator(): PopupAnimator {
        return CustomTranslateAnimator(
            popupContentView,
            animationDuration,
            PopupAnimation.TranslateAlphaFromBottom
        )
    }
}
