package com.briviza.mxm.activity

import android.content.Context
import android.content.Intent
import com.briviza.mxm.bean.DiaryBean
import com.briviza.mxm.toast

private const val PARAM_DIARY = "diary"

fun openDiaryDetail(context: Context, bean: DiaryBean?) {
    // A null bean stops here with a toast; no activity is started.
    if (bean == null) {
        toast(context, "data不可为空")
        return
    }
    val intent = Intent(context, DiaryDetailActivity::class.java)
    intent.putExtra(PARAM_DIARY, bean)
    context.startActivity(intent)
}
