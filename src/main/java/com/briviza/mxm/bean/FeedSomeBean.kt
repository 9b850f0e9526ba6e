/*
 * Holds num, id and userId and moves them through an Android Parcel; FeedBean writes it inline as
 * its userFood field.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class FeedSomeBean(
    var num: Int?,
    var id: String?,
    var userId: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedSomeBean> {
            override fun createFromParcel(parcel: Parcel): FeedSomeBean {
                return FeedSomeBean(
                    if (parcel.readInt() == 0) null  else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Gives a null-filled array of the requested size.
            override fun newArray(size: Int): Array<FeedSomeBean?> {
                return Array(size) { null }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // num uses a presence flag: 3 is written as 1 then 3, and null as a lone 0, matching the
        // flag check in createFromParcel.
        if (num == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(num!!)
        }
        parcel.writeString(id)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
