/*
 * Carries an IP string and a port number as a Parcelable, written and read in the same order: IP
 * first, then Port.
 */
package com.dorlavio.remotecontroller.data.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class QrIpPortBean(
    var IP :String?,
    var Port:Int
):Parcelable{
    /**
     * Calling super replaces the generated data-class text with the default class name and hash,
     * so the IP and port do not appear.
     */
    override fun toString(): String {
        return super.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(IP)
        dest.writeInt(Port)
    }

    companion object CREATOR : Parcelable.Creator<QrIpPortBean> {
        override fun createFromParcel(parcel: Parcel): QrIpPortBean {
            return QrIpPortBean(parcel.readString(),parcel.readInt())
        }

        override fun newArray(size: Int): Array<QrIpPortBean?> {
            return arrayOfNulls(size)
        }
    }
}
