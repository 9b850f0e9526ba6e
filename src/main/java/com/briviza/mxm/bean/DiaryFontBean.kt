/*
 * Holds one diary font entry and writes it to an Android Parcel so it can pass through Intents or
 * Bundles; writeToParcel and CREATOR must keep the same field order.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class DiaryFontBean(
    var preview: String? = "",
    var file: String? = "default",
    var name: String? = "",
    var orderNum: Int? = 0,
    var id: String? = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiaryFontBean> {
            override fun createFromParcel(parcel: Parcel): DiaryFontBean {
                // Arguments are evaluated left to right, so each read takes the next written
                // value; constructor defaults such as file = "default" do not apply here, so a
                // null stays null.
                return DiaryFontBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<DiaryFontBean?> {
                return Array(size) { null }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(preview)
        parcel.writeString(file)
        parcel.writeString(name)
        // Presence flag: 5 is written as 1 then 5, and null as a lone 0.
        if (orderNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderNum!!)
        }
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }
}
