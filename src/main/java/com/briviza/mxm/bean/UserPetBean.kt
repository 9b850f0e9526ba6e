/*
 * Carries a user-linked record of ids, name, level name and experience counters across Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel share one field order,
 * with the three nullable Ints placed among the strings, so the two must stay aligned.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class UserPetBean (
    var userId: String?,
    var nextXpMax: Int?,
    var nextXp: Int?,
    var id: String?,
    var xp: Int?,
    var levelName: String?,
    var name: String?
):Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPetBean> = Creator()
    }

    class Creator : Parcelable.Creator<UserPetBean> {
        override fun createFromParcel(source: Parcel) = UserPetBean(
            userId = source.readString(),
            nextXpMax = if (source.readInt() == 0) null else source.readInt(),
            nextXp = if (source.readInt() == 0) null else source.readInt(),
            id = source.readString(),
            xp = if (source.readInt() == 0) null else source.readInt(),
            levelName = source.readString(),
            name = source.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<UserPetBean>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(userId)
        nextXpMax?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        nextXp?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(id)
        xp?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(levelName)
        writeString(name)
    }
}
