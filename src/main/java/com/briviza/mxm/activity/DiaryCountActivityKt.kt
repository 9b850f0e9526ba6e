package com.briviza.mxm.activity

import android.content.Context
import android.content.Intent

/**
 * Keys must match the literals DiaryCountActivity reads in onCreate.
 */
private const val PARAMS_YEAR = "year"
private const val PARAMS_MONTH = "month"

fun openDiaryCountAct(context: Context, dateYear: String, dateMonth: String) {
    val intent = Intent(context, DiaryCountActivity::class.java)
    intent.putExtra(PARAMS_YEAR, dateYear)
    intent.putExtra(PARAMS_MONTH, dateMonth)
    context.startActivity(intent)
}
