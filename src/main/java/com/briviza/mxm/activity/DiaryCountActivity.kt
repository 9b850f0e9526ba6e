/*
 * Shows diary statistics for one year and month, and reloads them whenever the user picks another
 * month. onCreate reads the year and month extras into currentDate, wires the back, share and
 * title clicks, attaches the three adapters to their lists and makes the first request.
 * getCountData posts currentDate and, on success, fills the three tip texts and the three
 * adapters. The title picker writes a new currentDate before calling getCountData again, so each
 * request uses the month picked last. openDiaryCountAct builds the intent that carries the two
 * extras.
 */
package com.briviza.mxm.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.adapter.CountKeepAdapter
import com.briviza.mxm.adapter.CountMoodAdapter
import com.briviza.mxm.adapter.CountRecordAdapter
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.bean.DiaryCountBean
import com.briviza.mxm.databinding.ActivityDiaryCountActivityBinding
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.CountSharePop
import com.briviza.mxm.view.PickYearMonthPop
import rxhttp.RxHttp

class DiaryCountActivity : BindActivity<ActivityDiaryCountActivityBinding>() {

    /**
     * The adapters are created once, and each refresh only replaces their lists.
     */
    private val adapterRecord = CountRecordAdapter()
    private val adapterMood = CountMoodAdapter()
    private val adapterKeep = CountKeepAdapter()

    override fun getViewBinding() = ActivityDiaryCountActivityBinding.inflate(layoutInflater)

    /**
     * Holds the year and month joined by a hyphen. It is sent as the month form field and handed
     * to the share popup, so the request and the share always agree on the month.
     */
    var currentDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These fallbacks apply only when the extra is absent, for example when the activity is
        // started without openDiaryCountAct.
        val curYear = intent?.getStringExtra(PARAMS_YEAR) ?: "2022"
        val curMonth = intent?.getStringExtra(PARAMS_MONTH) ?: "04"
        currentDate = "$curYear-$curMonth"

        binding.ivBack.setOnClickListener {
            SoundPlay.getInstance(this).play()
            finish()
        }

        binding.shareIv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            // The popup receives currentDate at tap time, so it shares whichever month was loaded
            // or picked last.
            XPopup.Builder(this)
                .asCustom(CountSharePop(this, currentDate)).show()
        }

        binding.titleTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            // The picker callback updates the title, then currentDate, then reloads, so the reload
            // already sees the new month.
            XPopup.Builder(this).asCustom(PickYearMonthPop(this) { year, month ->
                binding.titleTv.text = "${year}年${month}月"
                currentDate = "$year-$month"
                getCountData()
            }).show()

        }

        binding.titleTv.text = "${curYear}年${curMonth}月"
        // Seven spans make the record items wrap to a new row after every seventh one.
        binding.countRecordRv.layoutManager = GridLayoutManager(this, 7)
        binding.countRecordRv.adapter = adapterRecord

        binding.countKeepRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.countKeepRv.adapter = adapterKeep

        binding.countMoodRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.countMoodRv.adapter = adapterMood


        getCountData()
    }

    /**
     * Shows the progress dialog and posts the month to the count endpoint. The result is delivered
     * on the main thread, tied to this activity's lifecycle. A missing section or tip leaves an
     * empty text.
     */
    fun getCountData() {
        progressDialog.show()
        RxHttp.postForm("app/diary/count")
            .addAll(ParamsString(this).add("month", currentDate).getParam())
            .toObservableResponse(DiaryCountBean::class.java)
            .lifeOnMain(this)
            .subscribe({ countBean ->
                progressDialog.dismiss()


                binding.countKeepTipTv.text =
                    Html.fromHtml(countBean.keepPets?.tips ?: "", Html.FROM_HTML_MODE_LEGACY)
                binding.countMoodTipTv.text =
                    Html.fromHtml(countBean.moodIndex?.tips ?: "", Html.FROM_HTML_MODE_LEGACY)
                binding.countRecordTipTv.text =
                    Html.fromHtml(countBean.recordDays?.tips ?: "", Html.FROM_HTML_OPTION_USE_CSS_COLORS)

                adapterRecord.setList(countBean.recordDays?.data)

                // let has no safe call here, so the block also runs when data is null.
                // isNullOrEmpty covers both null and empty lists: it resets the max to 1, clears
                // the list and hides the divider.
                countBean.keepPets?.data.let {

                    if (it.isNullOrEmpty()) {
                        adapterKeep.setMaxNum(1)
                        adapterKeep.setList(null)
                        binding.countKeepDivider.visibility = View.GONE
                    } else {
                        binding.countKeepDivider.visibility = View.VISIBLE
                        // The first item's num becomes the maximum, or 1 if that num is null.
                        adapterKeep.setMaxNum(it.first().num ?: 1)
                        adapterKeep.setList(it)
                    }

                }

                countBean.moodIndex?.data.let {

                    if (it.isNullOrEmpty()) {
                        adapterMood.setMaxNum(1)
                        adapterMood.setList(null)
                        binding.countMoodDivider.visibility = View.GONE
                    } else {
                        binding.countMoodDivider.visibility = View.VISIBLE
                        adapterMood.setMaxNum(it.first().num ?: 1)
                        adapterMood.setList(it)
                    }

                }


            }, {
                // On failure only the dialog is closed, so the previous month's figures stay on
                // screen.
                progressDialog.dismiss()
            })
    }

    /**
     * Ignores the argument and always passes true to the base class.
     */
    override fun initSystemBar(isLight: Boolean) {
        super.initSystemBar(true)
    }
}

/**
 * Extra keys of the year and month that DiaryCountActivity reads in onCreate.
 */
private const val PARAMS_YEAR = "year"
private const val PARAMS_MONTH = "month"

/**
 * Starts the statistics screen for the given year and month strings, stored under the same keys
 * that onCreate reads back.
 */
fun openDiaryCountAct(context: Context, dateYear: String, dateMonth: String) {
    val intent = Intent(context, DiaryCountActivity::class.java)
    intent.putExtra(PARAMS_YEAR, dateYear)
    intent.putExtra(PARAMS_MONTH, dateMonth)
    context.startActivity(intent)
}
