/*
 * Holds a user's profile, counters and session token so it can be passed between Android
 * components as a Parcelable. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order, so both must change together when a
 * field is added or moved. Each nullable Int goes out as a 0/1 presence flag, followed by the
 * value only when it is present.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class UserBean(
    var phone: String?, //手机号
    var vip:Int?=0, //VIP标识
    var crystalNum:Int?=0, //水晶数量
    var skinShardNum:Int?=0, //碎片数量
    var luckyCloverNum:Int?=0, //幸运草数量
    var id: String?, //用户id
    var token: String?,
    var vipEndTime: String?, //vip到期时间
    var intro: String?, //介绍信息
    var nickname: String?, //昵称
    var headimg: String?, //用户头像
    var device: String?, //设备型号
):Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBean> = Creator()
    }

    class Creator : Parcelable.Creator<UserBean> {
        override fun createFromParcel(source: Parcel) = UserBean(
            phone = source.readString(),
            vip = if (source.readInt() == 0) null else source.readInt(),
            crystalNum = if (source.readInt() == 0) null else source.readInt(),
            skinShardNum = if (source.readInt() == 0) null else source.readInt(),
            luckyCloverNum = if (source.readInt() == 0) null else source.readInt(),
            id = source.readString(),
            token = source.readString(),
            vipEndTime = source.readString(),
            intro = source.readString(),
            nickname = source.readString(),
            headimg = source.readString(),
            device = source.readString(),
        )
        override fun newArray(size: Int) = arrayOfNulls<UserBean>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(phone)
        vip?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        crystalNum?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        skinShardNum?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        luckyCloverNum?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(id)
        writeString(token)
        writeString(vipEndTime)
        writeString(intro)
        writeString(nickname)
        writeString(headimg)
        writeString(device)
    }
}
