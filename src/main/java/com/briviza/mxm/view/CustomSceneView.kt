/*
 * Shows a horizontally scrolling scene made of a background preview image and a layer of
 * StickerImageView stickers for pets and props, and switches between a viewing mode and an edit
 * mode. initSceneData scales the scene picture to the preview height, fills the starting lists and
 * the in-layout lists, and places the stickers in zIndex order. The sticker listener, the popups
 * that add pets and props, and saveData then read and change those same lists and the selected
 * sticker. Saving posts the stickers as JSON and then leaves edit mode; exiting without saving
 * compares the placed stickers with the starting lists and may ask for confirmation before
 * rebuilding from sceneBean. While not editing, skip arrows appear near the scroll edges and hide
 * themselves after a delay.
 */
package com.briviza.mxm.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import androidx.core.view.children
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.orhanobut.logger.Logger
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.R
import com.briviza.mxm.activity.SceneListActivity
import com.briviza.mxm.base.BaseActivity
import com.briviza.mxm.bean.PropsBean
import com.briviza.mxm.bean.SceneMineBean
import com.briviza.mxm.bean.ScenePetBean
import com.briviza.mxm.eventbus.PAGE
import com.briviza.mxm.eventbus.RefreshPageEvent
import com.briviza.mxm.getDp
import com.briviza.mxm.isNullOrZero
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.openAct
import com.briviza.mxm.showAlertTip
import com.briviza.mxm.toast
import com.briviza.mxm.toJson
import com.briviza.mxm.util.CommonUtil
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.ScreenUtils
import com.briviza.mxm.util.SoundPlay
import me.jessyan.autosize.AutoSizeConfig
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp
import kotlin.math.max

class CustomSceneView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * 是否改变了场景布局
     */
    private var hasChanged = false

    /**
     * 屏幕控件图层选中监听
     */
    private var onStickerViewSelectListener: ((selected: Boolean) -> Unit)? = null

    /**
     * 是否处于编辑操作模式
     */
    private var isEditMode = false

    /**
     * The last scene passed to initSceneData; exitEditMode rebuilds from it, and its id and
     * makeSceneId are sent to the server and to the props popup.
     */
    private var sceneBean: SceneMineBean? = null
    /**
     * Scale from scene picture pixels to on-screen pixels, set in initSceneData from the preview
     * height; sticker sizes, positions and the save conversion all multiply by it.
     */
    private var realRatio = 1.0f

    /**
     * 起始布局ui元宠列表
     */
    private val homePetList = ArrayList<ScenePetBean>()

    /**
     * 起始布局ui道具列表
     */
    private val homePropList = ArrayList<ScenePetBean>()

    /**
     * 编辑模式中，可用元宠列表
     */
    private val petAvaList = ArrayList<ScenePetBean>()

    /**
     * 编辑模式中，已使用的元宠列表，与上面的列表成对操作
     */
    private val petsInLayoutList = HashSet<ScenePetBean>()

    /**
     * 编辑模式中，已使用的道具列表
     */
    private val propsInLayoutList = HashSet<ScenePetBean>()

    private var popPetView: BasePopupView? = null
    /**
     * Cached props popup; once it exists, later taps on the props button show it again instead of
     * building a new one, until a save or an exit sets it back to null.
     */
    private var popPropsView: BasePopupView? = null
    /**
     * Props popup content, kept between showings so props already placed stay out of its list;
     * onDelete hands deleted props back to it through reAddProps.
     */
    private var popPropsContent: ScenePropsPop? = null

    /**
     * Padding added around each sticker's picture in both width and height, taken from getDp(32).
     */
    private var extraSize: Int = 0

    /**
     * Host activity when the context is a BaseActivity, used for its progress dialog and
     * runOnUiThread; if it is null those calls are skipped.
     */
    private var act: BaseActivity? = null
    private var sceneScrollView: HorizontalScrollView? = null
    private var sceneLayout: FrameLayout? = null
    private var previewIv: ImageView? = null
    private var skipLeftIv: View? = null
    private var skipRightIv: View? = null
    private var sceneUpdateLayout: ViewGroup? = null

    init {
        if (context is BaseActivity) act = context
        extraSize = getDp(32)
        // With attachToRoot set to true, inflate returns this FrameLayout itself, so the
        // findViewById calls below search the inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_home_scene, this, true)
        if (view != null) {
            sceneScrollView = view.findViewById(R.id.home_scene_sv)
            sceneLayout = view.findViewById(R.id.home_scene_layout)
            previewIv = view.findViewById(R.id.home_preview_iv) //预览图控件
            skipLeftIv = view.findViewById(R.id.skip_left_iv) //向左跳转图控件
            skipRightIv = view.findViewById(R.id.skip_right_iv) //向右跳转图控件
            sceneUpdateLayout = view.findViewById(R.id.scene_update_layout) //编辑模式布局容器
            //预览图控件事件
            previewIv?.setOnClickListener {
                //非编辑模式，直接返回
                if (!isEditMode) return@setOnClickListener
                //编辑模式控制层显示，点预览图无效
                if (sceneUpdateLayout?.visibility == View.VISIBLE) return@setOnClickListener
                // Tapping empty background while editing with the control bar hidden drops the
                // current selection and brings the control bar back.
                SoundPlay.getInstance(context).play()
                selectStickerView?.select(false)
                selectStickerView = null
                showControlLayout()
            }
            //向左跳转点击事件
            skipLeftIv?.setOnClickListener {
                // Both arrows open the same scene list screen.
                SoundPlay.getInstance(context).play()
                context.openAct(SceneListActivity::class.java)
            }
            //向右跳转点击事件
            skipRightIv?.setOnClickListener {
                SoundPlay.getInstance(context).play()
                context.openAct(SceneListActivity::class.java)
            }
            //返回按钮点击事件
            view.findViewById<View>(R.id.scene_back_iv)?.setOnClickListener {
                // Back goes through the change check instead of leaving edit mode directly.
                SoundPlay.getInstance(context).play()
                checkChangeAndExit()
            }
            //保存按钮点击事件
            view.findViewById<View>(R.id.scene_save_iv)?.setOnClickListener {
                SoundPlay.getInstance(context).play()
                saveData()
            }
            //打开元宠列表点击事件
            view.findViewById<View>(R.id.scene_pet_tv)?.setOnClickListener {
                SoundPlay.getInstance(context).play()
                getPetList()
            }
            //打开道具列表点击事件
            view.findViewById<View>(R.id.scene_props_tv)?.setOnClickListener {
                SoundPlay.getInstance(context).play()
                // Showing the existing popup again keeps its state; popPropsView is set to null on
                // save or exit, which forces a rebuild on the next tap.
                if (popPropsView != null) {
                    popPropsView?.show()
                    return@setOnClickListener
                }
                if (popPropsContent == null) {
                    // Built here only if initSceneData has not created one yet; the callback adds
                    // the chosen prop to the in-layout set and places it as the selected sticker.
                    popPropsContent = ScenePropsPop(context, sceneBean?.makeSceneId ?: "") { pop, bean ->
                        //点放置按钮回调
                        pop.dismiss()
                        propsInLayoutList.add(bean) //添加
                        initPropsView(bean) //初始化场景中的道具
                    }
                }
                popPropsView = XPopup.Builder(context).asCustom(popPropsContent).show()
            }
            //控制控件层的移动
            sceneScrollView?.setOnScrollChangeListener { _, scrollX, _, oldScrollX, _ ->
                if (isEditMode) {
                    // A lastScrollX of -1 marks a sticker as just selected or placed, so the first
                    // scroll event takes oldScrollX as its base. The selected sticker then moves
                    // by each scroll delta and stays at the same spot on screen: with a base of
                    // 300 and a scrollX of 340 it moves 40 px right.
                    if (lastScrollX == -1) lastScrollX = oldScrollX
                    selectStickerView?.let {
                        it.x += scrollX - lastScrollX
                    }
                    lastScrollX = scrollX
                } else {
                    // Outside edit mode, the left arrow shows within 200 px of the start, and the
                    // right arrow shows once scrollX passes backgroundWidth.
                    if (!enableSkip) return@setOnScrollChangeListener
                    if (scrollX < 200) {
                        showSkipView(true)
                    } else {
                        hideSkipView(true)
                    }
                    if (scrollX > backgroundWidth) {
                        showSkipView(false)
                    } else {
                        hideSkipView(false)
                    }
                }
            }
        }

    }

    /**
     * Stores the current horizontal offset so the next initSceneData can restore it; if there is
     * no scroll view it stores 0.
     */
    fun saveScrollPosition() {
        val sl = sceneScrollView?.scrollX ?: 0
        Preferences.setSceneLocation(context, sl)
    }

    /**
     * Loads the background picture into the preview so it can be shown and measured before
     * initSceneData runs.
     */
    fun preLoadBg(pic: String) {
        ImageLoader.showOriginImage(previewIv, pic)
    }

    /**
     * 初始化场景数据
     */
    fun initSceneData(sceneBean: SceneMineBean) {
        // Removes every sticker first, so repeated calls, such as the one from exitEditMode,
        // rebuild the scene from scratch.
        sceneLayout?.removeAllViews()
        hasChanged = false
        this.sceneBean = sceneBean
        // A missing picture size falls back to 1080 by 1920, and a missing preview falls back to a
        // height of 1920.
        val picHeight = sceneBean.picHeight ?: 1920
        val picWidth = sceneBean.picWidth ?: 1080
        val realHeight = previewIv?.measuredHeight ?: 1920
        // The ratio maps picture height onto preview height: a 1920-high picture in a 960-high
        // preview gives 0.5. A ratio of 0, as with a preview that has not been measured, is
        // replaced by 1.
        realRatio = realHeight.toFloat() / picHeight
        if (realRatio == 0f) realRatio = 1.0f
        // Sets the scroll offset past which the right arrow shows: scaled picture width minus
        // screen width minus 200. A width of 3000 at ratio 0.5 on a 1080 screen gives 1500 - 1080
        // - 200 = 220; a missing width gives 880.
        backgroundWidth = (sceneBean.picWidth?.let {
            (it * realRatio - AutoSizeConfig.getInstance().screenWidth).toInt()
        } ?: 1080) - 200
        // Widens the sticker container to the scaled picture width, so the scroll view can cover
        // the whole scene.
        val realWidth = (picWidth * realRatio).toInt()
        val layoutParams = (sceneLayout?.layoutParams ?: LayoutParams(realWidth, realHeight)).apply {
            width = realWidth
        }
        sceneLayout?.layoutParams = layoutParams

        //预处理pet数据
        var pets = sceneBean.userPetData ?: ArrayList()
        // Pets from the scene get id copied from userPetId, so the later id comparisons with
        // homePetList match.
        pets.forEach {
            it.id = it.userPetId
        }

        var props = sceneBean.propJson ?: ArrayList()
        // The home lists keep the starting layout for change detection, while the in-layout sets
        // follow what is placed now; both start from the same data.
        homePetList.clear()
        homePetList.addAll(pets)
        homePropList.clear()
        homePropList.addAll(props)

        petsInLayoutList.clear()
        petsInLayoutList.addAll(pets)
        propsInLayoutList.clear()
        propsInLayoutList.addAll(props)

        // Created before the props button is used, so onDelete can return props to it even if the
        // popup has never been shown.
        if (popPropsContent == null) {
            popPropsContent = ScenePropsPop(context, sceneBean.makeSceneId ?: "") { pop, bean ->
                //点放置按钮回调
                pop.dismiss()
                propsInLayoutList.add(bean) //添加
                initPropsView(bean) //初始化场景中的道具
            }
        }
        //开始按图层顺序依次添加至布局中
        (pets + props).sortedBy {
            it.zIndex ?: 0
        }.forEach {
            initStickerView(it)
        }

        //重置滚动位置
        val sl = Preferences.getSceneLocation(context)
        if (sl < 0) {
            sceneScrollView?.scrollTo(max((realWidth - ScreenUtils.getScreenWidth(context)) / 2, 0), 0)
        } else {
            sceneScrollView?.scrollTo(sl, 0)
        }
    }

    /**
     * The listener receives true when a sticker is selected and false after a save or after
     * leaving edit mode.
     */
    fun setOnStickerViewSelectListener(onStickerViewSelectListener: (selected: Boolean) -> Unit) {
        this.onStickerViewSelectListener = onStickerViewSelectListener
    }

    private var lastScrollX = 0
    private var backgroundWidth = 0

    /**
     * A single listener shared by every sticker; it links sticker taps, deletes and saves to the
     * selection and to the layout lists.
     */
    private val stickerViewOperationListener = object : StickerView.IStickerOperation {
        override fun onSelect(v: StickerView?) {
            val stickerBean = v?.data as? ScenePetBean ?: return
            // A sticker without dynamicPic is a prop and is matched by propId; any other sticker
            // is a pet and is matched by id.
            if (stickerBean.dynamicPic.isNullOrBlank()) {
                if (homePropList.any {
                        it.propId == stickerBean.propId
                    }) {
                    //原来就有的元素被选中，视为布局有改变
                    hasChanged = true
                }
            } else {
                if (homePetList.any {
                        it.id == stickerBean.id
                    }) {
                    //原来就有的元素被选中，视为布局有改变
                    hasChanged = true
                }
            }
            // Selecting a sticker enters edit mode. The arrows hide, and the sticker moves to the
            // end of the child list, which also changes the order saveData reads. The control bar
            // stays hidden until the sticker is saved or deleted.
            hideSkipView(true)
            hideSkipView(false)
            v?.bringToFront() //图层置顶
            isEditMode = true
            onStickerViewSelectListener?.invoke(true)
            selectStickerView?.select(false) //取消上一个选中控件
            selectStickerView = v
            selectStickerView?.select(true) //选中当前控件
            hideControlLayout() //隐藏编辑按钮布局
            // Resets the scroll base so the next scroll moves the newly selected sticker only by
            // the delta.
            lastScrollX = -1
            SoundPlay.getInstance(context).playPopSound()
        }

        override fun onDelete(v: StickerView?) {
            // Props are removed at once and handed back to the props popup. Pets are removed only
            // after confirmation and are not put back into petAvaList here; getPetList rebuilds
            // that list from the server, minus the in-layout set.
            val stickerBean = selectStickerView?.data as? ScenePetBean ?: return
            if (stickerBean.dynamicPic.isNullOrBlank()) {
                //道具
                sceneLayout?.removeView(selectStickerView)
                propsInLayoutList.remove(stickerBean)
                popPropsContent?.reAddProps(stickerBean)
                selectStickerView?.select(false)
                selectStickerView = null
                showControlLayout()
            } else {
                //元宠
                XPopup.Builder(context).asCustom(CommonConfirmPop(context, "温馨提示", "是否需要将萌宠从场景中撤回？") {
                    if (it) {
                        sceneLayout?.removeView(selectStickerView)
                        petsInLayoutList.remove(stickerBean)
                        selectStickerView?.select(false)
                        selectStickerView = null
                        showControlLayout()
                    }
                }).show()
            }
        }

        // Saving a sticker only drops its selection and shows the control bar; saveData reads the
        // sticker's placement from the view later.
        override fun onSave(v: StickerView?) {
            v ?: return
            selectStickerView?.select(false) //取消该控件的选中状态
            selectStickerView = null
            showControlLayout() //显示控制布局
        }

        override fun onClick(v: StickerView?) {
            Logger.t("frag").i("v--------->" + v?.data?.toJson())
            // Taps on props are ignored. A tap on a pet drops any selection and shows the pet's
            // talks bubble for 2.5 seconds; outside edit mode it also opens the pet detail popup.
            var petBean = v?.data as? ScenePetBean ?: return
            //道具不点击
            if (petBean.dynamicPic.isNullOrBlank()) return
            SoundPlay.getInstance(context).play()
            //点击选中，立刻去除缩放图标及框子
            selectStickerView?.select(false)
            selectStickerView = null
            //talks文本列表存在，则弹出气泡
            val talks = petBean.talks
            if (!talks.isNullOrEmpty()) {
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，建议设置此属性为true，排除潜在的内存泄漏问题。尤其是带有EditText的弹窗。
                    .hasShadowBg(false)
                    .isViewMode(true) //使用了Activity的DecorView作为根布局，性能更高
                    .atView(v)
                    .isCenterHorizontal(true)
                    .popupPosition(PopupPosition.Top)//显示在控件上方
                    .asCustom(CustomCatDialog(context, talks).setBubbleBgColor(Color.WHITE))
                    .show()
                    .delayDismiss(2500L)
            }
            //编辑模式不开启点击事件
            if (isEditMode) return
            //打开元宠详情弹窗
            XPopup.Builder(context)
                .hasShadowBg(false)
                .isViewMode(true) //使用了Activity的DecorView作为根布局，性能更高
                .asCustom(PetPromotePop(context, petBean.userPetId ?: "", true) { pop, type ->
                    when (type) {
                        // Feeding or gifting shows the returned tips, or a default line if there
                        // are none. If a skill was unlocked, the unlock popup shows instead.
                        PetPop.FOOD, PetPop.GIFT -> {
                            val bean = pop.feedBean
                            val skill = bean?.unlockSkill
                            if (skill == null) {
                                //未解锁新技能，直接弹窗提示
                                context.showAlertTip(bean?.tips ?: "谢谢主人，可好吃了！")
                            } else {
                                //解锁了新技能，弹窗提示
                                XPopup.Builder(context).asCustom(
                                    MoodUnlockPop(
                                        context, skill
                                    )
                                ).show()
                            }
                        }
                        PetPop.SKIN -> {
                            // A skin change loads the new picture straight into the tapped
                            // sticker.
                            ImageLoader.showOriginImage(context, (v as? StickerImageView)?.mainView, pop.petSkin)
                        }
                        else -> {}
                    }
                }).show()
        }
    }

    /**
     * The sticker now selected for editing, or null. Each new selection first deselects the
     * previous one.
     */
    private var selectStickerView: StickerView? = null

    /**
     * 放置已有的元宠或道具
     */
    private fun initStickerView(petBean: ScenePetBean): View {
        val screenWidth = AutoSizeConfig.getInstance().screenWidth
        val screenHeight = AutoSizeConfig.getInstance().screenHeight
        // A sticker without dynamicPic loads staticPic; throughout this class that is what marks
        // it as a prop.
        val showStatic = (petBean.dynamicPic.isNullOrBlank())
        // Keeps id and userPetId equal by filling a blank id from userPetId, or otherwise copying
        // id over.
        if (petBean.id.isNullOrBlank()) {
            petBean.id = petBean.userPetId //id赋值为userPetId
        } else {
            petBean.userPetId = petBean.id //反之亦然
        }
        // Missing or zero sizes are passed to isNullOrZero with 500.
        val dynamicPicWidth = isNullOrZero(petBean.dynamicPicWidth, 500)
        val dynamicPicHeight = isNullOrZero(petBean.dynamicPicHeight, 500)
        // Box sizes are the scaled picture size plus padding: a width of 400 at ratio 0.5, with an
        // extraSize of 96, gives a box 296 wide.
        val wd = (dynamicPicWidth * realRatio + extraSize).toInt()
        val ht = (dynamicPicHeight * realRatio + extraSize).toInt()
        val lp = LayoutParams(wd, ht)
        val stickerView = StickerImageView(context)

        // Scale limits come from origWidth, not from the box. An origWidth of 600 at ratio 0.5
        // with an extraSize of 96 gives 396, so the maximum is 594 and the minimum 198.
        val origWidth = (petBean.origWidth?.times(realRatio))?.toInt()
        val realWidth = isNullOrZero(origWidth, 500) + extraSize
        //设置最大缩放尺寸，为原始宽度的1.5倍
        stickerView.maxScaleSize = (realWidth * 1.5f).toInt()
        //设置最小缩放尺寸，为原始宽度的1/2
        stickerView.minScaleSize = (realWidth * 0.5f).toInt()
        //加载原图
        ImageLoader.showOriginImage(context, stickerView.mainView, if (showStatic) petBean.staticPic else petBean.dynamicPic)
        //设置默认不选中状态
        stickerView.select(false)
        stickerView.data = petBean
        stickerView.setOnSelectListener(stickerViewOperationListener)
        // Flip and rotation are applied after the view is added to the container.
        sceneLayout?.addView(stickerView, lp)
        if (petBean.mirror == 1) stickerView.setFlip()
        stickerView.rotation = petBean.dynamicPicRotate?.toFloat() ?: 0f
        //根据拿到的比例系数，换算出实际的x坐标
        val tx = ((petBean.locationX?.toFloatOrNull() ?: (screenWidth / 2f)) - dynamicPicWidth / 2f) * realRatio
        val ty = ((petBean.locationY?.toFloatOrNull() ?: (screenHeight / 2f)) - dynamicPicHeight / 2f) * realRatio
        stickerView.x = tx
        stickerView.y = ty
        return stickerView
    }

    /**
     * 请求元宠池列表
     */
    private fun getPetList() {
        // Loads the pets the user can place, then opens the pet popup.
        act?.progressDialog?.show()
        RxHttp.postForm("app/userMakeScene/userPetList").addAll(
            ParamsString(context).param
        ).toObservableResponseList(ScenePetBean::class.java).lifeOnMain(this).subscribe(
            { list ->
                petAvaList.clear()
                act?.progressDialog?.dismiss()
                // Pets from the server carry id; copying it to userPetId keeps both keys equal.
                list.forEach {
                    //userPetId赋值为id
                    it.userPetId = it.id
                }
                petAvaList.addAll(list)
                // removeAll relies on ScenePetBean equality to drop pets that are already placed;
                // the list is rebuilt on every request.
                petAvaList.removeAll(petsInLayoutList)
                showPetPop()
            }, {
                act?.progressDialog?.dismiss()
                toast(this, it.message ?: "Unknown")
            }
        )
    }

    private fun showPetPop() {
        if (petAvaList.isEmpty()) {
            context.showAlertTip("没有可放置的宠物，请努力拥有更多的宠物吧！喵～")
            return
        }
        XPopup.Builder(context).asCustom(
            PetPlacePop(
                context, "宠物", petAvaList
            ) { pop, bean: ScenePetBean ->
                pop.dismiss()
                act?.progressDialog?.show()
                // The animated file is downloaded first so the sticker can show an APNG drawable;
                // each callback switches to the UI thread before touching views.
                ImageLoader.downloadImage(context, bean.dynamicPic, object :
                    ImageLoader.OnLoadFileCallback {
                    override fun onFail() {
                        act?.runOnUiThread {
                            act?.progressDialog?.dismiss()
                            toast(this@CustomSceneView, "下载宠物失败，请重试！")
                        }
                    }

                    override fun onSuccess(filePath: String) {
                        act?.runOnUiThread {
                            act?.progressDialog?.dismiss()
                            val drawable = APNGDrawable.fromFile(filePath)
                            // A file that does not decode as APNG is reported as a failed
                            // download, and nothing is placed.
                            if (drawable == null) {
                                toast(this@CustomSceneView, "下载宠物失败，请重试！")
                                return@runOnUiThread
                            }
                            // The pet joins the in-layout set only once a usable drawable exists.
                            petsInLayoutList.add(bean) //添加
                            initPetView(bean, drawable)
                        }
                    }
                })
            }).show()
    }

    /**
     * 放置元宠池中的新元宠
     */
    private fun initPetView(bean: ScenePetBean, drawable: Drawable) {
        // Here the size is scaled before it reaches isNullOrZero, whereas initStickerView scales
        // after it.
        val wd = isNullOrZero(bean.dynamicPicWidth?.times(realRatio)?.toInt(), 500) + extraSize
        val ht = isNullOrZero(bean.dynamicPicHeight?.times(realRatio)?.toInt(), 500) + extraSize
        val lp = LayoutParams(wd, ht)
        // Gravity centres the sticker vertically; translationX places it horizontally at the
        // centre of the visible part of the scene.
        lp.gravity = Gravity.CENTER_VERTICAL //设置新元宠能够在屏幕中间垂直方向放置
        val stickerView = StickerImageView(context)
        stickerView.setImageDrawable(drawable)
        //设置最大缩放尺寸
        stickerView.maxScaleSize = (wd * 1.5f).toInt()
        //设置最小缩放尺寸，为动画宽高尺寸的1/2
        stickerView.minScaleSize = (wd * 0.5f).toInt()
        stickerView.select(true)
        stickerView.data = bean
        stickerView.setOnSelectListener(stickerViewOperationListener)
        sceneLayout?.addView(stickerView, lp)
        // With a scrollX of 500, a 1080 screen and a box 296 wide, tx is 500 + 392 = 892, the
        // visible centre; tx never goes below 0.
        val tx = max((sceneScrollView?.scrollX ?: 0) + (ScreenUtils.getScreenWidth(context) - wd) / 2, 0)
        stickerView.translationX = tx.toFloat()
        // The new pet leaves the available list and becomes the selected sticker, and the scroll
        // base resets so scrolling while editing carries it along.
        petAvaList.remove(bean)
        selectStickerView = stickerView
        hideControlLayout()
        lastScrollX = -1
    }

    /**
     * 放置道具
     */
    private fun initPropsView(bean: ScenePetBean) {

        val wd = isNullOrZero(bean.dynamicPicWidth?.times(realRatio)?.toInt(), 500) + extraSize
        val ht = isNullOrZero(bean.dynamicPicHeight?.times(realRatio)?.toInt(), 500) + extraSize
        val lp = LayoutParams(wd, ht)
        lp.gravity = Gravity.CENTER_VERTICAL //设置道具能够在屏幕中间垂直方向放置
        val stickerView = StickerImageView(context)
        // Scale limits use the scaled origWidth; if that is missing, isNullOrZero gets the box
        // width wd, and extraSize is added once more.
        val realWidth = isNullOrZero(bean.origWidth?.times(realRatio)?.toInt(), wd) + extraSize
        //设置最大缩放尺寸
        stickerView.maxScaleSize = (realWidth * 1.5f).toInt()
        //设置最小缩放尺寸，为原始宽度的1/2
        stickerView.minScaleSize = (realWidth * 0.5f).toInt()
        //加载原图
        ImageLoader.showOriginImage(context, stickerView.mainView, bean.staticPic)
        stickerView.select(true)
        stickerView.data = bean
        stickerView.setOnSelectListener(stickerViewOperationListener)
        // Translation is set before addView here, the reverse of the order in initPetView; both
        // place the prop at the visible centre.
        val tx = max((sceneScrollView?.scrollX ?: 0) + (ScreenUtils.getScreenWidth(context) - wd) / 2, 0)
        stickerView.translationX = tx.toFloat()
        sceneLayout?.addView(stickerView, lp)
        selectStickerView = stickerView
        hideControlLayout()
        lastScrollX = -1
    }

    /**
     * 保存数据
     *
     * 提交场景id(userMakeSceneId)、元宠列表(userPetJson)、道具列表(propJson)
     */
    private fun saveData() {
        // Walks the container's children in drawing order and passes each child's index, along
        // with realRatio, to the CommonUtil converters; children that are not StickerViews or
        // carry no ScenePetBean are skipped.
        val changedPetList = ArrayList<ScenePetBean>()
        val changedPropsList = ArrayList<PropsBean>()
        var hasOther = false
        sceneLayout?.children?.forEachIndexed { index, view ->
            if (view !is StickerView) return@forEachIndexed
            val stickerBean = view.data as? ScenePetBean ?: return@forEachIndexed
            if (stickerBean.dynamicPic.isNullOrBlank()) {
                CommonUtil.boxPropsBeanFromView(view, stickerBean, realRatio, index)?.let { changedPropsList.add(it) }
            } else {
                CommonUtil.boxPetBeanFromView(view, stickerBean, realRatio, index)?.let {
                    // A pet whose userMakeSceneId is set and differs from this scene's id belongs
                    // to another scene, so the save asks before moving it.
                    val mid = stickerBean.userMakeSceneId
                    if (!mid.isNullOrBlank() && mid != sceneBean?.id) {
                        //萌宠来自其他场景
                        hasOther = true
                    }
                    changedPetList.add(it)
                }
            }
        }
        if (hasOther) {
            //有来自其他场景的萌宠，弹窗提示是否要从原先的场景移走萌宠
            XPopup.Builder(context).asCustom(
                CommonConfirmPop(context, "温馨提示",
                    "需要将萌宠从其他场景撤回并移动到当前场景吗？喵～") {
                    if (it) {
                        realRequest(changedPetList.toJson(), changedPropsList.toJson())
                    }
                }).show()
            return
        }
        realRequest(changedPetList.toJson(), changedPropsList.toJson())
    }

    /**
     * Posts the scene id and both JSON lists. On success it resets edit state like exitEditMode
     * but keeps the stickers, and posts a RefreshPageEvent for the scene page.
     */
    private fun realRequest(changedPetList: String, changedPropsList: String) {

        act?.progressDialog?.show()
        RxHttp.postForm("app/userMakeScene/decorate").addAll(
            ParamsString(context).add("userMakeSceneId", sceneBean?.id)
                .add("userPetJson", changedPetList).add("propJson", changedPropsList).param
        ).toObservableResponse(String::class.java).lifeOnMain(this).subscribe(
            { _ ->
                act?.progressDialog?.dismiss()
                saveScrollPosition() //退出保存位置
                hasChanged = false
                isEditMode = false
                popPetView = null
                popPropsView = null
                popPropsContent?.clearData()
                popPropsContent = null
                hideControlLayout()
                onStickerViewSelectListener?.invoke(false)
                EventBus.getDefault().post(RefreshPageEvent(PAGE.SCENE))
            }, {
                act?.progressDialog?.dismiss()
                toast(this, "网络出错：${it.message ?: "Unknown"}，请重试！")
            }
        )
    }

    /**
     * A flag that is already set means a starting sticker was selected. Otherwise, any placed
     * sticker missing from the starting lists counts as a change.
     */
    private fun checkChangeAndExit() {
        if (hasChanged) {
            showExitTipPop()
            return
        }
        sceneLayout?.children?.forEachIndexed { _, view ->
            if (view is StickerView) {
                val bean = view.data as? ScenePetBean ?: return@forEachIndexed
                if (bean.dynamicPic.isNullOrBlank()) {
                    if (homePropList.none { it.propId == bean.propId }) {
                        //原来没有的，视为有改变
                        hasChanged = true
                    }
                } else {
                    if (homePetList.none {
                            it.id == bean.id
                        }) {
                        //原来没有的，视为有改变
                        hasChanged = true
                    }
                }
            }
        }
        if (hasChanged) {
            showExitTipPop()
            return
        }
        // With nothing changed, edit mode ends without rebuilding the stickers.
        exitEditMode(false)
    }

    /**
     * Set when an arrow hid itself after the delay; it then stays hidden until hideSkipView clears
     * the flag, which happens when scrolling leaves that edge area.
     */
    private var autoHideLeft = false
    private var autoHideRight = false
    private val skipLeftRunnable = Runnable {
        autoHideLeft = true
        skipLeftIv?.visibility = View.GONE
    }
    private val skipRightRunnable = Runnable {
        autoHideRight = true
        skipRightIv?.visibility = View.GONE
    }

    /**
     * Shows an arrow only if it is not visible and has not auto-hidden, then schedules it to hide
     * after 5 seconds.
     */
    private fun showSkipView(isLeft: Boolean = true) {
        if (isLeft) {
            if (!autoHideLeft && skipLeftIv?.visibility != View.VISIBLE) {
                skipLeftIv?.visibility = View.VISIBLE
                skipLeftIv?.postDelayed(skipLeftRunnable, 5000)
            }
        } else if (!autoHideRight && skipRightIv?.visibility != View.VISIBLE) {
            skipRightIv?.visibility = View.VISIBLE
            skipRightIv?.postDelayed(skipRightRunnable, 5000)
        }

    }

    /**
     * Clears the auto-hide flag first so the arrow can show again on the next visit to the edge,
     * then hides the arrow and cancels its pending hide.
     */
    private fun hideSkipView(isLeft: Boolean = true) {
        if (isLeft) {
            autoHideLeft = false
            if (skipLeftIv?.visibility == View.GONE) return
            skipLeftIv?.visibility = View.GONE
            skipLeftIv?.removeCallbacks(skipLeftRunnable)
        } else {
            autoHideRight = false
            if (skipRightIv?.visibility == View.GONE) return
            skipRightIv?.visibility = View.GONE
            skipRightIv?.removeCallbacks(skipRightRunnable)
        }
    }

    /**
     * Once this is false, the scroll listener never shows the arrows again; nothing here sets it
     * back to true.
     */
    private var enableSkip = true //为false时跳过按钮被禁用，不能再显示
    fun disableSkipShow() {
        enableSkip = false
        skipLeftIv?.visibility = View.GONE
        skipRightIv?.visibility = View.GONE
    }

    /**
     * Confirming discards the edits by rebuilding the scene from sceneBean.
     */
    private fun showExitTipPop() {
        XPopup.Builder(context).asCustom(
            CommonConfirmPop(context, "温馨提示",
                "是否放弃布置并退出场景？") {
                if (it) {
                    exitEditMode()
                }
            }).show()
    }

    fun hideControlLayout() {
        sceneUpdateLayout?.visibility = View.GONE
    }

    /**
     * Showing the control bar also turns edit mode on and hides both arrows.
     */
    fun showControlLayout() {
        isEditMode = true
        sceneUpdateLayout?.visibility = View.VISIBLE
        hideSkipView(true)
        hideSkipView(false)
    }

    /**
     * Resets edit state and the props popup. With refreshLayout set to true, it rebuilds the scene
     * from sceneBean, which drops unsaved sticker changes and restores the scroll offset saved
     * just before.
     */
    private fun exitEditMode(refreshLayout: Boolean = true) {
        saveScrollPosition() //退出保存位置
        hasChanged = false
        isEditMode = false
        popPetView = null
        popPropsView = null
        popPropsContent?.clearData()
        popPropsContent = null
        hideControlLayout()
        onStickerViewSelectListener?.invoke(false)
        if (!refreshLayout) return
        sceneBean?.let {
            initSceneData(it)
        }
    }
}
