/*
 * Carries an ad entry's count, picture and title between Android components by flattening it into
 * a Parcel. The secondary constructor reads the fields back in exactly the order writeToParcel
 * writes them.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class CrystalAdBean(
    var num: Int? = 0,
    var pic: String? = "",
    var title: String? = ""
) : Parcelable {
    /**
     * The presence flag is read first, and the value is read only when the flag is nonzero, so a
     * null num uses one int and a present num uses two.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A leading 1 marks a present value, 0 marks null
            num?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(pic)
            writeString(title)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CrystalAdBean> {
        override fun createFromParcel(parcel: Parcel): CrystalAdBean {
            return CrystalAdBean(parcel)
        }

        override fun newArray(size: Int): Array<CrystalAdBean?> {
            return arrayOfNulls(size)
        }
    }
}
