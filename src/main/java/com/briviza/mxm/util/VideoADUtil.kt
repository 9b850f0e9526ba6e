/*
 * Wraps one reward video ad and tracks a load state so that a single showAdsView call either shows
 * a ready ad or starts a load that shows it on arrival. The load methods and showAdsView set
 * loadStatus, and the SDK callbacks onADLoad and onError move it on. LOAD_AND_PLAY means the ad
 * should show as soon as onADLoad fires. While the video is on screen, music is paused and resumed
 * through EventBus events, and the other events are forwarded to the optional OnRewardCallback.
 */
package com.briviza.mxm.util

import android.content.Context
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.briviza.mxm.eventbus.MUSIC
import com.briviza.mxm.eventbus.PlayMusicEvent
import org.greenrobot.eventbus.EventBus

class VideoADUtil(val context: Context?) : RewardVideoADListener {
    private var rewardVideoAD: RewardVideoAD? = null
    private var onRewardCallback: OnRewardCallback? = null

    /**
     * Empty open methods let a caller override only the events it needs.
     */
    abstract class OnRewardCallback {
        open fun onVideoShow() {
        }

        open fun onADClose() {
        }

        open fun onError(adError: AdError?) {
        }

        open fun onReward(map: MutableMap<String, Any>?) {
        }

        open fun onADClick() {
        }
    }

    init {
        rewardVideoAD = RewardVideoAD(context, "YOUR_REWARD_VIDEO_POS_ID", this)
    }

    private var loadStatus: ADStatus = ADStatus.UNLOAD
    private var errorCode: Int = -1
    private var errorMsg: String = ""

    /**
     * Recreates the ad after release, which loadAndPlay and loadAd do not, and replaces any
     * earlier callback, with null when none is passed.
     */
    fun loadAD(onRewardCallback: OnRewardCallback? = null) {
        if (context == null) return
        if (rewardVideoAD == null) {
            rewardVideoAD = RewardVideoAD(context, "YOUR_REWARD_VIDEO_POS_ID", this)
        }
        this.onRewardCallback = onRewardCallback
        loadStatus = ADStatus.LOADING
        rewardVideoAD?.loadAD()
    }

    fun loadAndPlay() {
        loadStatus = ADStatus.LOAD_AND_PLAY
        rewardVideoAD?.loadAD()
    }

    fun loadAd() {
        loadStatus = ADStatus.LOADING
        rewardVideoAD?.loadAD()
    }

    /**
     * The state checks come first, so hasShown and isValid are only consulted when no earlier
     * state matches. A shown ad is reloaded, a valid one is shown without calling the listener,
     * and any other ad is reloaded. The listener gets -444 when the context or ad is null, the
     * stored code after a failure, and otherwise the ordinal of LOAD_AND_PLAY.
     */
    fun showAdsView(listener: (String, Int) -> Unit) {
        if (context == null || rewardVideoAD == null) {
            listener("加载失败：null", -444)
            return
        }
        when {
            loadStatus == ADStatus.UNLOAD -> {
                loadStatus = ADStatus.LOAD_AND_PLAY
                rewardVideoAD?.loadAD()
                listener("未加载", loadStatus.ordinal)
            }

            // A load already in progress is marked to show on arrival instead of starting a second
            // load.
            loadStatus == ADStatus.LOADING || loadStatus == ADStatus.LOAD_AND_PLAY -> {
                loadStatus = ADStatus.LOAD_AND_PLAY
                listener("加载中...", loadStatus.ordinal)
            }

            // The state stays LOAD_FAIL, so repeated calls report the same error until loadAD or
            // loadAd starts a new load.
            loadStatus == ADStatus.LOAD_FAIL -> {
                listener("加载失败：${errorMsg}", errorCode)
            }

            rewardVideoAD?.hasShown() == true -> {
                loadStatus = ADStatus.LOAD_AND_PLAY
                rewardVideoAD?.loadAD()
                listener("加载中...", loadStatus.ordinal)
            }

            rewardVideoAD?.isValid == true -> {
                rewardVideoAD?.showAD()
            }

            else -> {
                loadStatus = ADStatus.LOAD_AND_PLAY
                rewardVideoAD?.loadAD()
                listener("加载中...", loadStatus.ordinal)
            }
        }
    }

    override fun onADClick() {
        if (context == null) return
        onRewardCallback?.onADClick()
    }

    override fun onADExpose() {
    }

    override fun onADShow() {
        if (context == null) return
        EventBus.getDefault().post(PlayMusicEvent(MUSIC.PAUSE))
        onRewardCallback?.onVideoShow()
    }

    override fun onVideoCached() {
    }

    override fun onVideoComplete() {
    }

    override fun onADClose() {
        if (context == null) return
        EventBus.getDefault().post(PlayMusicEvent(MUSIC.PLAY))
        onRewardCallback?.onADClose()
    }

    override fun onReward(map: MutableMap<String, Any>?) {
        if (context == null) return
        onRewardCallback?.onReward(map)
    }

    override fun onError(adError: AdError?) {
        if (context == null) return
        loadStatus = ADStatus.LOAD_FAIL
        // A missing error falls back to "unKnow" and -1.
        errorMsg = adError?.errorMsg ?: "unKnow"
        errorCode = adError?.errorCode ?: -1
        onRewardCallback?.onError(adError)
    }

    override fun onADLoad() {
        if (context == null) return
        // A pending show request displays the ad at once; otherwise it waits as LOADED for the
        // next showAdsView call.
        if (loadStatus == ADStatus.LOAD_AND_PLAY) {
            rewardVideoAD?.showAD()
        } else {
            loadStatus = ADStatus.LOADED
        }

    }

    /**
     * Afterwards only loadAD creates a new ad object.
     */
    fun release() {
        rewardVideoAD = null
        loadStatus = ADStatus.UNLOAD
        onRewardCallback = null
    }
}
