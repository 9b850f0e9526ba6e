/*
 * Holds a set of nullable fields (week, day, task id, status and more) and lets Android pass it
 * between components through a Parcel. writeToParcel sets the field order, and
 * Creator.createFromParcel must read back in that same order, so any change to one method needs
 * the matching change in the other.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class SignData(
    var week: String?,
    var showPic: String?,
    var name: String?,
    var day: String?,
    var taskId: String?,
    var status: Int?,
    var rewardVideo: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(week)
        parcel.writeString(showPic)
        parcel.writeString(name)
        parcel.writeString(day)
        parcel.writeString(taskId)
        // Nullable ints are written as a presence flag followed by the value
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        val rewardVideo = this.rewardVideo
        if (rewardVideo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rewardVideo)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SignData> {
        override fun createFromParcel(parcel: Parcel): SignData {
            // Reads five strings first. Then, for status and rewardVideo, it reads a flag int: 0
            // means null, and any other flag means the next int is the value. For example, a
            // status of 2 arrives as the ints 1, 2.
            return SignData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<SignData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignData> = Creator()
    }

}
