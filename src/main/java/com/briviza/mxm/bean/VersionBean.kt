package com.briviza.mxm.bean

/**
 * Not Parcelable, unlike UserBean and UserPetBean.
 */
data class VersionBean(
    var num:Int=0, //本次版本数字
    var id:String?,
    var name:String?, //名称
    var desp:String?, //详细描写
    var url:String?, //下载地址
    var force:Int=0, //是否强制更新
)
