/*
 * Shows a centered popup with a year wheel and a month wheel. When confirm is pressed, it returns
 * the chosen year and the two-digit month as strings to the callback. The year wheel covers 1900
 * through the current year. Selecting the current year cuts the month wheel to the months so far,
 * and any other year shows all twelve. After setup, both wheels move to the current year and month
 * after short delays.
 */
package com.briviza.mxm.view

import android.annotation.SuppressLint
import android.content.Context
import com.aigestudio.wheelpicker.WheelPicker
import com.aigestudio.wheelpicker.widgets.WheelYearPicker
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.briviza.mxm.R
import com.briviza.mxm.util.CustomTranslateAnimator
import com.briviza.mxm.util.SoundPlay

import android.view.View

import java.util.Calendar

class PickYearMonthPop(context: Context, private val callback: (year: String, month: String) -> Unit) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.pop_pick_year_month_layout
    /**
     * Read once, so the current year and month throughout come from this snapshot.
     */
    private val calendar = Calendar.getInstance()

    override fun onCreate() {
        super.onCreate()

        val yearPick = findViewById<WheelYearPicker>(R.id.year_pick_wheel)
        val monthPick = findViewById<WheelPicker>(R.id.month_pick_wheel)

        //关闭
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            this.dismiss()
        }
        //确定
        findViewById<View>(R.id.pop_confirm_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            callback.invoke(
                yearPick.currentYear.toString(),
                monthPick.data[monthPick.currentItemPosition].toString()
            )
            this.dismiss()
        }

        val currentYear = calendar.get(Calendar.YEAR)
        monthPick.data = getCurrentYearMonth()
        yearPick.setYearFrame(1900, currentYear)
        // Data that is not an Int is treated as the current year.
        yearPick.setOnItemSelectedListener { _, data, _ ->
            val newYear = data as? Int ?: currentYear
            //动态设置月份选择器的范围
            if (currentYear == newYear) {
                monthPick.data = getCurrentYearMonth()
            } else {
                monthPick.data = getWholeMonth()
            }
        }

        //延时选中当前年份和月份
        yearPick.postDelayed({ yearPick.setSelectedItemPosition(currentYear - 1900, false) }, 100L)
        // Calendar.MONTH is zero-based, which matches this month's index in the month list.
        monthPick.postDelayed({ monthPick.setSelectedItemPosition(calendar.get(Calendar.MONTH), false) }, 200L)
    }

    /**
     * 准备月份日期数据
     */
    private fun getWholeMonth() = listOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")

    /**
     * 准备月份日期数据
     */
    private fun getCurrentYearMonth() = this.getWholeMonth().subList(0, calendar.get(Calendar.MONTH) + 1)

    //自定义弹出动画
    @SuppressLint("RestrictedApi")
    override fun getPopupAnimator(): PopupAnimator {
        return CustomTranslateAnimator(popupContentView, animationDuration, PopupAnimation.TranslateAlphaFromBottom)
    }

}
