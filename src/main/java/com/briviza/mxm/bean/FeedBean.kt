/*
 * Groups a pet, a tips string, a food record and an unlock record, and writes them to an Android
 * Parcel as one flat stream. Each nested bean is preceded by a 0/1 flag and then written inline by
 * its own writeToParcel.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson fills userFood from either a "userFood" or a "userGift" JSON key, and writes it back under
 * "userFood".
 */
data class FeedBean(
    var userPet: UserPetBean?,
    var tips: String?,
    @SerializedName(value = "userFood", alternate = ["userGift"])
    var userFood: FeedSomeBean?,
    var unlockSkill: UnlockBean?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedBean> {
            override fun createFromParcel(parcel: Parcel): FeedBean {
                // Each nested CREATOR must read exactly the fields its writeToParcel wrote;
                // otherwise every later field, such as tips after userPet, is read out of place.
                return FeedBean(
                    if (parcel.readInt() == 0) null else UserPetBean.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else FeedSomeBean.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else UnlockBean.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<FeedBean?> {
                return Array(size) { null }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (userPet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userPet!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(tips)
        if (userFood == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userFood!!.writeToParcel(parcel, flags)
        }
        if (unlockSkill == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            unlockSkill!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
