/*
 * Carries one food item between JSON parsed by Gson and Android parcels. writeToParcel and the
 * private Parcel constructor must handle the fields in the same order. Each nullable Int or
 * Boolean is preceded by a presence int, so null survives the round trip.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FoodBean(

    @SerializedName(value = "num", alternate = ["crystalNum"])
    var num: Int? = 0,
    var name: String? = "",
    var xp: Int? = 0,
    var memo: String? = "",
    var id: String? = "",
    var pic: String? = "",
    var xpTips: String? = "",
    var isFood: Boolean? = true

) : Parcelable{
    /**
     * A value whose flag was 0 is rebuilt as null, because the constructor defaults of 0, "" and
     * true do not apply on this path.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // nullable values are preceded by a 0/1 presence flag
        num?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(name)
        xp?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(memo)
        parcel.writeString(id)
        parcel.writeString(pic)
        parcel.writeString(xpTips)
        // When isFood is false, the method writes 1 and then 0. On reading, 0 != 0 yields false
        // again, while a lone 0 yields null.
        isFood?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<FoodBean> {
        override fun createFromParcel(parcel: Parcel): FoodBean {
            return FoodBean(parcel)
        }

        override fun newArray(size: Int): Array<FoodBean?> {
            return arrayOfNulls(size)
        }
    }

}
