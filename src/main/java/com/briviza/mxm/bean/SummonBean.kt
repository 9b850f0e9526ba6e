/*
 * Carries a set of nullable fields and serialises them through Android's Parcel so the object can
 * be passed between components. Strings and flagged ints are interleaved in constructor order.
 * Creator mirrors writeToParcel exactly, so adding or moving a field means changing both methods
 * together.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class SummonBean(
    var gradeName: String?,
    var beforeHave: Int?,
    var returnLucky: Int?,
    var memo: String?, var breed: String?, var showPic: String?, var grade: Int?, var name: String?,
    var id: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gradeName)
        // Nullable ints are written as a presence flag followed by the value
        val beforeHave = this.beforeHave
        if (beforeHave == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(beforeHave)
        }
        val returnLucky = this.returnLucky
        if (returnLucky == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(returnLucky)
        }
        parcel.writeString(memo)
        parcel.writeString(breed)
        parcel.writeString(showPic)
        // grade uses the same flag scheme as the other ints, but it sits between the showPic and
        // name strings.
        val grade = this.grade
        if (grade == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(grade)
        }
        parcel.writeString(name)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SummonBean> {
        override fun createFromParcel(parcel: Parcel): SummonBean {
            // Kotlin evaluates arguments left to right, so each flag/value pair is read in write
            // order. A null beforeHave is a single 0 with no value int after it, which leaves the
            // next read aligned on returnLucky's flag.
            return SummonBean(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(),
                parcel.readString(),
                parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SummonBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SummonBean> = Creator()
    }
}
