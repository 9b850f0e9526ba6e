/*
 * Runs the pet-summoning screen. On open it fetches the summon mode from the server, which decides
 * whether a summon uses the free or the crystal endpoint and how many crystals it costs. Tapping
 * the crystal layout checks the locally stored crystal count, plays the alert animation and posts
 * the summon. Two seconds after success it reveals the pet, refreshes the counts and fetches the
 * mode again. Displayed counts always come from Preferences, and EventBus events (registered in
 * onStart, unregistered in onDestroy) refresh them.
 */
package com.briviza.mxm.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.R
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.bean.LotteryModeBean
import com.briviza.mxm.bean.SummonBean
import com.briviza.mxm.databinding.ActivityCallPetBinding
import com.briviza.mxm.eventbus.PAGE
import com.briviza.mxm.eventbus.RefreshOwnNumEvent
import com.briviza.mxm.eventbus.RefreshPageEvent
import com.briviza.mxm.getDrawableByRes
import com.briviza.mxm.openAct
import com.briviza.mxm.setLeftDrawable
import com.briviza.mxm.showAlertTip
import com.briviza.mxm.showOkTip
import com.briviza.mxm.toast
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.util.CommonHttpUtil
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.CommonWebPop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp

class CallPetActivity : BindActivity<ActivityCallPetBinding>() {
    private var drawableCrystal: Drawable? = null
    /**
     * Crystal cost from the last mode response; it stays 0 until the first response arrives, so
     * the local balance check passes before then.
     */
    private var needCrystal: Int = 0
    /**
     * Starts true, so a summon tapped before the mode response arrives posts to the free endpoint.
     */
    private var userCrystalFree: Boolean = true

    /**
     * Last successful summon; the confirm button reads it to decide whether to show the duplicate
     * tip.
     */
    private var summonPet: SummonBean? = null
    /**
     * Loaded once in onCreate, reused for every summon, and stopped and cleared in onDestroy.
     */
    private var drawableAlert: APNGDrawable? = null
    override fun getViewBinding() = ActivityCallPetBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        drawableAlert = APNGDrawable.fromAsset(this, "call_alert_icon.png")

        // Preloads the bell so callPetWithCrystal can play it at once.
        SoundPlay.getInstance(this).loadBellSound(this)

        binding.ivBack.setOnClickListener {
            SoundPlay.getInstance(this).play()
            finish()
        }

        binding.crystalNumTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            openShopCrystalAct(this)
        }

        binding.luckyNumTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            showAlertTip(this@CallPetActivity, "喵~收集的幸运草可用于兑换喜欢的萌宠~")
        }

        binding.helpIv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            XPopup.Builder(this)
                .asCustom(CommonWebPop(this, "https://app.example/app/summonPet/help"))
                .show()
        }

        binding.crystalNumTv.text = Preferences.getNumCrystal(this).toString()
        binding.luckyNumTv.text = Preferences.getNumLucky(this).toString()

        drawableCrystal = getDrawableByRes(this, R.mipmap.crystal_lit_icon)

        binding.callCrystalLayout.setOnClickListener {
            SoundPlay.getInstance(this).play()
            callPetWithCrystal()
        }

        binding.callLuckyLayout.setOnClickListener {
            SoundPlay.getInstance(this).play()
            openAct(LuckyListActivity::class.java)
        }

        binding.petConfirmTv.setOnClickListener {
            SoundPlay.getInstance(this).play()

            binding.petOutLayout.visibility = View.GONE
            binding.callAlertIv.setImageResource(R.mipmap.call_alert_pic)

            // A newly owned pet needs no tip; duplicates are converted to lucky coins
            val beforeHave = summonPet?.beforeHave
            // If no summon has happened yet, beforeHave is null rather than 0, so the tip is still
            // shown, with 0 coins.
            if (beforeHave == 0) {
                return@setOnClickListener
            }

            val returnLucky = summonPet?.returnLucky ?: 0
            showOkTip(this, "您已拥有该宠物，已转化为${returnLucky}枚幸运币，幸运币可兑换心仪的宠物哦～")
            CommonHttpUtil.refreshUserNum(this)
        }

        // The flag is cleared before the popup is posted, so the help page opens automatically
        // only on the first visit.
        if (Preferences.isFirstCall(this)) {
            Preferences.setFirstCall(this, false)
            binding.helpIv.postDelayed({
                XPopup.Builder(this)
                    .asCustom(CommonWebPop(this, "https://app.example/app/summonPet/help"))
                    .show()
            }, 500L)
        }

        getSummonMode()
    }

    /**
     * Locks navigation and both summon entries while a summon is running; the help icon and the
     * lucky count stay clickable.
     */
    private fun enableClick(enable: Boolean){
        binding.ivBack.isEnabled = enable
        binding.crystalNumTv.isEnabled = enable
        binding.callCrystalLayout.isEnabled = enable
        binding.callLuckyLayout.isEnabled = enable
    }

    /**
     * A progress dialog covers the request and is dismissed on both success and failure. A null
     * cost falls back to 0 and a null label to the default text.
     */
    private fun getSummonMode(){
        progressDialog.show()
        RxHttp.postForm("app/summonPet/summonMode")
            .addAll(ParamsString(this).param)
            .toObservableResponse(LotteryModeBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                val t = it.mode
                // Mode 1 is free with no crystal icon, and mode 0 uses the crystal endpoint with
                // the icon. Any other mode, such as 2, uses the crystal endpoint without the icon.
                userCrystalFree = (t == 1)
                needCrystal = it.useCrystal ?: 0
                binding.callCrystalTv.text = it.text ?: "免费召唤"
                binding.callCrystalTv.setLeftDrawable(if (t == 0) drawableCrystal else null)
            }, {
                progressDialog.dismiss()
                toast(this, it.message ?: "Unknown")
            })
    }

    private fun callPetWithCrystal(){
        SoundPlay.getInstance(this).playBellSound()
        // Example: with a cost of 10 and 8 stored crystals, the alert shows and no request is
        // sent; the bell has already played by then.
        if (needCrystal > Preferences.getNumCrystal(this)) {
            showAlertTip(this, "喵～拥有的水晶不够了，加油攒水晶吧！～")
            return
        }

        // Controls are disabled before the request so repeated taps cannot start a second summon.
        // They are re-enabled on failure, or after the reveal delay on success.
        enableClick(false)
        binding.callAlertIv.setImageDrawable(drawableAlert)

        RxHttp
            .postForm(
                if (userCrystalFree) "app/summonPet/summonByFree" else "app/summonPet/summonByCrystal"
            )
            .addAll(ParamsString(this).param)
            .toObservableResponse(SummonBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                summonPet = it
                binding.petNameTv.text = it.name + "·" + it.gradeName
                ImageLoader.showOriginImage(this, binding.petShowIv, it.showPic)

                // Counts are refreshed here only after a paid summon.
                if (!userCrystalFree) {
                    CommonHttpUtil.refreshUserNum(this)
                }

                // The 2000 ms delay lets the alert animation play before the result appears.
                // Fetching the mode again afterwards means the next tap uses the current endpoint
                // and cost.
                binding.callAlertIv.postDelayed({
                    binding.petOutLayout.visibility = View.VISIBLE
                    binding.crystalNumTv.text = Preferences.getNumCrystal(this).toString()
                    binding.luckyNumTv.text = Preferences.getNumLucky(this).toString()
                    enableClick(true)
                    getSummonMode()
                }, 2000L)
            }, {
                toast(this, it.message ?: "Unknown")
                // On failure the static picture replaces the animation, and summonPet keeps its
                // previous value.
                binding.callAlertIv.setImageResource(R.mipmap.call_alert_pic)
                enableClick(true)
            })
    }

    override fun initSystemBar(isLight: Boolean) {
        // Always requests light system bars, whatever value the caller passes.
        super.initSystemBar(true)
    }

    override fun onStart() {
        super.onStart()
        // The check prevents a second registration on each onStart. Because unregistering happens
        // only in onDestroy, events still arrive while the screen is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshNum(event: RefreshPageEvent) {
        // Only lucky-coin changes are handled here.
        if (event.page != PAGE.LUCKY) {
            return
        }

        binding.luckyNumTv.text= Preferences.getNumLucky(this).toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshOwnNum(event: RefreshOwnNumEvent) {
        binding.crystalNumTv.text = Preferences.getNumCrystal(this).toString()
        binding.luckyNumTv.text = Preferences.getNumLucky(this).toString()
    }

    override fun onDestroy() {
        // Stops the animation before the reference is dropped.
        drawableAlert?.stop()
        drawableAlert = null

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
