/*
 * Pairs a pop identifier with a creation time stored as a Long, and passes both through an Android
 * Parcel with the string first and the long second.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class PopData(
        var popId: String,
        var createTime: Long
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(popId)
        parcel.writeLong(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PopData> {
        override fun createFromParcel(parcel: Parcel): PopData {
            return PopData(parcel)
        }

        override fun newArray(size: Int): Array<PopData?> {
            return arrayOfNulls(size)
        }
    }
}
