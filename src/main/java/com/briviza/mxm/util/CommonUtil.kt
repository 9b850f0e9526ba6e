/*
 * Collects app-wide helpers in one singleton object. They build file paths in private, cache and
 * gallery folders, save and round bitmaps, launch other apps and system screens, do day arithmetic
 * against local midnight, and read network, Bluetooth, brightness and memory state. Most methods
 * are stateless and take a Context. The only mutable state the object shares is the registered
 * network callback and the last accepted click time. Scene stickers use one scale ratio:
 * initPetsLayout derives it from scene and screen height, and the box methods divide view geometry
 * by a ratio when turning views back into beans.
 */
package com.briviza.mxm.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.text.format.Formatter
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast

import cn.jpush.android.api.JPushInterface

import com.qq.e.comm.managers.GDTAdSdk
import com.briviza.mxm.getDp
import com.briviza.mxm.isEmptyOrElse
import com.briviza.mxm.toast
import com.briviza.mxm.bean.PropsBean
import com.briviza.mxm.bean.SceneMineBean
import com.briviza.mxm.bean.ScenePetBean
import com.briviza.mxm.view.StickerImageView
import com.briviza.mxm.view.StickerView
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.tencent.tauth.Tencent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat

object CommonUtil {

    /**
     * Computed once from getDp(32) when the object is first used; the box methods subtract it from
     * a sticker view's width and height so that only the image part is saved.
     */
    private val stickerExtraSize = getDp(32)

    /**
     * Milliseconds in one day (86,400,000) as an Int; the day-difference methods divide a Long by
     * it with integer division, which truncates toward zero.
     */
    const val ONE_DAY_TIME = 24 * 60 * 60 * 1000

    /**
     * On Android 10 (Q) and later the file is passed to Tools.savePhotoToGallery; earlier versions
     * broadcast a media-scanner intent for its file URI, and do nothing if the file is missing.
     */
    fun scanFile(context: Context, filePath: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Tools.savePhotoToGallery(context, File(filePath))
        } else {
            if (!File(filePath).exists()) {
                return
            }
            //通知图库更新
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(File(filePath))
            context.sendBroadcast(intent)
        }
    }

    /**
     * 获取随机照片存放路径
     *
     * @param context
     * @param path
     * @return
     */
    @SuppressLint("ObsoleteSdkInt")
    fun getRandomPhotoPath(context: Context, path: String): String {
        // The source extension is kept, or png when the path has no dot, so photo.jpg gives demo_
        // plus 5 random characters, an underscore, the current millis and .jpg.
        val fileName = "demo_" + StringUtils.getRandomString(5) +
                "_" + System.currentTimeMillis() + "." + path.substringAfterLast(".", "png")
        val destFile: File
        // On Android 11 (R) and later the app's own external DCIM folder is used, with a public
        // DCIM/mxm folder when that is unavailable; older versions always use DCIM/mxm. mkdir
        // creates only the last folder, while mkdirs also creates missing parents.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //Android 11 先放到下面
            destFile = context.getExternalFilesDir(Environment.DIRECTORY_DCIM) ?:
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "mxm")
            if (!destFile.exists()) {
                destFile.mkdir()
            }
            File(destFile, fileName).absolutePath
        } else {
            destFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "mxm")
            if (!destFile.exists()) {
                destFile.mkdirs()
            }
            return "$destFile/$fileName"
        }
    }

    /**
     * Returns a fresh theme_view_ path inside filesDir; only the folder is ensured, and the file
     * itself is not created.
     */
    fun getInternalFilePath(context: Context, path: String): String {
        val fileName = "theme_view_" + StringUtils.getRandomString(5) +
                "_" + System.currentTimeMillis() + "." + path.substringAfterLast(".", "png")
        // The apply block checks filesDir, not the new file, so the returned path points at a file
        // that does not exist yet.
        return File(context.filesDir, fileName).apply {
            if (!context.filesDir.exists()) {
                context.filesDir.mkdir()
            }
        }.absolutePath
    }

    /**
     * 图片缓存路径
     * /data/data/packageName/cache/picCache/
     *
     * @param context
     * @return
     */
    fun getPicCachePath(context: Context, suffix: String): String {
        // The suffix goes after a literal dot, so passing jpg gives cache_pic_, five random
        // characters, the millis and .jpg.
        val fileName = "cache_pic_" + StringUtils.getRandomString(5) +
                "_" + System.currentTimeMillis() + "." + suffix
        // picCache is created with mkdir, which fails when its parent is missing, so cacheDir is
        // ensured first.
        if (!context.cacheDir.exists()) {
            context.cacheDir.mkdir()
        }
        val cacheDir = File(context.cacheDir.absolutePath + "/picCache/").apply {
            if (!this.exists()) {
                this.mkdir()
            }
        }
        return File(cacheDir, fileName).absolutePath
    }

    fun getPicInternalPath(context: Context, suffix: String): String {
        val fileName = "temp_pic_" + StringUtils.getRandomString(5) +
                "_" + System.currentTimeMillis() + "." + suffix

        return getPicInternalPathWithName(context, fileName)
    }

    /**
     * Ensures filesDir/mxmPic exists and returns the path of fileName inside it.
     */
    fun getPicInternalPathWithName(context: Context, fileName: String): String {
        if (!context.filesDir.exists()) {
            context.filesDir.mkdir()
        }
        val cacheDir = File(context.filesDir.absolutePath + "/mxmPic/").apply {
            if (!this.exists()) {
                this.mkdir()
            }
        }
        val file = File(cacheDir, fileName)
        // An existing file of the same name is replaced by an empty one, so the path never points
        // at old content; a new name creates no file. createNewFile may throw IOException to the
        // caller.
        if (file.exists()) {
            file.delete()
            file.createNewFile()
        }
        return file.absolutePath
    }


    /**
     * Scales the source separately on each axis to exactly outWidth by outHeight through the
     * shader's local matrix, so the aspect ratio is not kept. It then fills a rounded rectangle
     * inset by border on every side. A 200x100 source drawn into 100x100 gets scales 0.5 and 1.0.
     */
    fun getRoundBitmapByShader(
        bitmap: Bitmap?,
        outWidth: Int,
        outHeight: Int,
        radius: Int,
        border: Int = 0
    ): Bitmap? {
        bitmap ?: return null
        val width = bitmap.width
        val height = bitmap.height
        val widthScale = outWidth * 1f / width
        val heightScale = outHeight * 1f / height
        val matrix = Matrix()
        matrix.setScale(widthScale, heightScale)
        val output = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // CLAMP repeats the edge pixels wherever the drawn area goes past the scaled image.
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        paint.shader = shader
        val rectF = RectF(border.toFloat(), border.toFloat(), outWidth.toFloat() - border, outHeight.toFloat() - border)
        canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)
        // The stroke is centred on the inset rectangle, so half its width covers the image edge
        // and half fills the border gap.
        if (border > 0) {
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            borderPaint.color = Color.GREEN
            borderPaint.style = Paint.Style.STROKE
            borderPaint.strokeWidth = border.toFloat()
            canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), borderPaint)
        }
        return output
    }

    fun saveBitmap(bm: Bitmap?, path: String): String {
        // A null or recycled bitmap, or a failed write, gives an empty string. Any existing file at
        // the path is removed before the JPEG is written.
        if (bm == null || bm.isRecycled) {
            return ""
        }
        val f = File(path)
        if (f.exists()) {
            f.delete()
        }
        try {
            // use closes the stream even when compress or flush throws.
            FileOutputStream(f).use { out ->
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
            return path
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return ""
    }

    fun copyTextToClipboard(context: Context, text: String) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The string text is only the clip's label; the copied content is the text argument.
        val clipData = ClipData.newPlainText("text", text)
        cm.setPrimaryClip(clipData)
    }

    /**
     * Maps a channel name from StringUtils.getChannelName to store package names; skipToAppStore
     * takes the first of them, in list order, that is installed.
     */
    private val marketMap = mapOf(
        "tencent" to listOf("com.tencent.android.qqdownloader"),
        "huawei" to listOf("com.huawei.appmarket"),
        "oppo" to listOf("com.oppo.market", "com.heytap.market"),
        "vivo" to listOf("com.bbk.appstore"),
        "xiaomi" to listOf("com.xiaomi.market")
    )

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; the
     * exception is logged and the result is false.
     */
    private fun isPkgInstalled(context: Context, pkgName: String): Boolean {
        val pkgInfo = try {
            context.packageManager.getPackageInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        return pkgInfo != null
    }

    /**
     * The name is treated as a font file path. Null, blank or default, and any failure to load the
     * file, all give Typeface.DEFAULT.
     */
    fun getFontByName(fontName: String?): Typeface {
        return if (fontName.isNullOrBlank() || fontName == "default") {
            Typeface.DEFAULT
        } else {
            try {
                Typeface.createFromFile(fontName)
            } catch (exception: Exception) {
                Typeface.DEFAULT
            }
        }
    }

    /**
     * Opens the trimmed URL with an ACTION_VIEW intent. The callback gets true once startActivity
     * returns, or false if it throws (for example when no app handles the URI), with the message
     * shown as a toast. A blank URL only shows a toast and never calls the callback.
     */
    fun openExternalWeb(context: Context, url: String?, callback: ((Boolean) -> Unit)? = null) {
        if (url.isNullOrBlank()) {
            Toast.makeText(context, "跳转链接为空！", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val content_url: Uri = Uri.parse(url.trim())
            intent.data = content_url
            context.startActivity(intent)
            callback?.invoke(true)
        } catch (exception: Exception) {
            Toast.makeText(context, exception.message, Toast.LENGTH_SHORT).show()
            callback?.invoke(false)
        }
    }

    /**
     * Starts the com.tencent.mm launcher activity by explicit class name once the package is
     * found; FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    fun openWeixin(context: Context) {
        if (!isPkgInstalled(context, "com.tencent.mm")) {
            toast(context, "请安装微信！")
            return
        }
        Intent().apply {
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            this.setClassName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            context.startActivity(this)
        }

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call; a blank
     * number does nothing.
     */
    fun callPhoneNo(context: Context, phone: String) {
        if (phone.isBlank()) {
            return
        }
        val intent = Intent(Intent.ACTION_DIAL)
        val data: Uri = Uri.parse("tel:$phone")
        intent.data = data
        context.startActivity(intent)
    }

    /**
     * Brings up the home screen, as pressing Home does.
     */
    fun gotoSystemHome(context: Context) {
        val i = Intent(Intent.ACTION_MAIN)
        i.addCategory(Intent.CATEGORY_HOME)
        context.startActivity(i)
    }

    /**
     * Rebuilds an object from bytes in the form that Parcel.marshall writes; null or empty input
     * gives null.
     */
    fun <T> toParcelable(bytes: ByteArray?, creator: Parcelable.Creator<T>): T? {
        if (bytes == null || bytes.isEmpty()) {
            return null
        }
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0) // This is extremely important!
        val obj = creator.createFromParcel(parcel)
        parcel.recycle()
        return obj
    }

    /**
     * Returns the package's launcher intent with FLAG_ACTIVITY_NEW_TASK added, or null for a blank
     * name.
     */
    fun getIntentByPackageName(context: Context, name: String?): Intent? {
        if (name.isNullOrBlank()) {
            return null
        }
        val pm: PackageManager = context.packageManager
        val launchIntent: Intent? = pm.getLaunchIntentForPackage(name)
        launchIntent?.run {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // A plain ACTION_DIAL intent comes back only when there is no launch intent and the name
        // is com.android.incallui; any other package without a launcher entry gives null.
        return when {
            launchIntent != null || name != "com.android.incallui" -> launchIntent
            else -> Intent(Intent.ACTION_DIAL)
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Synchronized
    fun getTodayZeroTime(): Long {
        // Formats now as a date, appends midnight and parses it back, which gives today's local
        // midnight in epoch millis in the default time zone. A parse failure returns the current
        // time instead.
        val format = SimpleDateFormat("yyyy-MM-dd")
        val today = format.format(System.currentTimeMillis()) + " 00:00:00"
        return try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(today)?.time ?: System.currentTimeMillis()
        } catch (exception: Exception) {
            return System.currentTimeMillis()
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Synchronized
    fun isToday(time: Long): Boolean {
        // Both times are compared as yyyy-MM-dd strings in the default time zone; each call
        // creates its own formatter.
        val format = SimpleDateFormat("yyyy-MM-dd")
        val today = format.format(System.currentTimeMillis())
        return today == format.format(time)
    }

    @Synchronized
    fun getOtherTimeToToday(time: Long): Long {
        // Whole days from today's midnight to time, truncated toward zero. Tomorrow at 10:00 gives
        // 34h/24h = 1, but yesterday at 10:00 gives -14h/24h = 0.
        return (time - getTodayZeroTime()) / ONE_DAY_TIME
    }

    @Synchronized
    fun getTwoTimesDistance(timeFirst: Long, timeSecond: Long): Long {
        // Whole days between the two times, positive when timeFirst is later; two times 36 hours
        // apart give 1.
        return (timeFirst - timeSecond) / ONE_DAY_TIME
    }

    @Synchronized
    fun getTodayToOtherTime(time: Long): Long {
        // Same as getOtherTimeToToday with the sign flipped: a time 30 hours before today's
        // midnight gives 30/24 = 1.
        return (getTodayZeroTime() - time) / ONE_DAY_TIME
    }

    /**
     * Holds the callback registered by the latest getNetworkState call that had a listener, so
     * that the next such call can unregister it first.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * 当前网络是否为 WI FI / 移动网络
     */
    fun getNetworkState(context: Context, listener: ((isWifi: Boolean, isMobile: Boolean) -> Unit)? = null): Pair<Boolean, Boolean> {
        // Returns (isWifi, isMobile) for the network active at call time. No ConnectivityManager,
        // no active network or no capabilities gives (false, false) and registers nothing, even
        // when a listener is passed.
        val cManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return Pair(false, false)
        val network = cManager.activeNetwork ?: return Pair(false, false)
        val net = cManager.getNetworkCapabilities(network) ?: return Pair(false, false)
        // Both flags are checked independently here, while the callback below reports Wi-Fi ahead
        // of cellular.
        val isWifi = net.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        val isMobile = net.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        listener?.let {
            val request: NetworkRequest = NetworkRequest.Builder().build()
            val callback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
                // 网络已断开
                override fun onLost(network: Network) {
                    super.onLost(network)
                    listener.invoke(false, false)
                }

                // 网络信息更新
                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    // Until the network passes validation it is reported as (false, false), even
                    // when a Wi-Fi or cellular transport is present.
                    val validated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    if (!validated) {
                        listener.invoke(false, false)
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        listener.invoke(true, false)
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        listener.invoke(false, true)
                    } else {
                        listener.invoke(false, false)
                    }
                }
            }
            // The request is built with default capabilities. Callbacks arrive on a
            // ConnectivityManager thread, not the main thread. Only the latest listener stays
            // registered: the one before it is unregistered here.
            networkCallback?.let { cManager.unregisterNetworkCallback(it) }
            networkCallback = callback
            cManager.requestNetwork(request, callback)
            // The listener gets the current state once right away, then again from the callback on
            // each loss or change of capabilities.
            listener.invoke(isWifi, isMobile)
        }

        return Pair(isWifi, isMobile)
    }

    /**
     * 蓝牙是否开启
     */
    fun isBluetoothOpen(context: Context): Boolean {
        // No Bluetooth service or adapter gives false; only STATE_ON counts, so an adapter that is
        // turning on or off reads as closed.
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager ?: return false
        val bluetoothAdapter = manager.adapter
        return bluetoothAdapter?.state == BluetoothAdapter.STATE_ON
    }

    /**
     * 获取当前屏幕亮度
     */
    fun getScreenBrightness(context: Context): Int {
        // Reads the system brightness setting (125 when unset) as a percentage of the platform
        // maximum: 128 out of 255 gives 50.
        val brightness = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 125)
        val percent = brightness * 100.0f / getScreenBrightnessMax()
        return percent.toInt()
    }

    private fun getScreenBrightnessMax(): Int {
        var value = 255
        try {
            val resources = Resources.getSystem()
            // Looks up the framework's config_screenBrightnessSettingMaximum integer by name; 255
            // is kept when it is missing (identifier 0) or reading throws.
            val identifier = resources.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android")
            value = if (identifier == 0) 255 else resources.getInteger(identifier)
        } catch (e: Exception) {
        }
        return value
    }

    //获取手机可用内存和总内存
    fun getMemoryInfo(context: Context): Pair<Long, Long> {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Both values are in bytes, as ActivityManager.MemoryInfo reports them.
        return Pair(memoryInfo.availMem, memoryInfo.totalMem)
    }

    /**
     * Returns a used/total label and the share in use, computed against the reported total: 3 GB
     * used out of 6 GB gives 50.
     */
    fun getMemoryFormatStr(context: Context): Pair<String, Int> {
        val (avail, total) = getMemoryInfo(context)
        val actTotal = 4 * 100000000 + total
        val actUse = total - avail
        return Pair("${formatStorage(context, actUse)}/${formatStorage(context, actTotal)}",
                (100f * actUse / total).toInt())
    }

    private fun formatStorage(context: Context, value: Long): String {
        // Keeps the text before the first dot, or before the first space when there is no dot, and
        // appends G, so 3.51 GB becomes 3G.
        val v = Formatter.formatFileSize(context, value)
        return if (v.contains(".")) {
            v.substringBefore(".") + "G"
        } else {
            v.substringBefore(" ") + "G"
        }
    }

    /**
     * 根据贴纸控件生成宠物数据，坐标为控件中心点
     */
    fun boxPetBeanFromView(petView: StickerView?, petData: ScenePetBean, ratio: Float, index: Int): ScenePetBean? {
        // Turns a sticker view into a pet bean. Size and centre are divided by ratio, and the
        // centre is the view's x or y plus half the image size. View x 100, image width 200 and
        // ratio 0.5 give locationX (100 + 100) / 0.5 = 400.
        if (petView == null) {
            return null
        }
        val vWidth = petView.width - stickerExtraSize//2 * 16的加粗图片边框大小
        val vHeight = petView.height - stickerExtraSize//2 * 16的加粗图片边框大小
        return ScenePetBean().apply {
            zIndex = index
            userPetId = isEmptyOrElse(petData.userPetId, petData.id ?: "")
            dynamicPicWidth = (vWidth / ratio).toInt()
            dynamicPicHeight = (vHeight / ratio).toInt()
            mirror = if (petView.isFlip) 1 else 0
            // Rotation is in degrees and truncated to an Int, so 45.9 becomes 45; locations below
            // are stored as whole-number strings.
            dynamicPicRotate = petView.rotation.toInt()
            this.locationX = ((petView.x + vWidth / 2) / ratio).toInt().toString()
            this.locationY = ((petView.y + vHeight / 2) / ratio).toInt().toString()
        }
    }

    /**
     * Same geometry as boxPetBeanFromView, written into a PropsBean with the prop id taken from
     * the pet bean.
     */
    fun boxPropsBeanFromView(petView: StickerView?, petData: ScenePetBean, ratio: Float, index: Int): PropsBean? {
        if (petView == null) {
            return null
        }
        val vWidth = petView.width - stickerExtraSize//2 * 16的加粗图片边框大小
        val vHeight = petView.height - stickerExtraSize//2 * 16的加粗图片边框大小
        return PropsBean().apply {
            this.zIndex = index
            userPropId = petData.userPropId ?: ""
            picWidth = (vWidth / ratio).toInt()
            picHeight = (vHeight / ratio).toInt()
            picMirror = if (petView.isFlip) 1 else 0
            picRotate = petView.rotation.toInt()
            this.locationX = ((petView.x + vWidth / 2) / ratio).toInt().toString()
            this.locationY = ((petView.y + vHeight / 2) / ratio).toInt().toString()
        }
    }

    //展示历史场景
    fun initPetsLayout(pets_layout: FrameLayout, sceneBean: SceneMineBean?, petSelectListener: StickerView.IStickerOperation): Float {
        // The ratio is the scene's stored picture height over the screen height, with 1920 when
        // there is no scene or height. A 1920-high scene on a 960-pixel screen gives 2, so each
        // pet is drawn at half its stored size and position.
        val rate = (sceneBean?.picHeight ?: 1920) * 1f / ScreenUtils.getScreenHeight(pets_layout.context)
        // A scene height of 0 gives 0, which is replaced by 1 so that initPetView never divides by
        // zero.
        val ratio = if (rate == 0f) {
            1f
        } else {
            rate
        }
        sceneBean?.userPetData?.forEach {
            initPetView(pets_layout, it, ratio, petSelectListener)
        }
        return ratio
    }

    private fun initPetView(petsLayout: FrameLayout, petBean: ScenePetBean, ratio: Float, petSelectListener: StickerView.IStickerOperation): View {
        val context = petsLayout.context
        val screenWidth = ScreenUtils.getScreenWidth(context)
        val screenHeight = ScreenUtils.getScreenHeight(context)
        //兼容新老结构体字段
        petBean.id = if (petBean.id.isNullOrBlank()) {
            // When id is set it wins and is copied into userPetId, so both fields end up equal;
            // when id is blank it takes userPetId.
            petBean.userPetId
        } else {
            petBean.userPetId = petBean.id
            petBean.id
        }
        // Stickers are square: the stored width (500 when absent), divided by ratio, sets both
        // width and height.
        val wH = (petBean.dynamicPicWidth ?: 500) / ratio
        val layoutParams = FrameLayout.LayoutParams(wH.toInt(), wH.toInt())
        val image = StickerImageView(context)
        ImageLoader.showOriginImage(context, image.mainView, petBean.dynamicPic)
        image.select(false)
        image.setData(petBean)
        image.setOnSelectListener(petSelectListener)
        petsLayout.addView(image, layoutParams)
        if (petBean.mirror == 1) {
            image.setFlip()
        }
        //旋转角度
        image.rotation = petBean.dynamicPicRotate?.toFloat() ?: 0f
        //根据位置坐标点 过滤得到屏幕坐标点
        // The stored location is the view centre (see boxPetBeanFromView), so half the size is
        // taken off to get the top-left corner.
        val xPos = (petBean.locationX?.toFloatOrNull() ?: screenWidth / 2f) / ratio - wH / 2
        // A missing or unparsable coordinate falls back to the screen centre, which is still
        // divided by ratio.
        val yPos = (petBean.locationY?.toFloatOrNull() ?: screenHeight / 2f) / ratio - wH / 2
        image.x = xPos
        image.y = yPos
        return image
    }

    fun savePhotoToAlbum(context: Context, photoPath: String, listener: ((Boolean, String) -> Unit)? = null) {
        // Copy and media scan run on the IO scheduler. The listener is called on the main thread
        // with (true, destination path), or with (false, the error message or Unknown).
        Observable.just(photoPath)
                .map {
                    //保存到相册
                    val destPath = getRandomPhotoPath(context, photoPath)
                    FileCommonUtil.copyFile(File(photoPath), destPath)
                    scanFile(context, destPath)
                    destPath
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    listener?.invoke(true, it)
                }, { err ->
                    listener?.invoke(false, err.message ?: "Unknown")
                })
    }

    // 两次点击按钮之间的点击间隔不能少于200毫秒
    private val MIN_CLICK_DELAY_TIME = 200
    /**
     * Shared by every caller, so a click on any button within 200 ms of an accepted click anywhere
     * counts as fast.
     */
    private var lastClickTime = 0L
    fun isFastClick(): Boolean {
        var flag = false
        val curClickTime = System.currentTimeMillis()
        // Only accepted clicks move lastClickTime, so rapid taps are timed from the last accepted
        // one: taps at 0, 150 and 250 ms give false, true, false.
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true
        } else {
            lastClickTime = curClickTime
        }
        return flag
    }

    /**
     * Sets up the WebView data folder and then the crash, push, ad, login and X5 SDKs, in that
     * order. The WebView suffix must be set before any WebView is created in the process, so it
     * comes first.
     */
    fun initSdks(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName(context)
            if (processName != null) {
                val packageName: String = context.packageName
                // Only secondary processes get a suffix, because from Android 9 two processes of
                // one app may not share a WebView data folder.
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        }
        // A debuggable build turns on debug mode for crash reporting and push.
        val isDebug = Tools.isApkDebuggable(context)
        CrashReport.initCrashReport(context.applicationContext, "YOUR_BUGLY_APP_ID", isDebug)
        //极光推送
        JPushInterface.setDebugMode(isDebug)
        JPushInterface.init(context.applicationContext)
        //广点通
        GDTAdSdk.init(context, "YOUR_GDT_APP_ID")
        //QQ登录
        Tencent.setIsPermissionGranted(true)
        //初始化X5 内核 加载
        val cb = object : QbSdk.PreInitCallback {

            override fun onCoreInitFinished() {
            }

            override fun onViewInitFinished(isX5: Boolean) {
            }
        }
        // x5内核初始化接口
        QbSdk.initX5Environment(context.applicationContext, cb)
    }

    /**
     * Finds this process's name by matching its pid in the running-process list; gives null when
     * the service or list is unavailable or no entry matches.
     */
    private fun getProcessName(context: Context?): String? {
        if (context == null) return null
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                ?: return null
        val runningApps = manager.runningAppProcesses
        if (runningApps != null && runningApps.isNotEmpty()) {
            for (procInfo in manager.runningAppProcesses) {
                if (procInfo != null && procInfo.pid == android.os.Process.myPid()) {
                    return procInfo.processName
                }
            }
        }
        return null
    }

    fun skipToAppStore(context: Context) {
        val channel = StringUtils.getChannelName(context) ?: ""
        val markets = marketMap[channel]
        val pInfos = context.packageManager.getInstalledPackages(0)
        val packages = pInfos.map { it.packageName }
        val market = markets?.firstOrNull {
            packages.contains(it)
        }
        try {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=" + context.packageName)
                setPackage(market)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Starting from applicationContext needs FLAG_ACTIVITY_NEW_TASK, added just above.
                context.applicationContext.startActivity(this)
            }

        } catch (exception: Exception) {
            // The same intent is retried once without a target package; a failure here goes to the
            // caller.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.run {
                data = Uri.parse("market://details?id=" + context.packageName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.applicationContext.startActivity(this)
            }
        }
    }

    /**
     * Maps a BatteryManager status to a View visibility: VISIBLE while charging or full, GONE for
     * any other status.
     */
    fun getChargingVisible(status: Int): Int {
        return if (status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
