/*
 * Shows a centred popup with two tabs, a daily sign-in grid and a daily task list, which share one
 * RecyclerView; the tab buttons swap its layout manager and adapter. Both lists are fetched after
 * creation. Taps either call an endpoint directly, open another popup or play a rewarded video.
 * After a video, signId picks the check: blank goes to the task video endpoint, non-blank to the
 * sign-in endpoint, and each check is retried once. Every successful reward call refreshes the
 * user totals and reloads the affected lists, while loadingIv stays visible during pending work.
 */
package com.briviza.mxm.view

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.penfeizhou.animation.apng.APNGDrawable
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.orhanobut.logger.Logger
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.R
import com.briviza.mxm.isEmptyOrElse
import com.briviza.mxm.showAlertTip
import com.briviza.mxm.showOkTip
import com.briviza.mxm.toast
import com.briviza.mxm.adapter.DailyListAdapter
import com.briviza.mxm.adapter.DailySignAdapter
import com.briviza.mxm.adapter.DailyTaskAdapter
import com.briviza.mxm.adapter.OnAdapterItemClickCallback
import com.briviza.mxm.base.BaseActivity
import com.briviza.mxm.bean.DailySignBean
import com.briviza.mxm.bean.DailyTaskBean
import com.briviza.mxm.bean.RewardsBean
import com.briviza.mxm.bean.SignData
import com.briviza.mxm.bean.TaskData
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.util.ADStatus
import com.briviza.mxm.util.CommonHttpUtil
import com.briviza.mxm.util.CommonUtil
import com.briviza.mxm.util.CustomTranslateAnimator
import com.briviza.mxm.util.DateUtil
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.util.VideoADUtil

import rxhttp.RxHttp

/**
 * Also acts as the row callback of DailyListAdapter, so task taps arrive in onAdapterItemClick.
 */
class HomeDailyPop(private val act: BaseActivity) : CenterPopupView(act), OnAdapterItemClickCallback {

    private val adapterSign = DailySignAdapter()
    private val adapterTaskList = DailyListAdapter(this)
    private var tvTip: TextView? = null
    private var tvAlert: TextView? = null
    /**
     * Kept so the sign tab can restore its tip text after the task tab has hidden tvTip.
     */
    private var tipSign: String = ""
    /**
     * The server's date, or the local date if it sends none; unsigned cells are compared against
     * it.
     */
    private var todayStr: String = ""
    private var adapterTask: DailyTaskAdapter? = null
    /**
     * The last tapped task row; getTaskReward reads its id and type.
     */
    private var taskBean: TaskData? = null
    /**
     * Non-blank only while a sign-in video is pending; it is set on a sign cell tap and cleared by
     * the task video path and by both outcomes of querySignVideoReward.
     */
    private var signId: String = ""
    /**
     * Filled by the ad reward callback and sent as "transid" so the server can verify the watched
     * video.
     */
    private var transId: String = ""
    private var loadingIv: ImageView? = null
    /**
     * While true, toastText drops new messages instead of queueing them.
     */
    private var isToastShowing = false
    /**
     * A value of 1 allows one retry. Both query methods share it, and onADClose resets it before
     * each check.
     */
    private var retryTimes = 1
    private var videoAd: VideoADUtil? = null
    /**
     * Set by onReward and consumed by onADClose, so closing a video without a reward triggers no
     * server call.
     */
    private var hasReward = false

    override fun onCreate() {
        super.onCreate()
        val bg = findViewById<View>(R.id.pop_daily_content_layout)
        tvTip = findViewById(R.id.pop_tip_tv)
        tvAlert = findViewById(R.id.pop_alert_tv)
        loadingIv = findViewById(R.id.pop_loading_iv)
        loadingIv?.setImageDrawable(APNGDrawable.fromAsset(context, "loading.png"))
        // videoAdCallback is a property initialised during construction, so it already exists when
        // the popup calls onCreate.
        videoAd = VideoADUtil(context).apply { loadAD(videoAdCallback) }
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            dismiss()
        }
        val rvList = findViewById<RecyclerView>(R.id.pop_list_rv)
        val layoutManager = GridLayoutManager(act, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Cell 7 takes two of the three columns. With 8 cells the rows are 0–2, 3–5,
                    // then cell 6 plus the wide cell 7.
                    return if (position == 7) 2 else 1
                }
            }
        }
        val managerList = LinearLayoutManager(act)
        rvList.layoutManager = layoutManager
        rvList.adapter = adapterSign
        adapterSign.setOnItemClickListener { _, view, position ->
            if (CommonUtil.isFastClick()) return@setOnItemClickListener
            SoundPlay.getInstance(context).play()
            val item: SignData? = adapterSign.getItemOrNull(position)
            item ?: return@setOnItemClickListener
            // Status 1 means already signed, so the tap only shakes the cell.
            if (item.status == 1) {
                showClickAnim(view)
                return@setOnItemClickListener
            }
            // Every cell except the last is a regular day.
            if (position < adapterSign.data.lastIndex) {
                // A positive comparison of the cell's day against todayStr rejects the tap with a
                // shake.
                if (DateUtil.compareTwoFormatDate(item.day, todayStr) > 0) {
                    showClickAnim(view)
                    return@setOnItemClickListener
                }
                // A rewardVideo of 1 signs at once. Any other value asks for a video first,
                // storing signId so onADClose routes the later check to querySignVideoReward.
                if (item.rewardVideo == 1) {
                    signInTask(item, position)
                } else {
                    signId = item.taskId ?: ""
                    transId = ""
                    XPopup.Builder(context).asCustom(WatchAdPop(context) { showVideoAd() }).show()
                }
            } else {
                // The last cell is the gift: it opens only when it is the first unsigned one
                val retainIndex = adapterSign.data.indexOfFirst { it.status == 0 }
                // If every cell is signed, indexOfFirst gives -1 and the gift shakes. If day 3 is
                // still open, retainIndex is 3 and the gift shakes as well.
                if (retainIndex == adapterSign.data.lastIndex) {
                    getGift()
                } else {
                    showClickAnim(view)
                }
            }
        }
        // The same two layout manager instances are reused on every switch, so the grid keeps its
        // span rule.
        findViewById<View>(R.id.pop_sign_tv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            bg.setBackgroundResource(R.drawable.pop_daily_sign_bg)
            rvList.layoutManager = layoutManager
            rvList.adapter = adapterSign
            tvTip?.visibility = View.VISIBLE
            tvTip?.text = tipSign
        }
        findViewById<View>(R.id.pop_task_tv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            bg.setBackgroundResource(R.drawable.pop_daily_task_bg)
            rvList.layoutManager = managerList
            rvList.adapter = adapterTaskList
            tvTip?.visibility = View.GONE
        }
        // The first fetch is delayed 500 ms and posted on tvTip.
        tvTip?.postDelayed({
            getDailySignList()
            getDailyTaskList()
        }, 500)
    }

    /**
     * Stores the adapter and task first, because getTaskReward reads taskBean later.
     */
    override fun onAdapterItemClick(adapter: DailyTaskAdapter, task: TaskData, position: Int) {
        this.adapterTask = adapter
        this.taskBean = task
        // Branches are tested in order, so an unfinished NoviceStore task goes to the store even
        // if its type is also novice. Status 1 means a claimable reward for any task, and other
        // combinations do nothing.
        when {
            task.alias == "NoviceStore" && task.status == 0 -> {
                CommonUtil.skipToAppStore(context)
                CommonHttpUtil.callbackSkipStore(context)
                // Reloads the list so the store task's new status shows.
                getDailyTaskList()
            }

            task.type == "novice" && task.status == 0 -> {
                XPopup.Builder(context)
                    .asCustom(CommonWebPop(context, "https://api.example/app/userTaskDaily/noviceHelp", "taskId", task.id ?: ""))
                    .show()
            }

            task.alias == "Video" && task.status == 0 -> {
                // Clearing signId makes onADClose route this video to queryTaskVideoReward.
                transId = ""
                signId = ""
                showVideoAd()
            }

            task.status == 1 -> {
                getTaskReward()
            }

            else -> {}
        }
    }

    private val videoAdCallback = object : VideoADUtil.OnRewardCallback() {
        override fun onReward(map: MutableMap<String, Any>?) {
            super.onReward(map)
            // Without a map or key the value is "", which later makes the verification step stop
            // early.
            transId = (map?.getOrDefault("transId", "") ?: "") as String
            hasReward = true
        }

        override fun onADClose() {
            super.onADClose()
            // The next ad is loaded on every close, rewarded or not.
            videoAd?.loadAd()
            if (!hasReward) return
            hasReward = false
            retryTimes = 1
            loadingIv?.visibility = View.VISIBLE
            // A blank signId means the video came from the task list.
            if (signId.isBlank()) queryTaskVideoReward()
            else querySignVideoReward()
        }

        override fun onVideoShow() {
            super.onVideoShow()
            // Once the video plays, the spinner shown while it loaded is hidden.
            loadingIv?.visibility = View.GONE
        }
    }

    fun showVideoAd() {
        videoAd?.showAdsView { err, code ->
            if (code == ADStatus.LOADING.ordinal || code == ADStatus.LOAD_AND_PLAY.ordinal) {
                loadingIv?.visibility = View.VISIBLE
                return@showAdsView
            }
            CommonHttpUtil.loadAdFail(context, err, code.toString())
            context.showAlertTip(err)
        }
    }

    /**
     * Claims the gift cell. The reward list is shown in one gift popup, then both lists reload
     * because the gift changes sign state.
     */
    private fun getGift() {
        loadingIv?.visibility = View.VISIBLE
        RxHttp.postForm("app/userTaskSignin/mysticGift")
            .addAll(ParamsString(act).param)
            .toObservableResponseList(RewardsBean::class.java)
            .lifeOnMain(act)
            .subscribe({
                loadingIv?.visibility = View.GONE
                XPopup.Builder(context).asCustom(CustomGiftPop(context, it)).show()
                CommonHttpUtil.refreshUserNum(act)
                getDailySignList()
                getDailyTaskList()
            }, {
                loadingIv?.visibility = View.GONE
                toastText("获取失败：${it.message ?: "Unknown"}")
            })
    }

    /**
     * Signs a day that needs no video. On success it patches the local item to status 1 and
     * replaces it at position instead of reloading the sign list.
     */
    private fun signInTask(task: SignData?, position: Int) {
        if (task?.taskId.isNullOrBlank()) {
            toastText("ID不可为空")
            return
        }
        loadingIv?.visibility = View.VISIBLE
        RxHttp.postForm("app/userTaskSignin/signIn")
            .addAll(ParamsString(act).add("taskId", task?.taskId).param)
            .toObservableResponse(RewardsBean::class.java)
            .lifeOnMain(act)
            .subscribe({
                loadingIv?.visibility = View.GONE
                XPopup.Builder(context).asCustom(CustomGiftPop(context, arrayListOf(it))).show()
                // Changes the same object the adapter holds, then hands it back for that row.
                task?.status = 1
                adapterSign.setData(position, task)
                CommonHttpUtil.refreshUserNum(act)
                getDailyTaskList()
            }, {
                loadingIv?.visibility = View.GONE
                toastText(it.message ?: "Unknown")
            })
    }

    /**
     * Claims the reward of taskBean, doing nothing when its id is null or blank. Inside subscribe,
     * it is the server's response string passed to showOkTip.
     */
    private fun getTaskReward() {
        taskBean?.id?.let {
            if (it.isBlank()) return
            loadingIv?.visibility = View.VISIBLE
            RxHttp.postForm("app/userTaskDaily/receiveReward")
                .addAll(ParamsString(act).add("taskId", it).add("type", taskBean?.type).param)
                .toObservableResponse(String::class.java)
                .lifeOnMain(act)
                .subscribe({
                    loadingIv?.visibility = View.GONE
                    showOkTip(context, it)
                    getDailyTaskList()
                    CommonHttpUtil.refreshUserNum(act)
                }, {
                    loadingIv?.visibility = View.GONE
                    toastText(it.message ?: "Unknown")
                })
        }
    }

    private fun showClickAnim(targetView: View) {
        // Shakes around the current offset. From 0 it moves to -30, 30, -20, 20, -10, 10 and back
        // to 0, over the popup's own animation duration.
        ObjectAnimator.ofFloat(
            targetView, "translationX",
            targetView.translationX - 30, targetView.translationX + 30,
            targetView.translationX - 20, targetView.translationX + 20,
            targetView.translationX - 10, targetView.translationX + 10,
            targetView.translationX
        ).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = animationDuration.toLong()
            start()
        }
    }

    /**
     * Fills the sign grid. todayStr and tipSign are saved before the posted UI update, which also
     * hides any pending spinner.
     */
    private fun getDailySignList() {
        RxHttp.postForm("app/userTaskSignin/list")
            .addAll(ParamsString(act).param)
            .toObservableResponse(DailySignBean::class.java)
            .lifeOnMain(act)
            .subscribe({
                todayStr = it.today ?: DateUtil.getTodayYMD()
                tipSign = it.tips ?: ""
                tvTip?.post {
                    adapterSign.setTodayStr(todayStr)
                    adapterSign.setList(it.signinData)
                    tvTip?.text = tipSign
                    loadingIv?.visibility = View.GONE
                }
            }, {
                // Failures only hide the spinner; no message is shown.
                loadingIv?.visibility = View.GONE
            })
    }

    /**
     * Loads the task rows. Errors go through toastText, so they can be dropped while another
     * message is showing.
     */
    private fun getDailyTaskList() {
        RxHttp.postForm("app/userTaskDaily/list")
            .addAll(ParamsString(act).param)
            .toObservableResponseList(DailyTaskBean::class.java)
            .lifeOnMain(act)
            .subscribe({
                tvTip?.post {
                    adapterTaskList.setList(it)
                }
            }, {
                toastText(it.message ?: "Unknown")
            })
    }

    /**
     * Shows text in tvAlert for 2000 ms and blocks other messages until the handler hides it
     * again.
     */
    private fun toastText(text: String) {
        if (isToastShowing) return
        tvAlert?.let { alert ->
            alert.visibility = View.VISIBLE
            alert.text = text
            isToastShowing = true
            alert.startAnimation(AnimationUtils.loadAnimation(alert.context, R.anim.popup_show))
            Handler(Looper.getMainLooper()).postDelayed({
                alert.visibility = View.GONE
                isToastShowing = false
            }, 2000)
        }
    }

    private fun queryTaskVideoReward() {
        // Without a transaction id there is nothing to verify, so the method just hides the
        // spinner.
        if (transId.isBlank()) {
            loadingIv?.visibility = View.GONE
            return
        }
        RxHttp.postForm("app/userTaskDaily/video")
            .addAll(ParamsString(context).add("transid", transId).param)
            .toObservableResponse(String::class.java)
            .lifeOnMain(act)
            .subscribe({
                // Clearing transId stops a later close from reusing this transaction.
                transId = ""
                loadingIv?.visibility = View.GONE
                toastText(it isEmptyOrElse "任务完成，快去领取吧！")
                CommonHttpUtil.refreshUserNum(act)
                this.getDailyTaskList()
            }, {
                // Retry once after a short delay before reporting the failure
                if (retryTimes == 1) {
                    // retryTimes drops to 0 before the retry, so a second failure reaches the else
                    // branch. That makes at most two requests, 1000 ms apart.
                    retryTimes = 0
                    loadingIv?.postDelayed({
                        queryTaskVideoReward()
                    }, 1000)
                } else {
                    transId = ""
                    loadingIv?.visibility = View.GONE
                    toastText(it.message isEmptyOrElse "获取奖励失败，请重试！")
                }
            })
    }

    /**
     * Verifies a sign-in video and signs the day in signId using the ad's transaction id.
     */
    private fun querySignVideoReward() {
        // Both ids are required; if either is blank the method stops and hides the spinner.
        if (transId.isBlank() || signId.isBlank()) {
            toast("ID不可为空！")
            loadingIv?.visibility = View.GONE
            return
        }
        // Same endpoint as signInTask, with transid added as proof of the video.
        RxHttp.postForm("app/userTaskSignin/signIn")
            .addAll(
                ParamsString(context).add("taskId", signId).add("transid", transId).param
            )
            .toObservableResponse(RewardsBean::class.java)
            .lifeOnMain(act)
            .subscribe({
                Logger.t("frag").i("querySignVideoReward------>$it")
                // Resetting both ids sends the next video to the task path by default.
                transId = ""
                signId = ""
                loadingIv?.visibility = View.GONE
                XPopup.Builder(context).asCustom(CustomGiftPop(context, arrayListOf(it))).show()
                CommonHttpUtil.refreshUserNum(act)
                getDailySignList()
                getDailyTaskList()
            }, {
                Logger.t("frag").i("querySignVideoReward---error--->${it.message}")
                // Retry once after a short delay before reporting the failure
                if (retryTimes == 1) {
                    // Same single-retry rule as queryTaskVideoReward, using the shared retryTimes.
                    retryTimes = 0
                    loadingIv?.postDelayed({
                        querySignVideoReward()
                    }, 1000)
                } else {
                    transId = ""
                    signId = ""
                    loadingIv?.visibility = View.GONE
                    toastText(it.message isEmptyOrElse "补签失败，请重试！")
                }
            })
    }

    override fun dismiss() {
        // The video ad is released before the popup closes.
        videoAd?.release()
        super.dismiss()
    }

    /**
     * Uses the popup's animationDuration with a slide-from-bottom and fade style.
     */
    override fun getPopupAnimator(): PopupAnimator? {
        return CustomTranslateAnimator(
            popupContentView, animationDuration,
            PopupAnimation.TranslateAlphaFromBottom
        )
    }

    override fun getImplLayoutId() = R.layout.pop_home_daily_layout
}
