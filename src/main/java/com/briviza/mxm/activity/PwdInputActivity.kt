/*
 * Takes a numeric privacy password through a PinField and runs one of two flows, chosen by the
 * type extra. PWD_ADD asks for the new password twice. Any other type first checks an entry
 * against the password stored in Preferences, then asks for the new one twice in the same way. Two
 * fields carry state between completion callbacks: password holds the first of the two entries,
 * and checkPwd records whether the old password was accepted. A matching second entry reaches
 * savePwdSuccess, which stores it, posts a SetPwdEvent and closes the screen.
 */
package com.briviza.mxm.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.animation.AccelerateDecelerateInterpolator
import android.os.Bundle
import com.lxj.xpopup.util.KeyboardUtils
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.databinding.ActivityPwdInputBinding
import com.briviza.mxm.eventbus.Pwd
import com.briviza.mxm.eventbus.SetPwdEvent
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.PinField
import org.greenrobot.eventbus.EventBus

// 参数
private const val PWD_TYPE = "type"

// 密码操作类型
const val PWD_ADD = 1001    // 首次设置密码
const val PWD_UPDATE = 1002 // 更新密码

private const val UNCHECK = 0
private const val CHECK_OK = 1
private const val CHECK_FAIL = 2

/**
 * Starts the screen right away. getPwdInputIntent only builds the same Intent, for callers that
 * launch it themselves.
 */
fun openPwdInput(context: Context, type: Int) =
    context.startActivity(Intent(context, PwdInputActivity::class.java).also { it.putExtra(PWD_TYPE, type) })

fun getPwdInputIntent(context: Context, type: Int): Intent = Intent(context, PwdInputActivity::class.java).also {
    it.putExtra(PWD_TYPE, type)
}

class PwdInputActivity : BindActivity<ActivityPwdInputBinding>() {

    // 检查密码状态：0 未校验，1 校验通过，2 校验失败
    private var checkPwd = UNCHECK
    /**
     * Stays PWD_ADD when the launching Intent has no type extra.
     */
    private var pwdType = PWD_ADD
    private var password = ""

    override fun getViewBinding() = ActivityPwdInputBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pwdType = intent?.getIntExtra(PWD_TYPE, PWD_ADD) ?: PWD_ADD
        binding.tipsTv.text = if (pwdType == PWD_UPDATE) "请输入原始密码" else "请设置隐私密码"
        binding.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.pwdInput)
            SoundPlay.getInstance(this).play()
            finish()
        }
        binding.pwdInput.setOnTextCompleteListener(object : PinField.OnTextCompleteListener {
            override fun onTextComplete(enteredText: String): Boolean {

                // An empty completion changes no state.
                if (enteredText.isEmpty()) return true

                // 首次设置
                if (pwdType == PWD_ADD) {
                    // An empty password means this is the first entry. Entering 1234 and then 1234
                    // saves it. Entering 1234 and then 1235 clears it, so the next entry starts
                    // over as a first entry.
                    if (password.isEmpty()) {
                        password = enteredText
                        binding.tipsTv.text = "请再次输入密码"
                    } else if (password == enteredText) {
                        savePwdSuccess()
                    } else {
                        password = ""
                        binding.tipsTv.text = "密码不一致，请重新设置"
                        showErrorShake()
                    }
                    return true
                }

                // 更新密码
                if (checkPwd != CHECK_OK) {
                    // Cleared so that the entry which checks the old password is never taken as
                    // the first new one.
                    password = ""
                    if (enteredText == Preferences.getScreenPwd(this@PwdInputActivity)) {
                        binding.tipsTv.text = "请输入隐私密码"
                        checkPwd = CHECK_OK
                        return true
                    } else if (enteredText != Preferences.getScreenPwd(this@PwdInputActivity)) {
                        // A wrong old password leaves checkPwd not OK, so the next entry is again
                        // compared with the stored password.
                        binding.tipsTv.text = "密码错误，请重新输入"
                        checkPwd = CHECK_FAIL
                        showErrorShake()
                        return true
                    }
                }
                // Once the old password is accepted, the update flow uses the same two-entry
                // confirmation as the add flow.
                if (password.isEmpty()) {
                    password = enteredText
                    binding.tipsTv.text = "请再次输入密码"
                } else if (password == enteredText) {
                    savePwdSuccess()
                } else {
                    password = ""
                    binding.tipsTv.text = "密码不一致，请重新设置"
                    showErrorShake()
                }
                return true
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Posted to the view with a 100 ms delay, so the keyboard request runs after the view is
        // ready to take focus.
        binding.pwdInput.postDelayed({ KeyboardUtils.showSoftInput(binding.pwdInput) }, 100)
    }

    // 保存密码成功
    private fun savePwdSuccess() {
        KeyboardUtils.hideSoftInput(binding.pwdInput)
        // At this point password equals both entries, so the confirmed value is what gets stored.
        Preferences.setScreenPwd(this, password)
        // PwdSetActivity listens for this event and shows a tip on UPDATE.
        EventBus.getDefault().post(SetPwdEvent(if (pwdType == PWD_ADD) Pwd.ADD else Pwd.UPDATE))
        finish()
    }

    // 显示密码错误抖动
    private fun showErrorShake() {
        // The tip swings left and right by 30, 20 and then 10 pixels around its current offset,
        // then ends where it began, all within 200 ms.
        ObjectAnimator.ofFloat(
            binding.tipsTv, "translationX",
            binding.tipsTv.translationX - 30f,
            binding.tipsTv.translationX + 30f,
            binding.tipsTv.translationX - 20f,
            binding.tipsTv.translationX + 20f,
            binding.tipsTv.translationX - 10f,
            binding.tipsTv.translationX + 10f,
            binding.tipsTv.translationX
        ).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 200
            start()
        }
    }

    override fun onPause() {
        KeyboardUtils.hideSoftInput(binding.pwdInput)
        super.onPause()
    }

    override fun initSystemBar(isLight: Boolean) {
        // Always passes true, whatever the caller asked for.
        super.initSystemBar(true)
    }

    override fun onBackPressed() {
        // The keyboard is hidden before the screen closes, on back as well as on the back icon, on
        // pause and on save.
        KeyboardUtils.hideSoftInput(binding.pwdInput)
        super.onBackPressed()
    }

}
