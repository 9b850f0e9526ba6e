/*
 * Bundles a list of crystal packages with a payment mode into one Parcelable. writeToParcel and
 * CREATOR.createFromParcel mirror each other, and each nullable field is guarded by a leading
 * presence int.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class CrystalShopBean(
    var mealList: List<CrystalBean>? = null,
    var payMode: PayMode? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written as flag 1, then the element count, then each CrystalBean inline with
        // no per-item header, so the reader must loop exactly size times.
        mealList?.run {
            parcel.writeInt(1)
            parcel.writeInt(this.size)
            forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        payMode?.run {
            parcel.writeInt(1)
            writeToParcel(parcel,flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CrystalShopBean> {
        override fun createFromParcel(parcel: Parcel): CrystalShopBean {
            return CrystalShopBean(
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    mutableListOf<CrystalBean>().apply {
                        // For an empty list this loop runs zero times, so the result is an empty
                        // list rather than null.
                        for (i in 0 until size) {
                            add(CrystalBean.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    kotlinx.parcelize.parcelableCreator<PayMode>().createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<CrystalShopBean?> {
            return arrayOfNulls(size)
        }
    }
}
