/*
 * Runs the VIP purchase screen: it loads meal plans, power items, tips and the allowed payment
 * channels from the backend, lets the user pick one meal, and pays through Alipay or WeChat.
 * getPayInfo fills both adapters and sets mealId, beforePosition and the two availability flags,
 * which onClick and the send methods then read. The Alipay path runs PayTask on a worker thread
 * and then asks the server for the order result. The WeChat path sends a PayReq and waits for a
 * WxPayEvent from EventBus before querying with the stored prepayId. Both paths end in
 * dealWithPayResult, and progressDialog stays shown from each request until one of their end
 * branches dismisses it.
 */
package com.briviza.mxm.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.R
import com.briviza.mxm.adapter.PayMealAdapter
import com.briviza.mxm.adapter.PayPowerAdapter
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.bean.AlipayResult
import com.briviza.mxm.bean.PayBean
import com.briviza.mxm.bean.PayInfoBean
import com.briviza.mxm.bean.PayMealBean
import com.briviza.mxm.bean.PayResultBean
import com.briviza.mxm.databinding.ActivityBuyVipBinding
import com.briviza.mxm.eventbus.RefreshOwnNumEvent
import com.briviza.mxm.eventbus.RefreshUserInfoEvent
import com.briviza.mxm.eventbus.WxPayEvent
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.openAct
import com.briviza.mxm.showOkTip
import com.briviza.mxm.toast
import com.briviza.mxm.util.CommonHttpUtil
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.CustomBottomListView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp

/**
 * 购买vip
 *
 */
class BuyVipActivity : BindActivity<ActivityBuyVipBinding>() {

    /**
     * Index of the highlighted meal in adapterMeal; the click handler uses it to clear the old
     * highlight, and getPayInfo sets it to the default meal's index.
     */
    private var beforePosition: Int = 0
    private val adapterPower by lazy { PayPowerAdapter() }
    private val adapterMeal by lazy { PayMealAdapter() }

    private lateinit var wxApi: IWXAPI
    /**
     * Empty until getPayInfo or a meal click sets it; a meal with a null id also leaves it empty,
     * and both send methods refuse to start with a blank id.
     */
    private var mealId = ""
    /**
     * Filled from the WeChat unified order and read later by queryPayResult, after the WxPayEvent
     * arrives.
     */
    private var prepayId = ""
    /**
     * Both flags start true, so a tap on pay_tv before getPayInfo succeeds still shows the
     * two-channel popup.
     */
    private var wxPayAvailable = true
    private var aliPayAvailable = true

    override fun getViewBinding(): ActivityBuyVipBinding =
        ActivityBuyVipBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //注册至微信
        wxApi = WXAPIFactory.createWXAPI(this, null)
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER")

        binding.recyclerPower.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerPower.adapter = adapterPower

        binding.recyclerMeal.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerMeal.adapter = adapterMeal
        // With no item animator, the setData calls in the click handler swap items without change
        // animations.
        binding.recyclerMeal.itemAnimator = null
        adapterMeal.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(this).play()
            // Tapping the meal that is already selected only plays the sound.
            if (beforePosition == position) return@setOnItemClickListener
            // Example: with item 0 selected, tapping item 2 sets item 0's isDefault to 0, sets
            // item 2's isDefault to 1, and moves beforePosition to 2 and mealId to item 2's id.
            val bean: PayMealBean? = adapterMeal.getItemOrNull(beforePosition)
            bean?.let {
                it.isDefault = 0
                adapterMeal.setData(beforePosition, bean)
            }
            val nowBean: PayMealBean = adapterMeal.getItemOrNull(position) ?: return@setOnItemClickListener
            nowBean.isDefault = 1
            adapterMeal.setData(position, nowBean)
            beforePosition = position
            mealId = nowBean.id ?: ""
        }
        getPayInfo()

    }

    fun onClick(v: View) {
        // The click sound plays for every view id, including ids that no branch handles.
        SoundPlay.getInstance(this).play()
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.pay_agreement_tv -> CommonWebAct.openAgreementPayWeb(this)
            R.id.pay_tv -> {
                // No enabled channel makes the pay button do nothing; one enabled channel is used
                // directly, and two open a chooser.
                if (!wxPayAvailable && !aliPayAvailable) return
                if (wxPayAvailable && !aliPayAvailable)  { // 微信可用，支付宝不可用
                    sendToWxPay()
                    return
                }
                if (!wxPayAvailable && aliPayAvailable)  { //微信不可用，支付宝可用
                    sendToAliPay()
                    return
                }
                // The popup index maps to this array's order, so index 0 must stay Alipay and
                // index 1 WeChat in the when below.
                val list = arrayOf("支付宝支付", "微信支付")
                XPopup.Builder(this)
                    .asCustom(CustomBottomListView(this, list, listener = { position, _ ->
                        when(position) {
                            0 -> sendToAliPay()
                            1 -> sendToWxPay()
                        }

                    })).show()
            }
        }
    }

    /**
     * 请求阿里支付
     */
    private fun sendToAliPay() {
        if (mealId.isBlank()) {  toast("套餐ID为空！"); return }
        progressDialog.show()
        // The response body is the order string that is passed unchanged to payV2.
        RxHttp.postForm("app/memberPayAndroid/zfbUnifiedOrder")
            .addAll(ParamsString(this).add("mealId", mealId).param)
            .toObservableStringResponse().lifeOnMain(this)
            .subscribe({
                // payV2 blocks until the Alipay flow returns, so it runs on a new thread, and
                // dialog and toast work goes back through runOnUiThread.
                thread {
                    val alipay = PayTask(this)
                    val result = alipay.payV2(it, true)
                    runOnUiThread {
                        progressDialog.dismiss()
                        //阿里支付成功后，需要查一遍业务结果
                        if (result["resultStatus"] == "9000") {
                            val bean: AlipayResult? = Gson().fromJson(result["result"], AlipayResult::class.java)
                            val outTradeNo = bean?.alipay_trade_app_pay_response?.out_trade_no ?: ""
                            queryAliPayResult(outTradeNo)
                        } else {
                            toast("支付失败，请查询支付账单，切勿重复支付")
                        }
                    }
                }

            }, {
                progressDialog.dismiss()
                toast("支付失败：${it.message ?: "Unknown"},请重试！")
            })
    }

    /**
     * 查询阿里支付结果
     * @param tradeNo String
     */
    fun queryAliPayResult(tradeNo: String) {
        progressDialog.show()
        RxHttp.postForm("app/memberPayAndroid/zfbOrderQuery")
            .addAll(ParamsString(this).add("outTradeNo", tradeNo).param)
            .toObservableResponse<PayResultBean>().lifeOnMain(this)
            .subscribe({
                // dealWithPayResult dismisses the dialog on each of its branches, so this success
                // path does not dismiss it here.
                dealWithPayResult(it!!)
            },{
                progressDialog.dismiss()
                toast("支付失败：${it.message ?: "Unknown"},请查询支付账单，切勿重复支付")
            })
    }

    /**
     * 从后台拉取信息，例如套餐
     */
    private fun getPayInfo() {
        progressDialog.show()
        RxHttp.postForm("app/memberPayAndroid/intro")
            .addAll(ParamsString(this).param)
            .toObservableResponse<PayInfoBean>().lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                val list: List<PayMealBean>? = it.mealList
                // A null or empty meal list shows the empty view and leaves mealId blank, so
                // neither payment can start.
                if (list.isNullOrEmpty()) {
                    binding.emptyContent.showEmptyView("服务器返回为空")
                    return@subscribe
                }
                // The meal marked isDefault == 1 is chosen, or else the first one. Example: flags
                // [0,0,0] pick index 0, which is then marked 1 so the adapter shows it selected.
                var nowBean: PayMealBean = list.firstOrNull { bean ->
                    bean.isDefault == 1
                } ?: list.first()
                mealId = nowBean.id ?: ""
                nowBean.isDefault = 1
                beforePosition = list.indexOf(nowBean)
                // The empty view is hidden only once a non-empty meal list has arrived.
                binding.emptyContent.visibility = View.GONE
                adapterPower.setList(it.powerList)
                adapterMeal.setList(list)
                // A channel is enabled only when its value is exactly 1; a null payMode disables
                // both channels.
                wxPayAvailable = it.payMode?.wxPay == 1
                aliPayAvailable = it.payMode?.zfbPay == 1
                if (it.tips.isNullOrBlank()) {
                    binding.tipsTitleTv.visibility = View.GONE
                    binding.tipsTv.visibility = View.GONE
                } else {
                    binding.tipsTitleTv.visibility = View.VISIBLE
                    binding.tipsTv.visibility = View.VISIBLE
                    binding.tipsTv.text = it.tips
                }

            }, {
                progressDialog.dismiss()
                binding.emptyContent.showErrorView("服务器返回为空：${it.message ?: "Unknown"}，请检查网络后重试！")
            })
    }

    /**
     * 发起微信支付请求
     */
    private fun sendToWxPay() {
        if (mealId.isBlank()) {
            toast("套餐ID为空！")
            return
        }
        progressDialog.show()
        val param = ParamsString(this).add("mealId", mealId).param
        RxHttp.postForm("app/memberPayAndroid/wxUnifiedOrder")
            .addAll(param)
            .toObservableResponse<PayBean>().lifeOnMain(this)
            .subscribe({
                // The dialog is not dismissed on success; it stays up until the WxPayEvent handler
                // or the result query closes it.
                prepayId = it.prepayid ?: ""
                val payReq = PayReq()
                payReq.appId = it.appid
                payReq.partnerId = it.partnerid
                payReq.prepayId = it.prepayid
                // The WeChat SDK takes the fixed package value "Sign=WXPay" for app payments; the
                // other fields come unchanged from the server's signed order.
                payReq.packageValue = "Sign=WXPay"
                payReq.nonceStr = it.noncestr
                payReq.timeStamp = it.timestamp
                payReq.sign = it.sign
                wxApi.sendReq(payReq)
            },{
                progressDialog.dismiss()
                toast("获取支付订单失败：${it.message ?: "Unknown"}，请检查网络后重试！")
            })
    }

    /**
     * 查询微信支付结果
     */
    private fun queryPayResult() {
        progressDialog.show()
        val param = ParamsString(this).add("prepayId", prepayId).param
        RxHttp.postForm("app/memberPayAndroid/wxOrderQuery")
            .addAll(param)
            .toObservableResponse<PayResultBean>().lifeOnMain(this)
            .subscribe({
                dealWithPayResult(it!!)
            },{
                progressDialog.dismiss()
                toast("支付失败：${it.message ?: "Unknown"},请查询支付账单，切勿重复支付")
            })
    }

    /**
     * 根据支付结果进行逻辑处理
     */
    private fun dealWithPayResult(resultBean: PayResultBean) {
        val code = resultBean.state
        // Only state 2 counts as paid; any other state shows the server's ERR_CODE_DES, or
        // "Unknown".
        if (code != 2) { //失败
            progressDialog.dismiss()
            showOkTip(this, "支付失败：${resultBean.ERR_CODE_DES ?: "Unknown"},请查询支付账单，切勿重复支付")
            return
        }
        // The level is read before the refresh, so the message can tell a renewal from a first
        // purchase.
        val beforeIsVip = Preferences.getUserLevel(this) == 1
        //支付成功，请求更新用户信息
        CommonHttpUtil.refreshUserInfo(this) { userBean ->
            progressDialog.dismiss()
            if (userBean == null) {
                showOkTip(this, "刷新用户信息失败，请重新打开app！")
                return@refreshUserInfo
            }
            if (beforeIsVip) {
                showOkTip(this, "会员续费成功！")
            } else {
                showOkTip(this, "会员开通成功！")
            }
            // Other screens are told to reload user info and counts before this screen closes.
            EventBus.getDefault().post(RefreshUserInfoEvent(true))
            EventBus.getDefault().post(RefreshOwnNumEvent(true))
            finish()
        }
    }

    override fun initSystemBar(isLight: Boolean) {
        // The isLight argument is ignored; true is always passed.
        super.initSystemBar(true)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: WxPayEvent) {
        // State 100 starts the server-side order query; any other state shows the event's message
        // and closes the dialog.
        if (event.state == 100) {
            queryPayResult()
        } else {
            runOnUiThread {
                toast(event.msg)
                progressDialog.dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is guarded so a repeated onStart does not register twice, and it lasts
        // until onDestroy. The event can therefore still reach this activity while it is stopped
        // behind the WeChat app.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}

/**
 * Starts BuyVipActivity from any Context through the openAct extension.
 */
fun openBuyVip(context: Context) {
    context.openAct(BuyVipActivity::class.java)
}
