package com.briviza.mxm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.view.CommonAlertPop
import com.briviza.mxm.view.CommonTipPop

import java.util.Objects

/**
 * This uses system display metrics, not a Context, and the result is truncated. For example, 1.5
 * dp at density 2.0 gives 3 px, and 0.4 dp gives 0.
 */
val Float.dp
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics).toInt()

val Int.dp
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()

/**
 * 自定义toast
 */
private fun toastThis(message: String, any: Any?) {
    val sneaker = when (any) {
        is Activity -> com.irozon.sneaker.Sneaker.with(any)
        is Fragment -> com.irozon.sneaker.Sneaker.with(any)
        is ViewGroup -> com.irozon.sneaker.Sneaker.with(any)
        else -> null
    }

    // Any other receiver type gives null and nothing is shown. requireActivity throws if the
    // fragment is detached.
    val context = when (any) {
        is Activity -> any
        is Fragment -> any.requireActivity()
        is ViewGroup -> any.context
        else -> null
    } ?: return

    // The parent only supplies layout params. attachToRoot is false, so sneakCustom does the
    // adding.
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
 * Null does nothing. An Activity gets the custom toast, and any other Context gets a long system
 * Toast.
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

    if (this !is Activity) {
        this.toast(text)
        return
    }

    // No popup is attached to a window that is finishing or already destroyed.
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
 * The second activity ends up on top, and Back returns to the first.
 */
fun Context.openActs(clsFirst: Class<*>, clsSec: Class<*>) = startActivities(
    arrayOf(
        Intent(this, clsFirst),
        Intent(this, clsSec)
    )
)

/**
 * Only level 1 counts as VIP.
 */
fun Context.isVip() = Preferences.getUserLevel(this) == 1

fun Context.isLogin() = Preferences.isLogin(this)

val Objects.toJson: String get() = Gson().toJson(this)

/**
 * 加载drawable资源图
 */
fun Context.getDrawableByRes(res: Int) = ContextCompat.getDrawable(this, res)?.also { it.setBounds(0, 0, it.minimumWidth, it.minimumHeight) }

/**
 * setCompoundDrawables draws using the drawable's bounds, so pass drawables from getDrawableByRes,
 * which sets them.
 */
fun TextView.setLeftDrawable(drawable: Drawable?) = setCompoundDrawables(drawable, null, null, null)

fun TextView.setRightDrawable(drawable: Drawable?) = setCompoundDrawables(null, null, drawable, null)

fun TextView.setLeftRightDrawable(drawableLeft: Drawable?, drawableRight: Drawable?) = setCompoundDrawables(drawableLeft, null, drawableRight, null)

/**
 * Blank text counts too. "  " returns other.
 */
infix fun String?.isEmptyOrElse(other: String) = if (isNullOrBlank()) other else this

fun Int?.isNullOrZero(other: Int) = if (this == null || this == 0) other else this

/**
 * Zero and negatives both fall back. -3 returns other, and 5 returns 5.
 */
fun Int?.isNullOrLess0(other: Int) = if (this == null || this <= 0) other else this

// The same helpers in the call form the screens use, helper(receiver, …). Each JVM name differs
// from its extension twin's, which has the same static signature.
@JvmName("toastCtx") fun toast(context: Context?, text: String) = context.toast(text)
@JvmName("toastFragment") fun toast(fragment: Fragment, text: String) = fragment.toast(text)
@JvmName("toastViewGroup") fun toast(viewGroup: ViewGroup, text: String) = viewGroup.toast(text)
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
