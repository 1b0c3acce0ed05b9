/*
 * Carries a group id and name as nullable strings and parcels them in a fixed order: g_id first,
 * then name.
 */
package com.dorlavio.remotecontroller.data.bean.event

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class GroupInfo(var g_id: String? = null, var name: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "g_id: " + g_id + ", name : " + name
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(g_id)
        dest.writeString(name)
    }

    companion object CREATOR: Parcelable.Creator<GroupInfo> {
        override fun newArray(size: Int): Array<GroupInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * Must read in the order writeToParcel wrote. Both fields are strings, so swapping the two
         * reads would silently exchange id and name.
         */
        override fun createFromParcel(source: Parcel): GroupInfo {
            var g_id = source.readString()
            var name = source.readString()
            return GroupInfo(g_id, name)
        }
    }
}
