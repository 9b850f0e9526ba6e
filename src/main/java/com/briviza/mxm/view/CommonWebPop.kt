package com.briviza.mxm.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.util.XPopupUtils
import com.briviza.mxm.R
import com.briviza.mxm.util.CustomTranslateAnimator
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.util.StringUtils
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Centered popup showing a web page (help pages and the like) with the page title and a load
 * progress bar. The url gets the common web params ("?key=…"); an extra key and value are sent
 * with them.
 */
class CommonWebPop(
    context: Context,
    private val url: String,
    private val extraKey: String = "",
    private val extraValue: String = ""
) : CenterPopupView(context) {

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            dismiss()
        }
        val nameTv = findViewById<TextView>(R.id.pop_name_tv)
        val progress = findViewById<ProgressBar>(R.id.pop_progress)
        val web = findViewById<WebView>(R.id.pop_web_view)
        webView = web
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        // Links open inside the popup.
        web.webViewClient = WebViewClient()
        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progress.progress = newProgress
                progress.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                nameTv.text = title
            }
        }
        val params = if (extraKey.isEmpty()) hashMapOf() else hashMapOf(extraKey to extraValue)
        web.loadUrl("$url${StringUtils.getWebParamsStr(context, params)}")
    }

    override fun onDismiss() {
        super.onDismiss()
        webView?.destroy()
        webView = null
    }

    override fun getPopupAnimator(): PopupAnimator =
        CustomTranslateAnimator(
            popupContentView,
            animationDuration,
            PopupAnimation.TranslateAlphaFromBottom
        )

    override fun getMaxHeight(): Int = (XPopupUtils.getScreenHeight(context) * 0.7f).toInt()

    override fun getPopupHeight(): Int = getMaxHeight()

    override fun getImplLayoutId(): Int = R.layout.pop_common_web_layout
}
