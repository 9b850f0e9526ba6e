/*
 * Runs the screen for writing a new diary entry or editing an existing one, with the entry body
 * held in a WebView page and native controls around it. Edits reach the page through small
 * JavaScript calls. Reading the body or title goes the other way: a DiaryDeal handler is stored in
 * diaryDeal first, then the page is asked to call back into AndroidJsInterface, which hands the
 * value to that handler on the UI thread. The handler then saves, updates, caches or switches the
 * mood. A bottom panel swaps between paper, divider-line and font grids and slides in and out in
 * step with the soft keyboard. Saving, deleting and loading the resource lists are form posts
 * whose results close the screen or show a toast.
 */
package com.briviza.mxm.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.R
import com.briviza.mxm.adapter.FontPicAdapter
import com.briviza.mxm.adapter.LinePicAdapter
import com.briviza.mxm.adapter.PaperPicAdapter
import com.briviza.mxm.base.BaseConfig
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.bean.DiaryBean
import com.briviza.mxm.bean.DiaryFontBean
import com.briviza.mxm.bean.DiarySourceBean
import com.briviza.mxm.bean.MoodBean
import com.briviza.mxm.databinding.ActivityDiaryEditBinding
import com.briviza.mxm.eventbus.PushBackEvent
import com.briviza.mxm.eventbus.ShowTipEvent
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.openAct
import com.briviza.mxm.showAlertTip
import com.briviza.mxm.toast
import com.briviza.mxm.util.FileCommonUtil
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.OssUtil
import com.briviza.mxm.util.PickPhotoUtils
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.ScreenUtils
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.util.StringUtils
import com.briviza.mxm.view.CommonConfirmPop
import com.briviza.mxm.view.SoftKeyBoardListener
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import rxhttp.RxHttp
import rxhttp.wrapper.exception.ParseException

/**
 * Hosts both create and edit modes; which one applies is fixed in initDataAndViews from whether
 * the passed bean carries an id.
 */
class DiaryEditActivity : BindActivity<ActivityDiaryEditBinding>(), View.OnClickListener {

    /**
     * Blank for a new entry; the update and delete requests send it as the record id.
     */
    private var diaryId = ""
    private var diaryTitle = ""
    /**
     * Holds the mood fields sent on save; the mood result handler updates it in place, and it
     * stays null when the screen was opened without a bean.
     */
    private var diaryBean: DiaryBean? = null
    /**
     * Index into arrayAlign, cycled 0→1→2→0 by changeAlign.
     */
    private var alignIndex = 0
    private val arrayAlign = arrayOf("left", "center", "right")

    private var adapterPaper = PaperPicAdapter()
    private var adapterLine = LinePicAdapter()
    private var adapterFont = FontPicAdapter()
    /**
     * Paper picture sent on save; an empty value means the plain default background.
     */
    private var paperPath = ""
    /**
     * Font file sent on save, as picked from the font grid or read from the bean; empty means the
     * bundled default font.
     */
    private var fontPath = ""

    private var datePickView: DatePickerDialog? = null
    /**
     * Date sent on save as year-month-day with two-digit month and day, as built by the date
     * picker.
     */
    private var recordDate = ""
    /**
     * Date the entry had when the screen opened; while recordDate still equals it, the server
     * existence check is skipped.
     */
    private var originDate = ""

    /**
     * Last body text returned by the page through getEditorHtml.
     */
    private var diaryContent = ""
    /**
     * Decides what happens when the page answers. Only the handler stored most recently gets the
     * callback, so it must be set before the JavaScript that triggers the callback runs.
     */
    private var diaryDeal: DiaryDeal? = null
    private var isEditDiary = false

    /**
     * How far the bottom panel is pushed down when hidden; it is replaced by the real keyboard
     * height each time the keyboard shows.
     */
    private var bottomLayoutHeight = 0f
    private var isBottomLayoutShowing = false
    private var isKeyboardShowing = false
    /**
     * When false, the next keyboard-hide event leaves the bottom panel open and resets this flag
     * to true; panel buttons clear it so that hiding the keyboard does not also collapse the panel
     * they just opened.
     */
    private var followKeyboard = true

    /**
     * Registered in onCreate, because an activity-result launcher has to be registered before the
     * activity is started.
     */
    private var moodRegister: ActivityResultLauncher<Intent>? = null

    /**
     * Font file the request interceptor serves from disk. It starts as "default", becomes empty
     * once the bundled asset font is applied, and otherwise holds an absolute file path.
     */
    private var localFontPath = "default"
    private var fontIndex = 0
    private val defaultFontPath = "/android_asset/font1.ttf"
    /**
     * Set while a font download runs, so taps on the font grid are ignored until the download
     * callback clears it.
     */
    var isFontDownloading = false

    override fun getViewBinding(): ActivityDiaryEditBinding {
        return ActivityDiaryEditBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDataAndViews()
        setSoftKeyBoardListener()
        registerSwitchMood()
        initClickEvent()

        initWebView()
    }

    /**
     * Fills the edit state from the intent bean. A mood text equal to the mood name counts as no
     * custom title, so diaryTitle starts empty.
     */
    private fun initDataAndViews() {
        diaryBean = intent?.getParcelableExtra(PARAM_DIARY)
        diaryId = diaryBean?.id ?: ""
        isEditDiary = diaryId.isNotBlank()
        recordDate = diaryBean?.recordDate ?: ""
        originDate = diaryBean?.recordDate ?: ""

        var moodTxt = diaryBean?.moodTxt ?: ""
        if (moodTxt.isBlank() || moodTxt == diaryBean?.moodName) moodTxt = ""
        diaryTitle = moodTxt

        binding.diaryDeleteIv.visibility = if (isEditDiary) View.VISIBLE else View.GONE

        fontPath = diaryBean?.font ?: ""
        paperPath = diaryBean?.paperPic ?: ""
        if (paperPath.isNotBlank()) {
            ImageLoader.showOriginImage(this, binding.diaryCoverIv, paperPath)
        }

        // Gives the initial hide offset before any keyboard event arrives. With no saved keyboard
        // height it uses dp2px(282f) plus 2; otherwise it adds dp2px(62f) to the saved height. For
        // example, a saved 800 with dp2px(62f) returning 186 gives 986.
        bottomLayoutHeight = if (Preferences.getKeyboardHeight(this) == 0) {
            (ScreenUtils.dp2px(this, 282f) + 2).toFloat()
        } else {
            (Preferences.getKeyboardHeight(this) + ScreenUtils.dp2px(this, 62f)).toFloat()
        }
    }

    private fun initClickEvent() {
        binding.ivBack.setOnClickListener(this)
        binding.diaryDeleteIv.setOnClickListener(this)
        binding.diarySaveIv.setOnClickListener(this)
        binding.diaryCollapseIv.setOnClickListener(this)
        binding.diaryTimeIv.setOnClickListener(this)
        binding.diaryPaperIv.setOnClickListener(this)
        binding.diaryAlignIv.setOnClickListener(this)
        binding.diaryPhotoIv.setOnClickListener(this)
        binding.diaryHorizontalIv.setOnClickListener(this)
        binding.diaryFontIv.setOnClickListener(this)
    }

    /**
     * Every click plays the tap sound first. Save, like back and the mood tap, goes through the
     * page: it sets a handler and then asks for the body.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        SoundPlay.getInstance(this).play()

        when (v.id) {
            R.id.iv_back -> {
                dealWithBack()
            }
            R.id.diary_delete_iv -> {
                XPopup.Builder(this).asCustom(CommonConfirmPop(this, "温馨提示", "确定要删除该日记？") {
                    if (it) {
                        deleteDiary()
                    }
                }).show()
            }
            R.id.diary_save_iv -> {
                diaryDeal = CommitDiaryDeal()
                executeGetHtmlContentJs()
            }
            // With the keyboard down this collapses the panel directly; with it up, hiding the
            // keyboard collapses the panel through keyBoardHide, as long as followKeyboard is
            // true.
            R.id.diary_collapse_iv -> {
                if (!isKeyboardShowing) {
                    hideBottomLayout()
                } else {
                    hideSoftKeyboard()
                }
            }
            R.id.diary_time_iv -> {
                insertDateWithJs()
            }
            R.id.diary_paper_iv -> {
                loadPaperSource()
            }
            R.id.diary_align_iv -> {
                changeAlign()
            }
            R.id.diary_photo_iv -> {
                pickPhoto()
            }
            R.id.diary_horizontal_iv -> {
                loadHorLineSource()
            }
            R.id.diary_font_iv -> {
                loadFontSource()
            }
        }
    }

    //检测日记是否已存在
    private fun isDiaryExist() {
        // A missing title or mood picture stops the save with a toast before anything is sent.
        if (diaryTitle.isBlank()) {
            toast(this, "给日记一个标题吧～")
            return
        }
        if ((diaryBean?.moodPic ?: "").isBlank()) {
            toast(this, "重新给日记选个好点的心情吧！")
            return
        }

        hideSoftKeyboard()
        hideBottomLayout()

        // An unchanged date needs no check, because the entry already owns that day (edit) or the
        // date was never moved (new).
        if (originDate == recordDate) {
            if (isEditDiary) {
                updateDiary()
            } else {
                saveDiary()
            }
            return
        }

        progressDialog.show()
        val params = ParamsString(this).add("day", recordDate).getParam()
        // A successful response means a diary already exists for that day, so the save is refused.
        // Only a ParseException with error code "300" counts as the go-ahead; any other error is
        // shown as a failure.
        RxHttp.postForm("app/diary/isExist")
            .addAll(params)
            .toObservableResponse(DiaryBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                showAlertTip(this, "当前日期已存在一篇日记，请换一个日期喵!～")
            }, {
                progressDialog.dismiss()
                if ((it as? ParseException)?.errorCode == "300") {
                    if (isEditDiary) {
                        updateDiary()
                    } else {
                        saveDiary()
                    }
                } else {
                    toast(this, "服务器返回失败：${it.message ?: "Unknown"}，请重试！")
                }
            })
    }

    // 新增日记
    private fun saveDiary() {
        progressDialog.show()
        // When the bean or its label is null, moodLabel is left out, as moodPic is.
        val params = ParamsString(this)
            .add("moodTxt", diaryTitle)
            .add("moodPic", diaryBean?.moodPic)
            .add("paperPic", paperPath)
            .add("contents", diaryContent)
            .add("recordDate", recordDate)
            .add("styleAlias", "default")
            .add("font", fontPath)
            .add("moodLabel", diaryBean?.moodLabel?.toString())
            .add("userPetId", diaryBean?.userPetId)
            .getParam()

        // On success the saved draft cache is cleared, a tip event is posted, the main screen is
        // opened and this screen finishes.
        RxHttp.postForm("app/diary/add")
            .addAll(params)
            .toObservableResponse(String::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                Preferences.setDiaryCache(applicationContext, "")
                EventBus.getDefault().post(ShowTipEvent("主人，日记已保存成功了喵!～"))
                openAct(this, MainActivity::class.java)
                finish()
            }, {
                progressDialog.dismiss()
                val parseException = it as? ParseException
                // Code "400" shows the server's own message; any other error gets the generic
                // failure text.
                if (parseException?.errorCode == "400") {
                    toast(this, parseException.message ?: "Unknown")
                } else {
                    toast(this, "保存失败：${it.message ?: "Unknown"}，请重试！")
                }
            })
    }

    //修改日记
    private fun updateDiary() {
        progressDialog.show()
        val params = ParamsString(this)
            .add("id", diaryId)
            .add("moodTxt", diaryTitle)
            .add("moodPic", diaryBean?.moodPic)
            .add("paperPic", paperPath)
            .add("contents", diaryContent)
            .add("recordDate", recordDate)
            .add("styleAlias", "default")
            .add("font", fontPath)
            .add("moodLabel", diaryBean?.moodLabel?.toString())
            .add("userPetId", diaryBean?.userPetId)
            .getParam()

        // Sends the same fields as saveDiary plus the id. It does not clear the draft cache, since
        // cache writes happen only for new entries.
        RxHttp.postForm("app/diary/update")
            .addAll(params)
            .toObservableResponse(String::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                EventBus.getDefault().post(ShowTipEvent("主人，日记已修改成功了喵!～"))
                openAct(this, MainActivity::class.java)
                finish()
            }, {
                progressDialog.dismiss()
                toast(this, "修改失败：${it.message ?: "Unknown"}，请重试！")
            })
    }

    //删除日记
    private fun deleteDiary() {
        progressDialog.show()
        val params = ParamsString(this).add("id", diaryId).getParam()

        // Deletion is reached only through the confirm popup, and the delete icon is visible only
        // in edit mode, so diaryId is not blank here.
        RxHttp.postForm("app/diary/del")
            .addAll(params)
            .toObservableResponse(String::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                EventBus.getDefault().post(ShowTipEvent("主人，日记已删除成功了喵!～"))
                openAct(this, MainActivity::class.java)
                finish()
            }, {
                progressDialog.dismiss()
                toast(this, "删除失败：${it.message ?: "Unknown"}，请重试！")
            })
    }

    /**
     * Calls the base method only while the keyboard is up, so no hide is requested, and no
     * keyboard-hide event is expected, when it is already down.
     */
    override fun hideSoftKeyboard() {
        if (!isKeyboardShowing) return
        super.hideSoftKeyboard()
    }

    //加载纸张
    private fun loadPaperSource() {
        // Opens the panel without letting the keyboard-hide event close it again. The grid is
        // returned early if it is already showing, reused if it already has data, and fetched
        // otherwise.
        followKeyboard = false
        hideSoftKeyboard()
        showBottomLayout()
        if (binding.diaryBottomRv.adapter == adapterPaper) return

        if (adapterPaper.data.isNotEmpty()) {
            showPaperView()
            return
        }

        binding.diaryBottomEv.showLoadingView()

        val params = ParamsString(this).getParam()
        RxHttp.postForm("app/diary/paperList")
            .addAll(params)
            .toObservableResponseList(DiarySourceBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                binding.diaryBottomEv.dismiss()
                // An empty DiarySourceBean is put at position 0 ahead of the server items.
                adapterPaper.setList(it.apply { add(0, DiarySourceBean()) })
                showPaperView()
            }, {
                binding.diaryBottomEv.dismiss()
                toast(this, "获取纸张出错：${it.message ?: "Unknown"}，请重试！")
            })
    }

    private fun showPaperView() {
        // Locked items (unlock == 0) only show a tip naming the pet that unlocks them. A pic of
        // "default" clears paperPath and shows the plain drawable.
        adapterPaper.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(this).play()
            val item = adapterPaper.getItemOrNull(position) ?: return@setOnItemClickListener

            if (item.unlock == 0) {
                showAlertTip(this, "纸张还未解锁哦，听说【${item.userPetName}】能解锁该纸张喵!～")
                return@setOnItemClickListener
            }

            paperPath = item.pic ?: ""
            if (paperPath == "default") {
                paperPath = ""
                binding.diaryCoverIv.setImageResource(R.drawable.yellow_rc_shape)
            } else {
                ImageLoader.showOriginImage(this, binding.diaryCoverIv, item.pic)
            }
        }
        binding.diaryBottomRv.layoutManager = GridLayoutManager(this, 4)
        binding.diaryBottomRv.adapter = adapterPaper
    }

    //加载分割线
    private fun loadHorLineSource() {
        // Follows the same show, reuse and fetch steps as loadPaperSource; unlike the paper and
        // font lists, no leading blank item is added.
        followKeyboard = false
        hideSoftKeyboard()
        showBottomLayout()
        if (binding.diaryBottomRv.adapter == adapterLine) return

        if (adapterLine.data.isNotEmpty()) {
            showHorLineView()
            return
        }

        binding.diaryBottomEv.showLoadingView()

        val params = ParamsString(this).getParam()
        RxHttp.postForm("app/diary/lineList")
            .addAll(params)
            .toObservableResponseList(DiarySourceBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                binding.diaryBottomEv.dismiss()
                adapterLine.setList(it)
                showHorLineView()
            }, {
                binding.diaryBottomEv.dismiss()
                toast(this, "获取资源出错：${it.message ?: "Unknown"}，请重试！")
            })
    }

    private fun showHorLineView() {
        // A tap on an unlocked divider inserts its picture URL into the page right away; nothing
        // is stored on the native side.
        adapterLine.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(this).play()
            val item = adapterLine.getItemOrNull(position) ?: return@setOnItemClickListener

            if (item.unlock == 0) {
                showAlertTip(this, "分割线还未解锁哦，听说【${item.userPetName}】能解锁该样式喵!～")
                return@setOnItemClickListener
            }

            insertLineWithJs(item.pic ?: "")
        }
        binding.diaryBottomRv.layoutManager = GridLayoutManager(this, 2)
        binding.diaryBottomRv.adapter = adapterLine
    }

    //加载字体
    private fun loadFontSource() {
        // Follows the same show, reuse and fetch steps as loadPaperSource, with an empty
        // DiaryFontBean put at position 0.
        followKeyboard = false
        hideSoftKeyboard()
        showBottomLayout()
        if (binding.diaryBottomRv.adapter == adapterFont) return

        if (adapterFont.data.isNotEmpty()) {
            showFontView()
            return
        }

        binding.diaryBottomEv.showLoadingView()

        val params = ParamsString(this).getParam()
        RxHttp.postForm("app/diary/fontList")
            .addAll(params)
            .toObservableResponseList(DiaryFontBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                binding.diaryBottomEv.dismiss()
                adapterFont.setList(it.apply { add(0, DiaryFontBean()) })
                showFontView()
            }, {
                binding.diaryBottomEv.dismiss()
                toast(this, "获取资源出错：${it.message ?: "Unknown"}，请重试！")
            })
    }

    private fun showFontView() {
        // A file of "default" goes back to the bundled font. A font already on disk is applied at
        // once. Otherwise the row swaps its download icon for a progress view while
        // getOrDownloadFont runs. On success the callback applies the returned path; on failure it
        // restores the icon and shows the message.
        adapterFont.setOnItemClickListener { _, view, position ->
            if (isFontDownloading) return@setOnItemClickListener
            SoundPlay.getInstance(this).play()
            val item = adapterFont.getItemOrNull(position) ?: return@setOnItemClickListener

            fontPath = item.file ?: ""

            if (fontPath == "default") {
                fontPath = ""
                changeWebViewFont()
                return@setOnItemClickListener
            }

            val file = (FileCommonUtil.getFontSavePath(this, fontPath))
            if (file != null && file.exists()) {
                changeWebViewFont(file.absolutePath)
            } else {
                val downloadIv: View = view.findViewById(R.id.item_download_iv)
                val downloadProgress: View = view.findViewById(R.id.item_download_progress)
                downloadIv.visibility = View.GONE
                downloadProgress.visibility = View.VISIBLE

                isFontDownloading = true
                FileCommonUtil.getOrDownloadFont(this, fontPath) { success, pathOrMsg ->
                    isFontDownloading = false
                    downloadProgress.visibility = View.GONE

                    if (success) {
                        changeWebViewFont(pathOrMsg)
                    } else {
                        downloadIv.visibility = View.VISIBLE
                        toast(this, pathOrMsg)
                    }
                }
            }
        }
        binding.diaryBottomRv.layoutManager = GridLayoutManager(this, 2)
        binding.diaryBottomRv.adapter = adapterFont
    }

    internal fun changeWebViewFont(path: String? = defaultFontPath) {
        if (path.isNullOrBlank()) return
        if (localFontPath == path) return
        if (localFontPath.isEmpty() && path == defaultFontPath) return

        // Asset paths are served by the interceptor through its defaultFontPath branch, so only
        // real file paths are kept for the FileInputStream branch.
        localFontPath = if (path.contains("android_asset")) "" else path

        fontIndex++
        val js = " var boldcss = '@font-face { font-family: \\\"Font$fontIndex\\\"; " +
                "src: url(\\\"${path}\\\");} " +
                "*{font-family: \\\"Font$fontIndex\\\" !important;}';" +
                "var head = document.getElementsByTagName('head')[0]," +
                "style = document.createElement('style');" +
                "style.type = 'text/css';" +
                "style.innerHTML = boldcss;" +
                "head.appendChild(style);"
        binding.diaryContentWeb.evaluateJavascript(js, null)
    }

    //插入图片
    private fun pickPhoto() {
        hideSoftKeyboard()
        // Only the first picked item is used. The progress dialog is shown on the UI thread before
        // the upload starts, and uploadPhoto dismisses it.
        PickPhotoUtils.pickPhoto(this,
            true,
            true,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val path = PickPhotoUtils.getPickPhotoPath(result?.firstOrNull())
                    if (path.isNullOrBlank()) {
                        toast(this@DiaryEditActivity, "返回图片信息为空！")
                    } else {
                        runOnUiThread {
                            progressDialog.show()
                        }
                        uploadPhoto(path)
                    }
                }

                override fun onCancel() {}
            })
    }

    private fun uploadPhoto(path: String) {
        // The result callback is moved to the UI thread. On success msg is joined to the stored
        // URL prefix and the full URL is inserted into the page.
        OssUtil.getInstance()
            .uploadFile(this,
                path,
                3) { success, msg ->
                runOnUiThread {
                    progressDialog.dismiss()
                    Logger.t("frag").i("uploadPhoto------>$success----->$msg")
                    if (success) {
                        insertPhotoWithJs(Preferences.getOssUrl(this) + msg)
                    } else {
                        toast(this, msg)
                    }
                }
            }
    }

    //调整对齐
    private fun changeAlign() {
        // Cycles 0→1→2→0; for example, from index 2 it moves to 0 and sends "left".
        alignIndex = (++alignIndex) % 3
        binding.diaryAlignIv.setImageResource(
            when (alignIndex) {
                1 -> R.mipmap.diary_edit_align_center_icon
                2 -> R.mipmap.diary_edit_align_right_icon
                else -> R.mipmap.diary_edit_align_left_icon
            }
        )
        setAlignWithJs(arrayAlign[alignIndex])
    }

    //切换心情
    private fun switchMood() {
        // The title was just read from the page. If it only repeats the current mood name it is
        // cleared, so the result handler will put the new mood name into the page title.
        hideSoftKeyboard()
        diaryTitle = if (diaryTitle == diaryBean?.moodName) "" else diaryTitle
        moodRegister?.launch(getMoodIntent(this, diaryBean?.moodId ?: ""))
    }

    private fun registerSwitchMood() {
        // Ignores cancelled or empty results. It copies the chosen mood into diaryBean, which has
        // no effect when the bean is null. The page title is replaced only when no custom title is
        // set, while the mood picture is always replaced.
        moodRegister =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result == null || result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
                val mood: MoodBean = result.data?.getParcelableExtra(MOOD_DATA)
                    ?: return@registerForActivityResult
                diaryBean?.moodName = mood.name
                diaryBean?.moodPic = mood.pic
                diaryBean?.moodId = mood.petId
                diaryBean?.moodLabel = mood.label
                diaryBean?.userPetId = mood.petId

                if (diaryTitle.isBlank()) setMoodTxtWithJs(diaryBean?.moodName ?: "")
                setMoodPicWithJs(diaryBean?.moodPic ?: "")
            }
    }

    //选择日期
    private fun showDatePickView() {
        // The dialog is built once. Its starting day comes from the bean's recordDate split on
        // "-", with the month made zero-based: a month field of 05 becomes 4. Parts that are
        // unreadable fall back to today.
        if (datePickView?.isShowing == true) return
        if (datePickView == null) {
            val calendar = Calendar.getInstance()
            var y = calendar.get(Calendar.YEAR)
            var m = calendar.get(Calendar.MONTH)
            var d = calendar.get(Calendar.DAY_OF_MONTH)
            diaryBean?.recordDate?.apply {
                if (isBlank()) return@apply
                val list = split("-")
                y = list.first().toIntOrNull() ?: y
                m = list.getOrNull(1)?.toIntOrNull()?.minus(1) ?: m
                d = list.getOrNull(2)?.toIntOrNull() ?: d
            }
            //第三个参数：月份0为1月份
            datePickView = DatePickerDialog(this, { _, year, month, day ->
                val dayTxt = String.format("%02d", day)
                val monthTxt = String.format("%02d", month + 1)
                recordDate = "$year-$monthTxt-$dayTxt"
                setRecordDateWithJs(recordDate)
            }, y, m, d)
        }
        // Reset on every show so that days after the current moment cannot be picked.
        datePickView?.datePicker?.maxDate = System.currentTimeMillis()
        datePickView?.show()
    }

    private fun initWebView() {
        binding.diaryContentWeb.setBackgroundColor(Color.TRANSPARENT)
        binding.diaryContentWeb.settings?.apply {
            javaScriptEnabled = true
            setJavaScriptCanOpenWindowsAutomatically(true) //打开新窗口
            blockNetworkImage = false
            domStorageEnabled = true

            useWideViewPort = true
            setAppCacheEnabled(true)
            blockNetworkImage = false
            loadsImagesAutomatically = true

            allowFileAccess = true
        }

        // Exposes AndroidJsInterface under this name, which the getContents/getMoodTxt scripts
        // call back into.
        binding.diaryContentWeb.addJavascriptInterface(AndroidJsInterface(), "AndroidJsInterface")

        binding.diaryContentWeb.webChromeClient = object : WebChromeClient() {
            // Dismisses the dialog that initWebView shows after starting the page load.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    progressDialog.dismiss()
                }
            }
        }

        binding.diaryContentWeb.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                webview: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(webview, request, error)
                toast(this@DiaryEditActivity, "网络访问失败，请检查网络后重试！")
            }

            override fun onReceivedHttpError(
                webview: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(webview, request, errorResponse)
                toast(this@DiaryEditActivity, errorResponse?.reasonPhrase ?: "加载失败")
            }

            // Serves font URLs that match localFontPath from the file on disk and URLs that match
            // defaultFontPath from the app assets. Any exception, such as a file that is missing,
            // falls back to normal loading.
            override fun shouldInterceptRequest(
                webview: WebView,
                url: String?
            ): WebResourceResponse? {
                return try {
                    when {
                        localFontPath.isNotBlank() && url != null && url.contains(localFontPath) ->
                            WebResourceResponse(
                                "application/x-font-ttf",
                                "UTF8",
                                FileInputStream(localFontPath)
                            )
                        url != null && url.contains(defaultFontPath) ->
                            WebResourceResponse(
                                "application/octet-stream",
                                "UTF8",
                                assets.open("font1.ttf")
                            )
                        else -> super.shouldInterceptRequest(webview, url)
                    }
                } catch (e: Exception) {
                    super.shouldInterceptRequest(webview, url)
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
                handler?.cancel()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Posted so the work runs after this callback returns. A new entry first offers
                // the saved draft, then the stored font is reapplied; a font file that is not on
                // disk is left alone here rather than downloaded.
                binding.diaryContentWeb.post {
                    if (!isEditDiary) {
                        checkDiaryCache()
                    }

                    if (fontPath.isBlank()) {
                        changeWebViewFont()
                    } else {
                        val file = (FileCommonUtil.getFontSavePath(this@DiaryEditActivity, fontPath))
                        if (file != null && file.exists()) {
                            changeWebViewFont(file.absolutePath)
                        }
                    }
                }
            }
        }

        // Query values that the page starts from. The title falls back to the mood name when no
        // custom mood text exists, unlike diaryTitle, which stays empty in that case.
        val map = hashMapOf<String, String>().apply {
            put("id", diaryId)
            put("recordDate", diaryBean?.recordDate ?: "")
            put("moodPic", diaryBean?.moodPic ?: "")
            put("moodTxt",
                if (diaryBean?.moodTxt.isNullOrBlank()) {
                    diaryBean?.moodName ?: ""
                } else {
                    diaryBean?.moodTxt ?: ""
                })
            put("styleAlias", "default")
        }

        val url = "${BaseConfig.DIARY_WRITE_URL}${StringUtils.getWebParamsStr(this, map)}"
        binding.diaryContentWeb.loadUrl(url)

        progressDialog.show()
    }

    //恢复日记缓存的内容
    private fun checkDiaryCache() {
        // Both answers clear the cache, so a draft is offered only once; Yes also puts the draft
        // into the page.
        val cache = Preferences.getDiaryCache(this)
        if (cache.isNullOrBlank()) return
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(CommonConfirmPop(this, "温馨提示", "有未完成的日记内容，是否继续编辑？") {
                if (it) insertContentsWithJs(cache)
                Preferences.setDiaryCache(this, "")
            })
            .show()
    }

    //调用h5的方法 插入表情
    private fun setMoodPicWithJs(url: String) {
        // These helpers wrap the value in single quotes inside the script text.
        binding.diaryContentWeb.evaluateJavascript("setMoodPic('$url');", null)
    }

    //调用h5的方法 插入心情
    private fun setMoodTxtWithJs(title: String) {
        binding.diaryContentWeb.evaluateJavascript("setMoodTxt('$title');", null)
    }

    //调用h5的方法 插入日期
    private fun setRecordDateWithJs(time: String) {
        binding.diaryContentWeb.evaluateJavascript("setDate('$time');", null)
    }

    //调用h5的方法 插入时间
    private fun insertDateWithJs() {
        val time = SimpleDateFormat("HH:mm").format(Date())
        binding.diaryContentWeb.evaluateJavascript("insertTime('$time');", null)
    }

    //调用h5的方法 设置对齐
    private fun setAlignWithJs(type: String) {
        binding.diaryContentWeb.evaluateJavascript("align('$type');", null)
    }

    //调用h5的方法 插入图片
    private fun insertPhotoWithJs(url: String) {
        binding.diaryContentWeb.evaluateJavascript("insertImage('$url');", null)
    }

    //调用h5的方法 插入分割线
    private fun insertLineWithJs(url: String) {
        binding.diaryContentWeb.evaluateJavascript("insertLine('$url');", null)
    }

    //调用h5的方法 插入缓存内容
    private fun insertContentsWithJs(contents: String) {
        // JSONObject.quote turns the draft into a JavaScript string literal with its quotes and
        // line breaks escaped, so any HTML content can be passed.
        binding.diaryContentWeb.evaluateJavascript("setContents(${JSONObject.quote(contents)});", null)
    }

    //调用h5的方法 获取html内容
    private fun executeGetHtmlContentJs() {
        // The answer comes back asynchronously through getEditorHtml, which passes it to the
        // current diaryDeal.
        binding.diaryContentWeb.evaluateJavascript(
            "AndroidJsInterface.getEditorHtml(getContents());",
            null
        )
    }

    //调用h5的方法 获取心情
    private fun executeGetHtmlTitleJs() {
        binding.diaryContentWeb.evaluateJavascript(
            "AndroidJsInterface.getEditorTitle(getMoodTxt());",
            null
        )
    }

    /**
     * Length in milliseconds of both panel animations.
     */
    private val duration = 15L
    private fun hideBottomLayout() {
        // Slides the panel down by bottomLayoutHeight and makes it and the collapse button GONE
        // when the animation ends. The flag changes at once, so repeat calls during the animation
        // do nothing.
        if (!isBottomLayoutShowing) return
        val animatorSet = AnimatorSet().apply { duration = this@DiaryEditActivity.duration }
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.diaryBottomLayout.visibility = View.GONE
                binding.diaryCollapseIv.visibility = View.GONE
            }
        })
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(
                binding.diaryBottomLayout,
                "translationY",
                0f,
                bottomLayoutHeight
            )
        )
        animatorSet.start()
        isBottomLayoutShowing = false
    }

    private fun showBottomLayout() {
        // Makes the panel and collapse button visible as the animation starts, then slides both
        // the panel and the function bar up from bottomLayoutHeight to 0.
        if (isBottomLayoutShowing) return
        val animatorSet = AnimatorSet().apply { duration = this@DiaryEditActivity.duration }
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                binding.diaryBottomLayout.visibility = View.VISIBLE
                binding.diaryCollapseIv.visibility = View.VISIBLE
            }
        })
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(
                binding.diaryBottomLayout,
                "translationY",
                bottomLayoutHeight,
                0f
            ),
            ObjectAnimator.ofFloat(binding.diaryFuncLayout, "translationY", bottomLayoutHeight, 0f)
        )
        animatorSet.start()
        isBottomLayoutShowing = true
    }

    //监听键盘显示与隐藏
    private fun setSoftKeyBoardListener() {
        // Saves each keyboard height for later screens, sizes the panel to fill the keyboard's
        // space and opens it. On hide, the panel follows unless followKeyboard was cleared, in
        // which case the flag is reset.
        val softKeyBoardListener = SoftKeyBoardListener(this)
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                bottomLayoutHeight = height.toFloat()
                isKeyboardShowing = true
                Preferences.setKeyboardHeight(this@DiaryEditActivity, height)
                binding.diaryBottomLayout.layoutParams?.height = height

                if (!isFinishing && !isDestroyed) showBottomLayout()
            }

            override fun keyBoardHide(height: Int) {
                isKeyboardShowing = false
                if (followKeyboard && !isFinishing && !isDestroyed) {
                    hideBottomLayout()
                } else {
                    followKeyboard = true
                }
            }
        })
    }

    override fun initSystemBar(isLight: Boolean) {
        // Always asks the base class for a light system bar, whatever value is passed in.
        super.initSystemBar(true)
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart but unregistered only in onDestroy, so events still arrive while
        // the screen is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushBackEvent(event: PushBackEvent) {
        // Existing entries and the case where the stored front flag is set are skipped. Otherwise
        // the body is fetched and cached silently, without closing the screen.
        if (isEditDiary || Preferences.isAtFront(this)) return
        diaryDeal = BehindCacheDiaryDeal()
        executeGetHtmlContentJs()
    }

    override fun onBackPressed() {
        dealWithBack()
    }

    /**
     * Edit mode closes without saving. A new entry fetches the body so BackCacheDiaryDeal can
     * offer to keep it as a draft.
     */
    private fun dealWithBack() {
        hideSoftKeyboard()
        if (isEditDiary) {
            finish()
        } else {
            diaryDeal = BackCacheDiaryDeal()
            executeGetHtmlContentJs()
        }
    }

    /**
     * The page calls these methods off the UI thread, so each one moves its work onto the UI
     * thread before it touches views or the deal handler.
     */
    inner class AndroidJsInterface {
        @JavascriptInterface
        fun getEditorHtml(content: String?) {
            runOnUiThread {
                diaryContent = content ?: ""
                diaryDeal?.getContent()
            }
        }

        @JavascriptInterface
        fun getEditorTitle(title: String?) {
            runOnUiThread {
                diaryTitle = title ?: ""
                diaryDeal?.getTitle()
            }
        }

        @JavascriptInterface
        fun onDateClick() {
            runOnUiThread {
                SoundPlay.getInstance(this@DiaryEditActivity).play()
                showDatePickView()
            }
        }

        @JavascriptInterface
        fun onMoodClick() {
            // Fetches the current page title first, so switchMood can tell whether the title is
            // only the old mood name.
            runOnUiThread {
                SoundPlay.getInstance(this@DiaryEditActivity).play()
                diaryDeal = MoodDiaryDeal()
                executeGetHtmlTitleJs()
            }
        }
    }

    /**
     * Both stages are empty by default, so each subclass reacts only to the answers it needs.
     */
    private abstract class DiaryDeal {
        open fun getContent() {}
        open fun getTitle() {}
    }

    /**
     * Chains the save flow: a non-blank body leads to a title request, and the title answer runs
     * the checks and the server save.
     */
    private inner class CommitDiaryDeal : DiaryDeal() {
        override fun getContent() {
            if (diaryContent.isBlank()) {
                toast(this@DiaryEditActivity, "请写点东西吧～")
            } else {
                executeGetHtmlTitleJs()
            }
        }

        override fun getTitle() {
            isDiaryExist()
        }
    }

    private inner class MoodDiaryDeal : DiaryDeal() {
        override fun getTitle() {
            switchMood()
        }
    }

    /**
     * An empty body just closes the screen. Otherwise a popup that cannot be dismissed stores the
     * body as the draft or clears the draft, and then closes the screen.
     */
    private inner class BackCacheDiaryDeal : DiaryDeal() {
        override fun getContent() {
            if (diaryContent.isBlank()) {
                finish()
                return
            }

            XPopup.Builder(this@DiaryEditActivity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(CommonConfirmPop(this@DiaryEditActivity,
                    "温馨提示",
                    "喵～是否保留此次编辑后退出？") {
                    Preferences.setDiaryCache(
                        this@DiaryEditActivity.applicationContext,
                        if (it) diaryContent else ""
                    )
                    finish()
                })
                .show()
        }
    }

    /**
     * Stores a non-blank body as the draft and leaves the screen open.
     */
    private inner class BehindCacheDiaryDeal : DiaryDeal() {
        override fun getContent() {
            if (diaryContent.isBlank()) return
            Preferences.setDiaryCache(this@DiaryEditActivity.applicationContext, diaryContent)
        }
    }

}

private const val PARAM_DIARY = "diary"

/**
 * A null bean opens the screen in create mode, because diaryId then stays blank.
 */
fun openDiaryEdit(context: Context, bean: DiaryBean?) {
    val intent = Intent(context, DiaryEditActivity::class.java)
    intent.putExtra(PARAM_DIARY, bean)
    context.startActivity(intent)
}
