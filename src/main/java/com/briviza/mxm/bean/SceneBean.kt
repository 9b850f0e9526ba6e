/*
 * SceneBean holds one picture scene's fields and copies them into and out of an Android Parcel.
 * writeToParcel writes every field in a fixed order, with each nullable Int written as a presence
 * flag followed by its value. CREATOR reads the fields back in that same order into the
 * constructor, so any change to one list must be made to the other as well.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @description 自定义图片场景实体bean
 */
data class SceneBean(
    var picWidth: Int? = 0,
    var picHeight: Int? = 0,
    var designPic: String?, //场景默认图
    var previewPic: String?, //预览图片
    var petNum: Int?, //所需等级
    var crystalNum: Int?, //所需水晶
    var memo: String?, //说明
    var orderNum: Int?, //场景排序
    var pic: String?, //当前场景图
    var name: String?, //名字
    var id: String?, // ID
    var own: Int?, //是否拥有解锁（0没有，1有）
    var vipFree: Int? //是否vip免费（0不是，1是）
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // A null Int is written as a single 0, and a present one as 1 followed by its value.
            // For example, a picWidth of 640 writes 1 and then 640.
            picWidth?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            picHeight?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // Strings go straight through writeString, which keeps a null string as null without
            // needing a flag.
            writeString(designPic)
            writeString(previewPic)
            petNum?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            crystalNum?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(memo)
            orderNum?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(pic)
            writeString(name)
            writeString(id)
            own?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            vipFree?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }
    }

    /**
     * Returns 0 because the fields are only Ints and Strings, with no special contents to flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SceneBean> {
        override fun createFromParcel(parcel: Parcel): SceneBean {
            return SceneBean(
                parcel.run {
                    // Reads the flag first: a 0 gives null without reading a value, and anything
                    // else means the next Int is the value. Kotlin evaluates the arguments in
                    // order, so their order here is the read order.
                    if (readInt() == 0) null else readInt()
                },
                parcel.run {
                    if (readInt() == 0) null else readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.run {
                    if (readInt() == 0) null else readInt()
                },
                parcel.run {
                    if (readInt() == 0) null else readInt()
                },
                parcel.readString(),//memo

                parcel.run {
                    if (readInt() == 0) null else readInt()
                },//orderNum

                parcel.readString(),//pic

                parcel.readString(),
                parcel.readString(),
                parcel.run {
                    if (readInt() == 0) null else readInt()
                },
                parcel.run {
                    if (readInt() == 0) null else readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<SceneBean?> {
            return arrayOfNulls(size)
        }
    }

}
