/*
 * Locks the screen behind a PIN. When the PinField reports a finished entry, it is compared with
 * the screen password stored in Preferences. A match hides the keyboard and finishes the activity.
 * A mismatch puts an error tip in tipsTv and shakes it. The soft keyboard is raised shortly after
 * each resume and hidden on pause.
 */
package com.briviza.mxm.activity

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import com.lxj.xpopup.util.KeyboardUtils
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.databinding.ActivityPasswordBinding
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.view.PinField

class PasswordActivity : BindActivity<ActivityPasswordBinding>() {
    override fun getViewBinding(): ActivityPasswordBinding = ActivityPasswordBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.pwdInput.setOnTextCompleteListener(object: PinField.OnTextCompleteListener {
            override fun onTextComplete(enteredText: String): Boolean {
                // An empty entry leaves the screen unchanged, with no tip and no shake.
                if (enteredText.isEmpty()){
                    return true
                }
                if (enteredText != Preferences.getScreenPwd(this@PasswordActivity)) {
                    binding.tipsTv.text = "密码输入错误，请重新输入"
                    showErrorShake()
                    return true
                }
                KeyboardUtils.hideSoftInput(binding.pwdInput)
                finish()
                return true
            }
        })
    }

    override fun onResume() {
        super.onResume()
        binding.pwdInput.postDelayed({
            KeyboardUtils.showSoftInput(binding.pwdInput)
        },100)
    }

    private fun showErrorShake() {

        // The keyframes swing around the current offset with shrinking amplitude (-30, +30, -20,
        // +20, -10, +10 px) and end at the starting translationX, so the tip returns to where it
        // began.
        val translationXAnim = ObjectAnimator.ofFloat(binding.tipsTv, "translationX",
            binding.tipsTv.translationX - 30f, binding.tipsTv.translationX + 30f,
            binding.tipsTv.translationX - 20f, binding.tipsTv.translationX + 20f,
            binding.tipsTv.translationX - 10f, binding.tipsTv.translationX + 10f,
            binding.tipsTv.translationX)
        translationXAnim.interpolator = AccelerateDecelerateInterpolator()
        translationXAnim.duration = 200
        translationXAnim.start()

    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(binding.pwdInput)
    }

    override fun initSystemBar(isLight: Boolean) {
       // The argument is ignored and the light variant is always requested.
       super.initSystemBar(true)
    }

    /**
     * super is not called, so Back does not close this screen; only a correct PIN finishes it.
     */
    override fun onBackPressed() {
        KeyboardUtils.hideSoftInput(binding.pwdInput)
    }
}
