package com.briviza.mxm.activity

import android.content.Context
import android.content.Intent
import com.briviza.mxm.bean.DiaryBean

private const val PARAM_DIARY = "diary"

fun openDiaryEdit(context: Context, bean: DiaryBean?) {
    // Unlike openDiaryDetail, a null bean is not rejected and is passed as the extra.
    val intent = Intent(context, DiaryEditActivity::class.java)
    intent.putExtra(PARAM_DIARY, bean)
    context.startActivity(intent)
}
