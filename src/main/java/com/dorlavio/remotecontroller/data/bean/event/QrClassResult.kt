/*
 * Carries a connection endpoint (ip and port) plus optional chapter, auth and group details; it
 * extends BaseModel and is Parcelable. The Long port and each nested bean are preceded by an int
 * flag, 1 for present and 0 for absent, and nested beans are written inline through their own
 * writeToParcel. createFromParcel mirrors this order exactly. Nested data has no length prefix, so
 * any change in a nested bean's layout shifts every field after it.
 */
package com.dorlavio.remotecontroller.data.bean.event

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.dorlavio.remotecontroller.data.bean.BaseModel

@SuppressLint("ParcelCreator")
class QrClassResult(var ip: String? = null,
                    var port: Long? = null,
                    var chaptersInfo: ChaptersInfo? = null,
                    var nbAuth: NbAuth? = null,
                    var groupInfo: GroupInfo? = null
) : BaseModel(), Parcelable {


    override fun toString(): String {
        return "ip : " + ip + ", Port: " + port + ", ChaptersInfo : " + chaptersInfo + ", NbAuth: " + nbAuth +
                ", GroupInfo: " + groupInfo
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // ip needs no flag because writeString already records null.
        dest.writeString(ip)
        if (port != null) {
            dest.writeInt(1)
            dest.writeLong(port!!)
        }else {
            dest.writeInt(0)
        }

        if (chaptersInfo != null) {
            dest.writeInt(1)
            chaptersInfo?.writeToParcel(dest,0)
        }else {
            dest.writeInt(0)
        }

        if (nbAuth != null) {
            dest.writeInt(1)
            nbAuth?.writeToParcel(dest,0)
        }else {
            dest.writeInt(0)
        }

        if (groupInfo != null) {
            dest.writeInt(1)
            groupInfo?.writeToParcel(dest,0)
        }else {
            dest.writeInt(0)
        }



    }

    companion object CREATOR: Parcelable.Creator<QrClassResult> {
        override fun newArray(size: Int): Array<QrClassResult?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): QrClassResult {
            val ip = source.readString()
            // For example, a null port writes only 0, so the next int read is the chaptersInfo
            // flag. A port of 8080 writes 1 and then the long.
            val port = if (source.readInt() != 0) source.readLong() else null
            val chaptersInfo = if (source.readInt() != 0) ChaptersInfo.createFromParcel(source) else null
            val nbAuth = if (source.readInt() != 0) NbAuth.createFromParcel(source) else null
            val groupInfo = if (source.readInt() != 0) GroupInfo.createFromParcel(source) else null

            return QrClassResult(ip = ip, port = port, chaptersInfo = chaptersInfo, nbAuth = nbAuth,
                    groupInfo = groupInfo)
        }
    }
}
