/*
 * Carries a nullable type and a nullable OwnData through an Android Parcel. writeToParcel and
 * CREATOR must use the same field order and the same null-flag layout.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class AdControlBean(var type: Int?, var ownData: OwnData?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        // Each nullable field starts with an int flag, 0 for null and 1 for present, so the reader
        // knows whether a value follows.
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(type!!)
        }

        if (ownData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ownData?.writeToParcel(out, flag)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdControlBean> {
            override fun createFromParcel(parcel: Parcel): AdControlBean {
                // Reads mirror the write order: flag, then type, then flag, then OwnData. For
                // example, ints 1, 5, 0 give type 5 and a null ownData.
                return AdControlBean(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else OwnData.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<AdControlBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
