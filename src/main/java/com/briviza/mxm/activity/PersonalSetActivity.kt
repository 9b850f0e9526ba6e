/*
 * Shows a settings screen with switches for music, click sound, vibration and animation, each
 * started from saved state. Every tap plays a click through the shared SoundPlay instance. The
 * sound switch saves its value and updates SoundPlay.soundOn. The music switch saves its
 * preference, shows or hides the music picker, and either posts a play or pause event to a running
 * MusicService or starts the service. The picker opens a CommonListPop dialog.
 */
package com.briviza.mxm.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lxj.xpopup.XPopup
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.databinding.ActivityPersonalSetBinding
import com.briviza.mxm.eventbus.MUSIC
import com.briviza.mxm.eventbus.PlayMusicEvent
import com.briviza.mxm.service.MusicService
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.util.Tools
import com.briviza.mxm.view.CommonListPop
import org.greenrobot.eventbus.EventBus

class PersonalSetActivity: BindActivity<ActivityPersonalSetBinding>() {
    override fun getViewBinding(): ActivityPersonalSetBinding = ActivityPersonalSetBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            SoundPlay.getInstance(this).play()
            finish()
        }
        // Music state is read from Preferences, while the sound switch below takes its state from
        // the SoundPlay singleton.
        val musicOn = Preferences.getMusicOn(this)
        binding.settingMusicSb.isChecked = musicOn
        // The music picker is shown only while music is on, and the music switch keeps it in sync.
        binding.settingSelectMusicTv.visibility = if (musicOn) View.VISIBLE else View.GONE
        binding.settingSoundSb.isChecked = SoundPlay.getInstance(this).soundOn

        binding.settingVibrateSb.setOnCheckedChangeListener { _, isChecked ->

        }
        // The value is saved to Preferences first. The click is then played while soundOn still
        // holds the old value, and only after that does soundOn take the new one.
        binding.settingSoundSb.setOnCheckedChangeListener { _, isChecked ->

            Preferences.setSoundOn(this, isChecked)
            SoundPlay.getInstance(this).play()
            SoundPlay.getInstance(this).soundOn = isChecked
        }

        binding.settingMusicSb.setOnCheckedChangeListener { _, isChecked ->
            SoundPlay.getInstance(this).play()
            Preferences.setMusicOn(this,isChecked)
            binding.settingSelectMusicTv.visibility = if (isChecked) View.VISIBLE else View.GONE
            // A posted event needs a running MusicService to receive it; otherwise the service is
            // started. The preference is saved first, above.
            if (Tools.isMusicServiceAlive(this)) {
                EventBus.getDefault().post(PlayMusicEvent(if (isChecked) MUSIC.PLAY else MUSIC.PAUSE))
            }else {
                startService(Intent(this, MusicService::class.java))
            }

        }
        binding.settingAnimSb.setOnCheckedChangeListener { _, isChecked ->

        }
        // The picker is reachable only while it is visible, which means only while music is on.
        binding.settingSelectMusicTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            // CommonListPop is shown as a custom XPopup dialog built on this activity.
            XPopup.Builder(this).asCustom(CommonListPop(this)).show()
        }
    }
    /**
     * The argument is ignored and the light variant is always requested, the same as on the
     * password screen.
     */
    override fun initSystemBar(isLight: Boolean) {
        super.initSystemBar(true)
    }
}
