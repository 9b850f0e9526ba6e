/*
 * Settings screen where each row plays a click sound and then runs its action. A version request
 * made in onCreate sets the flag that the update row reads. Cache clearing, logout and account
 * logoff wipe local data on a worker thread, while a delayed post on the main thread closes the
 * progress dialog and moves on. Storage work is gated by canUseCacheFiles, which depends on
 * rxPermissions being created first in onCreate. The push switch saves its state and turns JPush
 * on or off to match.
 */
package com.briviza.mxm.activity

import android.Manifest
import android.os.Build
import android.os.Bundle
import cn.jpush.android.ups.JPushUPSManager
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.bean.VersionBean
import com.briviza.mxm.databinding.ActivitySettingBinding
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.showOkTip
import com.briviza.mxm.toast
import com.briviza.mxm.util.CommonUtil
import com.briviza.mxm.util.DataCleanManager
import com.briviza.mxm.util.LoginUtil
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.util.StringUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.smtt.sdk.QbSdk
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.utils.UpdateUtils
import kotlin.concurrent.thread
import rxhttp.RxHttp

class SettingActivity : BindActivity<ActivitySettingBinding>() {
    var rxPermissions: RxPermissions? = null

    /**
     * 是否有新的版本
     */
    private var hasNewVersion: Boolean = false

    /**
     * The same permission string is used for both the granted check and the runtime request.
     */
    val wsPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE

    override fun getViewBinding(): ActivitySettingBinding =
        ActivitySettingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must be created before canUseCacheFiles runs below, or the check reads null and
        // returns false below API 33.
        rxPermissions = RxPermissions(this)
        binding.ivBack.setOnClickListener {
            SoundPlay.getInstance(this).play()
            finish()
        }
        // The saved state is applied before the listener is attached further down, so restoring it
        // does not play a sound or call JPush.
        binding.settingPushSb.isChecked = Preferences.isPushOn(this)
        binding.settingVersionTv.text = "当前版本：v" + StringUtils.getVersionName(this)
        binding.settingUpdateLayout.setOnClickListener {
            // When CommonUtil.isFastClick() reports true, the tap is dropped before the sound and
            // the action; every row except back and the push switch uses this guard.
            if (CommonUtil.isFastClick()) return@setOnClickListener
            SoundPlay.getInstance(this).play()
            // With the flag set, XUpdate fetches the same endpoint that checkNewVersion queries
            // and runs its own update flow.
            if (hasNewVersion) {
                //更新
                XUpdate.newBuild(this).updateUrl("app/versionUpdate/android").update()
            } else {
                showOkTip(this, "已是最新版本！")
            }
        }
        binding.settingClearLayout.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            SoundPlay.getInstance(this).play()
            clearCache()
        }
        binding.settingAboutUsTv.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            SoundPlay.getInstance(this).play()
            CommonWebAct.openWebActivity(
                this, "关于我们", "https://settings.example/app/setup/aboutUs"
            )
        }
        binding.settingAgreementTv.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            SoundPlay.getInstance(this).play()
            CommonWebAct.openAgreementUsrWeb(this)
        }
        binding.settingPrivacyTv.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            SoundPlay.getInstance(this).play()
            CommonWebAct.openAgreementPrcWeb(this)
        }
        binding.settingDisaccountTv.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            SoundPlay.getInstance(this).play()
            // In this asConfirm call, "稍后再说" cancels with an empty handler and "立即注销" runs
            // destroyAccount.
            XPopup.Builder(this).asConfirm(
                "温馨提示",
                "注销后账号会立即失效且无法恢复，与账号相关的个人资料、优惠券、会员身份等信息均会被随之删除，敬请谨慎操作。",
                "稍后再说", "立即注销",
                { destroyAccount() }, {}, false
            ).show()
        }
        binding.settingLogoutTv.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            SoundPlay.getInstance(this).play()
            logout()
        }
        // Each toggle first stores the choice in Preferences and then calls JPush, so the next
        // onCreate restores the same state.
        binding.settingPushSb.setOnCheckedChangeListener { _, isChecked ->
            SoundPlay.getInstance(this).play()
            Preferences.setPushOn(this, isChecked)
            if (isChecked) {
                JPushUPSManager.turnOnPush(this, null)
            } else {
                JPushUPSManager.turnOffPush(this, null)
            }
        }

        // The cache size is only shown if permission is already held (from API 33 none is needed).
        // Otherwise the label keeps its layout value.
        if (canUseCacheFiles()) {
            //计算缓存
            binding.settingClearTv.text = DataCleanManager.getCacheSize(this)
        }
        checkNewVersion()
    }

    /**
     * Posts the logoff request, and only on success clears local data and login state the same way
     * logout does, then opens the login screen after a one second delay. On error it dismisses the
     * dialog and shows the error message, or a fixed text when the message is null.
     */
    private fun destroyAccount() {
        progressDialog.show()
        RxHttp.postForm("app/user/logoff")
            .addAll(ParamsString(this).param)
            .toObservableResponse(String::class.java)
            .lifeOnMain(this)
            .subscribe({
                thread {
                    if (canUseCacheFiles()) {
                        DataCleanManager.clearAllCache(this)
                    }
                    LoginUtil.dealWithExitLogin(this)
                }
                //清理缓存
                QbSdk.clearAllWebViewCache(this, true)
                binding.settingVersionTv.postDelayed({
                    progressDialog.dismiss()
                    LoginActivity.open(this)
                }, 1000)
            }, {
                progressDialog.dismiss()
                toast(this, it.message ?: "操作失败，请重试！")
            })
    }

    /**
     * Does not contact the server. It performs the same local cleanup as the logoff success path,
     * but waits 2000 ms instead of 1000 before opening the login screen.
     */
    private fun logout() {
        progressDialog.show()
        thread {
            if (canUseCacheFiles()) {
                DataCleanManager.clearAllCache(this)
            }
            LoginUtil.dealWithExitLogin(this)
        }
        //清理缓存
        QbSdk.clearAllWebViewCache(this, true)
        binding.settingVersionTv.postDelayed({
            progressDialog.dismiss()
            LoginActivity.open(this)
        }, 2000)
    }

    /** The legacy storage permission is held, or from API 33 (TIRAMISU) none is needed. */
    private fun canUseCacheFiles() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || rxPermissions?.isGranted(wsPermission) == true

    /**
     * Below API 33 without the permission, it requests it and, if granted, calls itself again,
     * which then passes the check; a denial shows a toast. The return stops clearing before the
     * user answers.
     */
    private fun clearCache() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (rxPermissions?.isGranted(wsPermission) != true) {
                rxPermissions?.request(wsPermission)?.subscribe { granted ->
                    if (granted) {
                        clearCache()
                    } else {
                        toast(this, "请开启存储权限，以清理缓存")
                    }
                }
                return
            }
        }
        //清理缓存
        progressDialog.show()
        QbSdk.clearAllWebViewCache(this, true)
        thread {
            DataCleanManager.clearAllCache(this)
        }
        binding.settingVersionTv.postDelayed({
            progressDialog.dismiss()
            toast(this, "清理成功！")
            // The label is set to a fixed "0MB" here rather than recalculated with getCacheSize.
            binding.settingClearTv.text = "0MB"
        }, 2000)
    }

    /**
     * 检查是否有新版本
     */
    private fun checkNewVersion() {
        // If the server's num is greater than the local version code (for example 12 against 11),
        // the label changes and the flag becomes true. An equal or lower num leaves it false. The
        // empty error handler ignores failures.
        RxHttp.postForm("app/versionUpdate/android")
            .addAll(ParamsString(this).param)
            .toObservableResponse(VersionBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                hasNewVersion = false
                if (it.num > UpdateUtils.getVersionCode(this)) {
                    binding.settingVersionTv.text = "您有新的版本待更新"
                    hasNewVersion = true
                }
            }, { })
    }

    override fun initSystemBar(isLight: Boolean) {
        // The isLight argument is ignored, and true is always passed to the base class.
        super.initSystemBar(true)
    }
}
