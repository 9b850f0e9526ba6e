/*
 * Shows a centered popup that pages through PetSkinBean skins one at a time, starting at the given
 * index. Previous and next arrows wrap around at both ends. Each move updates currentPosition and
 * calls setDataToViews, which reloads the image, the name and the action button for that skin. The
 * action button dismisses the popup and passes the skin shown to the listener, while the close
 * button only dismisses. The popup enters with a custom translate-and-fade animator from the
 * bottom.
 */
package com.briviza.mxm.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.briviza.mxm.R
import com.briviza.mxm.bean.PetSkinBean
import com.briviza.mxm.getDrawableByRes
import com.briviza.mxm.setLeftDrawable
import com.briviza.mxm.util.CustomTranslateAnimator
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.ScreenUtils
import com.briviza.mxm.util.SoundPlay

import me.jessyan.autosize.AutoSizeConfig

/**
 * 猫猫皮肤弹窗
 */
class PetSkinPop(
    context: Context,
    private val skinList: List<PetSkinBean>,
    private val position: Int,
    private val listener: ((PetSkinBean?) -> Unit)? = null
) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.pop_pet_skin_layout

    /**
     * Index into skinList of the skin on screen. It is set from position in onCreate and changed
     * only by the two arrow buttons.
     */
    private var currentPosition = 0
    /**
     * The skin on screen. It is null when currentPosition falls outside skinList, and in that case
     * the listener receives null.
     */
    private var currentItem: PetSkinBean? = null
    private var nameTv: TextView? = null
    private var petIv: ImageView? = null
    private var priceTv: TextView? = null

    private var drawableSkin: Drawable? = null

    override fun onCreate() {
        super.onCreate()
        currentPosition = this.position
        // The list size is read once here, and both arrow handlers wrap with this value.
        val size = skinList.size

        nameTv = findViewById(R.id.pop_name_tv)
        petIv = findViewById(R.id.pop_pet_iv)
        // The image height is the screen width minus four times 48dp in pixels. For example, 1080
        // px at 3 px per dp gives 1080 - 576 = 504.
        petIv?.layoutParams
            ?.apply { height = AutoSizeConfig.getInstance().screenWidth - ScreenUtils.dp2px(context, 48f) * 4 }
        priceTv = findViewById(R.id.pop_price_tv)
        drawableSkin = getDrawableByRes(context, R.mipmap.pet_skin_icon)

        //关闭
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            this.dismiss()
        }

        //领取按钮点击
        priceTv?.setOnClickListener {
            SoundPlay.getInstance(context).play()
            this.dismiss()
            // The listener runs after dismiss and gets the skin shown when the button was tapped.
            listener?.invoke(currentItem)
        }

        //上一个
        findViewById<View>(R.id.pop_preview_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            // Wraps backward, so with 5 skins index 0 goes to 4.
            currentPosition = if (currentPosition == 0) size - 1 else currentPosition.dec()
            setDataToViews()
        }

        //下一个
        findViewById<View>(R.id.pop_next_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            // mod keeps the index within 0 to size-1, so with 5 skins index 4 goes to 0.
            currentPosition = currentPosition.inc().mod(size)
            setDataToViews()
        }

        setDataToViews()
    }

    @SuppressLint("SetTextI18n")
    private fun setDataToViews() {
        currentItem = skinList.getOrNull(currentPosition)
        ImageLoader.showOriginImage(context, petIv, currentItem?.dynamicPic)
        nameTv?.text = currentItem?.name
        priceTv?.apply {
            // Branches are checked in order. A skin with status 1 shows as the current skin
            // whatever its unlock or vipFree values are. Only a skin that matches none of the
            // three shows the shard count.
            when {
                currentItem?.status == 1 -> {//已激活使用
                    text = "当前皮肤"
                    // Every branch sets the drawable, enabled state, colour and background,
                    // because the same button is reused while paging between skins.
                    setLeftDrawable(this, null)
                    isEnabled = false
                    setTextColor(Color.BLACK)
                    setBackgroundResource(R.drawable.gray_rc24_stroke_layer)

                }
                currentItem?.unlock == 1 -> {//已解锁且未使用
                    text = "换装"
                    setLeftDrawable(this, null)
                    isEnabled = true
                    setTextColor(Color.WHITE)
                    setBackgroundResource(R.drawable.main_rc24_stroke_layer)
                }
                currentItem?.vipFree == 1 -> {//可领取
                    text = "VIP领取"
                    setLeftDrawable(this, null)
                    isEnabled = true
                    setTextColor(Color.BLACK)
                    setBackgroundResource(R.drawable.yellow_rc24_stroke_layer)
                }
                else -> {//需要皮肤碎片兑换
                    // With no current item the count falls back to 0.
                    text = "${currentItem?.skinShardNum ?: 0}"
                    setLeftDrawable(this, drawableSkin)
                    isEnabled = true
                    setTextColor(Color.WHITE)
                    setBackgroundResource(R.drawable.main_rc24_stroke_layer)
                }
            }


        }
    }

    //自定义弹出动画
    @SuppressLint("RestrictedApi")
    override fun getPopupAnimator(): PopupAnimator {
        return CustomTranslateAnimator(popupContentView, animationDuration, PopupAnimation.TranslateAlphaFromBottom)
    }
}
