/*
 * Wraps backend POST requests that report user actions and refresh account data. Each call sends
 * form parameters built by ParamsString from the context, plus any extra fields. Most calls
 * subscribe without handlers, so their responses are discarded. refreshUserInfo saves the returned
 * user into Preferences before calling back on the main thread, and refreshUserNum adds a
 * RefreshOwnNumEvent after that callback. getHomePop fetches the home popup and uses a stored
 * per-popup history to decide whether to show it.
 */
package com.briviza.mxm.util

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.toJson
import com.briviza.mxm.base.BaseActivity
import com.briviza.mxm.bean.PopData
import com.briviza.mxm.bean.PopupBean
import com.briviza.mxm.bean.UserBean
import com.briviza.mxm.eventbus.RefreshOwnNumEvent
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.view.CustomHomeAdsPop

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.greenrobot.eventbus.EventBus

import rxhttp.RxHttp

object CommonHttpUtil {

    /**
     * 广告点击
     */
    fun countADClick(context: Context, alias:String?) {
        // A null or blank alias sends nothing.
        if (alias.isNullOrBlank()) return
        // The response is never read; the request is made only for its effect on the server.
        RxHttp.postForm("app/user_deed/ad_click")
            .addAll(ParamsString(context).add("alias", alias).getParam())
            .toObservableResponse(String::class.java)
            .subscribe()
    }

    /**
     * 分享APP
     */
    fun countAppShare(context: Context) {
        RxHttp.postForm("app/share/app")
            .addAll(ParamsString(context).getParam())
            .toObservableResponse(String::class.java)
            .subscribe()
    }

    /**
     * 点击跳转到应用商店
     */
    fun callbackSkipStore(context: Context) {
        RxHttp.postForm("app/userTaskDaily/store")
            .addAll(ParamsString(context).getParam())
            .toObservableResponse(String::class.java)
            .subscribe()
    }

    /**
     * 退出账户
     */
    fun exitAccount(context: Context) {
        RxHttp.postForm("app/user/exit")
            .addAll(ParamsString(context).getParam())
            .toObservableResponse(String::class.java)
            .subscribe()
    }

    /**
     * 刷新用户信息
     */
    fun refreshUserInfo(context: Context, callback:((UserBean?)->Unit)?=null) {
        RxHttp.postForm("app/user/refresh")
            .addAll(ParamsString(context).getParam())
            .toObservableResponse(UserBean::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // User data is saved before the callback runs, so a callback that reads
                // Preferences sees the refreshed values.
                saveUserInfo(context, it)
                callback?.invoke(it)
            }, {
                // On any failure the callback gets null and the stored user info stays as it was.
                callback?.invoke(null)
            })
    }

    /**
     * 关卡中分享截图
     */
    fun shareScreenshot(context: Context) {
        RxHttp.postForm("app/share/sceneScreen")
            .addAll(ParamsString(context).getParam())
            .toObservableResponse(String::class.java)
            .subscribe()
    }

    /**
     * 设置关卡为当前关卡
     */
    fun setSceneBeMain(context: Context, sceneId: String?) {
        // A null or blank scene id sends no request.
        if (sceneId.isNullOrBlank()) return
        RxHttp.postForm("app/userScene/status")
            .addAll(ParamsString(context).add("userSceneId", sceneId).getParam())
            .toObservableResponse(String::class.java)
            .subscribe()
    }

    /**
     * 优量汇广告加载失败记录
     */
    fun loadAdFail(context: Context, msg: String, code: String) {
        RxHttp.postForm("app/ylhVideoErr/add")
            .addAll(ParamsString(context)
                .add("errMsg", msg)
                .add("errCode", code)
                .getParam())
            .toObservableResponse(String::class.java)
            .subscribe()
    }

    /**
     * 刷新当前账户数量
     */
    fun refreshUserNum(context: Context, callback: ((UserBean?) -> Unit)?=null) {
        // The callback runs first and the event is posted afterwards. Because refreshUserInfo also
        // calls back on failure, the event is posted even when the user is null.
        refreshUserInfo(context) {
            callback?.invoke(it)
            EventBus.getDefault().post(RefreshOwnNumEvent(true))
        }
    }

    /**
     * 保存用户信息
     */
    private fun saveUserInfo(context: Context, bean: UserBean) {
        // A successful refresh also marks the user as logged in, and any null count is stored as
        // 0.
        Preferences.setUserInfo(context, bean.toJson())
        Preferences.setIsLogin(context, true)
        Preferences.setUserLevel(context, bean.vip?:0)
        Preferences.setNumCrystal(context, bean.crystalNum?:0)
        Preferences.setNumLucky(context, bean.luckyCloverNum?:0)
        Preferences.setNumSkin(context, bean.skinShardNum?:0)
    }

    /**
     * 获取首页弹窗
     */
    fun getHomePop(activity: BaseActivity) {
        // lifeOnMain ties the subscription to the activity's lifecycle and delivers the result on
        // the main thread.
        RxHttp.postForm("app/openWin/home")
            .addAll(ParamsString(activity).getParam())
            .toObservableResponse(PopupBean::class.java)
            .lifeOnMain(activity)
            .subscribe({
                // A popup without an id is treated as no popup.
                if (it.id.isNullOrBlank())  return@subscribe
                val frequency = it.interval
                // An interval of 0 shows the popup every time and records nothing.
                when(frequency) {
                    0 -> {
                        showHomeAdsPop(activity, it)
                    }
                    else -> {
                        // The history is stored as a JSON array of PopData entries, each holding a
                        // popup id and the time it was last shown.
                        val list = ArrayList<PopData>()
                        if (!Preferences.getPopData(activity).isNullOrBlank())
                            list.addAll(Gson().fromJson(Preferences.getPopData(activity),
                                object : TypeToken<ArrayList<PopData>>() {}.type))
                        if (list.isNotEmpty()) {
                            for (item in list) {
                                if (it.id == item.popId) {
                                    // For example, with an interval of 3 and a day difference of
                                    // 4, the timestamp is renewed, the history saved and the popup
                                    // shown. A difference of exactly 3 shows nothing.
                                    if (DateUtil.getDiffDayWithToday(item.createTime) > frequency) {
                                        item.createTime = System.currentTimeMillis()
                                        Preferences.setPopData(activity, Gson().toJson(list))
                                        showHomeAdsPop(activity, it)
                                    }
                                    // Once the id matches, the method returns whether the popup
                                    // was shown or not. The save at the end is skipped, since the
                                    // shown case has already saved.
                                    return@subscribe
                                }
                            }
                            // An id not found in the history is recorded with the current time and
                            // shown at once.
                            list.add(PopData(it.id!!, System.currentTimeMillis()))
                            showHomeAdsPop(activity, it)
                        }else {
                            list.add(PopData(it.id!!, System.currentTimeMillis()))
                            showHomeAdsPop(activity, it)
                        }
                        // The history is saved with the new entry, which covers both the non-empty
                        // and empty cases.
                        Preferences.setPopData(activity, Gson().toJson(list))
                    }
                }
            }, {

            })
    }

    /**
     * 展示首页弹窗
     */
    private fun showHomeAdsPop(context: Context, bean: PopupBean) {
        // The popup is shown through XPopup as a CustomHomeAdsPop built from the response.
        XPopup.Builder(context)
            .asCustom(CustomHomeAdsPop(context, bean))
            .show()
    }

}
