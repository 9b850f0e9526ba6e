/*
 * Holds one scene record (images, sizes, owner, status and two lists of ScenePetBean entries) and
 * carries it between Android components as a Parcelable. Gson can fill userPetData from either the
 * "userPetData" or the "userPetJson" key. writeToParcel and CREATOR.createFromParcel share one
 * fixed field order. Strings are written as they are, nullable ints and lists get a presence flag
 * first, and list elements use ScenePetBean's own parceling. Any field that is added or moved must
 * change both methods in the same way.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * All properties are nullable, and the two lists default to null, so any value may be absent after
 * construction.
 */
data class SceneMineBean(
    var designPic: String?,
    var previewPic: String?,
    var picWidth: Int?,
    var picHeight: Int?,
    var petNum: Int?,
    var memo: String?,
    var pic: String?,
    var userId: String?,
    var name: String?,
    var id: String?,
    var makeSceneId: String?,
    var status: Int?,
    @SerializedName(value = "userPetData", alternate = arrayOf("userPetJson"))
    var userPetData: List<ScenePetBean>? = null,
    var propJson: List<ScenePetBean>? = null,

) : Parcelable {

    /**
     * Writes fields in exactly the order createFromParcel reads them; any mismatch shifts every
     * later read onto the wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(designPic)
        parcel.writeString(previewPic)
        // nullable values are preceded by a 0/1 presence flag
        if (picWidth == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(picWidth!!)
        }

        if (picHeight == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(picHeight!!)
        }

        if (petNum == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(petNum!!)
        }

        parcel.writeString(memo)
        parcel.writeString(pic)
        parcel.writeString(userId)
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(makeSceneId)
        if (status == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        // A list is written as flag, size, then each element: two pets give 1, 2 and then the two
        // ScenePetBean payloads, while an empty list writes 1, 0 and reads back as an empty list,
        // not null.
        if (userPetData == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(userPetData!!.size)
            userPetData!!.forEach{
                // Element bytes sit inline in this parcel, so ScenePetBean's own write and read
                // must also match each other.
                it.writeToParcel(parcel,flags)
            }
        }

        if (propJson == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(propJson!!.size)
            propJson!!.forEach{
                it.writeToParcel(parcel,flags)
            }
        }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SceneMineBean> {
        override fun createFromParcel(parcel: Parcel): SceneMineBean {
            val designPic = parcel.readString()
            val previewPic = parcel.readString()
            // A flag of 0 gives null without reading another int, which mirrors the writer
            // skipping the value.
            val picWidth = if (parcel.readInt() == 0){
                null
            }else{
                parcel.readInt()
            }
            val picHeight = if (parcel.readInt() == 0){
                null
            }else{
                parcel.readInt()
            }
            val petNum = if (parcel.readInt() == 0){
                null
            }else{
                parcel.readInt()
            }
            val memo = parcel.readString()
            val pic = parcel.readString()
            val userId = parcel.readString()
            val name = parcel.readString()
            val id = parcel.readString()
            val makeSceneId = parcel.readString()
            val status = if (parcel.readInt() == 0){
                null
            }else{
                parcel.readInt()
            }
            val userPetData = if (parcel.readInt() == 0){
                null
            }else{
                val size = parcel.readInt()
                // Pre-sizes the list to the count that was read, then reads that many elements
                // back to back from the current parcel position.
                ArrayList<ScenePetBean>(size).apply {
                    for (i in 0 until size){
                        this.add(ScenePetBean.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val propJson = if (parcel.readInt() == 0){
                null
            }else{
                val size = parcel.readInt()
                ArrayList<ScenePetBean>(size).apply {
                    for (i in 0 until size){
                        this.add(ScenePetBean.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return SceneMineBean(designPic,previewPic,picWidth,picHeight,petNum,memo,pic,userId,name,id,makeSceneId,status,userPetData,propJson)
        }

        /**
         * Supports Parcel's array APIs for this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<SceneMineBean?> {
            return arrayOfNulls(size)
        }
    }

}
