/*
 * Holds an optional integer and four nullable strings and passes them through an Android Parcel.
 * writeToParcel and Creator.createFromParcel must use the same field order: the sec flag and
 * value, then name, id, pic and url. The platform rebuilds instances through CREATOR.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class OwnData(var sec: Int?,
                   var name: String?,
                   var id: String?,
                   var pic: String?,
                   var url: String?):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the format itself, so reordering it without changing
     * createFromParcel shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nullable number is preceded by a presence flag (0 = null, 1 = value follows)
        val sec = this.sec
        if (sec == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sec)
        }
        out.writeString(name)
        out.writeString(id)
        out.writeString(pic)
        out.writeString(url)
    }

    class Creator : Parcelable.Creator<OwnData>{
        override fun createFromParcel(parcel: Parcel): OwnData {
            return parcel.run {
                // Arguments are evaluated left to right, so the flag is read first and a 1
                // consumes the next int as sec before the strings are read.
                OwnData(if (readInt() == 0) null else readInt(),
                        readString(),
                        readString(),
                        readString(),
                        readString())
            }
        }

        override fun newArray(size: Int): Array<OwnData?> {
           return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OwnData> = Creator()
    }
}
