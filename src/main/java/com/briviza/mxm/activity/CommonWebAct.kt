package com.briviza.mxm.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.orhanobut.logger.Logger
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.databinding.ActivityCommonWebBinding
import com.briviza.mxm.toast
import com.briviza.mxm.util.PickPhotoUtils
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.util.StringUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.io.File

class CommonWebAct : BindActivity<ActivityCommonWebBinding>() {

    /**
     * Filled from the intent extras in onCreate; a missing extra becomes "".
     */
    private var title: String = ""
    /**
     * Rewritten in onCreate to carry the common parameters, so after setup it no longer matches
     * the intent extra.
     */
    private var url: String = ""
    private var extraKey: String = ""
    private var extraValue: String = ""

    override fun getViewBinding() = ActivityCommonWebBinding.inflate(layoutInflater)

    /**
     * Pending callback from the single-Uri openFileChooser path. It is set when the page asks for
     * a file, and choosePhoto or a permission denial answers it and resets it to null.
     */
    private var filePathCallback: ValueCallback<Uri>? = null
    /**
     * Pending callback from onShowFileChooser. It is answered and cleared by the same code as
     * filePathCallback.
     */
    private var valueArrayCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Created first in onCreate, so it exists before any chooser callback can read it.
     */
    private lateinit var rxPermission: RxPermissions

    @Suppress("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        rxPermission = RxPermissions(this)

        intent.apply {
            title = getStringExtra(PARAMS_TITLE) ?: ""
            url = getStringExtra(PARAMS_URL) ?: ""
            extraKey = getStringExtra(EXTRA_KEY) ?: ""
            extraValue = getStringExtra(EXTRA_VALUE) ?: ""
        }

        // If StringUtils.isEmpty reports either value empty, setup stops after the toast. In that
        // case no settings are applied, no clients are attached and nothing is loaded.
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(url)) {
            toast("url与标题不可为空！")
            return
        }

        // Empty extraKey appends "?" (or "&" when the url already has a query) plus the common
        // params, so "web.example/a" becomes "web.example/a?<params>". With a key, the helper's
        // result is appended as is and no "?" is added here.
        url = if (StringUtils.isEmpty(extraKey)) {
            //这里做统一处理
            "${url}${if (url.contains("?")) "&" else "?"}${StringUtils.getWebParamsStr(this)}"
        } else {
            "${url}${StringUtils.getWebParamsStr(this, hashMapOf(extraKey to extraValue))}"
        }
        Logger.t("frag").i("url------>$url")

        binding.titleTv.text = title
        binding.backIv.setOnClickListener {
            SoundPlay.getInstance(this@CommonWebAct).play()
            dealWithBack()
        }

        binding.webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            blockNetworkImage = false

            // 设置是否启用 Web Storage API
            domStorageEnabled = true

            // 设置此属性，可任意比例缩放
            useWideViewPort = true

            // 启用应用缓存
            setAppCacheEnabled(true)

            // 设置是否自动加载图片
            blockNetworkImage = false
            loadsImagesAutomatically = true

            setAppCacheEnabled(true)

            // 是否可以访问本地文件
            allowFileAccess = true

            // 是否允许通过file url加载的Javascript读取本地文件
            setAllowFileAccessFromFileURLs(false)

            // 是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)
            setAllowUniversalAccessFromFileURLs(false)
        }
        if (url.startsWith("http")) {
            binding.webView.loadUrl(url)
        } else {
            binding.webView.loadUrl("http://$url")
        }

        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val uri = request?.url.toString()

                // 拦截 share:// 自定义协议，不交给 WebView 加载
                if (uri.startsWith("share://")) {
                    val handleStr = uri.split("//")
                    if (handleStr.isNotEmpty()) {
                        handleStr.size
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?,
            ) {
                super.onReceivedSslError(view, handler, error)
                // Cancelling the handler aborts the load of the page whose certificate failed,
                // rather than continuing.
                handler?.cancel()
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Values below 100 only move the bar. Reaching 100 hides the bar.
                if (newProgress == 100) {
                    binding.progressHorizontal.visibility = View.GONE
                } else {
                    binding.progressHorizontal.progress = newProgress
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                callback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                Logger.t("frag").i("openFileChooser")
                // The callback is stored before any permission prompt so the asynchronous result
                // path can reach it later.
                valueArrayCallback = callback

                val chooseErrorTip = "请允许获取相册和存储权限，以方便选取图片"

                // From API 33 up, no runtime permission is requested here and the picker opens
                // straight away. Below 33, both storage and camera must be granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    choosePhoto()
                } else {
                    if (!rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || !rxPermission.isGranted(Manifest.permission.CAMERA)
                    ) {
                        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe { hasPermit ->
                                if (hasPermit) {
                                    choosePhoto()
                                } else {
                                    // On denial, the page still receives a null answer so its
                                    // pending chooser completes. The field is then cleared so a
                                    // later request starts fresh.
                                    valueArrayCallback?.onReceiveValue(null)
                                    valueArrayCallback = null
                                    toast(chooseErrorTip)
                                }
                            }
                    } else {
                        choosePhoto()
                    }
                }
                // Returning true tells the WebView that this code owns the chooser and will call
                // the callback itself.
                return true
            }

            // The older single-Uri entry point follows the same permission flow as
            // onShowFileChooser. Its callback is stored in filePathCallback instead.
            override fun openFileChooser(callback: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
                Logger.t("frag").i("openFileChooser")
                filePathCallback = callback

                val chooseErrorTip = "请允许获取相册和存储权限，以方便选取图片"

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    choosePhoto()
                } else {
                    if (!rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || !rxPermission.isGranted(Manifest.permission.CAMERA)
                    ) {
                        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe { hasPermit ->
                                if (hasPermit) {
                                    choosePhoto()
                                } else {
                                    filePathCallback?.onReceiveValue(null)
                                    filePathCallback = null
                                    toast(chooseErrorTip)
                                }
                            }
                    } else {
                        choosePhoto()
                    }
                }
            }
        }
    }

    /**
     * Opens PickPhotoUtils' picker and sends the first picked item back to whichever chooser
     * callback is pending. Every branch clears both fields so that a callback is answered at most
     * once from here.
     */
    private fun choosePhoto() {
        PickPhotoUtils.pickPhoto(this, true, true, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // Only the first item of the result is used, and a null or empty result yields a
                // null path.
                val photoPath = PickPhotoUtils.getPickPhotoPath(result?.firstOrNull())
                if (photoPath.isNullOrBlank()) {
                    filePathCallback?.onReceiveValue(null)
                    valueArrayCallback?.onReceiveValue(null)
                    valueArrayCallback = null
                    filePathCallback = null
                } else {
                    filePathCallback?.onReceiveValue(Uri.fromFile(File(photoPath)))
                    valueArrayCallback?.onReceiveValue(arrayOf(Uri.fromFile(File(photoPath))))
                    valueArrayCallback = null
                    filePathCallback = null
                }
            }

            // Cancelling the picker answers with null, just like an empty result.
            override fun onCancel() {
                filePathCallback?.onReceiveValue(null)
                valueArrayCallback?.onReceiveValue(null)
                valueArrayCallback = null
                filePathCallback = null
            }

        })
    }

    /**
     * The back key is consumed here, so the default handling never finishes the activity directly.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealWithBack()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Steps back through the WebView history while it has entries, and finishes the activity only
     * once there is nothing left to go back to.
     */
    private fun dealWithBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * The argument is ignored and true is always passed up.
     */
    override fun initSystemBar(isLight: Boolean) {
        super.initSystemBar(true)
    }

    /**
     * The constants below are the intent extra keys that onCreate reads.
     */
    companion object {
        //标题
        const val PARAMS_TITLE = "title"

        //网址
        const val PARAMS_URL = "url"
        const val EXTRA_KEY = "extra_key"
        const val EXTRA_VALUE = "extra_value"

        /**
         * A blank or null url shows a toast and starts nothing. The default title "" does start
         * the activity, but onCreate then stops at its empty-title check. A null title is read
         * back as "" for the same reason.
         */
        fun openWebActivity(context: Context, title: String? = "", url: String?, extraKey: String = "", extraValue: String = "") {
            if (url.isNullOrBlank()) {
                Toast.makeText(context, "跳转链接为空！", Toast.LENGTH_SHORT).show()
                return
            }

            // 初始化 intent 准备页面跳转
            val intent = Intent(context, CommonWebAct::class.java)

            intent.putExtra(PARAMS_TITLE, title)
            intent.putExtra(PARAMS_URL, url)
            intent.putExtra(EXTRA_KEY, extraKey)
            intent.putExtra(EXTRA_VALUE, extraValue)

            context.startActivity(intent)
        }

        /**
         * This passes no extras, so onCreate appends the common parameters with "&" because the
         * URL already contains "?".
         */
        fun openAgreementPrcWeb(context: Context) {
            val url = "https://web.example/app/agreement/view?id=21"
            val title = "隐私政策"

            openWebActivity(context, title, url)
        }

        fun openAgreementUsrWeb(context: Context) {
            val url = "https://web.example/app/agreement/view?id=23"
            val title = "用户协议"

            openWebActivity(context, title, url)
        }

        fun openAgreementPayWeb(context: Context) {
            val url = "https://web.example/app/agreement/view?id=22"
            val title = "增值服务协议"

            openWebActivity(context, title, url)
        }

        /**
         * This URL has no "?", so onCreate joins the common parameters with "?".
         */
        fun openFeedbackWeb(context: Context) {
            val url = "https://web.example/app/suggest"
            val title = "意见反馈"

            openWebActivity(context, title, url)
        }

        /**
         * Unlike openWebActivity, this returns null for a blank url instead of showing a toast,
         * and the caller must start the intent itself.
         */
        fun getIntent(context: Context, title: String? = "", url: String?, extra: String = ""): Intent? {
            if (url.isNullOrBlank()) return null

            // 初始化 intent 准备页面跳转
            val intent = Intent(context, CommonWebAct::class.java)

            intent.putExtra(PARAMS_TITLE, title)
            intent.putExtra(PARAMS_URL, url)
            // extra is stored only as the key, and EXTRA_VALUE is not set. onCreate therefore
            // reads an empty value and passes extra with "" to StringUtils.getWebParamsStr when
            // extra is not empty.
            intent.putExtra(EXTRA_KEY, extra)
            return intent
        }
    }
}
