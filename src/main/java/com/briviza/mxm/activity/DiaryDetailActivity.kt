/*
 * Shows one diary entry by loading the diary web page for its id into a transparent web view that
 * sits over the diary's cover image, then applying the diary's font once the page has finished.
 * Choosing share in the "more" popup asks the page to render itself as a base64 PNG and hand it
 * back through the JavaScript bridge. That image is drawn over a snapshot of the cover view on a
 * worker thread, saved to a temp file and shown in the share panel. The panel's buttons either
 * pass the merged bitmap to ShareUtil or copy the temp file into the album. The single
 * progressDialog is shown and dismissed around page loading, font download, image conversion and
 * album saving.
 */
package com.briviza.mxm.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.JavascriptInterface
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.AttachListPopupView
import com.lxj.xpopup.widget.VerticalRecyclerView
import com.briviza.mxm.R
import com.briviza.mxm.base.BaseConfig
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.bean.DiaryBean
import com.briviza.mxm.databinding.ActivityDiaryDetailBinding
import com.briviza.mxm.getDp
import com.briviza.mxm.showOkTip
import com.briviza.mxm.toast
import com.briviza.mxm.util.CommonHttpUtil
import com.briviza.mxm.util.CommonUtil
import com.briviza.mxm.util.FileCommonUtil
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.ShareUtil
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.util.StringUtils
import com.briviza.mxm.util.Tools
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.io.FileInputStream
import kotlin.concurrent.thread

/**
 * 日记详情
 */
@SuppressLint("SetJavaScriptEnabled")
class DiaryDetailActivity : BindActivity<ActivityDiaryDetailBinding>() {

    /**
     * Read from the intent in onCreate; when absent, the page loads with an empty id and no cover
     * or custom font is applied.
     */
    private var diaryBean: DiaryBean? = null
    private var rxPermission: RxPermissions? = null

    /**
     * Set only when a merge succeeds, just before the share panel is made visible; both chat share
     * buttons hand this bitmap to ShareUtil.
     */
    var shareBmp: Bitmap? = null
    /**
     * Stays empty until the first share conversion; the merge callback assigns it even when
     * merging failed, but writes the file only on success.
     */
    var tempScreenshotPath = ""

    override fun getViewBinding(): ActivityDiaryDetailBinding {
        return ActivityDiaryDetailBinding.inflate(layoutInflater)
    }

    /**
     * Ignores the argument and always requests the light system bar style.
     */
    override fun initSystemBar(isLight: Boolean) {
        super.initSystemBar(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key matches the one openDiaryDetail uses with putExtra.
        diaryBean = intent?.getParcelableExtra(PARAM_DIARY)

        binding.ivBack.setOnClickListener {
            SoundPlay.getInstance(this).play()
            finish()
        }

        binding.ivMore.setOnClickListener {
            SoundPlay.getInstance(this).play()
            showDiaryMorePop()
        }

        binding.closeIv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            binding.shareLayout.visibility = View.GONE
        }

        binding.shareWxTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            CommonHttpUtil.countAppShare(this)
            ShareUtil.getInstance(this).shareImg(shareBmp)
            binding.shareLayout.visibility = View.GONE
        }

        binding.shareTimelineTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            CommonHttpUtil.countAppShare(this)
            // Same as the previous button except for the extra false argument passed to shareImg.
            ShareUtil.getInstance(this).shareImg(shareBmp, false)
            binding.shareLayout.visibility = View.GONE

        }

        binding.shareAlbumTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            saveScreenshotToAlbum()
            binding.shareLayout.visibility = View.GONE
        }

        rxPermission = RxPermissions(this)

        initDataAndView()
        initWebView()
    }

    /**
     * Below Android 13 without write permission, it requests the permission and, once granted,
     * calls itself again, which now takes the save branch; a denial only shows a toast. From
     * Android 13 on, no permission is checked.
     */
    private fun saveScreenshotToAlbum() {
        if (rxPermission == null) {
            rxPermission = RxPermissions(this)
        }

        // 安卓13以前需要读写文件权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            && rxPermission?.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) == false) {
            rxPermission?.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ?.subscribe { hasPermission ->
                    if (hasPermission) {
                        saveScreenshotToAlbum()
                    } else {
                        toast(this, "请允许获取存储权限，以保存图片到相册")
                    }
                }
        } else {
            progressDialog.show()
            // Copies the file written by the JavaScript bridge's merge callback; the callback
            // dismisses the dialog and hides the share panel whatever the outcome.
            CommonUtil.savePhotoToAlbum(this, tempScreenshotPath) { success, data ->
                progressDialog.dismiss()
                binding.shareLayout.visibility = View.GONE
                if (success) {
                    showOkTip(this, "保存成功！")
                } else {
                    toast(this, "保存出错：${data}")
                }
            }
        }
    }

    private fun initDataAndView() {
        // A null or blank picture leaves the cover view as laid out, and that view is what gets
        // snapshotted as the share background.
        diaryBean?.paperPic?.run {
            if (isNotBlank()) {
                ImageLoader.showOriginImage(this@DiaryDetailActivity, binding.diaryCoverIv, this)
            }
        }
    }

    /**
     * 展示日记详情更多弹框
     */
    private fun showDiaryMorePop() {
        // The popup is anchored to the more button and shifted 8 dp horizontally.
        val builder = XPopup.Builder(this)
            .atView(binding.ivMore)
            .offsetX(8.getDp())
        var popupView =
            AttachListPopupView(this, R.layout.pop_diary_more_layout, R.layout.item_pop_diary_more_layout)
        popupView.findViewById<VerticalRecyclerView>(R.id.recyclerView).setupDivider(true)
        // Labels and icons are matched by index; in the select listener position 0 starts sharing
        // and any other position opens the editor.
        var text = arrayOf("分享", "编辑")
        var icon = intArrayOf(R.mipmap.diary_share_icon, R.mipmap.diary_edit_icon)
        popupView.setStringData(text, icon)
        popupView.setOnSelectListener { position, text ->
            SoundPlay.getInstance(this).play()
            if (position == 0) {
                transToAndroidPng()
            } else {
                openDiaryEdit(this, diaryBean)
            }
        }
        builder.asCustom(popupView).show()
    }


    /**
     * Path of a downloaded font file that shouldInterceptRequest serves from disk; cleared when
     * the bundled asset font is applied.
     */
    private var localFontPath = ""

    /**
     * 切换字体
     */
    fun changeWebViewFont(fontPath: String?) {
        // Null or blank paths leave the current font unchanged.
        if (fontPath.isNullOrBlank()) return

        // For example "/android_asset/font1.ttf" clears the path, because that URL is served from
        // assets instead, while an absolute download path is stored as is.
        localFontPath = if (fontPath.contains("android_asset")) "" else fontPath

        // Builds a style element that declares an @font-face named Font whose src is fontPath and
        // forces that family on every element with !important; it is appended to the page head, so
        // it needs a loaded document.
        val js = " var boldcss = '@font-face { " +
                "font-family: \\\"Font\\\";" +
                " src: url(\\\"" + fontPath + "\\\");} *{font-family: \\\"Font\\\" !important;}';" +
                "var head = document.getElementsByTagName('head')[0]," +
                "style = document.createElement('style');" +
                "style.type = 'text/css';" +
                "style.innerHTML = boldcss;" +
                "head.appendChild(style);"

        binding.diaryContentWeb.evaluateJavascript(js, null)
    }

    /**
     * 初始化WebView
     */
    private fun initWebView() {
        // Lets the cover image behind the web view show through the page.
        binding.diaryContentWeb.setBackgroundColor(Color.TRANSPARENT) // 透明背景

        binding.diaryContentWeb.settings?.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            blockNetworkImage = false //允许加载网络图片
            domStorageEnabled = true //开启 DOM storage API 功能
            useWideViewPort = true //缩放至屏幕的大小
            setAppCacheEnabled(true)
            blockNetworkImage = false
            loadsImagesAutomatically = true //自动加载图片
        }
        // Exposes the inner class to the page under this global name, which the script in
        // transToAndroidPng calls.
        binding.diaryContentWeb.addJavascriptInterface(AndroidJsInterface(), "AndroidJsInterface")

        binding.diaryContentWeb.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Closes the dialog shown right after loadUrl at the end of initWebView.
                if (newProgress == 100) {
                    progressDialog.dismiss()
                }
            }
        }

        binding.diaryContentWeb.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                toast(this@DiaryDetailActivity, error?.description?.toString() ?: "加载出错")
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                toast(this@DiaryDetailActivity, errorResponse?.reasonPhrase ?: "加载失败")
            }

            // Font requests are answered from local storage: a URL containing localFontPath is
            // read from that file and the bundled asset URL from assets/font1.ttf. Any exception,
            // such as a missing file, falls back to default loading.
            override fun shouldInterceptRequest(webview: WebView?, url: String?): WebResourceResponse? {
                var webResourceResponse: WebResourceResponse? = null
                try {
                    if (localFontPath.isNotBlank() && url?.contains(localFontPath) == true) {
                        webResourceResponse = WebResourceResponse("application/x-font-ttf", "UTF8", FileInputStream(localFontPath))
                    } else if (url?.contains("android_asset/font1.ttf") == true) {
                        webResourceResponse = WebResourceResponse("application/octet-stream", "UTF8", assets.open("font1.ttf"))
                    } else {
                        webResourceResponse = super.shouldInterceptRequest(webview, url)
                    }
                } catch (e: Exception) {
                    webResourceResponse = super.shouldInterceptRequest(webview, url)
                }
                return webResourceResponse
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                // Cancels the request, so a page with a certificate error is not loaded.
                handler?.cancel()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // Runs on the web view's queue so the font script executes after the page finish
                // callback returns.
                binding.diaryContentWeb.post {
                    val font = diaryBean?.font
                    // Diaries without a font use the bundled asset font.
                    if (font.isNullOrBlank()) {
                        changeWebViewFont("/android_asset/font1.ttf")
                    } else {
                        // 检查字体是否已下载
                        FileCommonUtil.getFontSavePath(this@DiaryDetailActivity, font)?.let {
                            if (it.exists()) {
                                // 切换字体
                                changeWebViewFont(it.absolutePath)
                                return@post
                            }
                        }

                        progressDialog.show()
                        // On success result is used as the font path; on failure it is shown as
                        // the error text.
                        FileCommonUtil.getOrDownloadFont(this@DiaryDetailActivity, font) { success, result ->
                            progressDialog.dismiss()
                            if (success) {
                                // 切换字体
                                changeWebViewFont(result)
                            } else {
                                toast(this@DiaryDetailActivity, result)
                            }
                        }
                    }
                }
            }
        }

        val params = HashMap<String, String>()
        // A missing diary sends an empty id.
        params["id"] = diaryBean?.id ?: ""
        binding.diaryContentWeb.loadUrl("${BaseConfig.DIARY_DETAIL_URL}${StringUtils.getWebParamsStr(this, params)}")
        // Dismissed by onProgressChanged when progress reaches 100.
        progressDialog.show()
    }

    /**
     * Called from the JavaScript bridge, so the dialog and toast are switched onto the UI thread.
     */
    private fun reportError(msg: String = "图片转换失败，请重试！") {
        runOnUiThread {
            progressDialog.dismiss()
            toast(this, msg)
        }
    }

    /**
     * The result takes the content's size; the background is stretched to fill it and the content
     * drawn unscaled at the origin. For example, a 1080x600 cover under 1080x2400 content is
     * stretched four times vertically. The callback runs on the worker thread, with null if
     * anything throws.
     */
    private fun mergeBitmap(bitmapBg: Bitmap, bitmapContent: Bitmap, callback: ((Bitmap?) -> Unit)? = null) {
        thread {
            try {
                val width = bitmapContent.width
                val height = bitmapContent.height
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawBitmap(bitmapBg, Rect(0, 0, bitmapBg.width, bitmapBg.height), RectF(0f, 0f, width.toFloat(), height.toFloat()), null)
                canvas.drawBitmap(bitmapContent, 0f, 0f, null)
                canvas.save()
                canvas.restore()
                callback?.invoke(bitmap)
            } catch (e: Exception) {
                callback?.invoke(null)
            }
        }
    }

    private fun transHtmlToPng() {
        binding.diaryContentWeb.evaluateJavascript("htmlToPng();", null)
    }

    /**
     * Starts the page's htmlToPng, then after a fixed one-second wait passes the return value of
     * toAndroidPng to getHtmlPicData; the page's work is not otherwise awaited.
     */
    private fun transToAndroidPng() {
        progressDialog.show()
        transHtmlToPng()

        binding.diaryContentWeb.postDelayed({
            binding.diaryContentWeb.evaluateJavascript("AndroidJsInterface.getHtmlPicData(toAndroidPng());", null)
        }, 1000)
    }

    /**
     * Receives the rendered page image from JavaScript; UI work here goes through runOnUiThread or
     * the web view's postDelayed.
     */
    inner class AndroidJsInterface {
        @JavascriptInterface
        fun getHtmlPicData(base64: String?) {
            // Strips a data URL prefix, so "data:image/png;base64,iVBOR..." becomes "iVBOR..."; a
            // string without "base64," is kept whole.
            var picBase64 = base64?.substringAfter("base64,") ?: ""
            if (picBase64.isBlank()) {
                reportError()
                return
            }

            val decodedByteArray: ByteArray = Base64.decode(picBase64, Base64.DEFAULT)
            if (decodedByteArray.isEmpty()) {
                reportError()
                return
            }

            val bitmapContent = BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.size)
            if (bitmapContent == null) {
                reportError()
                return
            }

            // Snapshot of the cover view used as the background layer of the merged image.
            val bitmapBg = Tools.viewToBitmapCache(binding.diaryCoverIv)
            if (bitmapBg == null) {
                reportError()
                return
            }

            mergeBitmap(bitmapBg, bitmapContent) {
                // Saved under a fixed name, so each share conversion overwrites the previous temp
                // image.
                tempScreenshotPath = CommonUtil.getPicInternalPathWithName(this@DiaryDetailActivity, "temp_screenshot.png")
                if (it != null) {
                    CommonUtil.saveBitmap(it, tempScreenshotPath)
                }

                // Returns to the UI thread after 200 ms to close the dialog and either report
                // failure or fill the share panel.
                binding.diaryContentWeb.postDelayed({
                    progressDialog.dismiss()

                    if (it == null) {
                        toast(this@DiaryDetailActivity, "图片截取失败，请重试！")
                        return@postDelayed
                    }

                    shareBmp = it
                    binding.screenShotIv.setImageBitmap(it)

                    binding.shareLayout.visibility = View.VISIBLE

                    // The source bitmaps are recycled only on this success path; the merged bitmap
                    // is kept in shareBmp for sharing.
                    bitmapBg.recycle()
                    bitmapContent.recycle()
                }, 200)
            }
        }
    }
}

/**
 * Extra key shared by openDiaryDetail and onCreate.
 */
private const val PARAM_DIARY = "diary"

/**
 * A null bean shows a toast and starts nothing; otherwise the bean is passed as a Parcelable
 * extra.
 */
fun openDiaryDetail(context: Context, bean: DiaryBean?) {
    if (bean == null) {
        toast(context, "data不可为空")
        return
    }
    val intent = Intent(context, DiaryDetailActivity::class.java)
    intent.putExtra(PARAM_DIARY, bean)
    context.startActivity(intent)
}
