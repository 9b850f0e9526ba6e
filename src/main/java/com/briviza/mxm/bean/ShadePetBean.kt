/*
 * Holds one pet's skin and grade data and parcels it field by field. createFromParcel reads
 * constructor arguments in declaration order, which must match the write order, with grade between
 * staticPic and dynamicPic.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class ShadePetBean(
    var gradeName: String?,
    var petId: String?,
    var skinName: String?,
    var userId: String?,
    var staticPic: String?,
    var grade: Int?,
    var dynamicPic: String?,
    var name: String?,
    var id: String?,
    var skinId: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gradeName)
        parcel.writeString(petId)
        parcel.writeString(skinName)
        parcel.writeString(userId)
        parcel.writeString(staticPic)
        // grade is preceded by a 0/1 presence flag
        grade?.let {
            parcel.writeInt(1)
        }?: kotlin.run {
            parcel.writeInt(0)
        }
        grade?.let {
            parcel.writeInt(grade!!)
        }
        parcel.writeString(dynamicPic)
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(skinId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShadePetBean> {
        override fun createFromParcel(parcel: Parcel): ShadePetBean {
            return ShadePetBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0){
                    null
                }else{
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShadePetBean?> {
            return arrayOfNulls(size)
        }
    }

}
