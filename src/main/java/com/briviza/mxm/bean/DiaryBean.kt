/*
 * Carries one diary entry's date, mood and image fields and passes them between Android components
 * as a Parcelable. The secondary constructor can prefill today's day, weekday and date.
 * writeToParcel and createFromParcel must handle the fields in the same order, because a parcel is
 * read back purely by position.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable
import com.briviza.mxm.util.DateUtil
import java.util.Calendar

data class DiaryBean constructor(var day: String? = "",
                                 var week: String? = "",
                                 var sealPic: String? = "",
                                 var moodTxt: String? = "",
                                 var recordDate: String? = "",

                                 var id: String? = "",
                                 var userId: String? = "",
                                 var paperPic: String? = "",
                                 var moodPic: String? = "",
                                 var moodName: String? = "",
                                 var moodId: String? = "",
                                 var moodLabel: Int? = 1,

                                 var userPetId: String? = null,
                                 var font: String? = "",

                                 /**
                                  * 是否是今天
                                  */
                                 var isToday: Boolean = false) :
    Parcelable {
    /**
     * Takes defaults from the primary constructor, then, only when isToday is true, overwrites
     * day, week and recordDate from the current calendar; false leaves them empty.
     */
    constructor(isToday: Boolean = false) : this(day = "") {
        this.isToday = isToday
        if (this.isToday) {
            val instance = Calendar.getInstance()
            // Zero-pads the day of month, so 7 becomes "07".
            day = String.format("%02d", instance.get(Calendar.DAY_OF_MONTH))
            week = DateUtil.getWeekStr(instance.get(Calendar.DAY_OF_WEEK))
            // Calendar.MONTH is zero-based, hence the +1: index 2 is written as "03".
            recordDate = instance.get(Calendar.YEAR).toString() + "-" + String.format(
                "%02d", instance.get(
                    Calendar.MONTH
                ) + 1
            ) + "-" + day
        }
    }

    /**
     * Writes in constructor order, which createFromParcel relies on; adding or moving a field
     * needs the same change on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day)
        parcel.writeString(week)
        parcel.writeString(sealPic)
        parcel.writeString(moodTxt)
        parcel.writeString(recordDate)
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(paperPic)
        parcel.writeString(moodPic)
        parcel.writeString(moodName)
        parcel.writeString(moodId)
        // A presence flag precedes the label so that null survives the round trip
        val label = moodLabel
        if (label == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(label)
        }
        parcel.writeString(userPetId)
        parcel.writeString(font)
        // Stored as 1 or 0; any nonzero value reads back as true.
        parcel.writeInt(if (isToday) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion appears as the static CREATOR field Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<DiaryBean> {
        override fun createFromParcel(parcel: Parcel): DiaryBean {
            // For moodLabel the flag is read first and the value only when the flag is nonzero, so
            // a null label consumes one int and a set label two.
            return DiaryBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DiaryBean?> {
            return arrayOfNulls(size)
        }
    }
}
