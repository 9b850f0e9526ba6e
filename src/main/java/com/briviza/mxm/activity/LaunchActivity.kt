/*
 * Runs the splash screen: after first-run consent it asks the server which opening to show, then
 * shows the server's own timed image, a Tencent splash ad or nothing, and finally opens
 * MainActivity or WelcomeActivity depending on login. Every exit path (skip tap, countdown end, ad
 * dismissed, no ad, request error, unknown type) goes through toNextPage. That method works with
 * onPause and onResume through shouldSkip, so it only navigates once the screen has been resumed.
 */
package com.briviza.mxm.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.lxj.xpopup.XPopup
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.util.AdError
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.bean.AdControlBean
import com.briviza.mxm.bean.OwnData
import com.briviza.mxm.databinding.ActivityLaunchBinding
import com.briviza.mxm.isLogin
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.openAct
import com.briviza.mxm.util.CommonUtil
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.MyCountDownTimer
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.util.StringUtils
import com.briviza.mxm.view.CustomAgreementPop
import com.briviza.mxm.view.DownloadApkConfirmDialogWebView
import kotlin.math.roundToInt
import rxhttp.RxHttp

/**
 * @describe  引导页
 */
class LaunchActivity : BindActivity<ActivityLaunchBinding>(), SplashADListener {

    private var isFromBack = false

    //标示：跳过倒数秒数
    private var tickSecond: Long = 0

    /**
     * Two-step gate for toNextPage: the first call or onResume only arms it, and the next call
     * navigates. onPause disarms it, so an end event that arrives while another screen covers this
     * one, for example after a tapped image opens a browser, waits until onResume.
     */
    private var shouldSkip = false

    private var splashAD: SplashAD? = null

    //开屏图片的点击链接
    private var clickUrl = ""

    /**
     * Countdown for the server's own image; getAds replaces the 60 s given here before start, and
     * onFinish ends the splash.
     */
    private val countDownTimer = object : MyCountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (isFinishing) return
            tickSecond = millisUntilFinished / 1000

            binding.skipTv.text = "跳过 $tickSecond s"

        }

        override fun onFinish() {
            toNextPage()
        }
    }

    override fun getViewBinding(): ActivityLaunchBinding {
        return ActivityLaunchBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.skipTv.setOnClickListener {
            // Cancel first so that a later onFinish cannot call toNextPage a second time.
            countDownTimer.cancel()
            toNextPage()
        }

        binding.splashHolder.setOnClickListener {
            // An empty url, including one that getAds found missing, makes the image not
            // clickable.
            if (clickUrl.isNullOrBlank()) return@setOnClickListener
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val contentUrl: Uri = Uri.parse(clickUrl)
            intent.data = contentUrl
            startActivity(intent)
        }

        // 初始化通管SDK
        val channel = when (StringUtils.getChannelName(this)) {
            "huawei" -> 8
            "xiaomi" -> 10
            "oppo" -> 6
            "vive" -> 7
            "tencent" -> 9
            else -> 5
        }
        // 设置渠道ID
        GlobalSetting.setChannel(channel)
        SoundPlay.getInstance(this@LaunchActivity)

        // 判断是否是第一次使用该app
        if (Preferences.isFirstIn(this)) {
            // On first launch the agreement dialog appears after one second and cannot be closed
            // by back or an outside tap; only accepting it initialises the SDKs and calls
            // getLaunchControl, so neither runs before consent.
            Handler(Looper.getMainLooper()).postDelayed({
                val agreementPop = CustomAgreementPop(this) {
                    //初始化sdk
                    CommonUtil.initSdks(this)
                    getLaunchControl()
                }
                XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(agreementPop)
                    .show()
            }, 1000)


        } else getLaunchControl()
    }

    //拿到广告
    fun getLaunchControl() {
        RxHttp.postForm("app/openPage/android")
            .addAll(ParamsString(this).param)
            .toObservableResponse(AdControlBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                // Type 1 shows the server's own image and 2 requests a Tencent splash ad; any
                // other type or a failed request goes straight on.
                when (it.type) {
                    1 -> getAds(it.ownData)
                    2 -> fetchSplashAD()
                    else -> toNextPage()
                }
            }) { toNextPage() }
    }

    private fun fetchSplashAD() {
        // This activity is the listener, so onADDismissed and onNoAD end the splash for this
        // branch.
        splashAD = SplashAD(
            this, "YOUR_SPLASH_POS_ID",
            this, 3000
        )
        splashAD!!.fetchAndShowIn(binding.splashContainer)
        binding.skipTv.isEnabled = true
    }


    /**
     * With the gate armed it opens MainActivity when logged in, otherwise WelcomeActivity, then
     * finishes; with it disarmed it only arms it, so the next call or onResume completes the move.
     */
    private fun toNextPage() {
        if (shouldSkip) {
            if (!isFromBack) {
                if (isLogin(this)) {
                    openAct(this, MainActivity::class.java)
                } else {
                    openAct(this, WelcomeActivity::class.java)
                }
            }
            finish()
        } else {
            shouldSkip = true
        }
    }

    private fun getAds(ownData: OwnData?) {
        if (ownData == null) {
            toNextPage()
            return
        }
        binding.skipTv.visibility = View.VISIBLE
        clickUrl = ownData.url ?: ""

        // Server seconds plus 100 ms, so integer division in onTick first shows the full count:
        // sec 3 gives 3100 ms, read as 3 s. A missing sec gives 100 ms, so the splash ends almost
        // at once.
        countDownTimer.setMillisInFuture((ownData.sec ?: 0) * 1000L + 100)
        countDownTimer.start()
        ImageLoader.showOriginImage(this, binding.splashHolder, ownData.pic)
    }


    override fun onPause() {
        super.onPause()
        shouldSkip = false
    }


    override fun onResume() {
        super.onResume()
        if (shouldSkip) {
            toNextPage()
        } else {
            shouldSkip = true
        }
    }

    /**
     * Back is ignored, so the splash can only end through the paths above.
     */
    override fun onBackPressed() = Unit

    override fun onADDismissed() {
        toNextPage()
    }

    override fun onADPresent() = Unit

    override fun onADClicked() = Unit

    override fun onADLoaded(expireTimestamp: Long) {
        splashAD?.setDownloadConfirmListener { _, _, appName, callback ->
            DownloadApkConfirmDialogWebView(this, appName, callback).show()
        }
    }

    override fun onADExposure() = Unit


    override fun onADTick(millisUntilFinished: Long) {
        // The milliseconds left round to the nearest second. For example, 2600 becomes 3.
        binding.skipTv.text = String.format(SKIP_TEXT, (millisUntilFinished / 1000f).roundToInt())
    }

    override fun onNoAD(error: AdError?) {
        toNextPage()
    }

    companion object{
        const val SKIP_TEXT = "跳过 %d s"
    }

}
