/*
 * Builds the dialog in onCreate: it inflates the layout, sizes the window for the orientation,
 * then adds a WebView to the holder and starts loading infoUrl. The loadError flag carries the
 * load result between callbacks. onReceivedError sets it, and onPageFinished reads it to show
 * either the page or the reload button. Reload clears the flag before loading again, so a retry is
 * judged only on its own errors.
 */
package com.briviza.mxm.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.briviza.mxm.databinding.DownloadConfirmDialogBinding
import com.qq.e.comm.compliance.DownloadConfirmCallBack

/**
 * Asks before an ad downloads an app: shows the ad's app information page (infoUrl) in a sheet
 * at the bottom (portrait, 60 % of the height) or at the right (landscape, half the width).
 * Confirm calls callBack.onConfirm(); close, back and a touch outside call callBack.onCancel().
 */
class DownloadApkConfirmDialogWebView(
    context: Context,
    private val infoUrl: String?,
    private val callBack: DownloadConfirmCallBack?
) : Dialog(context) {

    private lateinit var binding: DownloadConfirmDialogBinding
    /**
     * Set only by main-frame failures and cleared only by reload.
     */
    private var loadError = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because requesting a window feature after the content
        // is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DownloadConfirmDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpWindow()

        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.downloadConfirmProgressBar.visibility = View.GONE
                // This runs after failed loads too, so the flag, not the callback itself, decides.
                // A failed main document keeps the holder hidden and offers reload.
                binding.downloadConfirmHolder.visibility = if (loadError) View.GONE else View.VISIBLE
                binding.downloadConfirmReloadButton.visibility = if (loadError) View.VISIBLE else View.GONE
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Failing subresources such as an image or a script are ignored. Only the main
                // document's failure counts.
                if (request?.isForMainFrame == true) loadError = true
            }
        }
        binding.downloadConfirmHolder.addView(
            webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        binding.downloadConfirmClose.setOnClickListener {
            callBack?.onCancel()
            // dismiss(), not cancel(), because the cancel() override would report onCancel a
            // second time.
            dismiss()
        }
        binding.downloadConfirmConfirm.setOnClickListener {
            callBack?.onConfirm()
            // dismiss() here also keeps confirming from reporting onCancel through the cancel()
            // override.
            dismiss()
        }
        binding.downloadConfirmReloadButton.setOnClickListener {
            // Cleared before loading, otherwise the earlier failure would hide a successful retry.
            loadError = false
            binding.downloadConfirmReloadButton.visibility = View.GONE
            binding.downloadConfirmProgressBar.visibility = View.VISIBLE
            // With an empty infoUrl this button is disabled below, so this click does not run
            // then.
            webView.loadUrl(infoUrl ?: "")
        }

        if (infoUrl.isNullOrEmpty()) {
            // Nothing to show: the reload button carries the message and can't be pressed.
            binding.downloadConfirmProgressBar.visibility = View.GONE
            binding.downloadConfirmReloadButton.visibility = View.VISIBLE
            binding.downloadConfirmReloadButton.text = "应用信息获取失败"
            binding.downloadConfirmReloadButton.isEnabled = false
        } else {
            binding.downloadConfirmProgressBar.visibility = View.VISIBLE
            binding.downloadConfirmReloadButton.visibility = View.GONE
            webView.loadUrl(infoUrl)
        }
    }

    private fun setUpWindow() {
        val window = window ?: return
        // Replaces the theme's window background, so only the inflated layout draws.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Drops the decor view's own padding so the sheet reaches the screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        val metrics = context.resources.displayMetrics
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setGravity(Gravity.END)
            // For example, a 2400 px wide landscape screen gives a 1200 px sheet at full height.
            window.setLayout((metrics.widthPixels * 0.5f).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            window.setGravity(Gravity.BOTTOM)
            // For example, a 2000 px tall screen gives a 1200 px sheet across the full width.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (metrics.heightPixels * 0.6f).toInt())
            // Slides up from the bottom.
            window.setWindowAnimations(android.R.style.Animation_InputMethod)
        }
    }

    /**
     * Back and a touch outside arrive here. Close and confirm dismiss instead, so each path
     * reports once.
     */
    override fun cancel() {
        callBack?.onCancel()
        super.cancel()
    }
}
