/*
 * Login choice screen offering WeChat, phone and QQ sign-in; WeChat and QQ are refused until the
 * agreement box is ticked. The WeChat request goes to the WeChat app, and its outcome comes back
 * as a RefreshUserInfoEvent, received while the activity is on EventBus from onStart until
 * onDestroy. QQ results come back through onActivityResult and the stored listener. A successful
 * event opens MainActivity and closes this screen.
 */
package com.briviza.mxm.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.databinding.ActivityLoginBinding
import com.briviza.mxm.eventbus.RefreshUserInfoEvent
import com.briviza.mxm.toast
import com.briviza.mxm.openAct
import com.briviza.mxm.util.CommonUtil
import com.briviza.mxm.util.LoginUtil
import com.briviza.mxm.util.SoundPlay
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc: 登录选择页
 */
class LoginActivity : BindActivity<ActivityLoginBinding>() {

    companion object {
        /**
         * Starts the screen in a fresh task with every earlier activity cleared, so back cannot
         * return to them.
         */
        fun open(context: Context) {
            context.startActivity(
                Intent(context, LoginActivity::class.java).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                                or Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                }
            )
        }
    }

    /**
     * Set by the LoginUtil.loginByQQ callback and handed to Tencent in onActivityResult; it is
     * null until a QQ login has started.
     */
    private var qqLoginListener: IUiListener? = null
    private var wxApi: IWXAPI? = null

    /**
     * True for two seconds after the first back press; a second press in that window closes the
     * screen.
     */
    private var isQuit = false
    private val timer: Timer = Timer()

    override fun getViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 注册应用微信的APP_ID
        wxApi = WXAPIFactory.createWXAPI(this, null)
        wxApi?.registerApp("YOUR_WX_APP_ID")

        binding.loginWxLayout.setOnClickListener {
            loginByWx()
        }

        binding.loginPhoneLayout.setOnClickListener {
            SoundPlay.getInstance(this).play()
            openPhoneLogin(this, binding.loginAgreementCb.isChecked)
        }
        binding.loginQqLayout.setOnClickListener {
            loginByQQ()
        }

        binding.agreementPrivacyTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            CommonWebAct.openAgreementPrcWeb(this)
        }
        binding.agreementUserTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            CommonWebAct.openAgreementUsrWeb(this)
        }
        binding.loginAgreementCb.setOnClickListener {
            SoundPlay.getInstance(this).play()
        }


    }

    private fun loginByWx() {
        // Repeated fast taps are dropped before any sound or request.
        if (CommonUtil.isFastClick()) return
        SoundPlay.getInstance(this).play()
        if (!binding.loginAgreementCb.isChecked) {
            toast(this, "请先阅读并同意《用户协议》和《隐私政策》")
            return
        }
        // Disabled to block a second request until onRefreshEvent enables it again, whatever the
        // result.
        binding.loginWxLayout.isEnabled = false
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "com_briviza_mxm_login_ok"
        wxApi?.sendReq(req)
    }

    private fun loginByQQ() {
        if (CommonUtil.isFastClick()) return
        SoundPlay.getInstance(this).play()
        if (!binding.loginAgreementCb.isChecked) {
            toast(this, "请先阅读并同意《用户协议》和《隐私政策》")
            return
        }
        LoginUtil.loginByQQ(this) { qqLoginListener = it }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // QQ登录的请求码
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun initSystemBar(isLight: Boolean) {
        // Always asks for light system bars, whatever the caller passes.
        super.initSystemBar(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshUserInfoEvent) {
        binding.loginWxLayout.isEnabled = true
        if (!event.success) return
        openAct(this, MainActivity::class.java)
        finish()
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice when onStart runs again after the screen returns from
        // the background.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        // Cancelling drops any pending reset of isQuit once the screen is gone.
        timer.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (!isQuit) {
            isQuit = true
            toast("再按一次退出App", this)

            //两秒后重置退出标记
            val timerTask = object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's own thread, not the main thread.
                    isQuit = false
                }
            }
            timer.schedule(timerTask, 2000)
        } else {
            finish()
        }
    }

}
