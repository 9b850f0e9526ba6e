/*
 * Phone-number login screen: the user enters an 11-digit number starting with 1, requests an SMS
 * code, then submits phone and code to the server. On success, LoginUtil handles the returned
 * UserBean, MainActivity opens and this screen finishes. The agreement checkbox starts from the
 * flag passed through openPhoneLogin and must be checked before login proceeds. The send-code
 * button stays disabled while its request runs and through a 60-second countdown, and is
 * re-enabled on failure or when the countdown ends; onDestroy cancels the countdown.
 */
package com.briviza.mxm.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import com.lxj.xpopup.util.KeyboardUtils
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.bean.UserBean
import com.briviza.mxm.databinding.ActivityLoginByPhoneBinding
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.openAct
import com.briviza.mxm.toast
import com.briviza.mxm.util.CommonUtil
import com.briviza.mxm.util.LoginUtil
import com.briviza.mxm.util.MyCountDownTimer
import com.briviza.mxm.util.SoundPlay
import rxhttp.RxHttp

class LoginByPhoneAct : BindActivity<ActivityLoginByPhoneBinding>() {

    override fun getViewBinding(): ActivityLoginByPhoneBinding {
        return ActivityLoginByPhoneBinding.inflate(layoutInflater)
    }

    override fun initSystemBar(isLight: Boolean) {
        // Ignores the incoming isLight and always passes true to the base implementation.
        super.initSystemBar(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // back
        binding.ivBack.setOnClickListener {
            SoundPlay.getInstance(this).play()
            finish()
        }
        // 登录按钮
        binding.loginTv.setOnClickListener {
            if (CommonUtil.isFastClick()) {
                return@setOnClickListener
            }
            SoundPlay.getInstance(this).play()
            toLogin()
        }
        // 验证码
        binding.loginCodeTv.setOnClickListener {
            if (CommonUtil.isFastClick()) {
                return@setOnClickListener
            }
            SoundPlay.getInstance(this).play()
            sendCode()
        }
        // agreement
        binding.agreementPrivacyTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            CommonWebAct.openAgreementPrcWeb(this)
        }
        // agreement
        binding.agreementUserTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            CommonWebAct.openAgreementUsrWeb(this)
        }

        // Preset from the launching intent; an intent without the extra leaves the box unchecked.
        binding.loginAgreementCb.isChecked = intent.getBooleanExtra(PARAMS_CHECK, false)
        binding.loginAgreementCb.setOnClickListener {
            SoundPlay.getInstance(this).play()
        }

        // 输入框监听
        binding.loginPhoneEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Checks only when the length is exactly 11. Typing the eleventh digit of a number
                // starting with 1 moves focus to the code field; any other first character shows a
                // toast and keeps focus.
                if (s != null && s.length == 11) {
                    if (s.toString().startsWith("1")) {
                        binding.loginPhoneEt.clearFocus()
                        binding.loginCodeEt.requestFocus()
                    } else {
                        toast(this@LoginByPhoneAct, "请输入正确的手机号")
                    }
                }
            }
        })
        binding.loginCodeEt.imeOptions = EditorInfo.IME_ACTION_GO
        // The GO key hides the keyboard and calls toLogin directly, without the isFastClick check
        // that the login button applies.
        binding.loginCodeEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) { //回车键
                KeyboardUtils.hideSoftInput(binding.loginCodeEt)
                toLogin()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    // 执行登录操作
    private fun toLogin() {
        // Checks run in order: agreement, non-blank phone, phone format, non-blank code. The first
        // failure shows a toast and returns before any request is made.
        if (!binding.loginAgreementCb.isChecked) {
            toast(this, "请先阅读并同意《用户协议》和《隐私政策》")
            return
        }
        val phone = binding.loginPhoneEt.text?.toString()
        if (phone.isNullOrBlank()) {
            toast(this, "请输入手机号！")
            return
        }
        // A 10-digit entry, or an 11-digit one starting with any other digit, is rejected here.
        if (phone.length != 11 || !phone.startsWith("1")) {
            toast(this, "请输入正确的手机号！")
            return
        }
        val code = binding.loginCodeEt.text?.toString()
        if (code.isNullOrBlank()) {
            toast(this, "请输入验证码")
            return
        }
        // Disabled while the request is in flight so it cannot be submitted twice. Only the error
        // callback re-enables it, because success finishes the activity.
        binding.loginTv.isEnabled = false
        progressDialog.show()
        RxHttp.postForm("app/auth/loginByCode")
            .addAll(ParamsString(this).add("phone", phone).add("code", code).getParam())
            .toObservableResponse(UserBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                LoginUtil.dealWithLoginInfo(this, it)
                openAct(this, MainActivity::class.java)
                finish()
            }, {
                binding.loginTv.isEnabled = true

                progressDialog.dismiss()
                toast(this, "登录异常：${it.message ?: "Unknown"}，请重试！")
            })
    }

    // 验证码倒计时
    private val countDownTimer: MyCountDownTimer =
        object : MyCountDownTimer(60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Skips view updates once the activity is finishing.
                if (isFinishing) return
                // The extra 100 ms absorbs ticks that arrive slightly early. For example, 59990 ms
                // gives (60090 / 1000) - 1 = 59, and 1000 ms gives 0.
                val time = (millisUntilFinished + 100) / 1000 - 1
                binding.loginCodeTv.text = String.format("%s s", time)
            }

            override fun onFinish() {
                if (isFinishing) return
                // Passes 60000 ms back to setMillisInFuture before the button is re-enabled for
                // the next send.
                setMillisInFuture(60000L)
                binding.loginCodeTv.isEnabled = true
                binding.loginCodeTv.text = "重新发送"
            }
        }

    // 发送验证码
    private fun sendCode() {
        // Only emptiness is checked here; the 11-digit format rule is applied at login, not when
        // sending the code.
        val phone = binding.loginPhoneEt.text?.toString()
        if (phone.isNullOrBlank()) {
            toast(this, "请输入手机号！")
            return
        }
        // On success this stays disabled until the countdown's onFinish re-enables it; the error
        // callback re-enables it at once.
        binding.loginCodeTv.isEnabled = false
        progressDialog.show()
        RxHttp.postForm("app/sms/send")
            .addAll(ParamsString(this).add("phone", phone).getParam())
            .toObservableResponse(String::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                toast(this, "发送成功！")
                countDownTimer.start()
            }, {
                progressDialog.dismiss()
                binding.loginCodeTv.isEnabled = true
                toast(this, "发送失败：${it.message ?: "Unknown"}，请重试！")
            })
    }

    override fun onPause() {
        // 暂停时隐藏键盘
        KeyboardUtils.hideSoftInput(binding.loginPhoneEt)
        super.onPause()
    }

    override fun onDestroy() {
        // Cancelled here so no tick or finish callback touches the views after destruction.
        countDownTimer.cancel()
        super.onDestroy()
    }
}

// intent tag
private const val PARAMS_CHECK = "check"

/**
 * Starts the phone login screen with the agreement checkbox preset to check.
 */
fun openPhoneLogin(context: Context, check: Boolean) {
    val intent = Intent(context, LoginByPhoneAct::class.java).apply {
        putExtra(PARAMS_CHECK, check)
    }
    context.startActivity(intent)
}
