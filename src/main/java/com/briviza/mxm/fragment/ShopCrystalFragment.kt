/*
 * Shows a two-column grid of crystal meals that can be bought with Alipay, with WeChat Pay, or by
 * watching a rewarded video. getListData loads the paid meals and the enabled pay modes, then
 * getViewAdCrystalList appends the video meals. Tapping an item picks the ad or payment path from
 * the item's price and those pay-mode flags. Alipay runs PayTask on a worker thread and then
 * queries the order by out trade number; WeChat sends a PayReq and queries by prepayId only when a
 * WxPayEvent arrives over EventBus. mealId, prepayId and transId are shared fields: each is set
 * before a request and read by the follow-up query.
 */
package com.briviza.mxm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.activity.ShopActivity
import com.briviza.mxm.adapter.ShopCrystalAdapter
import com.briviza.mxm.base.BindFragment
import com.briviza.mxm.bean.AlipayResult
import com.briviza.mxm.bean.CrystalAdBean
import com.briviza.mxm.bean.CrystalBean
import com.briviza.mxm.bean.CrystalShopBean
import com.briviza.mxm.bean.PayBean
import com.briviza.mxm.bean.PayResultBean
import com.briviza.mxm.databinding.FragmentShopFoodBinding
import com.briviza.mxm.eventbus.WxPayEvent
import com.briviza.mxm.isEmptyOrElse
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.showAlertTip
import com.briviza.mxm.showOkTip
import com.briviza.mxm.toast
import com.briviza.mxm.util.ADStatus
import com.briviza.mxm.util.CommonHttpUtil
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.util.VideoADUtil
import com.briviza.mxm.view.CustomBottomListView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp

class ShopCrystalFragment : BindFragment<FragmentShopFoodBinding>() {

    /**
     * Assigned in onViewCreated. Calling sendToWxPay before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var wxApi: IWXAPI
    private val adapterList = ShopCrystalAdapter()
    /**
     * Only the first getListData call opens the progress dialog. Later reloads rely on the
     * pull-to-refresh spinner instead.
     */
    private var isFirstIn = true
    /**
     * Both flags start as true and are overwritten by each list response. Until that response
     * arrives, a priced item opens the two-way chooser.
     */
    private var wxPayAvailable = true
    private var aliPayAvailable = true
    /**
     * Set on every tap before branching. Both pay methods stop with a toast when it is blank.
     */
    private var mealId = ""
    /**
     * Stored by sendToWxPay and read later by queryPayResult once the WxPayEvent arrives, so it
     * must keep its value between those two calls.
     */
    private var prepayId = ""
    /**
     * Cleared by showVideoAd and filled in onReward. queryTaskVideoReward consumes it and clears
     * it after success or after the final failure.
     */
    private var transId = ""
    private var act: ShopActivity? = null

    // 视频广告
    private var videoAd: VideoADUtil? = null
    /**
     * Lets onADClose claim a reward only when onReward fired during this showing of the ad.
     */
    private var hasReward = false
    private val videoAdCallback: VideoADUtil.OnRewardCallback =
        object : VideoADUtil.OnRewardCallback() {
            override fun onReward(map: MutableMap<String, Any>?) {
                super.onReward(map)
                // A null map or a missing key yields "", which makes queryTaskVideoReward stop
                // with its blank-ID toast.
                transId = (map?.getOrDefault("transId", "") ?: "") as String
                hasReward = true
            }

            override fun onADClose() {
                super.onADClose()
                // 广告关闭时重新请求下一个广告
                videoAd?.loadAd()
                if (!hasReward) {
                    return
                }
                // 重置奖励状态
                hasReward = false
                // Restores the single retry for each new reward claim.
                retryTimes = 1
                queryTaskVideoReward()
            }

            override fun onVideoShow() {
                super.onVideoShow()
                // Closes the dialog that showVideoAd opened while the ad was loading.
                act?.progressDialog?.dismiss()
            }
        }
    /**
     * A value of 1 means one delayed retry is still allowed; 0 makes the next failure final.
     */
    private var retryTimes = 1

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentShopFoodBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `as?` gives null when the host is not a ShopActivity. Every `act?.` call (dialogs,
        // ViewPager control and the tips shown through act) is then skipped.
        act = requireActivity() as? ShopActivity
        // The ad is loaded once here; onADClose loads the next one after each showing.
        videoAd = VideoADUtil(requireActivity()).apply { loadAD(videoAdCallback) }
        wxApi = WXAPIFactory.createWXAPI(act, null).apply {
            registerApp("YOUR_WX_APP_ID")
        }
        binding.refreshView.setOnRefreshListener {
            getListData()
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        adapterList.setOnItemClickListener { _, _, i ->
            SoundPlay.getInstance(requireActivity()).play()
            val bean = adapterList.getItemOrNull(i) ?: return@setOnItemClickListener
            mealId = bean.id.orEmpty()
            // With price null and crystalNum 5 the ad plays. With price "" and crystalNum 0 only
            // the tip shows. With price "6" the payment branch runs.
            if (bean.price.isNullOrBlank() && bean.crystalNum != 0) {
                showVideoAd()
            } else if (bean.price.isNullOrBlank()) {
                showAlertTip(requireActivity(), "今日已看完！")
            } else {
                // When both pay modes are disabled, tapping a priced item does nothing.
                if (wxPayAvailable || aliPayAvailable) {
                    if (wxPayAvailable && !aliPayAvailable) {
                        sendToWxPay()
                    } else if (!wxPayAvailable && aliPayAvailable) {
                        sendToAliPay()
                    } else {
                        // The chooser positions follow the array order: 0 is Alipay and 1 is
                        // WeChat.
                        XPopup.Builder(act).asCustom(
                            CustomBottomListView(
                                requireContext(),
                                arrayOf("支付宝支付", "微信支付"),
                                OnSelectListener { position, _ ->
                                    when (position) {
                                        0 -> sendToAliPay()
                                        1 -> sendToWxPay()
                                    }
                                })
                        ).show()
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapterList
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 列表滑动时禁用ViewPager的滚动，停止后恢复
                act?.enableViewPagerScroll(newState == RecyclerView.SCROLL_STATE_IDLE)
            }
        })
        getListData()
    }

    /**
     * Runs only after the paid list loads successfully. addData appends, so video meals always
     * follow the paid meals that setList has just replaced.
     */
    private fun getViewAdCrystalList() {
        RxHttp
            .postForm("app/shopCrystalAndroid/videoAdMealList")
            .addAll(ParamsString(requireActivity()).param)
            .toObservableResponseList(CrystalAdBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                val list = mutableListOf<CrystalBean>()
                // Copies num, pic and title into a CrystalBean with the other fields empty or 0,
                // so the same adapter can render ad meals.
                for (bean in it) {
                    list.add(
                        CrystalBean(bean.num, "", 0, bean.pic, "", bean.title, "", "")
                    )
                }
                adapterList.addData(list)
            }, {
                act?.let { a -> toast(a, "列表加载出错：${it.message ?: "Unknown"}") }
            })
    }

    private fun getListData() {
        if (isFirstIn) {
            isFirstIn = false
            act?.progressDialog?.show()
        }
        RxHttp
            .postForm("app/shopCrystalAndroid/list")
            .addAll(ParamsString(requireActivity()).param)
            .toObservableResponse(CrystalShopBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                act?.progressDialog?.dismiss()
                // The dialog is dismissed first so it cannot stay open. The binding is not touched
                // once the fragment is detached or being removed.
                if (isDetached || isRemoving) return@subscribe
                binding.refreshView.isRefreshing = false
                adapterList.setList(it.mealList)
                // A null payMode sets both flags to false, which disables the payment branch on
                // tap.
                wxPayAvailable = it.payMode?.wxPay == 1
                aliPayAvailable = it.payMode?.zfbPay == 1
                // Chained after setList so the ad meals are appended to the fresh list rather than
                // to a stale one.
                getViewAdCrystalList()
            }, {
                act?.progressDialog?.dismiss()
                if (isDetached || isRemoving) return@subscribe
                binding.refreshView.isRefreshing = false
                act?.let { a -> toast(a, "列表加载出错：${it.message ?: "Unknown"}") }
            })
    }

    companion object {
        @JvmStatic
        fun newInstance() = ShopCrystalFragment()
    }

    /**
     * 支付宝支付逻辑
     * 1.请求支付宝统一下单返回订单信息给安卓端
     * 2.发送给支付宝客户端发起支付
     * 3.返回支付结果，待支付完成根据订单号查询支付结果
     */
    private fun sendToAliPay() {
        if (mealId.isBlank()) {
            toast(this, "套餐ID为空！")
            return
        }
        act?.progressDialog?.show()
        RxHttp
            .postForm("app/shopCrystalAndroid/zfbUnifiedOrder")
            .addAll(ParamsString(act).add("mealId", mealId).param)
            .toObservableStringResponse()
            .lifeOnMain(this)
            .subscribe({
                // payV2 blocks until the Alipay client returns, so it runs off the main thread.
                // Its result map is handed back to the UI thread.
                thread {
                    val payTask = PayTask(act)
                    val map = payTask.payV2(it, true)
                    PictureThreadUtils.runOnUiThread {
                        act?.progressDialog?.dismiss()
                        // Only the "9000" status leads to a server query; any other status ends
                        // with the failure toast.
                        if (map["resultStatus"] == "9000") {
                            val result = Gson().fromJson(map["result"], AlipayResult::class.java)
                            // Missing fields in the parsed result give "", and that value is still
                            // sent to queryAliPayResult.
                            val outTradeNo =
                                result?.alipay_trade_app_pay_response?.out_trade_no ?: ""
                            queryAliPayResult(outTradeNo)
                        } else {
                            toast(this@ShopCrystalFragment, "支付失败，请查询支付账单，切勿重复支付")
                        }
                    }
                }
            }, {
                act?.progressDialog?.dismiss()
                toast(
                    this@ShopCrystalFragment, "支付失败：${it.message ?: "Unknown"},请重试！"
                )
            })
    }

    private fun queryAliPayResult(tradeNo: String) {
        act?.progressDialog?.show()
        val param = ParamsString(act).add("outTradeNo", tradeNo).param
        RxHttp
            .postForm("app/shopCrystalAndroid/zfbOrderQuery")
            .addAll(param)
            .toObservableResponse(PayResultBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                act?.progressDialog?.dismiss()
                // Only state 2 counts as a completed purchase; any other state shows ERR_CODE_DES.
                if (it.state != 2) {
                    act?.let { a ->
                        showOkTip(a, "支付失败：${it.ERR_CODE_DES ?: "Unknown"},请查询支付账单，切勿重复支付")
                    }
                } else {
                    act?.let { a -> showOkTip(a, isEmptyOrElse(it.ERR_CODE_DES, "购买成功！")) }
                    CommonHttpUtil.refreshUserNum(requireActivity())
                }
            }, {
                act?.progressDialog?.dismiss()
                toast(
                    this@ShopCrystalFragment,
                    "支付失败：${it.message ?: "Unknown"},请查询支付账单，切勿重复支付"
                )
            })
    }

    /**
     * 微信支付逻辑
     * 1.请求微信统一下单返回订单信息给安卓端
     * 2.发送给微信客户端发起支付
     * 3.返回支付结果，待支付完成根据预支付ID查询支付结果
     */
    private fun sendToWxPay() {
        if (mealId.isBlank()) {
            toast(this, "套餐ID为空！")
            return
        }
        act?.progressDialog?.show()
        val param = ParamsString(act).add("mealId", mealId).param
        RxHttp
            .postForm("app/shopCrystalAndroid/wxUnifiedOrder") // wx unified order
            .addAll(param)
            .toObservableResponse(PayBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                // On success the progress dialog stays open. onRefreshEvent or queryPayResult
                // closes it later.
                prepayId = it.prepayid.orEmpty()
                val payReq = PayReq().apply {
                    appId = it.appid
                    partnerId = it.partnerid
                    // Inside apply, prepayId resolves to PayReq's own property, not the fragment
                    // field assigned just above.
                    prepayId = it.prepayid
                    // This fixed package value is what the WeChat Pay SDK expects for app
                    // payments.
                    packageValue = "Sign=WXPay"
                    nonceStr = it.noncestr
                    timeStamp = it.timestamp
                    sign = it.sign
                }
                // The payment outcome comes back later as a WxPayEvent, not from this call.
                wxApi.sendReq(payReq)
            }, {
                act?.progressDialog?.dismiss()
                toast(
                    this, "获取支付订单失败：${it.message ?: "Unknown"}，请检查网络后重试！"
                )
            })
    }

    /**
     * Called only from onRefreshEvent when the event state is 100, using the prepayId saved by
     * sendToWxPay.
     */
    private fun queryPayResult() {
        act?.progressDialog?.show()
        val param = ParamsString(act).add("prepayId", prepayId).param
        RxHttp
            .postForm("app/shopCrystalAndroid/wxOrderQuery")
            .addAll(param)
            .toObservableResponse(PayResultBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                act?.progressDialog?.dismiss()
                if (it.state != 2) {
                    act?.let { a ->
                        showOkTip(a, "支付失败：${it.ERR_CODE_DES ?: "Unknown"},请查询支付账单，切勿重复支付")
                    }
                } else {
                    act?.let { a -> showOkTip(a, "购买成功！") }
                    CommonHttpUtil.refreshUserNum(requireActivity())
                }
            }, {
                act?.progressDialog?.dismiss()
                toast(
                    this,
                    "支付失败：${it.message ?: "Unknown"},请查询支付账单，切勿重复支付"
                )
            })
    }

    /**
     * 显示广告
     */
    private fun showVideoAd() {
        // Clears any earlier ID so a stale transaction is never claimed for this ad.
        transId = ""
        videoAd?.showAdsView { msg, i ->
            if (i == ADStatus.LOADING.ordinal || i == ADStatus.LOAD_AND_PLAY.ordinal) {
                act?.progressDialog?.show()
            } else {
                CommonHttpUtil.loadAdFail(requireActivity(), msg, i.toString())
                act?.let { a -> showAlertTip(a, msg) }
            }
        }
    }

    /**
     * 获取视频广告奖励
     */
    private fun queryTaskVideoReward() {
        // Guards against onReward having supplied no transId.
        if (transId.isBlank()) {
            toast(this, "ID不可为空！")
            return
        }
        act?.progressDialog?.show()
        val param = ParamsString(requireActivity()).add("transid", transId).param
        RxHttp
            .postForm("app/shopCrystalAndroid/receiveVideoAdReward")
            .addAll(param)
            .toObservableResponse(String::class.java)
            .lifeOnMain(this)
            .subscribe({
                // Cleared so the same transaction cannot be claimed twice. The list is then
                // reloaded so the meals reflect the server's state.
                transId = ""
                act?.progressDialog?.dismiss()
                act?.let { a -> showOkTip(a, it) }
                getListData()
                CommonHttpUtil.refreshUserNum(requireActivity())
            }, {
                // 首次失败时延迟一秒重试一次
                if (retryTimes == 1) {
                    // retryTimes is set to 0 before posting, so a second failure takes the final
                    // branch. Trace: fail, retry after 1000 ms, fail again, toast. emptyTipTv only
                    // serves as the handler for the delay.
                    retryTimes = 0
                    binding.emptyTipTv.postDelayed({ queryTaskVideoReward() }, 1000)
                    return@subscribe
                }
                // After the final failure the ID is dropped, so a later ad starts fresh.
                transId = ""
                act?.progressDialog?.dismiss()
                toast(this, isEmptyOrElse(it.message, "获取奖励失败，请重试！"))
            })
    }

    /**
     * EventBus delivers this on the main thread, only while the fragment is registered (from
     * onCreate to onDestroy).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: WxPayEvent) {
        // State 100 triggers the server query. Any other state shows event.msg and closes the
        // dialog left open by sendToWxPay.
        if (event.state == 100) {
            queryPayResult()
        } else {
            PictureThreadUtils.runOnUiThread {
                act?.let { toast(it, event.msg) }
                act?.progressDialog?.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate keeps events flowing even while the view is recreated. The
        // isRegistered check avoids EventBus rejecting a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no pay event reaches a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
