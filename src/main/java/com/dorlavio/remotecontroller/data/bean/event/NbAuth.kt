/*
 * Bundles login info, a course title, a player URL and two paging counters into a Parcelable. Each
 * nullable non-string field gets an int presence flag: writeToParcel writes 1 followed by the
 * value, or 0 alone. createFromParcel reads the flag first and reads a value only when the flag is
 * nonzero, so both methods must keep the same sequence.
 */
package com.dorlavio.remotecontroller.data.bean.event

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class NbAuth(var loginInfo: LoginInfo? = null,
             var courseTitle: String? = null,
             var playerUrl: String? = null,
             var currentPage: Int? = 0,
             var pages: Int? = 0
             ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CourseTitle : " + courseTitle + ", PlayerUrl : " + playerUrl
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            // LoginInfo is written inline, so its three strings sit in the parcel right after the
            // flag.
            if (loginInfo != null) {
                dest.writeInt(1)
                loginInfo?.writeToParcel(dest, 0)
            }else {
                dest.writeInt(0)
            }
            it.writeString(courseTitle)
            it.writeString(playerUrl)
            if (currentPage != null) {
                dest.writeInt(1)
                it.writeInt(currentPage!!)
            }else {
                dest.writeInt(0)
            }

            if (pages != null) {
                dest.writeInt(1)
                it.writeInt(pages!!)
            }else {
                dest.writeInt(0)
            }
        }


    }

    companion object CREATOR: Parcelable.Creator<NbAuth> {
        override fun newArray(size: Int): Array<NbAuth?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): NbAuth {
            val nbAuth = NbAuth()
            if (source.readInt() != 0) {
                nbAuth.loginInfo = LoginInfo.createFromParcel(source)
            }
            nbAuth.courseTitle = source.readString()
            nbAuth.playerUrl = source.readString()

            // The flag is read before the value. For example, flag 0 yields null and consumes
            // nothing more, while flag 1 followed by 3 yields 3.
            nbAuth.currentPage = if (source.readInt() != 0) source.readInt() else null
            nbAuth.pages = if (source.readInt() != 0) source.readInt() else null
            return nbAuth
        }


    }
}
