/*
 * Privacy-password settings screen. Switching the toggle off clears the stored password, posts a
 * CLOSE event and closes the screen. The update row opens PwdInputActivity in update mode. The
 * screen is subscribed to EventBus from onStart until onDestroy, so it still gets the SetPwdEvent
 * posted while the input screen is on top and can confirm a successful update.
 */
package com.briviza.mxm.activity

import android.os.Bundle
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.databinding.ActivityPwdSetBinding
import com.briviza.mxm.eventbus.Pwd
import com.briviza.mxm.eventbus.SetPwdEvent
import com.briviza.mxm.showOkTip
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.SoundPlay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PwdSetActivity : BindActivity<ActivityPwdSetBinding>() {

    override fun getViewBinding() = ActivityPwdSetBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener { SoundPlay.getInstance(this).play(); finish() }
        binding.pwdToggleSb.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                // 关闭密码
                Preferences.setScreenPwd(this, "")
                // Stores an empty password before posting, so subscribers see the cleared state.
                EventBus.getDefault().post(SetPwdEvent(Pwd.CLOSE))
                finish()
            }
        }

        binding.pwdUpdateTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            openPwdInput(this, PWD_UPDATE)
        }
    }

    override fun initSystemBar(isLight: Boolean) {
        super.initSystemBar(true)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the screen comes back, and EventBus refuses to register the same
        // subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // 设置隐私密码，EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPwdSet(event: SetPwdEvent) {
        // ADD and CLOSE events reach this method but show nothing.
        if (event.event == Pwd.UPDATE) showOkTip("密码更新成功！")
    }
}
