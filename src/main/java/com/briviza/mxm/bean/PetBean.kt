/*
 * Describes a pet species with its unlock state, grade, pictures, skills and skins, packed as a
 * Parcelable.
 */
package com.briviza.mxm.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson fills skList from JSON keys skList, skillTypeList or skillList, so any of the three names
 * lands in one field.
 */
@Parcelize
data class PetBean(
    var gradeName: String?,
    var unlock: Int?,//解锁状态
    var memo: String?,//物种描述
    var breed: String?,//品种
    var levelName: String?,//未解锁等级名称
    var showPic: String?,//解锁图片
    var grade: Int?,//未解锁等级
    var name: String?,//物种名称
    var id: String?,//物种id

    var luckyCloverNum: Int?,
    @SerializedName(
        value = "skList",
        alternate = ["skillTypeList", "skillList"]
    ) var skList: MutableList<PetFavorBean>?,//技能
    var petSkinList: MutableList<PetSkinBean>?,//皮肤
) : Parcelable
