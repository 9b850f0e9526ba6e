package com.briviza.mxm

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.StrictMode

import androidx.multidex.MultiDex

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.briviza.mxm.activity.PasswordActivity
import com.briviza.mxm.eventbus.MUSIC
import com.briviza.mxm.eventbus.PlayMusicEvent
import com.briviza.mxm.eventbus.PushBackEvent
import com.briviza.mxm.eventbus.StartMusicServerEvent
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.util.AppFrontBackHelper
import com.briviza.mxm.util.CommonUtil
import com.briviza.mxm.util.CustomUpdateParse
import com.briviza.mxm.util.OKHttpUpdateHttpService
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.Tools
import com.briviza.mxm.view.CustomUpdatePrompter
import com.xuexiang.xupdate.XUpdate

import org.greenrobot.eventbus.EventBus

class MyApplication : Application(), AppFrontBackHelper.OnAppStatusListener {
    override fun onCreate() {
        super.onCreate()
        initLogger()

        // A VM policy built with no detect calls turns off all VM-level StrictMode checks.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        AppFrontBackHelper().register(this, this) //前后台切换

        // SDKs are initialised only after the first run has finished. On a first launch they are
        // skipped.
        if (!Preferences.isFirstIn(this)) {
            CommonUtil.initSdks(this)
        }

        initUpdateConfig()

    }

    private fun initUpdateConfig() {
        XUpdate.get().debug(true).isWifiOnly(false).isGet(false).isAutoMode(false)
            .params(ParamsString(this).param.toMap()).setIUpdateParser(CustomUpdateParse(this))
            .supportSilentInstall(false).setIUpdateHttpService(OKHttpUpdateHttpService())
            .setIUpdatePrompter(CustomUpdatePrompter())
            .init(this)

    }

    /**
     * 初始化日志工具
     */
    private fun initLogger() {
        val formatStrategy = PrettyFormatStrategy.newBuilder().showThreadInfo(false) // (可选) 是否显示线程信息。 默认值为true
            .methodCount(0) // (可选) 要显示的方法行数。 默认2
            .methodOffset(7) // (可选) 隐藏内部方法调用到偏移量。 默认5
            .tag("tag") // (可选) 每个日志的全局标记。 默认PRETTY_LOGGER
            .build()

        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            // Returning false for every priority means this adapter prints nothing, so Logger
            // output never reaches logcat.
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return false
            }
        })
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This must run in attachBaseContext, before onCreate touches classes kept in secondary
        // dex files.
        MultiDex.install(this)
    }

    override fun onFront() {
        Preferences.setIsAtFront(this, true)

        // Until the first run finishes, music and the lock screen are left alone.
        if (Preferences.isFirstIn(this)) return

        // A running service is told to resume. Otherwise it is asked to start.
        if (Tools.isMusicServiceAlive(this)) EventBus.getDefault().post(PlayMusicEvent(MUSIC.PLAY))
        else EventBus.getDefault().post(StartMusicServerEvent(true))

        val pwd = Preferences.getScreenPwd(this)
        if (pwd.isNullOrBlank()) return
        // The password screen only shows after more than 5000 ms in the background, measured from
        // the time onBack stored. For example, coming back after 3 s skips it.
        if (System.currentTimeMillis() - Preferences.getTurnBackTime(this) > 5000) {
            val intent = Intent(this, PasswordActivity::class.java)
            // NEW_TASK is required because this starts from the application context, not an
            // Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)

        }
    }
    override fun onBack() {
        Preferences.setIsAtFront(this, false)
        EventBus.getDefault().post(PlayMusicEvent(MUSIC.PAUSE))
        EventBus.getDefault().post(PushBackEvent(false))
        // onFront reads this timestamp to decide whether to ask for the password.
        Preferences.setTurnBackTime(this, System.currentTimeMillis())
    }

}
