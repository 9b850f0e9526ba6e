/*
 * Holds a pet's grade, level, experience figures, picture, id and name, and moves them through an
 * Android Parcel. writeToParcel and the Parcel constructor walk the same nine-field sequence:
 * strings are written directly, and each nullable Int is written as a flag followed by a value
 * only when one is present.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class PetMineBean(
        var gradeName: String?,
        var levelName: String?,
        var nextXpMax: Int?,
        var showPic: String?,
        var grade: Int?,
        var nextXp: Int?,
        var xp: Int?,
        var id: String?,
        var name: String?
) : Parcelable {
    /**
     * The order must mirror writeToParcel: gradeName, levelName, nextXpMax, showPic, grade,
     * nextXp, xp, id, name. Each flag-prefixed Int uses one int when null and two otherwise, so
     * xp=120 with nextXp=null puts 0 for nextXp and then 1, 120 for xp.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gradeName)
        parcel.writeString(levelName)
        // Nullable Ints: a presence flag (0/1), then the value if present
        if (nextXpMax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nextXpMax!!)
        }
        parcel.writeString(showPic)
        if (grade == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(grade!!)
        }
        if (nextXp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nextXp!!)
        }
        if (xp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(xp!!)
        }
        parcel.writeString(id)
        parcel.writeString(name)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PetMineBean> {
        override fun createFromParcel(parcel: Parcel): PetMineBean {
            return PetMineBean(parcel)
        }

        override fun newArray(size: Int): Array<PetMineBean?> {
            return arrayOfNulls(size)
        }
    }
}
