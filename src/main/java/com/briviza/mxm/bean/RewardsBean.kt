/*
 * Holds one reward item and makes it Parcelable; identity is by id alone, so equals and hashCode
 * ignore name, type, num, pic and state. Fields go through the Parcel as name, id, type, num, pic,
 * state, and createFromParcel reads them back in that order.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class RewardsBean(
    var name: String?,
    var id: String?,
    var type: Int? = 0,
    var num: Int? = 0,
    var pic: String?,
    var state: Int = 0//0没状态,1,放大,2当前驾庭道具
) : Parcelable {
    /**
     * Two rewards with the same id are equal even if num or state differ, and two null ids also
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RewardsBean

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    /**
     * 实现接口
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardsBean> {
            override fun createFromParcel(parcel: Parcel): RewardsBean {
                // Each nullable Int arrives as a flag int, then its value only when the flag is
                // non-zero; e.g. a null type with num 5 is read from 0, 1, 5.
                return RewardsBean(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<RewardsBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 内容接口描述，默认返回0即可
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 写入接口函数，打包
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }
        if (num == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(num!!)
        }
        parcel.writeString(pic)
        parcel.writeInt(state)

    }

}
