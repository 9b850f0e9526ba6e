/*
 * Shows a vertically paged list of diary months, each month holding one entry per day, filled from
 * that month's diary records fetched from the server. onCreate sets up the pager and loads the
 * current month plus five earlier ones, newest first. Paging to a higher position appends older
 * months, paging to a lower position prepends newer ones, and choosing a month in the title popup
 * rebuilds the list around it. Month builds run in coroutines under loadJob, and each built month
 * adds its "yyyy_MM" key to listLoadDate so later loads skip months already present.
 */
package com.briviza.mxm.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.OrientationHelper
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.briviza.mxm.adapter.CalendarListAdapter
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.base.ResponseListParser
import com.briviza.mxm.bean.DiaryBean
import com.briviza.mxm.bean.DiaryCalendarBean
import com.briviza.mxm.databinding.ActivityDiaryCalendarBinding
import com.briviza.mxm.isEmptyOrElse
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.toJson
import com.briviza.mxm.util.DateUtil
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.PickYearMonthPop
import com.briviza.mxm.view.ViewPagerLayoutManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.RxHttp

/**
 *日记主界面 日历相关的
 *
 * @property calendarAdapter CalendarListAdapter
 * @property listLoadDate MutableList<String>
 * @property todayYear Int
 * @property todayMonth Int
 * @property todayDay Int
 * @property pagerLayoutManager ViewPagerLayoutManager
 * @property currentPos Int
 */
class DiaryCalendarActivity :
    BindActivity<ActivityDiaryCalendarBinding>() {

    /**
     * Holds one DiaryCalendarBean per month, ordered newest first at position 0.
     */
    val calendarAdapter = CalendarListAdapter()
    // Months are built on several threads at once, so the list is synchronized.
    val listLoadDate: MutableList<String> = Collections.synchronizedList(ArrayList<String>())
    // The month loads run in this job, which ends with the screen.
    private val loadJob = SupervisorJob()
    /**
     * These defaults are replaced with the current date in onCreate; the loaders use them to skip
     * months after the current one and to end the current month at today.
     */
    var todayYear = 2022
    var todayMonth = 3
    var todayDay = 1
    private lateinit var pagerLayoutManager: ViewPagerLayoutManager
    /**
     * Index of the last selected page; comparing it with the new page decides whether older or
     * newer months are loaded.
     */
    private var currentPos = 0//当前的位置

    override fun getViewBinding() = ActivityDiaryCalendarBinding.inflate(layoutInflater)


    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            SoundPlay.getInstance(this).play()
            finish()
        }
        // The title is expected as "yyyy年MM月", so characters 0-4 give the year and 5-7 the month,
        // e.g. "2022年04月" gives "2022" and "04".
        binding.countIv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            val title = binding.titleTv.text?.toString()
            val titleLegitimate = title.isEmptyOrElse("2022年04月")
            val (year, month) = Pair(
                titleLegitimate.substring(0, 4), titleLegitimate.substring(5, 7)
            )
            openDiaryCountAct(this, year, month)//打开主页的统计
        }
        binding.titleTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            XPopup.Builder(this).asCustom(PickYearMonthPop(this) { year: String, month: String ->
                binding.titleTv.text = "${year}年${month}月"
                initSelectDateList(year.toInt(), month.toInt())
            }).show()
        }
        // Calendar.MONTH is zero-based, hence the +1.
        with(Calendar.getInstance()) {
            todayYear = get(Calendar.YEAR)
            todayMonth = get(Calendar.MONTH) + 1
            todayDay = get(Calendar.DAY_OF_MONTH)
        }
        pagerLayoutManager = ViewPagerLayoutManager(this, OrientationHelper.VERTICAL, true)
        pagerLayoutManager.setOnViewPagerListener(object : ViewPagerLayoutManager.OnViewPagerListener {
            override fun onInitComplete() {
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
            }

            // A repeat of the same position does nothing; otherwise the title shows the page's
            // month zero-padded, e.g. month 3 becomes "03".
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                if (currentPos == position) return
                val calendarBean = calendarAdapter.getItemOrNull(position) ?: return
                val month = String.format("%02d", calendarBean.month)
                binding.titleTv.text = "${calendarBean.year}年${month}月"
                if (currentPos < position) { //从上到下
                    getBeforeDayData(calendarBean.year, calendarBean.month)
                } else {
                    getAfterDayData(calendarBean.year, calendarBean.month)
                }
                currentPos = position
            }
        })
        binding.recyclerView.layoutManager = pagerLayoutManager
        // Same format the countIv handler parses.
        binding.titleTv.text = SimpleDateFormat("yyyy年MM月").format(Date())
        binding.recyclerView.adapter = calendarAdapter
        // Dismissed once initCalendarData posts its six months.
        progressDialog.show()
        initCalendarData()
    }

    /**
     * 初始化选择日期列表
     * @param year Int
     * @param month Int
     */
    @SuppressLint("NotifyDataSetChanged")
    fun initSelectDateList(year: Int, month: Int) {
        // Clearing the keys lets every month around the new selection be built again, since the
        // adapter contents are replaced below.
        listLoadDate.clear()
        val selectCalendar = Calendar.getInstance().apply {
            set(year, month - 1, 1)
        }
        progressDialog.show()
        CoroutineScope(Dispatchers.IO + loadJob).launch {
            val list = arrayListOf<DiaryCalendarBean>()
            // add(MONTH, -index) makes -4 four months after the selection and 4 four months
            // before, giving newest first. Example: choosing 2022-03 with today 2022-05 skips
            // 2022-07 and 2022-06, builds 2022-05 up to today, then 2022-04 down to 2021-11.
            for (index in -4..4) {
                with(selectCalendar) {
                    set(year, month - 1, 1)
                    set(Calendar.DAY_OF_MONTH, 1)
                    add(Calendar.MONTH, -index)
                }
                val currentYear = selectCalendar.get(Calendar.YEAR)
                val currentMonth = selectCalendar.get(Calendar.MONTH) + 1
                if (currentYear > todayYear || (currentYear == todayYear && currentMonth > todayMonth)) {
                    continue
                }
                val maxDay =
                    if (currentYear == todayYear && currentMonth == todayMonth) todayDay else selectCalendar.getActualMaximum(
                        Calendar.DAY_OF_MONTH
                    )
                // DAY_OF_WEEK of day 1 is passed as the week start for the month's days.
                val data = withContext(Dispatchers.Default) {
                    getCalendarDataWithDate(
                        currentYear, currentMonth, maxDay, selectCalendar.get(Calendar.DAY_OF_WEEK)
                    )
                }
                list.add(data)
            }
            withContext(Dispatchers.Main) {
                calendarAdapter.setList(null)
                calendarAdapter.addData(list)
                // Finds the chosen month among the new items so the pager opens on it.
                val selectPosition =
                    calendarAdapter.data.indexOf(DiaryCalendarBean(year, month))
                binding.recyclerView.scrollToPosition(selectPosition)
                progressDialog.dismiss()
            }
            // Each call runs its own coroutine under loadJob, and that coroutine is ended once the
            // results are posted.
            cancel()
        }
    }

    /**
     * 获得前边的数据
     * @param year Int
     * @param month Int
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getBeforeDayData(year: Int, month: Int) {
        // If the month three before the page is already keyed, older months are taken as loaded.
        // Example: page 2022-03 checks "2021_12".
        val calendar = Calendar.getInstance().apply {
            set(year, month - 1, 1)
            add(Calendar.MONTH, -3)
        }
        if (listLoadDate.contains("${calendar.get(Calendar.YEAR)}_${String.format("%02d", calendar.get(Calendar.MONTH) + 1)}")) {
            return
        }
        progressDialog.show()
        CoroutineScope(Dispatchers.IO + loadJob).launch {
            val list = arrayListOf<DiaryCalendarBean>()
            // Builds the months three to seven before the page, e.g. page 2022-03 gives 2021-12
            // down to 2021-08, skipping keyed months and appending them at the end, where the
            // older months sit.
            for (index in 0..4) {
                with(calendar) {
                    set(year, month - 1, 1)
                    add(Calendar.MONTH, -3)
                    set(Calendar.DAY_OF_MONTH, 1)
                    add(Calendar.MONTH, -index)
                }
                val tempYear = calendar.get(Calendar.YEAR)
                val tempMonth = calendar.get(Calendar.MONTH) + 1
                if (!listLoadDate.contains("${tempYear}_${String.format("%02d", tempMonth)}")) {
                    val maxDay =
                        if (tempYear == todayYear && tempMonth == todayMonth) todayDay else calendar.getActualMaximum(
                            Calendar.DAY_OF_MONTH
                        )
                    val result = withContext(Dispatchers.Default) {
                        getCalendarDataWithDate(
                            tempYear, tempMonth, maxDay, calendar.get(Calendar.DAY_OF_WEEK)
                        )
                    }
                    list.add(result)
                }
            }
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                calendarAdapter.addData(list)
            }
            cancel()
        }
    }

    /**
     * 获得后边的数据
     * @param year Int
     * @param month Int
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getAfterDayData(year: Int, month: Int) {
        // The month three after the page; nothing loads if it lies past the current month or is
        // already keyed.
        val calendar = Calendar.getInstance().apply {
            set(year, month - 1, 1)
            add(Calendar.MONTH, 3)
        }
        val nextYear = calendar.get(Calendar.YEAR)
        val nextMonth = calendar.get(Calendar.MONTH) + 1
        if (nextYear > todayYear || (nextYear == todayYear && nextMonth > todayMonth)) return
        if (listLoadDate.contains("${nextYear}_${String.format("%02d", nextMonth)}")) return//说明已经加载过了。
        progressDialog.show()
        CoroutineScope(Dispatchers.IO + loadJob).launch {
            val list = arrayListOf<DiaryCalendarBean>()
            // Counting down keeps the batch newest first. Example: page 2021-06 yields 2022-01
            // down to 2021-09, minus future or keyed months, inserted at position 0 above the
            // newer end of the list.
            for (index in 4 downTo 0) {
                with(calendar) {
                    set(year, month - 1, 1)
                    add(Calendar.MONTH, 3)
                    set(Calendar.DAY_OF_MONTH, 1)
                    add(Calendar.MONTH, index)
                }
                val tempYear = calendar.get(Calendar.YEAR)
                val tempMonth = calendar.get(Calendar.MONTH) + 1
                if (tempYear > todayYear || (tempYear == todayYear && tempMonth > todayMonth)) {
                    continue
                }
                if (listLoadDate.contains("${tempYear}_${String.format("%02d", tempMonth)}")) {
                    continue
                }
                val maxDay =
                    if (tempYear == todayYear && tempMonth == todayMonth) todayDay else calendar.getActualMaximum(
                        Calendar.DAY_OF_MONTH
                    )
                val result = withContext(Dispatchers.Default) {
                    getCalendarDataWithDate(
                        tempYear, tempMonth, maxDay, calendar.get(Calendar.DAY_OF_WEEK)
                    )
                }
                list.add(result)
            }
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                calendarAdapter.addData(0, list)
            }
            cancel()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initCalendarData() {
        val list = arrayListOf<DiaryCalendarBean>()
        // Six months are built in parallel; awaiting in index order keeps the current month first
        // and then earlier ones, whatever order they finish in. These parallel builds are why
        // listLoadDate is synchronized.
        CoroutineScope(Dispatchers.Default + loadJob).launch {
            val results = arrayListOf<Deferred<DiaryCalendarBean>>()
            for (index in 0 until 6) {
                val result = async {
                    getCalendarDataWithDate(index)
                }
                results.add(result)
            }
            results.forEach {
                list.add(it.await())
            }
            withContext(Dispatchers.Main) {
                Logger.t("frag").i("diaryCalendar-------list---->${list.toJson()}")
                calendarAdapter.setList(list)
                progressDialog.dismiss()
            }
            cancel()
        }
    }

    /**
     * Index 0 is the current month ending at today's day; a higher index counts that many months
     * back and uses the full month. Setting day 1 before subtracting avoids overflow, e.g. on 31
     * May index 1 moves to 1 April and maxDay is 30.
     */
    fun getCalendarDataWithDate(index: Int): DiaryCalendarBean {
        val calendar = Calendar.getInstance().apply {
            time = Date()
        }
        val maxDay: Int
        val week: Int
        if (index == 0) {//如果是当月的话
            maxDay = calendar.get(Calendar.DAY_OF_MONTH)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            week = calendar.get(Calendar.DAY_OF_WEEK)
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.add(Calendar.MONTH, -index)
            week = calendar.get(Calendar.DAY_OF_WEEK)
            maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH) + 1// Calendar.JANUARY值是0，代表1月
        return getCalendarDataWithDate(currentYear, currentMonth, maxDay, week)
    }

    /**
     * 获得当月的日期和星期
     * @param currentYear Int
     * @param currentMonth Int
     * @param maxDay Int
     * @param week Int
     * @return DiaryCalendarBean
     */
    fun getCalendarDataWithDate(
        currentYear: Int, currentMonth: Int, maxDay: Int, week: Int
    ): DiaryCalendarBean {
        // The diary request is made inline, so every caller runs this on a background dispatcher.
        val monthBean = DiaryCalendarBean(year = currentYear, month = currentMonth)
        val list = arrayListOf<DiaryBean>()
        val mapNumDiary = getDiaryListByDate(
            "${currentYear}_${String.format(
                "%02d", currentMonth
            )}"
        ).associateBy({
            // Records are keyed by the third dash-separated part of recordDate, e.g. "2022-04-07"
            // becomes 7; a missing date becomes 0, which no day of the loop matches, and a later
            // record for the same day replaces an earlier one.
            it.recordDate?.split("-")?.getOrNull(2)?.toInt() ?: 0
        }, { it })
        for (item in 1..maxDay) {
            val day = String.format("%02d", item)
            // Days without a record get a fresh empty DiaryBean.
            val diary = mapNumDiary.getOrDefault(item, DiaryBean())
            diary.day = day
            // week is the DAY_OF_WEEK of day 1 (Sunday is 1), so day n gets week + n - 1, e.g. a
            // month starting on Tuesday (3) gives day 8 the value 10, which getWeekStr turns into
            // text.
            diary.week = DateUtil.getWeekStr(week + item - 1)
            // Empty days still get a full "yyyy-MM-dd" date built from the year, month and padded
            // day.
            if (diary.recordDate.isNullOrBlank()) diary.recordDate = "$currentYear-${
                String.format(
                    "%02d", currentMonth
                )
            }-$day"
            // Only the last built day can be today, because only the current month is cut at
            // today's day.
            if (item == maxDay) {
                diary.isToday = diary.recordDate == SimpleDateFormat("yyyy-MM-dd").format(Date())
            }
            list.add(diary)
        }
        // Recorded after building, so the loaders' contains checks treat this month as loaded.
        listLoadDate.add("${currentYear}_${String.format("%02d", currentMonth)}")
        monthBean.list = list
        return monthBean
    }


    /**
     * Cancelling stops month builds still running so they do not post to the adapter after the
     * screen closes.
     */
    override fun onDestroy() {
        loadJob.cancel()
        super.onDestroy()
    }

    /**
     * Light system bar styling is applied whatever value is passed in.
     */
    override fun initSystemBar(isLight: Boolean) {
        super.initSystemBar(true)
    }

    /**
     * 根据日期获取日记列表
     * @param yearMonth String 年月
     * @return List<DiaryBean>
     */
    private fun getDiaryListByDate(yearMonth: String): List<DiaryBean> {
        // Any failure yields an empty list, so the month still shows with every day blank.
        return try {
            RxHttp.postForm("app/diary/listByMonth")
                .addAll(
                    ParamsString(this).add("month", yearMonth).getParam()
                ).execute(ResponseListParser<DiaryBean>(DiaryBean::class.java))
        } catch (e: Exception) {
            arrayListOf()
        }
    }
}
