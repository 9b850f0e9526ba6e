/*
 * Places a scene's pet stickers in a layout and handles taps, selection, deletion and saving.
 * initPetsLayout derives one scale ratio from the scene picture height and the screen height, and
 * builds one MyStickerListener. initPetView then turns each ScenePetBean into a StickerImageView,
 * sized and placed by that ratio. The listener keeps at most one sticker selected and reports
 * changes through the callback. It also moves the selected sticker with the parent's horizontal
 * scroll, using the object-wide lastScrollX.
 */
package com.briviza.mxm.util

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.briviza.mxm.R
import com.briviza.mxm.bean.SceneMineBean
import com.briviza.mxm.bean.ScenePetBean
import com.briviza.mxm.getDp
import com.briviza.mxm.showAlertTip
import com.briviza.mxm.view.CommonConfirmPop
import com.briviza.mxm.view.CustomCatDialog
import com.briviza.mxm.view.MoodUnlockPop
import com.briviza.mxm.view.PetPop
import com.briviza.mxm.view.PetPromotePop
import com.briviza.mxm.view.StickerImageView
import com.briviza.mxm.view.StickerView

object SceneUtil {
    /**
     * Last scroll position seen by the scroll listener, shared by every layout set up here; -1
     * means the next scroll event takes its old position as the baseline.
     */
    private var lastScrollX = 0

    fun initPetsLayout(
        pets_layout: FrameLayout,
        sceneBean: SceneMineBean?,
        onPetSelectListener: (Boolean) -> Unit
    ) {
        //先计算坐标缩放率
        val picHeight = sceneBean?.picHeight ?: 1920
        // Bean sizes and positions are divided by this ratio, e.g. 1920 / 960 = 2; a missing bean
        // counts as 1920 high.
        var realRatio = picHeight.toFloat() / ScreenUtils.getScreenHeight(pets_layout.context)//两屏幕之间的缩放率
        // A picHeight of 0 gives 0 here and would make the later divisions infinite.
        if (realRatio == 0F) realRatio = 1F
        // All pets share this listener so a single selection can be tracked across them.
        val listener = MyStickerListener(pets_layout, realRatio, onPetSelectListener)
        sceneBean?.userPetData?.forEach {
            initPetView(pets_layout, it, realRatio, listener)
        }
    }

    /**
     * Owns the current selection. Creating it replaces the parent's scroll listener and the click
     * listener of home_preview_iv.
     */
    private class MyStickerListener(
        val pets_layout: ViewGroup,
        val realRatio: Float,
        val onPetSelectListener: (Boolean) -> Unit
    ) : StickerView.IStickerOperation {
        private val ctx: Context = pets_layout.context
        private var selectStickerView: StickerView? = null

        init {
            //滚动背景后要处理与背景位移相同的量
            (pets_layout.parent as? HorizontalScrollView)?.setOnScrollChangeListener { _, scrollX, _, oldScrollX, _ ->
                if (lastScrollX == -1) lastScrollX = oldScrollX
                // The selected sticker moves by the scroll delta, e.g. 100 to 160 moves it 60 px
                // right, so it keeps its place on screen while the background scrolls.
                selectStickerView?.apply {
                    x += (scrollX - lastScrollX)
                }
                lastScrollX = scrollX
            }
            //空白区域可以取消贴纸的选中状态
            pets_layout.findViewById<View>(R.id.home_preview_iv).setOnClickListener {
                selectStickerView?.select(false)
                selectStickerView = null
                onPetSelectListener(false)
            }
        }

        /**
         * The previous sticker is deselected before v is marked. The -1 makes the next scroll
         * event set the baseline, so an older position is not counted.
         */
        override fun onSelect(v: StickerView?) {
            if (v == null) return
            onPetSelectListener(true)
            //多个选中态也只能是一个
            selectStickerView?.select(false)
            selectStickerView = v.apply { select(true) }
            lastScrollX = -1
            SoundPlay.getInstance(ctx).playPopSound()
        }

        /**
         * Removes the currently selected sticker rather than v, and only after the user confirms.
         */
        override fun onDelete(v: StickerView?) {
            XPopup.Builder(ctx).asCustom(
                CommonConfirmPop(ctx, "温馨提示", "是否需要将萌宠从场景中撤回？") { confirm ->
                    if (confirm) {
                        pets_layout.removeView(selectStickerView)
                        selectStickerView?.select(false)
                        selectStickerView = null
                        onPetSelectListener(false)
                    }
                }
            ).show()
        }

        /**
         * Saving only clears the selection; the sticker stays where it is.
         */
        override fun onSave(v: StickerView?) {
            if (v == null) return
            selectStickerView?.select(false)
            selectStickerView = null
            onPetSelectListener(false)
        }

        /**
         * A tap clears any selection. For a ScenePetBean, it may show a speech bubble and then
         * opens PetPromotePop.
         */
        override fun onClick(v: StickerView?) {
            if (v == null) return
            val userPetData = v.data as? ScenePetBean ?: return
            SoundPlay.getInstance(ctx).play()
            selectStickerView?.select(false)
            selectStickerView = null
            onPetSelectListener(false)

            // The bubble is centred on the layout, so offsetX shifts it to the pet, with the sign
            // flipped when realRatio is above 1. For example, width 1080, translationX 100, pet
            // width 200 and ratio 1 give 540 - 100 - 100 = 340.
            userPetData.talks?.takeIf { it.isNotEmpty() }?.let { talks ->
                val offsetX =
                    ((pets_layout.measuredWidth / 2 - v.translationX * realRatio - v.measuredWidth * realRatio / 2) * (if (realRatio <= 1F) 1 else -1)).toInt()
                XPopup.Builder(ctx)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .hasShadowBg(false) // 去掉半透明背景
                    .isViewMode(true)
                    .atView(pets_layout)
                    .offsetY(-((v.translationY * realRatio + getDp(24)).toInt()))
                    .offsetX(offsetX)
                    .isCenterHorizontal(true)
                    .popupPosition(PopupPosition.Top) //手动指定坐标系的位置
                    .asCustom(CustomCatDialog(ctx, talks).setBubbleBgColor(Color.WHITE))
                    .show()
                    .delayDismiss(2500)
            }

            XPopup.Builder(ctx)
                .hasShadowBg(false)
                .isViewMode(true)
                .asCustom(
                    PetPromotePop(
                        ctx,
                        userPetData.userPetId ?: "",
                        true
                    ) { pop, type ->
                        when (type) {
                            // Shows either the newly unlocked skill or the returned tip, falling
                            // back to a default text.
                            PetPop.GIFT, PetPop.FOOD -> {
                                val skill = pop.feedBean?.unlockSkill
                                if (skill != null) {
                                    //解锁新技能
                                    XPopup.Builder(ctx).asCustom(MoodUnlockPop(ctx, skill)).show()
                                } else showAlertTip(
                                    ctx,
                                    pop.feedBean?.tips ?: "谢谢主人，可好吃了！"
                                )
                            }
                            // Reloads the tapped sticker's picture; nothing loads if it is not a
                            // StickerImageView.
                            PetPop.SKIN -> {
                                ImageLoader.showOriginImage(ctx, (v as? StickerImageView)?.mainView, pop.petSkin)
                            }
                            else -> {}
                        }
                    }
                )
                .show()
        }
    }

    /**
     * Bean sizes and coordinates are in picture pixels; dividing by realRatio gives layout pixels.
     */
    private fun initPetView(
        pets_layout: FrameLayout,
        petBean: ScenePetBean,
        realRatio: Float,//缩放率，背景原尺寸和场景布局尺寸之间的缩放率
        petSelectListener: StickerView.IStickerOperation
    ): View {
        val context = pets_layout.context
        //以场景布局的尺寸为Bean中的坐标和宽高提供坐标系
        val screenWidth = ScreenUtils.getScreenWidth(context).toFloat()
        val screenHeight = ScreenUtils.getScreenHeight(context).toFloat()

        // Keeps id and userPetId equal. A blank id is taken from userPetId; otherwise id
        // overwrites userPetId.
        if (petBean.id.isNullOrBlank()) petBean.id = petBean.userPetId
        else petBean.userPetId = petBean.id

        // Stickers are square, e.g. the default 500 at ratio 2 gives 250 by 250.
        val width =
            ((petBean.dynamicPicWidth ?: 500) / realRatio).toInt()
        val layoutParams = FrameLayout.LayoutParams(width, width)

        //将View存入被贴纸框包裹的子View即贴纸ImageView中，方便后续统一初始化和事件的处理
        val childView = StickerImageView(context)
        ImageLoader.showOriginImage(context, childView.mainView, petBean.dynamicPic)
        childView.select(false)
        childView.data = petBean
        childView.setOnSelectListener(petSelectListener)

        pets_layout.addView(childView, layoutParams)
        if (petBean.mirror == 1) childView.setFlip()
        childView.rotation = (petBean.dynamicPicRotate ?: 0).toFloat()
        // A missing or unparsable location falls back to the screen centre, which is also divided
        // by the ratio, e.g. 1080 / 2 / 2 = 270. The location is the view centre, so half the
        // width is taken off to get the top-left corner.
        val xLocation = (petBean.locationX?.toFloatOrNull() ?: (screenWidth / 2)) / realRatio - width / 2f
        val yLocation = (petBean.locationY?.toFloatOrNull() ?: (screenHeight / 2)) / realRatio - width / 2f
        childView.x = xLocation
        childView.y = yLocation
        return childView
    }

    private fun modifyPetInfo() {
    }
}
