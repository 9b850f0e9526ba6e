/*
 * Lets the user pick a mood. It loads mood categories from the server, shows them in a horizontal
 * row, and shows the selected category's mood pictures in a four-column grid. Depending on the
 * source extra set by openMoodAct or getMoodIntent, a tapped mood is either returned to the caller
 * as an activity result or copied into a DiaryBean that is handed to the diary editor. selectCatId
 * and selectCatPos are shared by the load callback and the category click handler, which keeps the
 * highlighted category and the grid contents in step.
 */
package com.briviza.mxm.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.adapter.MoodCatAdapter
import com.briviza.mxm.adapter.MoodPicAdapter
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.bean.DiaryBean
import com.briviza.mxm.bean.MoodBean
import com.briviza.mxm.bean.MoodCatBean
import com.briviza.mxm.databinding.ActivityMoodSelectBinding
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.showAlertTip
import com.briviza.mxm.util.SoundPlay
import java.text.SimpleDateFormat
import java.util.Date
import rxhttp.RxHttp

class MoodSelectActivity : BindActivity<ActivityMoodSelectBinding>() {

    override fun getViewBinding(): ActivityMoodSelectBinding =
        ActivityMoodSelectBinding.inflate(layoutInflater)

    /**
     * Index in adapterCat's data of the highlighted category; starts at 0 and is changed by the
     * load callback and by category clicks.
     */
    private var selectCatPos = 0

    private val adapterCat = MoodCatAdapter()
    private val adapterMood = MoodPicAdapter()

    private var diaryBean: DiaryBean? = null

    /**
     * Decides what a mood tap does: FROM_EDIT returns a result, and any other value opens the
     * diary editor.
     */
    private var pagerFrom = FROM_HOME
    /**
     * Id of the category to highlight; a non-blank value preselects that category when the list
     * loads.
     */
    private var selectCatId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a bean extra, a new DiaryBean(true) is created so the mood fields set later have
        // a target.
        diaryBean = intent?.getParcelableExtra<DiaryBean>(PARAMS_BEAN) ?: DiaryBean(true)
        pagerFrom = intent?.getIntExtra(PARAMS_FROM, FROM_HOME) ?: FROM_HOME
        // The bean's moodId wins over the id extra, and blank or null falls through: moodId ""
        // with extra "7" gives "7", and neither present gives "".
        selectCatId = diaryBean?.moodId.takeIf { !it.isNullOrBlank() }
            ?: intent?.getStringExtra(PARAMS_ID)
                    ?: ""

        binding.ivBack.setOnClickListener {
            SoundPlay.getInstance(this).play()
            finish()
        }
        binding.moodCatRv.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.moodCatRv.adapter = adapterCat
        binding.moodPicRv.layoutManager = GridLayoutManager(this, 4)
        binding.moodPicRv.adapter = adapterMood

        adapterCat?.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(this).play()
            // Tapping the already highlighted category returns early, so the grid is not rebuilt.
            if (selectCatPos == position) return@setOnItemClickListener
            val list = adapterCat?.data ?: mutableListOf<MoodCatBean>()
            // If the old position has no item, the handler stops before any flag changes.
            val oldBean = list.getOrNull(selectCatPos) ?: return@setOnItemClickListener
            oldBean.selected = false
            val selectBean = adapterCat?.data?.getOrNull(position) ?: return@setOnItemClickListener
            selectBean.selected = true
            selectCatId = selectBean.id ?: ""
            list[selectCatPos] = oldBean
            list[position] = selectBean

            adapterCat?.setList(list)

            // The picture adapter's cache is cleared before it receives the new category's moods,
            // as is also done in onDestroy.
            adapterMood?.clearAllCache()
            adapterMood?.setList(selectBean.moodList)

            // Updated last because the lookups above need the previous position.
            selectCatPos = position
        }
        adapterMood?.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(this).play()
            val moodBean: MoodBean = adapterMood.getItemOrNull(position) ?: return@setOnItemClickListener
            // unlock == 0 marks a locked mood; a tip is shown and nothing is selected.
            if (moodBean.unlock == 0) {
                showAlertTip("心情还未解锁哦，请努力提升宠物好感度吧，喵～")
                return@setOnItemClickListener
            }
            // Edit mode returns the MoodBean under MOOD_DATA and closes without touching
            // diaryBean.
            if (pagerFrom == FROM_EDIT) {
                setResult(RESULT_OK, Intent().also {
                    it.putExtra(MOOD_DATA, moodBean)
                })
                finish()
                return@setOnItemClickListener
            }
            diaryBean?.moodName = moodBean.name
            diaryBean?.moodPic = moodBean.pic
            // moodId stores the category id, not the mood's own id; onCreate reads it back to
            // preselect the category.
            diaryBean?.moodId = selectCatId
            diaryBean?.moodLabel = moodBean.label
            diaryBean?.userPetId = moodBean.petId

            openDiaryEdit(this, diaryBean)
        }

        binding.moodWeekTv.text = if (pagerFrom == FROM_EDIT) "喵!～" else {
            // Uses the bean's week when set, otherwise today's full weekday name in the default
            // locale.
            val week =
                diaryBean?.week ?: SimpleDateFormat("EEEE").format(Date())
            "喵!～今天是$week"
        }
        getMoodList()
    }

    private fun getMoodList() {
        // The progress dialog stays up until either the success or the error callback dismisses
        // it; lifeOnMain delivers results on the main thread, bound to this activity's lifecycle.
        progressDialog.show()
        RxHttp.postForm("app/diary/moodList")
            .addAll(ParamsString(this).param)
            .toObservableResponseList(MoodCatBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                binding.moodCatRv
                progressDialog.dismiss()
                if (it.isEmpty()) {
                    binding.emptyContent.showEmptyView()
                } else {
                    // Starts as the first category, and the loop replaces it with the category
                    // whose id matches; if none matches, the first category's moods are shown but
                    // no category is flagged.
                    var selectCat = it.firstOrNull()
                    if (selectCatId.isNotBlank()) {
                        it.forEachIndexed { index, moodCatBean ->
                            if (moodCatBean.id == selectCatId) {
                                moodCatBean.selected = true
                                selectCatPos = index
                                selectCat = moodCatBean
                            }
                        }
                    } else {
                        // With no preset id, the first category is flagged and its id becomes
                        // selectCatId; index 0 receives the same object back.
                        selectCat?.selected = true
                        selectCatId = selectCat?.id ?: ""
                        it[0] = selectCat
                    }
                    adapterCat?.setList(it)
                    adapterMood?.setList(selectCat?.moodList)
                }
            }, {
                binding.moodCatRv
                progressDialog.dismiss()
                // The error text falls back to "Unknown" when the throwable has no message.
                binding.emptyContent.showEmptyView(it.message ?: "Unknown")
            })
    }

    override fun onDestroy() {
        adapterMood?.clearAllCache()
        super.onDestroy()
    }

    override fun initSystemBar(isLight: Boolean) {
        // Always passes true, whatever the caller asked for.
        super.initSystemBar(true)
    }
}

/**
 * These values only tell callers apart through the PARAMS_FROM extra.
 */
private const val FROM_HOME = 200
private const val FROM_EDIT = 100
private const val FROM_LIST = 300
private const val PARAMS_BEAN = "diary"
private const val PARAMS_FROM = "source"
private const val PARAMS_ID = "id"

/**
 * Key under which the chosen MoodBean is placed in the result intent in edit mode.
 */
const val MOOD_DATA = "data"

/**
 *  from home
 */
fun openMoodAct(context: Context, bean: DiaryBean? = null) {
    val intent = Intent(context, MoodSelectActivity::class.java)
    // A null bean marks a launch from home; a non-null bean is sent with the list source, so the
    // mood is written into that bean.
    if (bean == null) {
        intent.putExtra(PARAMS_FROM, FROM_HOME)
    } else {
        intent.putExtra(PARAMS_FROM, FROM_LIST)
        intent.putExtra(PARAMS_BEAN,bean)
    }
    context.startActivity(intent)
}

/**
 *  from diary edit
 */
fun getMoodIntent(context: Context, moodId: String): Intent =
    Intent(context, MoodSelectActivity::class.java).also {
        // Only builds the intent; the caller launches it and reads the MoodBean under MOOD_DATA.
        // moodId preselects that category unless the default bean already has a non-blank moodId.
        it.putExtra(PARAMS_FROM, FROM_EDIT)
        it.putExtra(PARAMS_ID, moodId)
    }
