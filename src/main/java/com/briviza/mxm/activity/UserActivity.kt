/*
 * Shows the signed-in user's profile screen. It fills the views from the user record kept in
 * Preferences and sends each row tap to another screen, a popup or a request. It also edits the
 * avatar and nickname through the server. An avatar change runs in order: pick a photo, upload it
 * to storage, then post the returned path to app/user/edit. Each successful edit writes userInfo
 * back to Preferences, so later initUserInfo calls see it. onResume polls two endpoints for badge
 * state, and EventBus events, registered in onStart and removed in onDestroy, refresh the profile
 * or show password tips on the main thread.
 */
package com.briviza.mxm.activity

import android.os.Bundle
import android.view.View
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.R
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.bean.CommonBean
import com.briviza.mxm.bean.UserBean
import com.briviza.mxm.databinding.ActivityUserBinding
import com.briviza.mxm.eventbus.Pwd
import com.briviza.mxm.eventbus.RefreshUserInfoEvent
import com.briviza.mxm.eventbus.SetPwdEvent
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.util.CommonUtil
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.OssUtil
import com.briviza.mxm.util.PickPhotoUtils
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.CommonInputPop
import com.briviza.mxm.view.CustomSharePop
import com.briviza.mxm.showOkTip
import com.briviza.mxm.isEmptyOrElse
import com.briviza.mxm.openAct
import com.briviza.mxm.toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp

class UserActivity : BindActivity<ActivityUserBinding>() {
    override fun getViewBinding() = ActivityUserBinding.inflate(layoutInflater)
    /**
     * Cached copy of the stored user record. When Preferences returns null, edits still reach the
     * server, but every userInfo?. write below is skipped and nothing new is saved locally.
     */
    private var userInfo: UserBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.ivBack.setOnClickListener {
            SoundPlay.getInstance(this).play()
            finish()
        }

        binding.ivSetting.setOnClickListener {
            // Each tap handler returns early when CommonUtil.isFastClick() reports true, before
            // the click sound plays.
            if (CommonUtil.isFastClick()) return@setOnClickListener
            SoundPlay.getInstance(this).play()
            openAct(this@UserActivity, SettingActivity::class.java)
        }

        binding.userPromoteTv.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            SoundPlay.getInstance(this).play()
            openAct(this@UserActivity, BuyVipActivity::class.java)
        }

        binding.userMsgTv.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            SoundPlay.getInstance(this).play()
            openAct(this@UserActivity, MessageListActivity::class.java)
        }

        binding.userFeedbackTv.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            SoundPlay.getInstance(this).play()
            CommonWebAct.openFeedbackWeb(this)
        }

        binding.userShareTv.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            SoundPlay.getInstance(this).play()
            getShareConfig()
        }

        binding.userPersonalizeTv.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            SoundPlay.getInstance(this).play()
            openAct(this, PersonalSetActivity::class.java)
        }

        binding.userHeaderLayout.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            SoundPlay.getInstance(this).play()
            pickPhoto()
        }

        binding.userNameTv.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            SoundPlay.getInstance(this).play()
            val builder = XPopup.Builder(this)
            // The popup starts with the current nickname text and gets 9 as its last argument. Its
            // callback dismisses the popup before sending the new name.
            val pop = CommonInputPop(this,
                "修改昵称", binding.userNameTv.text?.toString(), "请输入昵称",
                9
            ) { inputPop, nickname ->
                inputPop.dismiss()
                updateUserName(nickname)
            }
            builder.asCustom(pop).show()
        }

        binding.userCommentTv.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            SoundPlay.getInstance(this).play()
            CommonUtil.skipToAppStore(this)
        }

        binding.userPasswordTv.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            SoundPlay.getInstance(this).play()
            // A null or blank screen password opens PwdInputActivity; any other value opens
            // PwdSetActivity.
            val screenPwd = Preferences.getScreenPwd(this)
            if (screenPwd.isNullOrBlank()) {
                openAct(this@UserActivity, PwdInputActivity::class.java)
            } else {
                openAct(this@UserActivity, PwdSetActivity::class.java)
            }
        }

        // Runs once here. Later reloads come only from a successful RefreshUserInfoEvent, not from
        // onResume.
        initUserInfo()
    }

    override fun onResume() {
        super.onResume()
        isSuggestReply()
        getUnreadMsgNum()
    }

    private fun initUserInfo() {
        userInfo = Preferences.getUserInfo(this)
        binding.userVipIntroTv.text = userInfo?.intro
        binding.userPromoteTv.text =
            if (userInfo?.vip == 0) "开通" else "续费"
        ImageLoader.showOriginImage(
            this, binding.userHeaderIv,
            userInfo?.headimg, R.mipmap.login_cat_header_icon)
        binding.userNameTv.text = userInfo?.nickname
    }

    private fun pickPhoto() {
        // Only the first returned item is used. If the path derived from it is null or blank, a
        // toast is shown and nothing is uploaded.
        PickPhotoUtils.pickPhoto(this, 1, 1, 1, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                val path = PickPhotoUtils.getPickPhotoPath(result?.firstOrNull())
                if (path.isNullOrBlank()) {
                    toast(this@UserActivity,"返回图片信息为空！")
                } else {
                    // runOnUiThread keeps the dialog call on the main thread, whatever thread
                    // delivers the pick result. The upload itself starts from the callback's own
                    // thread.
                    runOnUiThread {
                        progressDialog.show()
                    }
                    uploadPhoto(path)
                }
            }

            override fun onCancel() {
            }
        })
    }

    private fun uploadPhoto(path: String) {
        // The callback posts its work through runOnUiThread because it touches the dialog and
        // shows toasts.
        OssUtil.getInstance().uploadFile(
            this, path, 1,
        ) { success, result ->
            runOnUiThread {
                // On success the dialog stays open until updateUserHeader gets its reply; `result`
                // is the uploaded path on success and the error text on failure.
                if (success) {
                    updateUserHeader(result)
                } else {
                    progressDialog.dismiss()
                    toast(this, result)
                }
            }
        }
    }

    private fun updateUserHeader(headerPath: String) {
        // Sends only headimg. The server's reply string is passed to isEmptyOrElse with a default
        // text to build the success tip.
        RxHttp.postForm("app/user/edit")
            .addAll(ParamsString(this).add("headimg", headerPath).getParam())
            .toObservableResponse(String::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                // The server receives the relative path, but the local record stores it with the
                // prefix from Preferences.getOssUrl. For example, prefix P and path a.jpg are
                // saved as Pa.jpg and then shown by ImageLoader.
                userInfo?.headimg = Preferences.getOssUrl(this) + headerPath
                ImageLoader.showOriginImage(this, binding.userHeaderIv, userInfo?.headimg)
                //更新sp
                Preferences.setUserInfo(this, userInfo)
                showOkTip(this, isEmptyOrElse(it, "修改成功！"))
            }, {
                progressDialog.dismiss()
                // On failure, nothing local changes and the uploaded path is dropped. A null error
                // message is shown as Unknown.
                toast(this, "修改失败:${it.message ?: "Unknown"}，请重试！")
            })
    }

    fun updateUserName(nickname: String) {
        // Unlike the avatar flow, this method opens the dialog itself. The label, cached record
        // and Preferences change only after the server accepts the name.
        progressDialog.show()
        RxHttp.postForm("app/user/edit")
            .addAll(ParamsString(this).add("nickname", nickname).getParam())
            .toObservableResponse(String::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                binding.userNameTv.text = nickname
                userInfo?.nickname = nickname
                Preferences.setUserInfo(this, userInfo)
                showOkTip(this, isEmptyOrElse(it, "修改成功！"))
            }, {
                progressDialog.dismiss()
                toast(this, "修改失败:${it.message ?: "Unknown"}，请重试！")
            })
    }

    private fun getShareConfig() {
        progressDialog.show()
        RxHttp.postForm("app/setup/recommend")
            .addAll(ParamsString(this).getParam())
            .toObservableResponse(CommonBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                val builder = XPopup.Builder(this)
                // The returned CommonBean is passed straight to CustomSharePop.
                val pop = CustomSharePop(this, it)
                builder.asCustom(pop).show()
            }, {
                progressDialog.dismiss()
                toast(this, it.message ?: "Unknown")
            })
    }

    private fun isSuggestReply() {
        RxHttp.postForm("app/suggest/isReply")
            .addAll(ParamsString(this).getParam())
            .toObservableResponse(CommonBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                // A status of 1 shows the feedback badge. Any other status, or a failed request,
                // hides it.
                binding.feedbackAlertIv.visibility = if (it.status == 1) View.VISIBLE else View.GONE
            }, { binding.feedbackAlertIv.visibility = View.GONE })
    }

    private fun getUnreadMsgNum() {
        RxHttp.postForm("app/notice/unreadNum")
            .addAll(ParamsString(this).getParam())
            .toObservableResponse(CommonBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                // A null num counts as 0. For example, num 3 shows the badge with text 3, while 0
                // or a negative value hides it, although the text is still set.
                val num = it.num ?: 0
                binding.msgAlertTv.visibility = if (num <= 0) View.GONE else View.VISIBLE
                binding.msgAlertTv.text = num.toString()
            }, { binding.msgAlertTv.visibility = View.GONE })
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check stops a second register when onStart runs again after onStop,
        // since unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserInfo(event: RefreshUserInfoEvent) {
        // Failed refresh events leave the screen as it is; successful ones reload everything from
        // Preferences.
        if (!event.success) return
        initUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPwdSet(event: SetPwdEvent) {
        // Pwd values other than ADD and CLOSE show nothing.
        if (event.event == Pwd.ADD) {
            showOkTip(this, "密码设置成功了哦！")
        } else if (event.event == Pwd.CLOSE) {
            showOkTip(this, "密码保护已关闭，喵～")
        }
    }

    override fun initSystemBar(isLight: Boolean) {
        // Ignores the passed flag and always asks the base class for the light setting.
        super.initSystemBar(true)
    }
}
