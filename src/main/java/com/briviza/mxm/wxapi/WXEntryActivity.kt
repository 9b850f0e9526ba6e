/*
 * Receives WeChat SDK callbacks for both login authorization and sharing, and turns them into a
 * server login or EventBus events. onCreate and onNewIntent pass the intent to the IWXAPI, which
 * calls back onResp. An auth response with ERR_OK sends its code to loginWithWx. A failed auth
 * response posts RefreshUserInfoEvent(false) and closes the screen. Any other response posts a
 * ShareEvent and closes.
 */
package com.briviza.mxm.wxapi

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.R
import com.briviza.mxm.base.BaseActivity
import com.briviza.mxm.bean.UserBean
import com.briviza.mxm.eventbus.RefreshUserInfoEvent
import com.briviza.mxm.eventbus.ShareEvent
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.isEmptyOrElse
import com.briviza.mxm.toast
import com.briviza.mxm.util.LoginUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

import rxhttp.RxHttp

class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null
    /**
     * Set only by an ERR_OK response and then read for both the auth and the share outcome;
     * nothing in this class resets it.
     */
    private var shareSuccess = false

    companion object {
        /**
         * Lives in the companion, so every instance of this screen shares it, and it blocks a
         * second login request while one is running.
         */
        private var isOnLogin = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_entry)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        try {
            // Lets the SDK parse the launch intent and call onReq or onResp on this handler.
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the new callback when this instance is reused.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // Maps the SDK error code to a message resource. For example, a user cancel picks
        // errcode_cancel and leaves shareSuccess false.
        val result: Int = when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                shareSuccess = true
                R.string.errcode_success
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> R.string.errcode_cancel
            BaseResp.ErrCode.ERR_AUTH_DENIED -> R.string.errcode_deny
            BaseResp.ErrCode.ERR_UNSUPPORT -> R.string.errcode_unsupported
            else -> R.string.errcode_unknown
        }
        if (resp is SendAuth.Resp) {
            if (shareSuccess) {
                progressDialog.show()
                loginWithWx(resp.code)
            } else {
                // Lets the login screen enable its button again.
                EventBus.getDefault().post(RefreshUserInfoEvent(false))
                runOnUiThread {
                    Toast.makeText(this, result, Toast.LENGTH_LONG).show()
                    finish()
                }
            }
            return
        }
        EventBus.getDefault().post(ShareEvent(shareSuccess))
        Toast.makeText(this, result, Toast.LENGTH_LONG).show()
        finish()
    }

    private fun loginWithWx(code: String) {
        // An auth response that arrives while a request is running is dropped here, without
        // dismissing the dialog or finishing the screen.
        if (isOnLogin) {
            return
        }
        isOnLogin = true
        RxHttp.postForm("app/auth/loginByWeCt")
            .addAll(ParamsString(this).add("code", code).getParam())
            .toObservableResponse(UserBean::class.java)
            // The flag is also cleared when the request is dropped because this screen was left.
            .doFinally { isOnLogin = false }.lifeOnMain(this)
            .subscribe({
                isOnLogin = false
                progressDialog.dismiss()
                // A null body is handled like an error: it posts the same event, shows a fixed
                // message and closes the screen.
                if (null == it) {
                    toast("登录失败，请重试！")
                    EventBus.getDefault().post(RefreshUserInfoEvent(false))
                    finish()
                    return@subscribe
                }
                LoginUtil.dealWithLoginInfo(this, it)
                finish()
            }, {
                isOnLogin = false
                progressDialog.dismiss()
                EventBus.getDefault().post(RefreshUserInfoEvent(false))
                toast(it.message.isEmptyOrElse("登录失败，请重试！"))
                finish()
            })
    }

}
