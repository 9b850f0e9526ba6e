/*
 * Runs a lottery screen: rewards load into a three-column grid, and tapping start lights the items
 * one by one on a 300 ms timer while a draw request is sent, free when drawMode is 1 and paid in
 * crystals otherwise. The draw reply only stores the winning grid index in luckyNum; postLight
 * keeps running full laps and reads that index only when a lap passes the last item, then hands
 * over to luckRunnable. luckRunnable drops the winning item view, copies its picture to the reward
 * image and calls startRewardOutAnim, whose end reloads the mode, and that reply re-enables the
 * start button. lightPosition, waitingTimes and luckyNum are shared by the posted runnables, the
 * main-thread network callbacks and the animation listeners.
 */
package com.briviza.mxm.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.R
import com.briviza.mxm.adapter.LotteryGoodsAdapter
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.bean.LotteryBean
import com.briviza.mxm.bean.LotteryModeBean
import com.briviza.mxm.bean.RewardsBean
import com.briviza.mxm.databinding.ActivityLotteryDrawBinding
import com.briviza.mxm.eventbus.PAGE
import com.briviza.mxm.eventbus.RefreshPageEvent
import com.briviza.mxm.dp
import com.briviza.mxm.getDrawableByRes
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.setLeftDrawable
import com.briviza.mxm.showAlertTip
import com.briviza.mxm.showOkTip
import com.briviza.mxm.toast
import com.briviza.mxm.util.CommonHttpUtil
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.CommonWebPop
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

/**
 * The start button is turned off when a draw begins and turned back on only by getLotteryMode's
 * callbacks or by postLight's give-up path.
 */
class LotteryDrawActivity :
    BindActivity<ActivityLotteryDrawBinding>() {
    override fun getViewBinding()
            : ActivityLotteryDrawBinding =
        ActivityLotteryDrawBinding.inflate(
            layoutInflater
        )

    /**
     * Filled from the same response list as goodsList; highlight changes edit a bean taken from
     * goodsList and push it into the adapter with setData at the same index.
     */
    private val adapterList =
        LotteryGoodsAdapter()
    /**
     * Used for indexOf matching of the drawn reward and for getOrNull lookups; filled only by
     * getListData, and since addAll appends, a second load would duplicate entries.
     */
    private val goodsList = ArrayList<RewardsBean>()
    private var vibrator: Vibrator? = null
    /**
     * Button label from the mode reply; empty until it arrives.
     */
    private var startText = ""
    /**
     * 1 selects the free draw and hides the crystal icon on the button; any other value draws with
     * crystals. Stays 0 until the mode reply.
     */
    private var drawMode = 0
    /**
     * Crystal cost checked against Preferences before a draw; 0 by default, so the check passes
     * until the mode reply says otherwise.
     */
    private var needCrystal = 0
    /**
     * Index the next postLight tick lights; runs from -1 to the list size, and both ends light
     * nothing.
     */
    private var lightPosition = 0
    /**
     * Counts finished laps in the current draw; reset by the start button.
     */
    private var waitingTimes = 0
    /**
     * Winning index, -1 while no usable result exists: before the reply, after a failed request,
     * or when indexOf finds no equal bean.
     */
    private var luckyNum = -1
    private var drawableCrystal: Drawable? =
        null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vibrator =
            getSystemService(
                VIBRATOR_SERVICE
            ) as? Vibrator
        binding.ivBack.setOnClickListener {
            SoundPlay.getInstance(this)
                .play()
            finish()
        }
        binding.crystalTv.setOnClickListener {
            SoundPlay.getInstance(this)
                .play()
            openShopCrystalAct(this)
        }
        binding.helpIv.setOnClickListener {
            SoundPlay.getInstance(this)
                .play()
            XPopup.Builder(this)
                .asCustom(
                    CommonWebPop(
                        this,
                        "https://app-service.example/app/userLottery/help"
                    )
                ).show()
        }
        // Shows the stored count at once; it is read again at the end of each reward animation.
        binding.crystalTv.text =
            Preferences.getNumCrystal(
                this
            ).toString()
        drawableCrystal =
            getDrawableByRes(
                this,
                R.mipmap.crystal_lit_icon
            )
        binding.lotteryGoodsRv.layoutManager =
            GridLayoutManager(
                this,
                3
            )
        binding.lotteryGoodsRv.adapter =
            adapterList
        // Checks crystals, locks the button, resets the draw state, then starts the lights and
        // sends the request together, so the lights run before any result exists.
        binding.startTv.setOnClickListener {
            SoundPlay.getInstance(this)
                .play()
            if (needCrystal > Preferences.getNumCrystal(
                    this
                )
            ) {
                showAlertTip(
                    this,
                    "水晶不够，赶快去攒水晶吧！"
                )
                return@setOnClickListener
            }
            setStartTvEnable(
                false
            )
            // These must be reset before postLight, whose first tick reads them; a leftover
            // luckyNum would end the new draw with the old winner.
            lightPosition = 0
            waitingTimes = 0
            luckyNum = -1
            postLight()
            // The reply is only acted on when a lap ends, so a fast reply still shows at least one
            // full lap.
            if (drawMode == 1) {
                drawLotteryFree()
            } else {
                drawLotteryWithCrystal()
            }
        }
        // With item animations off, the setData calls every 300 ms do not play change animations.
        adapterList.animationEnable =
            false
        binding.lotteryGoodsRv.itemAnimator =
            null
        // Loads the sound that luckRunnable plays for a win.
        SoundPlay.getInstance(this)
            .loadGameSound(
                this
            )
        // The list and the mode are requested independently; neither waits for the other.
        getListData()
        getLotteryMode()
    }

    /**
     * One tick: clears the item before lightPosition, lights the one at it, vibrates, then either
     * advances and reposts itself in 300 ms or ends the lap on reaching the list size. With 9
     * items the ticks light 0 to 8, then 9 and -1 light nothing, then 0 again, so a lap is 11
     * ticks, 3.3 s.
     */
    private fun postLight() {
        if (lightPosition > 0) {
            goodsList.getOrNull(
                lightPosition - 1
            )
                ?.let {
                    it.state = 0
                    adapterList.setData(
                        lightPosition - 1,
                        it
                    )
                }
        }
        goodsList.getOrNull(
            lightPosition
        )?.let {
            it.state = 1
            adapterList.setData(
                lightPosition,
                it
            )
        }
        startVibrate()
        // At the lap end lightPosition equals the size, so the tick above only cleared the last
        // item.
        if (lightPosition == adapterList.data.size) {
            //到了末尾
            if (luckyNum == -1 && waitingTimes > 3) {
                toast(
                    this,
                    "内部错误，请退出后重试！"
                )
                setStartTvEnable(
                    true
                )
                return
            }
            waitingTimes++
            if (luckyNum == -1) {
                //服务器还没返回亮的状态
                lightPosition = -1
                binding.lotteryGoodsRv.postDelayed(
                    lightRunnable,
                    300
                )
            } else {
                // A result is known: the loop stops here and the winner is lit after one more 300
                // ms.
                binding.lotteryGoodsRv.postDelayed(
                    luckRunnable,
                    300
                )
                return
            }
        } else {
            lightPosition++
            binding.lotteryGoodsRv.postDelayed(
                lightRunnable,
                300
            )
            return
        }
    }

    /**
     * Disabled shows the busy label and no icon; enabled shows startText with the crystal icon,
     * except in free mode.
     */
    private fun setStartTvEnable(
        isEnable: Boolean
    ) {
        binding.startTv.isEnabled =
            isEnable
        binding.startTv.text =
            if (isEnable) startText else "抽奖中..."
        binding.startTv.setLeftDrawable(
            if (isEnable && drawMode != 1) drawableCrystal else null
        )
    }

    /**
     * Second stage of the reward animation: lotteryRewardIv slides to +24 dp over 1 s, and its end
     * listener resets the views and reports the win. Because getLotteryMode there re-enables the
     * start button, a new draw can only begin after that mode reply.
     */
    fun startRewardOutAnim(
        animView: View?
    ) {
        binding.lotteryRewardIv.animate()
            .translationY(
                24.dp.toFloat()
            )
            .setDuration(
                1000
            )
            .setListener(object :
                AnimatorListenerAdapter() {
                override fun onAnimationEnd(
                    animation: Animator
                ) {
                    super.onAnimationEnd(
                        animation
                    )
                    getLotteryMode()
                    // Re-read after the draw reply has asked refreshUserNum for new counts.
                    binding.crystalTv.text =
                        Preferences.getNumCrystal(
                            this@LotteryDrawActivity
                        ).toString()
                    // Puts the reward image back at -24 dp, ready for the next draw.
                    binding.lotteryRewardIv.translationY =
                        -24.dp.toFloat()
                    goodsList.getOrNull(
                        luckyNum
                    )?.let {
                        it.state =
                            0
                        adapterList.setData(
                            luckyNum,
                            it
                        )
                    }
                    // Undoes the 60 dp drop from luckRunnable; null when that drop was skipped.
                    animView?.translationY =
                        0.dp.toFloat()
                    // luckyNum is not -1 here, since the loop only posts luckRunnable with a
                    // result.
                    val rewardsBean =
                        adapterList.getItem(
                            luckyNum
                        )
                    showOkTip(
                        this@LotteryDrawActivity,
                        "恭喜您抽中${rewardsBean.name} x${rewardsBean.num}"
                    )
                }
            })
            .start()
    }

    /**
     * Reposts postLight; the same instance is passed to removeCallbacks in onDestroy.
     */
    private val lightRunnable: Runnable =
        Runnable {
            postLight()
        }

    /**
     * Runs once per draw after the last lap: lights the winner, plays the game sound, then slides
     * the item image down 60 dp over 1 s.
     */
    private val luckRunnable: Runnable =
        Runnable {
            goodsList.getOrNull(
                luckyNum
            )?.let {
                it.state = 1
                adapterList.setData(
                    luckyNum,
                    it
                )
            }
            SoundPlay.getInstance(
                this
            )
                .playGameSound()
            // getViewByPosition is null when the item is not on screen; then the fall animation is
            // skipped and the reward goes straight to startRewardOutAnim.
            adapterList.getViewByPosition(
                luckyNum,
                R.id.item_goods_iv
            )?.let { animView ->
                animView.animate()
                    .translationY(
                        60.dp.toFloat()
                    )
                    .setDuration(
                        1000
                    )
                    .setListener(
                        object :
                            AnimatorListenerAdapter() {
                            override fun onAnimationEnd(
                                animation: Animator
                            ) {
                                super.onAnimationEnd(
                                    animation
                                )
                                // The item's picture becomes the reward image before it slides
                                // out; the cast requires item_goods_iv to be an ImageView.
                                binding.lotteryRewardIv.setImageDrawable(
                                    (animView as ImageView).drawable
                                )
                                startRewardOutAnim(
                                    animView
                                )
                            }
                        }
                    )
                    .start()
            } ?: startRewardOutAnim(
                null
            )
        }


    /**
     * Loads the reward grid behind a progress dialog; a null rewardsData adds nothing to
     * goodsList, so no draw result can match by indexOf.
     */
    private fun getListData() {
        progressDialog.show()
        RxHttp.postForm(
            "app/userLottery/list"
        )
            .addAll(
                ParamsString(
                    this
                ).param
            )
            .toObservableResponse<LotteryBean>(
                LotteryBean::class.java
            )
            .lifeOnMain(
                this
            )
            .subscribe(
                {
                    progressDialog.dismiss()
                    adapterList.setList(
                        it.rewardsData
                    )
                    goodsList.addAll(
                        it.rewardsData
                            ?: ArrayList()
                    )
                },
                {
                    // On failure the grid stays empty and only the message is shown.
                    progressDialog.dismiss()
                    toast(
                        this,
                        it.message
                            ?: "Unknown"
                    )
                }
            )
    }

    /**
     * Fetches label, mode and cost; called at start and after each reward. Success and failure
     * both re-enable the start button, the failure path with whatever values were held before.
     */
    private fun getLotteryMode() {
        RxHttp.postForm(
            "app/userLottery/luckDrawMode"
        )
            .addAll(
                ParamsString(
                    this
                ).param
            )
            .toObservableResponse<LotteryModeBean>(
                LotteryModeBean::class.java
            )
            .lifeOnMain(
                this
            )
            .subscribe(
                {
                    startText =
                        it.text ?: ""
                    drawMode = it.mode
                        ?: 0
                    needCrystal =
                        it.useCrystal
                            ?: 0
                    setStartTvEnable(
                        true
                    )
                },
                {
                    setStartTvEnable(
                        true
                    )
                    toast(
                        this,
                        it.message
                            ?: "Unknown"
                    )
                }
            )
    }

    /**
     * Maps the returned bean to its grid index, then refreshes by reward type: 0 and 1 refresh
     * user numbers, 2 posts a FOOD page refresh, 3 a GIFT page refresh, and other types only set
     * the index.
     */
    private fun drawLotteryFree() {
        RxHttp.postForm(
            "app/userLottery/luckDrawFree"
        )
            .addAll(
                ParamsString(
                    this
                ).param
            )
            .toObservableResponse<RewardsBean>(
                RewardsBean::class.java
            )
            .lifeOnMain(
                this
            )
            .subscribe(
                {
                    luckyNum =
                        goodsList.indexOf(
                            it
                        )
                    when (it.type) {
                        0, 1 -> {
                            CommonHttpUtil.refreshUserNum(
                                this
                            )
                        }
                        2 -> {
                            EventBus.getDefault()
                                .post(
                                    RefreshPageEvent(
                                        PAGE.FOOD
                                    )
                                )
                        }
                        3 -> {
                            EventBus.getDefault()
                                .post(
                                    RefreshPageEvent(
                                        PAGE.GIFT
                                    )
                                )
                        }
                    }
                },
                {
                    // Failure leaves luckyNum at -1, so the lights keep looping until postLight
                    // gives up.
                    luckyNum = -1
                }
            )
    }

    /**
     * Same as the free draw, except user numbers are refreshed for every reward type, before the
     * page events for types 2 and 3.
     */
    private fun drawLotteryWithCrystal() {
        RxHttp.postForm(
            "app/userLottery/luckDrawCrystal"
        )
            .addAll(
                ParamsString(
                    this
                ).param
            )
            .toObservableResponse<RewardsBean>(
                RewardsBean::class.java
            )
            .lifeOnMain(
                this
            )
            .subscribe(
                {
                    luckyNum =
                        goodsList.indexOf(
                            it
                        )
                    CommonHttpUtil.refreshUserNum(
                        this
                    )
                    when (it.type) {
                        2 -> {
                            EventBus.getDefault()
                                .post(
                                    RefreshPageEvent(
                                        PAGE.FOOD
                                    )
                                )
                        }
                        3 -> {
                            EventBus.getDefault()
                                .post(
                                    RefreshPageEvent(
                                        PAGE.GIFT
                                    )
                                )
                        }
                    }
                },
                {
                    luckyNum = -1
                }
            )
    }


    /**
     * vibrator is null when the service cast fails, and then no pulse is made.
     */
    private fun startVibrate() {
        // One 80 ms pulse per light step.
        vibrator?.vibrate(
            VibrationEffect.createOneShot(
                80,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pending tick once the screen is gone; a draw left only for a while goes on.
        binding.lotteryGoodsRv.removeCallbacks(
            lightRunnable
        )
    }
}
