/*
 * Holds one popup effect's settings and lets Android pass it between components through a Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order: pic, interval, url,
 * type, name, id.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class PopupBean(
    var pic: String?,
    var interval: Int = 0,
    var url: String?,
    var type: Int? = 0,
    var name: String?,
    var id:String?):Parcelable{
    // interval：效果之间间隔时间，单位秒
    // url：mp4链接
    // type：效果类型，1：挂件（弹出），2：挂件（单次）3：提示语
    // name：动画资源名称：例如 Lottie
    /**
     * 实现接口
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PopupBean> {
            override fun createFromParcel(parcel: Parcel): PopupBean {
                // Mirrors writeToParcel's order; for type, a leading 0 yields null, otherwise the
                // next int is the value, e.g. flag 1 then 3 gives type 3.
                return PopupBean(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PopupBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 写入接口函数
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pic)
        parcel.writeInt(interval)
        parcel.writeString(url)
        // A flag int goes before type so that a null type comes back as null instead of being
        // mistaken for 0.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }
        parcel.writeString(name)
        parcel.writeString(id)
    }
}
