/*
 * Describes a purchasable crystal package (count, memo, order number, picture, label, title, text
 * price and id) and writes it to a Parcel so it can travel between components. CrystalShopBean
 * writes and reads lists of these inline, so the field order in the constructor and in
 * writeToParcel must stay identical.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class CrystalBean(
    var crystalNum: Int?,
    var memo: String?,
    var orderNum: Int?,
    var pic: String?,
    var label: String?,
    var title: String?,
    var price: String?,
    var id: String?
) : Parcelable {
    /**
     * Each nullable int is read as a flag and then, if the flag is nonzero, as its value:
     * crystalNum=50 reads 1 then 50, while a null crystalNum reads only 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are prefixed with 1 when present, 0 when null
        crystalNum?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(memo)
        orderNum?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(pic)
        parcel.writeString(label)
        parcel.writeString(title)
        parcel.writeString(price)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CrystalBean> {
        override fun createFromParcel(parcel: Parcel): CrystalBean {
            return CrystalBean(parcel)
        }

        override fun newArray(size: Int): Array<CrystalBean?> {
            return arrayOfNulls(size)
        }
    }
}
