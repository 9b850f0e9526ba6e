/*
 * Pairs an intro text with a pic string and makes the pair parcelable by writing and reading the
 * two strings in the same order.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class UnlockBean(var intro: String?, var pic: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(intro)
        parcel.writeString(pic)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UnlockBean> {
        override fun createFromParcel(parcel: Parcel): UnlockBean {
            return UnlockBean(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<UnlockBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnlockBean> = Creator()
    }
}
