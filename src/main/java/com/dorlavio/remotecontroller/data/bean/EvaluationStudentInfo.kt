/*
 * Holds one evaluated student's id, name, score, creation time and photo, and passes it between
 * Android components as a Parcelable. writeToParcel and createFromParcel handle the five fields in
 * the same order.
 */
package com.dorlavio.remotecontroller.data.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class EvaluationStudentInfo(
    /** 目标用户id */
    var targetId : String? = "",
    var targetName : String? = "",
    var score : Int? = 0,
    var createTime : String? = "",
    var photo : String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format, so reordering fields without matching createFromParcel
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(targetId)
        parcel.writeString(targetName)
        // A present score is written as a 1 marker followed by its value; a null score as a single 0
        parcel.writeInt(score?.let {
            parcel.writeInt(1)
            it
        } ?: 0)
        parcel.writeString(createTime)
        parcel.writeString(photo)
    }

    companion object CREATOR : Parcelable.Creator<EvaluationStudentInfo> {
        override fun createFromParcel(parcel: Parcel): EvaluationStudentInfo {
            // A nonzero marker means a score value follows. A zero marker restores the score as
            // null, not 0.
            return EvaluationStudentInfo(
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()!=0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<EvaluationStudentInfo?> {
            return arrayOfNulls(size)
        }
    }

}
