/*
 * Signs a user in through the QQ SDK and the app's own server, then stores or clears the resulting
 * account state in Preferences. The public loginByQQ checks the activity and the SDK, then the
 * private loginByQQ picks a step by checkType: 2 verifies an existing session, 1 fetches the
 * profile directly, and 0 starts an interactive login. Each listener handles its result on the UI
 * thread and either dismisses the activity's progress dialog with a toast or hands off to the next
 * step, ending in QQGetUserInfoCallback calling loginWithQQ. loginWithQQ posts the QQ identity to
 * the server and passes the returned UserBean to dealWithLoginInfo, while dealWithExitLogin resets
 * the same keys. Each listener is handed to the optional callback before its SDK call, so the
 * caller can hold the active listener.
 */
package com.briviza.mxm.util

import android.content.Context
import com.briviza.mxm.activity.MainActivity
import com.briviza.mxm.base.BaseActivity
import com.briviza.mxm.bean.UserBean
import com.briviza.mxm.eventbus.RefreshUserInfoEvent
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.openAct
import com.briviza.mxm.toJson
import com.briviza.mxm.toast
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import rxhttp.RxHttp

object LoginUtil {

    /**
     * Guards loginWithQQ so that a second profile result cannot start a second server request
     * while one is pending; both the success and error handlers reset it.
     */
    private var isOnLogin = false

    /**
     * Persists the server's login result and notifies subscribers; a null vip or item count is
     * stored as 0. RefreshUserInfoEvent(true) is posted only after every preference is written, so
     * subscribers that read Preferences see the new values.
     */
    fun dealWithLoginInfo(context: Context, bean: UserBean) {
        Preferences.setUserInfo(context, bean.toJson())
        Preferences.setToken(context, bean.token)

        Preferences.setIsLogin(context, true)
        Preferences.setUserLevel(context, bean.vip ?: 0)
        Preferences.setDeviceId(context, bean.device)

        Preferences.setNumCrystal(context,  bean.crystalNum ?: 0)
        Preferences.setNumLucky(context,  bean.luckyCloverNum ?: 0)
        Preferences.setNumSkin(context, bean.skinShardNum ?: 0)
        EventBus.getDefault().post(RefreshUserInfoEvent(true))
        context.toast("登录成功！")

    }

    /**
     * Clears the keys written by dealWithLoginInfo, plus the home background, diary cache and
     * screen password; unlike login, it posts no event and shows no toast.
     */
    fun dealWithExitLogin(context: Context) {
        Preferences.setUserInfo(context, "")
        Preferences.setToken(context, "")

        Preferences.setIsLogin(context, false)
        Preferences.setUserLevel(context, 0)
        Preferences.setDeviceId(context, "")
        Preferences.setHomeDefaultBg(context, "")

        Preferences.setNumCrystal(context, 0)
        Preferences.setNumLucky(context, 0)
        Preferences.setNumSkin(context, 0)

        Preferences.setDiaryCache(context, "")
        Preferences.setScreenPwd(context, "")
    }

    /**
     * Shows the progress dialog, which every failure path below and in the listeners dismisses.
     * When the activity is null, finishing or destroyed it returns before showing anything.
     */
    fun loginByQQ(activity: BaseActivity?, callback: ((IUiListener)->Unit)? = null) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        activity.progressDialog.show()
        val qqApi = Tencent.createInstance("YOUR_QQ_APP_ID", activity.applicationContext,
            "com.briviza.mxm.fileprovider")
        if (qqApi == null) {
            activity.progressDialog.dismiss()
            activity.toast("QQ SDK初始化失败，请重试！")
            return
        }
        if (!qqApi.isQQInstalled(activity)) {
            activity.progressDialog.dismiss()
            activity.toast("QQ未安装，请安装后重试！")
            return
        }

        // Starts with checkType 2 so that a stored session is verified before it is reused.
        loginByQQ(activity, 2, qqApi, callback)
    }

    /**
     * checkType only matters when the SDK reports a valid session; with checkType 0 or an invalid
     * session the interactive login is used. Example: a cached session with checkType 2 goes to
     * checkLogin, and if that check returns ret 0 this method runs again with 1 and requests the
     * profile without showing a login screen.
     */
    private fun loginByQQ(activity: BaseActivity?, checkType: Int = 2, qqApi: Tencent, callback: ((IUiListener)->Unit)? = null) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        if (checkType > 0 && qqApi.isSessionValid) {//如果有效登录
            if (checkType == 2) {
                val uiListener = QQCheckTokenCallback(activity, qqApi, callback)
                callback?.invoke(uiListener)
                qqApi.checkLogin(uiListener)
            } else {
                val openId = qqApi.openId
                val uiListener = QQGetUserInfoCallback(activity, openId)
                callback?.invoke(uiListener)
                UserInfo(activity, qqApi.qqToken).getUserInfo(uiListener)
            }
        } else {//没有登录，进行登录
            val uiListener = QQLoginCallback(activity, qqApi, callback)
            callback?.invoke(uiListener)
            qqApi.login(activity, "all", uiListener)
        }
    }


    /**
     * Handles the interactive login result; when the fields are valid it stores the token on the
     * SDK instance and moves on to the profile request.
     */
    private class QQLoginCallback(private val activity: BaseActivity?, private val qqApi: Tencent? = null,
                                   private val callback: ((IUiListener)->Unit)? = null): IUiListener {

        override fun onComplete(response: Any?) {
            if(activity == null || activity.isFinishing || activity.isDestroyed) return
            activity.runOnUiThread {
                if (response == null || qqApi == null) {
                    activity.progressDialog.dismiss()
                    activity.toast("登录失败，返回为空！")
                    return@runOnUiThread
                }
                val json = response as JSONObject
                if (json.length() == 0) {
                    activity.progressDialog.dismiss()
                    activity.toast("登录失败，返回为空！")
                    return@runOnUiThread
                }
                val accessToken = json.optString("access_token") ?: ""
                val expiresAt = json.optString("expires_in") ?: ""
                val openId = json.optString("openid") ?: ""
                // All three fields must be non-blank; if any one is missing the flow ends with the
                // same empty-result toast.
                if (accessToken.isBlank() || expiresAt.isBlank() || openId.isBlank()) {
                    activity.progressDialog.dismiss()
                    activity.toast("登录失败，返回为空！")
                    return@runOnUiThread
                }
                // The token and openId are set on qqApi before qqToken is read below, so the
                // UserInfo request carries the new credentials.
                qqApi.setAccessToken(accessToken, expiresAt)
                qqApi.openId = openId
                val uiListener = QQGetUserInfoCallback(activity, openId)
                callback?.invoke(uiListener)
                UserInfo(activity, qqApi.qqToken).getUserInfo(uiListener)
            }
        }

        /**
         * Errors end the flow here with the SDK's code and message; no retry is attempted.
         */
        override fun onError(error: UiError?) {
            if(activity == null) return
            activity.runOnUiThread {
                activity.progressDialog.dismiss()
                activity.toast("登录返回错误：code:${error?.errorCode},message:${error?.errorMessage ?: "Unknown"}")
            }
        }

        override fun onCancel() {
            if(activity == null) return
            activity.runOnUiThread {
                activity.progressDialog.dismiss()
                activity.toast("已取消")
            }
        }

        /**
         * Warnings are ignored, so the progress dialog stays as it is.
         */
        override fun onWarning(warning: Int) {

        }
    }

    /**
     * Verifies a cached session through checkLogin before reusing it, and either continues to the
     * profile step or falls back to a fresh login.
     */
    private class QQCheckTokenCallback(private val activity: BaseActivity?, private val qqApi: Tencent? = null,
                                        private val callback: ((IUiListener)->Unit)? = null): IUiListener {
        override fun onComplete(response: Any?) {
            if(activity == null || activity.isFinishing || activity.isDestroyed) return
            activity.runOnUiThread {
                if (response == null || qqApi == null) {
                    activity.progressDialog.dismiss()
                    activity.toast("登录失败，返回为空！")
                    return@runOnUiThread
                }
                //登录是否有效，0有效，非0失效
                val json = response as JSONObject
                if (json.length() == 0) {
                    activity.progressDialog.dismiss()
                    activity.toast("登录失败，返回为空！")
                    return@runOnUiThread
                }

                // optInt returns 0 when "ret" is absent, so a response without that key is handled
                // as a valid session.
                val ret = json.optInt("ret")
                if (ret == 0) {
                    //已经登录的
                    loginByQQ(activity, 1, qqApi, callback)
                } else {
                    //logout
                    qqApi.setAccessToken(null, null)
                    // Clears the stale credentials before recursing with checkType 0, which forces
                    // the interactive login branch.
                    qqApi.openId = null
                    loginByQQ(activity, 0, qqApi, callback)
                }
            }
        }

        override fun onError(error: UiError?) {
            if (activity == null) return
            activity.runOnUiThread {
                activity.progressDialog.dismiss()
                activity.toast("登录返回错误：code:${error?.errorCode},message:${error?.errorMessage ?: "Unknown"}")
            }
        }

        override fun onCancel() {
            if (activity == null) return
            activity.runOnUiThread {
                activity.progressDialog.dismiss()
                activity.toast("已取消")
            }
        }

        override fun onWarning(warning: Int) {

        }
    }

    /**
     * Reads the QQ profile and forwards the openId, the nickname and the figureurl_qq avatar to
     * the server login.
     */
    private class QQGetUserInfoCallback(private val activity: BaseActivity?, private val openId: String): IUiListener {
        override fun onComplete(response: Any?) {
            if(activity == null || activity.isFinishing || activity.isDestroyed) return
            activity.runOnUiThread {
                if (response == null) {
                    activity.progressDialog.dismiss()
                    activity.toast("获取用户信息失败，返回为空！")
                    return@runOnUiThread
                }
                // Uses as? so that a result that is not a JSONObject takes the same failure path
                // as null.
                val json = response as? JSONObject//user info
                if (json == null) {
                    activity.progressDialog.dismiss()
                    activity.toast("获取用户信息失败，返回为空！")
                    return@runOnUiThread
                }

                if (json.length() == 0) {
                    activity.progressDialog.dismiss()
                    activity.toast("获取用户信息失败，返回为空！")
                    return@runOnUiThread
                }

                val nickName = json.optString("nickname") ?: ""
                val headerImg = json.optString("figureurl_qq") ?: ""
                // Both the nickname and the avatar must be present; a profile missing either one
                // is treated as a failure.
                if (nickName.isBlank() || headerImg.isBlank()) {
                    activity.progressDialog.dismiss()
                    activity.toast("获取用户信息失败，返回为空！")
                    return@runOnUiThread
                }
                // The progress dialog stays visible here and is dismissed only when the server
                // request finishes.
                loginWithQQ(activity, openId, nickName, headerImg)
            }
        }

        override fun onError(error: UiError?) {
            if(activity == null) return
            activity.runOnUiThread {
                activity.progressDialog.dismiss()
                activity.toast("登录返回错误：code:${error?.errorCode},message:${error?.errorMessage ?: "Unknown"}")
            }
        }

        override fun onCancel() {
            if(activity == null) return
            activity.runOnUiThread {
                activity.progressDialog.dismiss()
                activity.toast("已取消")
            }
        }

        override fun onWarning(warning: Int) {

        }
    }

    /**
     * Posts the QQ identity to the app server and parses the response into a UserBean. On success
     * the dialog closes, the login data is stored, MainActivity is opened and the current activity
     * is finished; on error only a toast is shown. A call made while isOnLogin is true returns at
     * once and leaves the dialog showing.
     */
    private fun loginWithQQ(activity: BaseActivity?, openId: String, nickName: String, headerImg: String) {
        if(isOnLogin) return
        isOnLogin = true
        RxHttp.postForm("app/auth/loginByQQ")
            .addAll(ParamsString(activity).add("qqOpenId", openId)
                .add("nickname", nickName)
                .add("headimg", headerImg).getParam())
            .toObservableResponse(UserBean::class.java)
            .subscribe({bean ->
                isOnLogin = false
                // The flag is reset before this null check, so a missing activity does not block
                // later logins.
                if(activity == null) return@subscribe
                activity.runOnUiThread {
                    activity.progressDialog.dismiss()
                    dealWithLoginInfo(activity, bean)
                    activity.openAct(MainActivity::class.java)
                    activity.finish()
                }
            }){ e ->
                isOnLogin = false
                // Same ordering as the success path: the flag is already cleared, so another
                // attempt can start even if this activity is gone.
                if(activity == null) return@subscribe
                activity.runOnUiThread {
                    activity.progressDialog.dismiss()
                    activity.toast("登录返回错误:${e.message ?: "Unknown"}")
                }
            }

    }

}
