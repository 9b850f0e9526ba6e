/*
 * Receives WeChat SDK payment callbacks and rebroadcasts them on EventBus as a WxPayEvent.
 * onCreate and onNewIntent hand the intent to the IWXAPI, which calls back onResp. The screen
 * closes after any response.
 */
package com.briviza.mxm.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.briviza.mxm.R
import com.briviza.mxm.eventbus.WxPayEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_result)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the callback when this instance is reused.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Only pay responses post an event: ERR_OK gives code 100, a user cancel gives 0, and any
        // other error gives 500 with the SDK's errStr. Other response types just finish.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> EventBus.getDefault().post(WxPayEvent(100, "支付成功"))
                BaseResp.ErrCode.ERR_USER_CANCEL -> EventBus.getDefault().post(WxPayEvent(0, "支付取消"))
                else -> EventBus.getDefault().post(WxPayEvent(500, resp.errStr))
            }
        }
        finish()
    }

}
