/*
 * Shows a welcome screen whose tip text has two phrases tinted with the main color. Its confirm
 * button plays the shared click sound, opens LoginActivity and closes this screen.
 */
package com.briviza.mxm.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.briviza.mxm.R
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.databinding.ActivityWelcomeBinding
import com.briviza.mxm.openAct
import com.briviza.mxm.util.SoundPlay

class WelcomeActivity : BindActivity<ActivityWelcomeBinding>() {

    override fun getViewBinding(): ActivityWelcomeBinding {
        return ActivityWelcomeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.welcomeConfirmTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            openAct(this, LoginActivity::class.java)
            // Finishing right after the launch keeps this screen off the back stack, so Back from
            // the login screen does not return here.
            finish()
        }
        binding.welcomeTipTv.text = getWelcomeText()
    }


    private fun getWelcomeText() : SpannableString {
        val text = "欢迎来到萌宠星球喵～\n我是萌小喵，今后请多多关照喵～\n送你一本魔法日记，用它来记录下你每日的心情喵～\n希望你能在萌宠星球玩得开心，赶紧去和小伙伴们一起玩耍吧！喵～"
        val str = SpannableString(text)
        // Span offsets are fixed UTF-16 indices into text, end-exclusive, and each newline counts
        // as one char: 13..16 covers the three characters after 我是 and 31..35 the four after 送你一本,
        // so any edit to the earlier text shifts what gets colored.
        str.setSpan(ForegroundColorSpan(ContextCompat.getColor(this,R.color.main_color)),
            13,16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        str.setSpan(ForegroundColorSpan(ContextCompat.getColor(this,R.color.main_color)),
            31,35, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return str
    }
}
