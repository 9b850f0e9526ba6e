package com.briviza.mxm.activity

import android.content.Context
import android.content.Intent
import com.briviza.mxm.bean.PetBean

/**
 * Must equal the "pet" extra that PetDetailActivity reads.
 */
private const val PARAM_PET = "pet"

fun Context.openPet(pet: PetBean) {
    val intent = Intent(this, PetDetailActivity::class.java)
    intent.putExtra(PARAM_PET, pet)
    startActivity(intent)
}
