@file:JvmName("PetSelectActivityKt")

package com.briviza.mxm.activity

import android.content.Intent
import com.briviza.mxm.bean.PetMineBean

// 宠物选择结果回传参数
private const val PARAMS_PET = "pet"

// 获取宠物参数
fun getPetSelectData(data: Intent?): PetMineBean? = data?.getParcelableExtra(PARAMS_PET)
