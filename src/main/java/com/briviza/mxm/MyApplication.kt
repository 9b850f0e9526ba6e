/*
 * Sets up the application process and supplies shared Kotlin helpers used across screens. On start
 * it configures logging, the VM StrictMode policy, foreground/background tracking, third-party
 * SDKs (skipped while Preferences reports a first launch) and the XUpdate checker. Foreground and
 * background callbacks share state through Preferences. Going to the background pauses music over
 * EventBus and stores a timestamp, and returning to the foreground reads that timestamp to decide
 * whether to show PasswordActivity. The top-level extensions send messages to a Sneaker banner in
 * an Activity, Fragment or ViewGroup, to a plain Toast for any other context, or to XPopup
 * dialogs.
 */
package com.briviza.mxm

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.StrictMode
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.multidex.MultiDex

import com.google.gson.Gson
import com.lxj.xpopup.XPopup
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
import com.briviza.mxm.view.CommonAlertPop
import com.briviza.mxm.view.CommonTipPop
import com.briviza.mxm.view.CustomUpdatePrompter
import com.xuexiang.xupdate.XUpdate

import java.util.Objects

import org.greenrobot.eventbus.EventBus

class MyApplication : Application(), AppFrontBackHelper.OnAppStatusListener {
    override fun onCreate() {
        super.onCreate()
        initLogger()

        // Installs a VM policy built with no detections enabled, replacing whatever VM policy was
        // in effect before.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        AppFrontBackHelper().register(this, this) //前后台切换

        // SDK setup waits until Preferences no longer reports a first launch, so a fresh install
        // starts without it.
        if (!Preferences.isFirstIn(this)) {
            CommonUtil.initSdks(this)
        }

        initUpdateConfig()

    }

    private fun initUpdateConfig() {
        // Configures XUpdate to check over any network using POST, with no automatic mode and no
        // silent install; parsing, HTTP transport and prompting are delegated to the custom
        // classes passed in.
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

        // Every priority is reported as not loggable, so this adapter prints nothing.
        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return false
            }
        })
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load.
        MultiDex.install(this)
    }

    override fun onFront() {
        Preferences.setIsAtFront(this, true)

        // On a first launch the callback stops after recording the front state, with no music
        // event and no password screen.
        if (Preferences.isFirstIn(this)) return

        // Resumes playback if the music service is running; otherwise it asks for the service to
        // be started.
        if (Tools.isMusicServiceAlive(this)) EventBus.getDefault().post(PlayMusicEvent(MUSIC.PLAY))
        else EventBus.getDefault().post(StartMusicServerEvent(true))

        val pwd = Preferences.getScreenPwd(this)
        if (pwd.isNullOrBlank()) return
        // Shows the password screen only when the app was in the background for more than 5000 ms.
        // For example, leaving at t and returning at t+3000 shows nothing, while returning at
        // t+6000 opens PasswordActivity.
        if (System.currentTimeMillis() - Preferences.getTurnBackTime(this) > 5000) {
            val intent = Intent(this, PasswordActivity::class.java)
            // This is required because startActivity is called from the Application context, not
            // from an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)

        }
    }
    override fun onBack() {
        Preferences.setIsAtFront(this, false)
        EventBus.getDefault().post(PlayMusicEvent(MUSIC.PAUSE))
        EventBus.getDefault().post(PushBackEvent(false))
        // onFront compares against this timestamp to measure how long the app was away.
        Preferences.setTurnBackTime(this, System.currentTimeMillis())
    }

}

/**
 * Converts using the system display metrics and truncates toward zero: at density 1.5, 16f.dp
 * gives 24, and 0.5f.dp gives 0.
 */
val Float.dp
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics).toInt()

val Int.dp
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()

/**
 * 自定义toast
 */
private fun toastThis(message: String, host: Any?) {
    // Picks the Sneaker overload that matches the host type; any other host yields null.
    val sneaker = when (host) {
        is Activity -> com.irozon.sneaker.Sneaker.with(host)
        is Fragment -> com.irozon.sneaker.Sneaker.with(host)
        is ViewGroup -> com.irozon.sneaker.Sneaker.with(host)
        else -> null
    }

    // An unsupported or null host returns here, so nothing is shown. requireActivity throws if the
    // Fragment is not attached.
    val context = when (host) {
        is Activity -> host
        is Fragment -> host.requireActivity()
        is ViewGroup -> host.context
        else -> null
    } ?: return

    // The banner view is used as the inflation parent only for layout parameters; the inflated
    // view is not attached to it.
    val view = LayoutInflater.from(context).inflate(R.layout.custom_sneaker_layout, sneaker?.view, false).apply {
        findViewById<TextView>(R.id.content_tv).text = message
    }

    sneaker?.sneakCustom(view)
}

//扩展String.toast
fun String.toast(activity: Activity) = toastThis(this, activity)

fun String.toast(fragment: Fragment) = toastThis(this, fragment)

fun String.toast(viewGroup: ViewGroup) = toastThis(this, viewGroup)

//扩展Object.toJson
fun Any.toJson(): String = Gson().toJson(this)

fun Activity.toast(text: String) = text.toast(this)

fun ViewGroup.toast(text: String) = text.toast(this)

fun Fragment.toast(text: String) = text.toast(this)

/**
 * Activities get the Sneaker banner, and any other non-null context gets a long system Toast.
 */
fun Context?.toast(text: String) {
    if (this == null) return

    if (this is Activity) {
        text.toast(this)
        return
    }
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

//会弹两种
fun Context?.showOkTip(text: String) {
    if (this == null) return

    // Non-Activity contexts cannot host the popup, so they fall back to a system Toast.
    if (this !is Activity) {
        this.toast(text)
        return
    }

    // The popup is skipped for an activity that is finishing or already destroyed.
    if (isFinishing || isDestroyed) return
    XPopup.Builder(this)
        .asCustom(CommonTipPop(this, text))
        .show()
}

fun Context?.showAlertTip(text: String) {
    if (this == null) return

    if (this !is Activity) {
        this.toast(text)
        return
    }

    if (isFinishing || isDestroyed) return
    XPopup.Builder(this)
        .asCustom(CommonAlertPop(this, text))
        .show()
}

fun Context.openAct(cls: Class<*>) = startActivity(Intent(this, cls))

/**
 * Both activities are started as one stack with the second on top, so pressing back from it
 * returns to the first.
 */
fun Context.openActs(clsFirst: Class<*>, clsSec: Class<*>) = startActivities(
    arrayOf(
        Intent(this, clsFirst),
        Intent(this, clsSec)
    )
)

/**
 * Only a stored level of exactly 1 counts as VIP.
 */
fun Context.isVip() = Preferences.getUserLevel(this) == 1

fun Context.isLogin() = Preferences.isLogin(this)

val Objects.toJson: String get() = Gson().toJson(this)

/**
 * 加载drawable资源图
 */
fun Context.getDrawableByRes(res: Int) = ContextCompat.getDrawable(this, res)?.also { it.setBounds(0, 0, it.minimumWidth, it.minimumHeight) }

/**
 * setCompoundDrawables draws each drawable with its own bounds, so pass drawables with bounds
 * already set, such as those from getDrawableByRes.
 */
fun TextView.setLeftDrawable(drawable: Drawable?) = setCompoundDrawables(drawable, null, null, null)

fun TextView.setRightDrawable(drawable: Drawable?) = setCompoundDrawables(null, null, drawable, null)

fun TextView.setLeftRightDrawable(drawableLeft: Drawable?, drawableRight: Drawable?) = setCompoundDrawables(drawableLeft, null, drawableRight, null)

/**
 * Both null and blank input give the fallback: "  " isEmptyOrElse "x" returns "x".
 */
infix fun String?.isEmptyOrElse(other: String) = if (isNullOrBlank()) other else this

/**
 * Returns other for null or 0, and the value itself otherwise; for example, 5 stays 5.
 */
fun Int?.isNullOrZero(other: Int) = if (this == null || this == 0) other else this

/**
 * Negative values are replaced as well: -3 and 0 both give other.
 */
fun Int?.isNullOrLess0(other: Int) = if (this == null || this <= 0) other else this

// The same helpers in the call form the screens use, helper(receiver, …). Each JVM name differs
// from its extension twin's, which has the same static signature.
@JvmName("toastCtx") fun toast(context: Context?, text: String) = context.toast(text)
@JvmName("toastFragment") fun toast(fragment: Fragment, text: String) = fragment.toast(text)
@JvmName("toastViewGroup") fun toast(viewGroup: ViewGroup, text: String) = viewGroup.toast(text)
/**
 * Takes the text first, matching the String.toast(Activity) receiver order rather than the
 * receiver-first order of the other wrappers.
 */
@JvmName("toastText") fun toast(text: String, activity: Activity) = text.toast(activity)
@JvmName("showOkTipCtx") fun showOkTip(context: Context?, text: String) = context.showOkTip(text)
@JvmName("showAlertTipCtx") fun showAlertTip(context: Context?, text: String) = context.showAlertTip(text)
@JvmName("openActCtx") fun openAct(context: Context, cls: Class<*>) = context.openAct(cls)
@JvmName("isVipCtx") fun isVip(context: Context) = context.isVip()
@JvmName("isLoginCtx") fun isLogin(context: Context) = context.isLogin()
@JvmName("getDrawableByResCtx") fun getDrawableByRes(context: Context, res: Int) = context.getDrawableByRes(res)
@JvmName("setLeftDrawableTv") fun setLeftDrawable(textView: TextView, drawable: Drawable?) = textView.setLeftDrawable(drawable)
@JvmName("isEmptyOrElseStr") fun isEmptyOrElse(text: String?, other: String) = text.isEmptyOrElse(other)
@JvmName("isNullOrZeroInt") fun isNullOrZero(value: Int?, other: Int) = value.isNullOrZero(other)
