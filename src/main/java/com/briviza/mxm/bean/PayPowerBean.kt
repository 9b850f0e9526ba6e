package com.briviza.mxm.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

//Perks
@Parcelize
data class PayPowerBean(
    var id: String?,
    var memo:String?,//描述
    var orderNum: Int?,//排序序号
    var pic: String?,//图片
    var title: String?,//名称
) : Parcelable
