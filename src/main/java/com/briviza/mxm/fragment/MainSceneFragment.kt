/*
 * Shows the pets of one scene as selectable sticker images and places each one from the scene bean
 * passed in the arguments. onViewCreated reads the bean, sets up click handlers that play sounds
 * and a scroll listener, then calls initPetsLayout. initPetsLayout builds one StickerImageView per
 * pet through initPetView, scaling size and position by the ratio of the scene picture height to
 * the screen height. All stickers share one operation listener, which tracks the single selected
 * sticker in selectStickerView and reports each change of selection through
 * onStickerViewSelectListener.
 */
package com.briviza.mxm.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.briviza.mxm.getDp
import com.briviza.mxm.showAlertTip
import com.briviza.mxm.base.BaseActivity
import com.briviza.mxm.base.BindFragment
import com.briviza.mxm.bean.SceneMineBean
import com.briviza.mxm.bean.ScenePetBean
import com.briviza.mxm.databinding.FragmentHomeSceneBinding
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.ScreenUtils
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.CommonConfirmPop
import com.briviza.mxm.view.CustomCatDialog
import com.briviza.mxm.view.MoodUnlockPop
import com.briviza.mxm.view.PetPop
import com.briviza.mxm.view.PetPromotePop
import com.briviza.mxm.view.StickerImageView
import com.briviza.mxm.view.StickerView

class MainSceneFragment : BindFragment<FragmentHomeSceneBinding>() {
    private var act: BaseActivity? = null
    /**
     * Holds at most one selected sticker, or null when none is selected. onSelect deselects the
     * previous sticker before storing the new one.
     */
    internal var selectStickerView: StickerView? = null
    /**
     * Receives true when a sticker becomes selected, and false when delete, save or click clears
     * the selection.
     */
    internal var onStickerViewSelectListener: ((Boolean) -> Unit)? = null
    /**
     * The value -1 is set by onSelect and means the next scroll event must first take oldScrollX
     * as its baseline.
     */
    private var lastScrollX = 0
    private var sceneBean: SceneMineBean? = null
    /**
     * Scales sticker translations into homeSceneLayout coordinates for the popup offsets in
     * onClick.
     */
    private var realRatio: Float = 1f
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentHomeSceneBinding.inflate(
        layoutInflater
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments come from newInstance. Without them sceneBean stays null and initPetsLayout
        // places no pets.
        arguments?.run {
            sceneBean = getParcelable(PARAM_SCENE)
        }
        act = requireActivity() as? BaseActivity
        // Loads the pop sound here so that onSelect can play it later.
        SoundPlay.getInstance(requireActivity()).loadPopSound(requireActivity())
        binding.sceneBackIv.setOnClickListener {
            SoundPlay.getInstance(requireContext()).play()
            binding.sceneUpdateLayout.visibility = View.GONE
        }
        binding.sceneSaveIv.setOnClickListener {
            SoundPlay.getInstance(requireContext()).play()
        }
        binding.scenePetTv.setOnClickListener {
            SoundPlay.getInstance(requireContext()).play()

        }
        binding.scenePropsTv.setOnClickListener {
            SoundPlay.getInstance(requireContext()).play()

        }
        // Example: with lastScrollX -1, oldScrollX 100 and scrollX 130, the baseline becomes 100,
        // the selected sticker moves 30 px right, and lastScrollX becomes 130.
        binding.homeSceneSv.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (lastScrollX == -1) {
                lastScrollX = oldScrollX
            }
            val distanceX = scrollX - lastScrollX
            selectStickerView?.apply {
                x += distanceX
            }
            lastScrollX = scrollX

        }
        binding.homePreviewIv.setOnClickListener {
            selectStickerView?.select(false)
            selectStickerView = null
        }
        // Runs after the listeners are set, so every sticker is created with a working fragment
        // state.
        initPetsLayout()
    }

    private fun initPetsLayout() {
        // Example: picHeight 3840 on a 1920 px tall screen gives a ratio of 2. A missing picHeight
        // defaults to 1920.
        var ratio =
            (sceneBean?.picHeight ?: 1920) / ScreenUtils.getScreenHeight(requireActivity()).toFloat()
        // The ratio is 0 only when picHeight is 0. Resetting it avoids dividing by zero in
        // initPetView.
        if (ratio == 0f) {
            ratio = 1f
        }
        sceneBean?.userPetData?.forEach {
            initPetView(it, ratio, stickerViewOperationListener)
        }
    }

    private fun initPetView(
        petBean: ScenePetBean,
        ratio: Float,
        petSelectListener: StickerView.IStickerOperation
    ): View {
        val context = requireContext()
        val screenWidth = ScreenUtils.getScreenWidth(context)
        val screenHeight = ScreenUtils.getScreenHeight(context)


        // Makes id and userPetId agree. A blank id takes userPetId; otherwise id overwrites
        // userPetId, which onClick later passes to PetPromotePop.
        if (petBean.id.isNullOrBlank()) {
            petBean.id = petBean.userPetId
        } else {
            petBean.userPetId = petBean.id
        }
        // The view is square, sized from the picture width, which defaults to 500 before scaling.
        // With ratio 2 it is 250 px.
        val petWidth = ((petBean.dynamicPicWidth ?: 500) / ratio).toInt()
        val imgParam = FrameLayout.LayoutParams(petWidth, petWidth)
        val image = StickerImageView(context)
        ImageLoader.showOriginImage(
            context, image.mainView,
            petBean.dynamicPic
        )


        // Every sticker starts deselected; only a later onSelect marks one as selected.
        image.select(false)
        image.data = petBean
        image.setOnSelectListener(petSelectListener)
        binding.homeSceneLayout.addView(image, imgParam)

        if (petBean.mirror == 1) {
            image.setFlip()
        }
        image.rotation = petBean.dynamicPicRotate?.toFloat() ?: 0f
        // Missing or unparsable coordinates default to the screen centre, then are scaled like the
        // size. The location is the view centre, so half the size is taken off for the corner.
        val x = (petBean.locationX?.toFloatOrNull() ?: screenWidth / 2f) / ratio - petWidth / 2f
        val y = (petBean.locationY?.toFloatOrNull() ?: screenHeight / 2f) / ratio - petWidth / 2f
        // Example: locationX "1000" with ratio 2 and width 250 gives 1000 / 2 - 125 = 375.
        image.x = x
        image.y = y

        return image
    }

    private val stickerViewOperationListener = object : StickerView.IStickerOperation {
        override fun onSelect(v: StickerView?) {
            // A null sticker changes nothing, so the current selection is kept.
            if (v == null) return
            onStickerViewSelectListener?.invoke(true)
            selectStickerView?.select(false)
            selectStickerView = v
            selectStickerView?.select(true)
            // Resets the scroll baseline so the first scroll after a new selection does not move
            // the sticker by an older scroll difference.
            lastScrollX = -1
            SoundPlay.getInstance(requireContext()).playPopSound()
        }

        override fun onDelete(v: StickerView?) {
            // Removes the currently selected sticker rather than v, and only after the user
            // confirms in the dialog.
            XPopup.Builder(requireContext())
                .asCustom(CommonConfirmPop(requireContext(), "温馨提示",
                    "是否需要将萌宠从场景中撤回？", {
                        if (it) {
                            binding.homeSceneLayout.removeView(selectStickerView)
                            selectStickerView?.select(false)
                            selectStickerView = null
                            onStickerViewSelectListener?.invoke(false)
                        }
                    })).show()
        }

        // Only clears the selection; no pet data is written here.
        override fun onSave(v: StickerView?) {
            if (v == null) return
            selectStickerView?.select(false)
            selectStickerView = null
            onStickerViewSelectListener?.invoke(false)
        }

        // Stickers whose data is not a ScenePetBean are ignored.
        override fun onClick(v: StickerView?) {
            v ?: return
            val pet = v.data as? ScenePetBean
            pet ?: return
            SoundPlay.getInstance(requireContext()).play()
            selectStickerView?.select(false)
            selectStickerView = null
            onStickerViewSelectListener?.invoke(false)
            //对话框
            val talks = pet.talks
            if (!talks.isNullOrEmpty()) {
                // Example with realRatio 1: a layout 1080 wide, translationX 300 and a 200-wide
                // sticker give 540 - 300 - 100 = 140. The bubble is offset from the layout centre
                // toward the sticker.
                val xOffset =
                    (if (realRatio <= 1f) 1 else -1) * (binding.homeSceneLayout.measuredWidth / 2 - v.translationX * realRatio - v.measuredWidth * realRatio / 2).toInt()
                XPopup.Builder(requireContext())
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(false)
                    .isViewMode(true)
                    .atView(binding.homeSceneLayout)
                    .offsetY(-(v.translationY * realRatio + getDp(24)).toInt())
                    .offsetX(xOffset)
                    .isCenterHorizontal(true)
                    .popupPosition(PopupPosition.Top)
                    .asCustom(
                        CustomCatDialog(
                            requireContext(), talks
                        ).setBubbleBgColor(Color.WHITE)
                    )
                    .show()
                    .delayDismiss(2500)
            }
            //信息
            XPopup.Builder(requireContext()).hasShadowBg(false)
                .isViewMode(true).asCustom(
                    PetPromotePop(
                        requireContext(),
                        pet.userPetId ?: "",
                        true,
                        { pop, type ->
                            when (type) {
                                // Food and gift show the unlock popup when the feed result carries
                                // a skill, and otherwise show its tip or a default text.
                                PetPop.FOOD, PetPop.GIFT -> {
                                    val skill = pop.feedBean?.unlockSkill
                                    if (skill != null) {
                                        XPopup.Builder(requireContext())
                                            .asCustom(MoodUnlockPop(requireContext(), skill))
                                            .show()
                                    } else {
                                        val tips = pop.feedBean?.tips ?: "谢谢主人，可好吃了！"
                                        showAlertTip(requireContext(), tips)
                                    }
                                }
                                // Reloads the new skin into the clicked sticker. When v is not a
                                // StickerImageView, the target passed is null.
                                PetPop.SKIN -> {
                                    ImageLoader.showOriginImage(
                                        requireContext(),
                                        (v as? StickerImageView)?.mainView,
                                        pop.petSkin
                                    )

                                }
                                else -> {}
                            }
                        }
                    )
                )
                .show()
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnStickerViewSelectListener(onStickerViewSelectListener: (Boolean) -> Unit) {
        this.onStickerViewSelectListener = onStickerViewSelectListener
    }

    companion object {
        private const val PARAM_SCENE = "scene"

        /**
         * Stores the scene bean in the arguments so onViewCreated can read it back under
         * PARAM_SCENE.
         */
        @JvmStatic
        fun newInstance(data: SceneMineBean) =
            MainSceneFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PARAM_SCENE, data)
                }
            }
    }
}
