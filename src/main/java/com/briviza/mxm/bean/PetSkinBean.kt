/*
 * Holds a skin's unlock, status, vipFree and skinShardNum values, plus two picture strings, a name
 * and an id, and moves them through an Android Parcel. The four nullable Ints come first, each as
 * a presence flag followed by its value only when set, then the four strings. The reading
 * constructor consumes them in the same sequence.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class PetSkinBean(
        var unlock: Int?,
        var status: Int?,
        var vipFree: Int?,
        var skinShardNum: Int?,
        var staticPic: String?,
        var dynamicPic: String?,
        var name: String?,
        var id: String?
) : Parcelable {
    /**
     * Each Int argument calls readInt once for the flag and, only if the flag is nonzero, again
     * for the value. Kotlin evaluates arguments left to right, which keeps these reads in stream
     * order. For example, unlock=null and status=2 read 0, then 1, 2.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable Ints: a presence flag (0/1), then the value if present
        if (unlock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(unlock!!)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        if (vipFree == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vipFree!!)
        }
        if (skinShardNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(skinShardNum!!)
        }
        parcel.writeString(staticPic)
        parcel.writeString(dynamicPic)
        parcel.writeString(name)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PetSkinBean> {
        override fun createFromParcel(parcel: Parcel): PetSkinBean {
            return PetSkinBean(parcel)
        }

        override fun newArray(size: Int): Array<PetSkinBean?> {
            return arrayOfNulls(size)
        }
    }
}
