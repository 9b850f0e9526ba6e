/*
 * Holds one meal entry and passes it through an Android Parcel. Strings are written directly, and
 * each nullable number is written as a flag followed by its value. createFromParcel reads fields
 * in the same order: memo, orderNum, label, title, isDefault, price, memberMonth, id. Equality and
 * hashing are overridden to look only at id, so collections treat entries with the same id as the
 * same element.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class PayMealBean(var memo: String?,
                       var orderNum: Int?,
                       var label: String?,
                       var title: String?,
                       var isDefault: Int?,
                       var price: Float?,
                       var memberMonth: Int?,
                       var id: String?):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, orderNum null and isDefault 1 write memo, 0, label, title, 1, 1, so a null
     * costs one int and a value costs two slots.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable number is preceded by a presence flag (0 = null, 1 = value follows)
        out.writeString(memo)
        val orderNum = this.orderNum
        if (orderNum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(orderNum)
        }
        out.writeString(label)
        out.writeString(title)
        val isDefault = this.isDefault
        if (isDefault == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(isDefault)
        }
        // The presence flag is an int even though the value after it is a float, and the reader
        // must match this with readInt followed by readFloat.
        val price = this.price
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(price)
        }
        val memberMonth = this.memberMonth
        if (memberMonth == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(memberMonth)
        }
        out.writeString(id)
    }

    class Creator : Parcelable.Creator<PayMealBean>{
        override fun createFromParcel(parcel: Parcel): PayMealBean {
            return parcel.run {
                // Each flag read comes before its value because arguments are evaluated left to
                // right, and the sequence mirrors writeToParcel exactly.
                PayMealBean(
                        readString(),
                        if (readInt() == 0) null else readInt(),
                        readString(),
                        readString(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readFloat(),
                        if (readInt() == 0) null else readInt(),
                        readString()
                )
            }
        }

        override fun newArray(size: Int): Array<PayMealBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayMealBean> = Creator()
    }

    /**
     * This replaces the data-class equality, so two meals with the same id but different prices or
     * titles compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PayMealBean

        // Two entries whose ids are both null also compare equal.
        if (id != other.id) return false

        return true
    }

    /**
     * Agrees with equals by hashing only id, and a null id hashes to 0.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }


}
