/*
 * Shows the user's pet-skin shard count, lets them watch rewarded video ads to earn shards, and
 * lets them buy or apply skins for their pets. onCreate preloads the ad, then fetches the daily
 * reward info and the pet list. Tapping a pet loads its skins into a popup, and the chosen skin
 * goes to buyOrSetSkin. When an ad closes after a reward, the callback sends the ad's transId to
 * the server through queryTaskVideoReward, which retries once. The transId, hasReward and
 * retryTimes fields carry the ad flow between these callbacks.
 */
package com.briviza.mxm.activity

import android.os.Bundle
import android.text.Html
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.isEmptyOrElse
import com.briviza.mxm.isVip
import com.briviza.mxm.openAct
import com.briviza.mxm.showAlertTip
import com.briviza.mxm.showOkTip
import com.briviza.mxm.toast
import com.briviza.mxm.adapter.ShadePetListAdapter
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.base.setListData
import com.briviza.mxm.bean.CommonBean
import com.briviza.mxm.bean.PetSkinBean
import com.briviza.mxm.bean.ShadePetBean
import com.briviza.mxm.databinding.ActivitySkinShadeBinding
import com.briviza.mxm.eventbus.PAGE
import com.briviza.mxm.eventbus.RefreshPageEvent
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.util.ADStatus
import com.briviza.mxm.util.CommonHttpUtil
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.util.VideoADUtil
import com.briviza.mxm.view.PetSkinPop
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp
import rxhttp.wrapper.exception.ParseException

/**
 * Uses the generated ActivitySkinShadeBinding as its layout. The binding, progressDialog and
 * initSystemBar come from BindActivity.
 */
class SkinShadeActivity : BindActivity<ActivitySkinShadeBinding>() {

    override fun getViewBinding(): ActivitySkinShadeBinding {
        return ActivitySkinShadeBinding.inflate(layoutInflater)
    }

    /**
     * Set by onReward and cleared in onADClose, so the server claim runs only when the ad that
     * just closed granted a reward.
     */
    private var hasReward = false
    /**
     * Rewards left for today, taken from the adNum response. It stays 0 until getShadeIntro
     * returns, so a tap before then shows the "finished for today" tip.
     */
    private var subTimes = 0
    private var videoAd: VideoADUtil? = null
    private val adapterPet = ShadePetListAdapter()
    private var pageNo = 1
    /**
     * Transaction id from the ad reward map. It is cleared before each ad show and after a claim
     * succeeds or finally fails, so an old id is not sent again.
     */
    private var transId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The ad is loaded here so it is ready before the user taps the get button.
        videoAd = VideoADUtil(this)
        videoAd?.loadAD(videoAdCallback)

        binding.ivBack.setOnClickListener {
            SoundPlay.getInstance(this).play()
            finish()
        }

        binding.shardNumTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            showAlertTip(this, "请努力收集皮肤碎片，可用于兑换萌宠皮肤哟~")
        }

        binding.shadeGetTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            if (subTimes == 0) {
                showAlertTip(this, "今日奖励已经领完，请记得明天再来哟！")
                return@setOnClickListener
            }
            showVideoAd()
        }

        // Starts from the locally stored count. A server value replaces it after a reward claim or
        // a shard purchase.
        binding.shardNumTv.text = Preferences.getNumSkin(this).toString()

        binding.petListRv.layoutManager = GridLayoutManager(this, 2)
        adapterPet.loadMoreModule.isEnableLoadMore = true
        adapterPet.loadMoreModule.setOnLoadMoreListener {
        }

        // A tap on an item child loads that pet's skins. A position with no item is ignored.
        adapterPet.setOnItemChildClickListener { _, _, position ->
            SoundPlay.getInstance(this).play()
            val item = adapterPet.getItemOrNull(position) ?: return@setOnItemChildClickListener

            getSkinList(item.id)
        }

        binding.petListRv.adapter = adapterPet

        binding.refreshView.setOnRefreshListener {
            getPetList()
        }

        // The loading view stays until getPetList shows data, the empty view or the error view.
        binding.emptyView.showLoadingView()

        getShadeIntro()
        getPetList()
    }

    private fun showVideoAd() {
        transId = ""
        // LOADING and LOAD_AND_PLAY mean the ad will still play, so only the progress dialog is
        // shown, and onVideoShow dismisses it. Any other code is reported as an ad failure and
        // shown to the user.
        videoAd?.showAdsView { message, code ->
            if (code == ADStatus.LOADING.ordinal || code == ADStatus.LOAD_AND_PLAY.ordinal) {
                progressDialog.show()
                return@showAdsView
            }

            CommonHttpUtil.loadAdFail(this, message, code.toString())

            showAlertTip(this, message)
        }
    }

    private fun queryTaskVideoReward() {
        if (transId.isBlank()) {
            toast("ID不可为空！")
            return
        }
        progressDialog.show()

        // The response body string is shown as the success message.
        RxHttp.postForm("app/userSkinChip/receiveReward")
            .addAll(ParamsString(this).add("transid", transId).getParam())
            .toObservableResponse(String::class.java)
            .lifeOnMain(this)
            .subscribe({ msg ->
                transId = ""
                progressDialog.dismiss()
                showOkTip(this, msg)
                // Reloads the intro so subTimes reflects the reward just used.
                getShadeIntro()
                CommonHttpUtil.refreshUserNum(this) {
                    binding.shardNumTv.text = (it?.skinShardNum ?: 0).toString()
                }
            }, {
                // Retry once after a short delay before reporting the failure
                if (retryTimes == 1) {
                    // Set to 0 before the delayed retry, so a second failure takes the error path.
                    // transId is kept so the retry resends the same id.
                    retryTimes = 0
                    binding.emptyView.postDelayed({
                        queryTaskVideoReward()
                    }, 1000)
                    return@subscribe
                }

                transId = ""
                progressDialog.dismiss()
                toast(isEmptyOrElse(it.message, "获取奖励失败，请重试！"))
            })
    }

    /**
     * Starts at 1 so the first claim may retry. onADClose resets it to 1 for each rewarded ad.
     */
    private var retryTimes = 1

    private val videoAdCallback = object : VideoADUtil.OnRewardCallback() {
        override fun onReward(map: MutableMap<String, Any>?) {
            super.onReward(map)
            // A null map or a missing key gives an empty transId, which queryTaskVideoReward then
            // rejects with a toast.
            transId = (map?.getOrDefault("transId", "") ?: "") as String
            hasReward = true
        }

        override fun onADClose() {
            super.onADClose()
            // The next ad is loaded before the reward check, so the following tap can play one
            // even when this ad gave no reward.
            videoAd?.loadAd()
            if (!hasReward) return
            hasReward = false
            retryTimes = 1
            queryTaskVideoReward()
        }

        override fun onVideoShow() {
            super.onVideoShow()
            progressDialog.dismiss()
        }
    }

    /**
     * 获取皮肤列表
     */
    private fun getSkinList(petId: String?) {
        if (petId.isNullOrBlank()) {
            toast("ID 不可为空");
            return
        }
        progressDialog.show()

        RxHttp.postForm("app/userSkinChip/skinDetail")
            .addAll(ParamsString(this).add("userPetId", petId).getParam())
            .toObservableResponseList(PetSkinBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                // The popup passes back the chosen skin. A null choice sends no request.
                XPopup.Builder(this).asCustom(PetSkinPop(this, it, 0) { skinBean ->
                    if (skinBean != null) {
                        buyOrSetSkin(petId, skinBean)
                    }
                })
                    .show()
            }, {
                progressDialog.dismiss()
                toast(isEmptyOrElse(it.message, "列表为空，请重试"))
            })
    }

    /**
     * 购买或使用皮肤
     */
    private fun buyOrSetSkin(petId: String, skinBean: PetSkinBean) {
        // Status 1 returns with no request.
        if (skinBean.status == 1) {
            return
        }

        // A non-VIP user choosing a VIP-free skin is sent to the VIP purchase screen, so the
        // branch below never sees that case.
        if (!isVip(this) && skinBean.vipFree == 1) {
            openAct(this, BuyVipActivity::class.java)
            return
        }
        val url: String
        // Example: unlock 0 with vipFree 1 for a VIP goes to buySkinByVip. Unlock 0 with vipFree 0
        // goes to buySkinByShard and refreshes the shard count. Unlock 1 goes to setUsed.
        val isUse = skinBean.unlock == 1
        var needRefreshShardNum = false
        url = if (!isUse) {
            if (isVip(this) && skinBean.vipFree == 1) {
                "app/userPetSkin/buySkinByVip"
            } else {
                needRefreshShardNum = true
                "app/userPetSkin/buySkinByShard"
            }
        } else {
            "app/userPetSkin/setUsed"
        }

        progressDialog.show()

        RxHttp.postForm(url)
            .addAll(
                ParamsString(this)
                    .add("userPetId", petId)
                    .add("petSkinId", skinBean.id)
                    .getParam()
            )
            .toObservableResponse(String::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                showOkTip(this, it)
                // Only setUsed notifies the scene page, since only that changes the skin currently
                // in use.
                if (isUse) {
                    EventBus.getDefault().post(RefreshPageEvent(PAGE.SCENE))
                }
                if (needRefreshShardNum) {
                    CommonHttpUtil.refreshUserNum(this) {
                        binding.shardNumTv.text = (it?.skinShardNum ?: 0).toString()
                    }
                }
            }, {
                progressDialog.dismiss()

                // A ParseException with code "400" carries a server message, so it is shown as an
                // alert. Other errors become a toast.
                if (it is ParseException && it.errorCode == "400") {
                    showAlertTip(this, isEmptyOrElse(it.message, "Unknown"))
                } else {
                    toast("出错了：${it.message ?: "Unknown"}，请重试！")
                }
            })
    }

    /**
     * 获取皮肤碎片说明
     */
    private fun getShadeIntro() {
        RxHttp.postForm("app/userSkinChip/adNum")
            .addAll(ParamsString(this).getParam())
            .toObservableResponse(CommonBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                // A null num becomes 0, which disables the get button.
                subTimes = it.num ?: 0

                binding.shadeIntroTv.text = Html.fromHtml(it.tips, Html.FROM_HTML_MODE_LEGACY)
            }, {
                toast(isEmptyOrElse(it.message, "获取服务器数据失败，请重试"))
            })
    }

    /**
     * 拉取可兑皮肤宠物列表
     */
    private fun getPetList(isRefresh: Boolean = true) {
        // With isRefresh true, pageNo resets to 1. With false, page 3 becomes 4.
        pageNo = if (isRefresh) 1 else pageNo + 1

        RxHttp.postForm("app/userSkinChip/userPetList")
            .addAll(ParamsString(this).add("pageNo", pageNo.toString()).getParam())
            .toObservableListBean(ShadePetBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                // Results that arrive after the screen is closing are dropped, so views are not
                // touched.
                if (isFinishing || isDestroyed) return@subscribe
                val emptyView = binding.emptyView
                binding.refreshView.isRefreshing = false

                // An empty first page clears the list and shows the empty view. Later pages go to
                // setListData.
                if (pageNo == 1 && it.list.isNullOrEmpty()) {
                    emptyView.showEmptyView()
                    adapterPet.setList(null)
                    return@subscribe
                }

                adapterPet.setListData(it)
                emptyView.dismiss()
            }, {
                if (isFinishing || isDestroyed) return@subscribe
                val emptyView = binding.emptyView
                // On error the list is cleared and the error view shows the server message or a
                // default.
                adapterPet.setList(null)
                binding.refreshView.isRefreshing = false
                emptyView.showErrorView(isEmptyOrElse(it.message, "返回数据出错，请重试"))
            })
    }

    /**
     * The argument is ignored and light system bars are always requested.
     */
    override fun initSystemBar(isLight: Boolean) {
        super.initSystemBar(true)
    }
}
