/*
 * Holds one diary source entry and moves it through an Android Parcel. unlock and own are nullable
 * Ints sent as a presence flag plus a value, and the rest are sent as strings, in the order
 * unlock, name, pic, userPetName, own, alias, id.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class DiarySourceBean(
    var unlock: Int?,
    var name: String?,
    var pic: String?,
    var userPetName: String? = "",
    var own: Int? = 1,
    var alias: String? = "",
    var id: String? = "",
) : Parcelable {

    /**
     * DiarySourceBean() or DiarySourceBean(pic) builds an entry with unlock 1 and an empty name;
     * the primary defaults then give own 1 and empty strings for the rest.
     */
    constructor(pic: String? = "default") : this(1, "", pic)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiarySourceBean> {
            override fun createFromParcel(parcel: Parcel): DiarySourceBean {
                return DiarySourceBean(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DiarySourceBean?> {
                return Array(size) { null }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes flag 1 and then the value, or a lone 0 when null; createFromParcel reads the
        // value only after a non-zero flag.
        unlock?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(pic)
        parcel.writeString(userPetName)
        own?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(alias)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }
}
