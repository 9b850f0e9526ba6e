/*
 * The home screen: it wires the bottom tabs, the screenshot share panel and a server-driven list
 * of function buttons, and loads the user's counts, home scene, button list and task-reward state
 * over the network. Item clicks are routed by the item's type and alias to web pages, other
 * activities, popups or scene decorating. A menu popup captures the scene as a bitmap, shows it in
 * the share panel and writes it to a private file whose path the share and album handlers later
 * read. EventBus subscribers refresh counts, tips and the scene, start music or force logout. Back
 * presses use a two-second double-press window driven by a Timer.
 */
package com.briviza.mxm.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.R
import com.briviza.mxm.adapter.HomeFunAdapter
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.bean.CommonBean
import com.briviza.mxm.bean.DiaryBean
import com.briviza.mxm.bean.HomeFunBean
import com.briviza.mxm.bean.SceneMineBean
import com.briviza.mxm.databinding.ActivityMainBinding
import com.briviza.mxm.eventbus.LoadNetFailEvent
import com.briviza.mxm.eventbus.MUSIC
import com.briviza.mxm.eventbus.PAGE
import com.briviza.mxm.eventbus.PlayMusicEvent
import com.briviza.mxm.eventbus.RefreshOwnNumEvent
import com.briviza.mxm.eventbus.RefreshPageEvent
import com.briviza.mxm.eventbus.ShowTipEvent
import com.briviza.mxm.eventbus.StartMusicServerEvent
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.openAct
import com.briviza.mxm.isLogin
import com.briviza.mxm.showOkTip
import com.briviza.mxm.toast
import com.briviza.mxm.service.MusicService
import com.briviza.mxm.util.CommonHttpUtil
import com.briviza.mxm.util.CommonUtil
import com.briviza.mxm.util.DateUtil
import com.briviza.mxm.util.LoginUtil
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.ShareUtil
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.util.Tools
import com.briviza.mxm.view.HomeDailyPop
import com.briviza.mxm.view.HomeMenuPop
import com.tbruyelle.rxpermissions3.RxPermissions
import com.xuexiang.xupdate.XUpdate
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp
import rxhttp.wrapper.exception.ParseException

class MainActivity : BindActivity<ActivityMainBinding>() {
    /**
     * Set true by the first back press and reset to false by a Timer task 2000 ms later; a second
     * press while it is true finishes the activity.
     */
    private var isQuit = false
    /**
     * Created in onCreate, and created again in saveScreenshotToAlbum if it is still null.
     */
    private var rxPermission: RxPermissions? = null
    /**
     * Last scene capture from the menu popup; it is both shown in screenshotIv and written to
     * tempScreenshotPath.
     */
    var shareBmp: Bitmap? = null
    private val adapterFun = HomeFunAdapter()
    /**
     * Empty until the first capture; it is assigned inside a worker thread in showHomeMenuPop and
     * read by the WeChat share and album save handlers.
     */
    var tempScreenshotPath = ""
    /**
     * One timer serves every back-press reset and is cancelled in onDestroy.
     */
    private val timer = Timer()

    override fun getViewBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rxPermission = RxPermissions(this)

        SoundPlay.getInstance(this)
        // Loads the camera sound ahead of time so playCameraSound in the menu popup callback can
        // play it.
        SoundPlay.getInstance(this).loadCameraSound(this)

        //预加载背景图
        val defaultBg = Preferences.getHomeDefaultBg(this)
        // Uses the background URL cached by getHomeScene on an earlier run, so the scene has a
        // background before the network reply arrives.
        if (!defaultBg.isNullOrBlank()) {
            binding.homeSceneView.preLoadBg(defaultBg)
        }

        //tab栏
        binding.homeTabMoodLayout.setOnClickListener {
            if (CommonUtil.isFastClick()) {
                return@setOnClickListener
            }
            SoundPlay.getInstance(this).play()
            openAct(this, DiaryCalendarActivity::class.java)
        }
        binding.homeTabDiaryLayout.setOnClickListener {
            if (CommonUtil.isFastClick()) {
                return@setOnClickListener
            }
            SoundPlay.getInstance(this).play()
            // Whether this opens the diary editor or the mood page depends on the server reply;
            // see isDiaryExist.
            isDiaryExist()
        }
        binding.homeTabUserLayout.setOnClickListener {
            if (CommonUtil.isFastClick()) {
                return@setOnClickListener
            }
            SoundPlay.getInstance(this).play()
            openAct(this, if (isLogin(this)) UserActivity::class.java else LoginActivity::class.java)
        }

        //截屏分享
        binding.closeIv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            binding.screenshotLayout.visibility = View.GONE
        }
        binding.shareAlbumTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            // saveScreenshotToAlbum may return early to ask for permission; the panel is hidden
            // here in both cases.
            saveScreenshotToAlbum()
            binding.screenshotLayout.visibility = View.GONE
        }
        binding.shareWxTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            CommonHttpUtil.countAppShare(this)
            ShareUtil.getInstance(this).shareImg(this, tempScreenshotPath)
            binding.screenshotLayout.visibility = View.GONE
        }
        binding.shareTimelineTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            CommonHttpUtil.countAppShare(this)
            // Same path as the WeChat button; only the third argument false differs.
            ShareUtil.getInstance(this).shareImg(this, tempScreenshotPath, false)
            binding.screenshotLayout.visibility = View.GONE
        }

        binding.homeCrystalTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            openShopCrystalAct(this)
        }
        binding.homeShardTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            openAct(this, SkinShadeActivity::class.java)
        }

        //fun
        binding.homeFunctionRv.layoutManager = LinearLayoutManager(this)
        binding.homeFunctionRv.adapter = adapterFun
        adapterFun.setOnItemClickListener { _, _, position ->
            if (CommonUtil.isFastClick()) {
                return@setOnItemClickListener
            }
            SoundPlay.getInstance(this).play()
            // getItemOrNull gives null for a position outside the list, and the click is then
            // ignored.
            val itemData = adapterFun.getItemOrNull(position) ?: return@setOnItemClickListener
            // Items of type 1 open a web page using their name and url; all other items are routed
            // by alias, and an alias not listed here does nothing.
            if (itemData.type == 1) {
                CommonWebAct.openWebActivity(this, itemData.name, itemData.url)
            } else {
                when (itemData.alias) {
                    "decorateScene" -> {
                        // Hiding the function list also makes onBackPressed ignore back presses
                        // until the list is shown again.
                        binding.homeFunLayout.visibility = View.GONE
                        binding.homeSceneView.showControlLayout()
                    }

                    "summon" -> openAct(this, CallPetActivity::class.java)
                    "menu" -> showHomeMenuPop(itemData.child)
                    "shop" -> openAct(this, ShopActivity::class.java)
                    "daily" -> showHomeDailyPop()
                }
            }
        }
        //监听选中贴纸的变化，隐藏功能列表
        binding.homeSceneView.setOnStickerViewSelectListener { isSelected ->
            if (isSelected) {
                // While a sticker is selected the function list is hidden; deselecting shows it
                // again.
                binding.homeFunLayout.visibility = View.GONE
            } else {
                binding.homeFunLayout.visibility = View.VISIBLE
            }
        }

        // A null userInfo falls back to the counts cached in Preferences; a non-null userInfo with
        // a null count shows 0.
        CommonHttpUtil.refreshUserInfo(this) { userInfo ->
            if (userInfo == null) {
                binding.homeCrystalTv.text = Preferences.getNumCrystal(this).toString()
                binding.homeShardTv.text = Preferences.getNumSkin(this).toString()
                return@refreshUserInfo
            }
            binding.homeCrystalTv.text = (userInfo.crystalNum ?: 0).toString()
            binding.homeShardTv.text = (userInfo.skinShardNum ?: 0).toString()
        }
        // These requests run concurrently; the reward tip is checked inside getHomeFunData's
        // success handler, so it is applied after the adapter has items.
        getHomeScene()
        getHomeFunData()
        CommonHttpUtil.getHomePop(this)

        //检测更新，延迟检测
        binding.homeTabMoodLayout.postDelayed({
            // Runs 1000 ms after onCreate by posting to a view.
            XUpdate.newBuild(this).updateUrl("app/versionUpdate/android").update()
        }, 1000)

        // Starts the music service if it is not running; otherwise a PLAY event is posted to the
        // running service.
        if (!Tools.isMusicServiceAlive(this)) {
            this.startService(Intent(this, MusicService::class.java))
        } else {
            EventBus.getDefault().post(PlayMusicEvent(MUSIC.PLAY))
        }
    }

    private fun showHomeMenuPop(child: List<HomeFunBean>?) {
        // A null or empty child list means no popup is shown.
        if (child.isNullOrEmpty()) {
            return
        }
        XPopup.Builder(this).dismissOnTouchOutside(false)
            .isViewMode(true).asCustom(HomeMenuPop(this, child) {
                SoundPlay.getInstance(this).playCameraSound()
                //截图
                val targetView = binding.homeSceneView.findViewById<ViewGroup>(R.id.home_parent_layout)
                // Captures the scene's home_parent_layout at its measured width and height.
                val bitmap = Tools.viewToBitmapWH(targetView, targetView.measuredWidth, targetView.measuredHeight)
                // A failed capture shows a toast and leaves the share panel hidden.
                if (bitmap == null) {
                    toast(this, "图片截取失败，请重试！")
                    return@HomeMenuPop
                }
                shareBmp = bitmap

                // The file is written on a worker thread while the preview below is set from the
                // in-memory bitmap.
                thread {
                    //保存一份到私有目录
                    tempScreenshotPath = CommonUtil.getPicInternalPathWithName(this, "temp_screenshot.png")
                    CommonUtil.saveBitmap(shareBmp, tempScreenshotPath)
                }
                binding.screenshotIv.setImageBitmap(shareBmp)
                binding.screenshotLayout.visibility = View.VISIBLE
            }).show()
    }

    private fun showHomeDailyPop() {
        XPopup.Builder(this).isViewMode(true).dismissOnTouchOutside(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    // Closing the daily popup queries the reward state again so the list's tip
                    // matches the server.
                    hasTaskReward()
                }
            })
            .asCustom(HomeDailyPop(this))
            .show()
    }

    private fun isDiaryExist() {
        // The dialog is dismissed in both the success and error handlers.
        progressDialog.show()
        RxHttp.postForm("app/diary/isExist")
            .addAll(ParamsString(this).add("day", DateUtil.getTodayYMD()).param)
            .toObservableResponse(DiaryBean::class.java)
            .lifeOnMain(this).subscribe({ response ->
                progressDialog.dismiss()
                openDiaryEdit(this, response)
            }, { e ->
                progressDialog.dismiss()
                // The server's "no diary today" answer arrives as a ParseException with errorCode
                // "300", which opens the mood page; for example, any other code or exception type
                // shows the error toast.
                if ((e as? ParseException)?.errorCode == "300") {
                    openMoodAct(this)
                    return@subscribe
                }
                toast(this, "服务器返回失败：${e.message ?: "Unknown"}，请重试！")
            })
    }

    /**
     * 保存截图到相册
     */
    private fun saveScreenshotToAlbum() {
        if (rxPermission == null) {
            rxPermission = RxPermissions(this)
        }
        // On Android 13 (TIRAMISU) and later no write permission is checked. On earlier versions,
        // if the permission is missing it is requested and this method calls itself after a grant,
        // so the second pass gets past the check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // rxPermission is non-null here, so the "?: true" fallback, which would treat null as
            // granted, is not reached.
            if (!(rxPermission?.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) ?: true)) {
                rxPermission?.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)?.subscribe { isOk ->
                    if (isOk) {
                        saveScreenshotToAlbum()
                    } else {
                        toast(this, "为了将图片保存到相册，请允许获取存储权限。")
                    }
                }
                return
            }
        }

        progressDialog.show()
        // Copies the file at tempScreenshotPath into the album; the callback reports success or an
        // error text.
        CommonUtil.savePhotoToAlbum(this, tempScreenshotPath) { isSuccess, errContent ->
            progressDialog.dismiss()
            binding.screenshotLayout.visibility = View.GONE
            if (isSuccess) {
                showOkTip(this, "保存成功！")
                // The share is counted only after a successful save.
                CommonHttpUtil.shareScreenshot(this)
            } else {
                toast(this, "保存出错：$errContent")
            }
        }
    }

    /**
     * 获取功能按键数据
     */
    private fun getHomeFunData() {
        // Errors are ignored, so the list keeps its previous items and no reward check is made.
        RxHttp.postForm("app/home/functionBtn")
            .addAll(ParamsString(this).param)
            .toObservableResponseList(HomeFunBean::class.java)
            .lifeOnMain(this)
            .subscribe({ list ->
                adapterFun.setList(list)
                hasTaskReward()
            }, { })
    }

    /**
     * Runs at startup and again on a SCENE refresh event.
     */
    private fun getHomeScene() {
        progressDialog.show()
        RxHttp.postForm("app/userMakeScene/home")
            .addAll(ParamsString(this).param)
            .toObservableResponse(SceneMineBean::class.java)
            .lifeOnMain(this)
            .subscribe({ response ->
                progressDialog.dismiss()
                // The pic is cached so the next onCreate can preload it.
                Preferences.setHomeDefaultBg(this, response.pic)
                // A null pic is passed as an empty string before the scene data is applied.
                binding.homeSceneView.preLoadBg(response.pic ?: "")
                binding.homeSceneView.initSceneData(response)
            }, { e ->
                progressDialog.dismiss()
                toast(this, e.message ?: "Unknown")
            })
    }

    override fun onRestart() {
        super.onRestart()
        // Returning from another activity checks the reward state again.
        hasTaskReward()
    }

    private fun hasTaskReward() {
        RxHttp.postForm("app/home/taskReward")
            .addAll(ParamsString(this).param)
            .toObservableResponse(CommonBean::class.java)
            .lifeOnMain(this)
            .subscribe({ response ->
                if (response.status != 1) {
                    adapterFun.hideRewardTip()
                } else {
                    adapterFun.showRewardTip()
                }
                //碎片提示
                binding.homeShardTipIv.visibility = if (response.skinChipStatus == 1) View.VISIBLE else View.GONE
            }, {
                //接口出错直接隐藏，忽略
                adapterFun.hideRewardTip()
                binding.homeShardTipIv.visibility = View.GONE
            })
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible, but unregistering happens only in
        // onDestroy, so the isRegistered guard keeps this from registering twice; events are still
        // delivered while the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Posted while the activity is still registered, telling the music side to release.
        EventBus.getDefault().post(PlayMusicEvent(MUSIC.RELEASE))
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        timer.cancel()
        super.onDestroy()
    }

    /**
     * 刷新水晶和碎片数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshNum(event: RefreshOwnNumEvent) {
        // Counts are read from Preferences, not from the event, so they must be saved there before
        // this event is posted.
        if (!event.success) {
            return
        }
        binding.homeCrystalTv.text = Preferences.getNumCrystal(this).toString()
        binding.homeShardTv.text = Preferences.getNumSkin(this).toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusicServerStart(event: StartMusicServerEvent) {
        if (!event.start) {
            return
        }
        this.startService(Intent(this, MusicService::class.java))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTipShowEvent(event: ShowTipEvent) {
        // A blank tip shows nothing.
        if (event.tip.isBlank()) {
            return
        }
        showOkTip(this, event.tip)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageRefreshEvent(event: RefreshPageEvent) {
        // Only scene refreshes are handled; the cached background is preloaded before the scene is
        // fetched again.
        if (event.page != PAGE.SCENE) {
            return
        }
        //刷新我的场景页面
        binding.homeSceneView.preLoadBg(Preferences.getHomeDefaultBg(this))
        getHomeScene()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkFailEvent(event: LoadNetFailEvent) {
        // Only errCode 0 clears the login, opens the login page and closes the home screen; other
        // codes are ignored.
        if (event.errCode == 0) {
            //退出登录
            LoginUtil.dealWithExitLogin(this)
            LoginActivity.open(this)
            finish()
        }
    }

    override fun onPause() {
        // The scene's scroll position is saved before the activity leaves the foreground.
        binding.homeSceneView.saveScrollPosition()
        super.onPause()
    }

    override fun onBackPressed() {
        //只有点关闭贴纸编辑的时候才能关闭app
        if (binding.homeFunLayout.visibility == View.GONE) {
            return
        }
        if (!isQuit) {
            isQuit = true
            toast("再按一次退出App", this)
            // The task runs on the Timer's own thread after 2000 ms, closing the window for the
            // second press.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    isQuit = false
                }
            }, 2000)
        } else {
            finish()
        }
    }
}
