/*
 * Shows a full-screen centred popup that loads a monthly share page into a WebView, turns the
 * rendered page into a picture, and lets the user share that picture or save it to the album.
 * onCreate sets up the WebView, and its client serves the bundled font from assets whenever a
 * request URL contains defaultFontPath. When the page finishes loading, changeWebViewFont injects
 * CSS that uses that font. 400 ms later the WebView is captured into shareBmp, shown as a preview,
 * and written to an internal file on a worker thread, which sets tempScreenshotPath. The share
 * buttons use shareBmp, and the album button does nothing until tempScreenshotPath is set.
 */
package com.briviza.mxm.view

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.briviza.mxm.R
import com.briviza.mxm.base.BaseActivity
import com.briviza.mxm.base.BaseConfig
import com.briviza.mxm.showOkTip
import com.briviza.mxm.toast
import com.briviza.mxm.util.CommonUtil
import com.briviza.mxm.util.ShareUtil
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.util.StringUtils
import com.briviza.mxm.util.Tools
import com.tbruyelle.rxpermissions3.RxPermissions
import kotlin.concurrent.thread

@SuppressLint("SetJavaScriptEnabled")
class CountSharePop(val act: BaseActivity, private val month: String) :
    CenterPopupView(act) {

    /**
     * The injected CSS uses this path as the font URL, and shouldInterceptRequest matches the same
     * path, so the two must stay equal or the asset font is never served.
     */
    private val defaultFontPath = "/android_asset/font1.ttf"

    private var webView: WebView? = null

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            dismiss()
        }

        findViewById<View>(R.id.share_wx_tv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            // shareBmp stays null until the post-load snapshot is taken, so a tap before then
            // passes null.
            ShareUtil.getInstance(context).shareImg(shareBmp)
            dismiss()
        }

        findViewById<View>(R.id.share_timeline_tv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            // Same as the button above, except that false is passed as the second argument to
            // shareImg.
            ShareUtil.getInstance(context).shareImg(shareBmp, false)
            dismiss()
        }

        findViewById<View>(R.id.share_album_tv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            // Nothing is saved until the picture's file has been written.
            if (tempScreenshotPath.isEmpty()) return@setOnClickListener
            saveScreenshotToAlbum()
            dismiss()
        }

        val shareIv: ImageView = findViewById(R.id.pop_share_iv)

        val loadingIv: ImageView = findViewById(R.id.pop_loading_iv)
        loadingIv.setImageDrawable(APNGDrawable.fromAsset(context, "loading.png"))

        webView = findViewById(R.id.pop_web_view)
        // Height follows the app width, so a 1080 px wide app gives (1080 * 1.5577).toInt() = 1682
        // px.
        webView?.layoutParams?.height = (XPopupUtils.getAppWidth(context) * 1.5577f).toInt()
        webView?.let {
            val settings = it.settings
            settings?.run {
                javaScriptEnabled = true
                setJavaScriptCanOpenWindowsAutomatically(true);
                setBlockNetworkImage(false)
                domStorageEnabled = true
                useWideViewPort = true
                blockNetworkImage = false
                loadsImagesAutomatically = true//支持自动加载图片
            }

            it.webViewClient = object : WebViewClient() {
                override fun shouldInterceptRequest(
                    webview: WebView?,
                    url: String?
                ): WebResourceResponse? {
                    //加载本地字体
                    return try {
                        // Matching uses contains, so any URL that includes the asset font path,
                        // whatever its scheme or prefix, gets the local file with a binary MIME
                        // type.
                        if (!url.isNullOrEmpty() && url.contains(defaultFontPath)) {
                            val localStream = context.assets.open("font1.ttf")

                            WebResourceResponse(
                                "application/octet-stream",
                                "UTF8",
                                localStream
                            )
                        } else {
                            super.shouldInterceptRequest(webview, url)
                        }
                    } catch (e: Exception) {
                        // If opening the asset throws, the request falls back to default loading
                        // instead of failing inside the WebView.
                        super.shouldInterceptRequest(webview, url)
                    }
                }

                override fun onPageFinished(webView: WebView?, url: String?) {
                    super.onPageFinished(webView, url)
                    // The font style is added only after the page has loaded, so the font request
                    // it triggers passes through shouldInterceptRequest above.
                    changeWebViewFont()
                    // The snapshot runs 400 ms after load finishes, which is after the font CSS
                    // has been injected.
                    this@CountSharePop.webView?.postDelayed({
                        loadingIv.visibility = View.GONE
                        // This one bitmap is used for the preview, both share buttons and the
                        // saved file.
                        shareBmp = Tools.viewToBitmapCache(this@CountSharePop.webView)

                        shareIv.setImageBitmap(shareBmp)

                        // Writes the captured bitmap to an internal file off the main thread;
                        // the path saveScreenshotToAlbum reads is assigned once the file is written.
                        thread {
                            // The file name is fixed, so each snapshot overwrites the previous
                            // temporary file.
                            val path = CommonUtil.getPicInternalPathWithName(
                                act, "temp_screenshot.png"
                            )
                            CommonUtil.saveBitmap(shareBmp, path)
                            // The path is assigned only after saveBitmap returns, so the album
                            // button cannot point at a file that is only partly written.
                            tempScreenshotPath = path
                        }

                    }, 400)
                }
            }

            val pMap = HashMap<String, String>().apply {
                put("month", month)
            }

            val url =
                "${BaseConfig.DIARY_COUNT_SHARE}${StringUtils.getWebParamsStr(context, pMap)}"
            it.loadUrl(url)
        }

    }

    /**
     * 修改字体
     */
    private fun changeWebViewFont() {
        // Builds JavaScript that declares an @font-face named Font, whose src is the asset path,
        // then forces it on every element with * and !important, and appends the rule as a style
        // element to the head.
        val str =
            " var boldcss = '@font-face { font-family: \\\"Font\\\"; src: url(\\\"" + defaultFontPath + "\\\");} *{font-family: \\\"Font\\\" !important;}';" + "var head = document.getElementsByTagName('head')[0],style = document.createElement('style');style.type = 'text/css';style.innerHTML = boldcss;head.appendChild(style);"
        // A null callback means the script's result is ignored.
        webView?.evaluateJavascript(str, null)
    }

    /**
     * Width is the app width and both heights are the screen height, so the popup fills the
     * screen.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }

    override fun getPopupHeight(): Int {
        return XPopupUtils.getScreenHeight(context)
    }

    override fun getMaxHeight(): Int {
        return XPopupUtils.getScreenHeight(context)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_count_share_layout
    }

    /**
     * Created on the first save and reused afterwards.
     */
    private var rxPermission: RxPermissions? = null

    private fun saveScreenshotToAlbum() {
        if (rxPermission == null) {
            rxPermission = RxPermissions(act)
        }

        rxPermission?.let {
            // If the permission is missing, the method requests it and returns. When the
            // permission is granted, the method calls itself again and passes this check. When it
            // is denied, only a toast is shown.
            if (!it.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                it.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ?.subscribe { granted ->
                        if (granted) {
                            saveScreenshotToAlbum()
                        } else {
                            toast(this, "请允许获取存储权限，以保存图片到相册")
                        }
                    }
                return
            }
        }


        // The dialog is dismissed in the callback whether or not the save succeeds.
        act.progressDialog.show()

        // Copies the internal file written after the snapshot, not shareBmp, into the album.
        CommonUtil.savePhotoToAlbum(act, tempScreenshotPath) { result, desc ->
            act.progressDialog.dismiss()
            if (result) {
                act.showOkTip("保存成功！")
            } else {
                toast(this, "保存出错：${desc}")
            }
        }

    }


    /**
     * shareBmp is null and tempScreenshotPath is empty until the snapshot and the file write have
     * finished.
     */
    internal var shareBmp: Bitmap? = null
    internal var tempScreenshotPath = ""

}
