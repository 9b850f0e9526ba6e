/*
 * Describes one mood entry with unlock, level and label codes, names, a picture and a pet id,
 * which Gson can fill from JSON and Parcels can carry. Equality and hashing use only name and pic,
 * so beans differing in other fields count as the same in sets and maps.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson fills petId from either a petId or a userPetId key.
 */
data class MoodBean(
    var unlock:Int?=0,
    var level:Int?=0,
    var label:Int?=1,
    var name: String?="",
    var levelName: String?="",
    var pic: String?="",
    @SerializedName(value = "petId",alternate = ["userPetId"])
    var petId:String?=""
):Parcelable{

    /**
     * 比较name和pic
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MoodBean

        if (name != other.name) return false
        if (pic != other.pic) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal beans give equal hashes; a null
     * field adds 0.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (pic?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<MoodBean> {
        override fun createFromParcel(parcel: Parcel): MoodBean {
            // Each nullable Int is read as a presence flag and then the value, matching
            // writeToParcel; MoodCatBean also calls this directly for each entry in its list.
            return MoodBean(
                if (parcel.readInt()==0) null else parcel.readInt(),
                if (parcel.readInt()==0) null else parcel.readInt(),
                if (parcel.readInt()==0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MoodBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null value writes only 0; a value such as 3 writes 1 and then 3.
        unlock?.let {
            parcel.writeInt(1)
            parcel.writeInt(unlock!!)
        }?:run{
            parcel.writeInt(0)
        }
        level?.let {
            parcel.writeInt(1)
            parcel.writeInt(level!!)
        }?:run{
            parcel.writeInt(0)
        }
        label?.let {
            parcel.writeInt(1)
            parcel.writeInt(label!!)
        }?:run{
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(levelName)
        parcel.writeString(pic)
        parcel.writeString(petId)

    }
}
