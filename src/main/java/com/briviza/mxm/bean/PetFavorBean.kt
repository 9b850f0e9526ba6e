/*
 * Holds five nullable fields and flattens them into an Android Parcel and back. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them, or values shift
 * into the wrong properties.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class PetFavorBean(
        var name: String?,
        var pic: String?,
        var unlock: Int?,
        var levelName: String?,
        var intro: String?
) : Parcelable {
    /**
     * Reads name, pic, the flag-prefixed unlock, levelName and intro in that order. A flag of 0
     * gives null and uses one int; any other flag reads the next int, so unlock=7 travels as 1, 7.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(pic)
        // Nullable Int: a presence flag (0/1), then the value if present
        if (unlock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(unlock!!)
        }
        parcel.writeString(levelName)
        parcel.writeString(intro)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PetFavorBean> {
        override fun createFromParcel(parcel: Parcel): PetFavorBean {
            return PetFavorBean(parcel)
        }

        override fun newArray(size: Int): Array<PetFavorBean?> {
            return arrayOfNulls(size)
        }
    }
}
