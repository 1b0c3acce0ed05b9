/*
 * Holds the token, nickname and uid as nullable strings and parcels them in that order. NbAuth
 * embeds it by calling writeToParcel and createFromParcel directly, with no length marker.
 */
package com.dorlavio.remotecontroller.data.bean.event

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class LoginInfo (

        var token: String? = null,
        var nickname: String? = null,
        var uid: String? = null

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(nickname)
        dest.writeString(uid)


    }

    companion object CREATOR: Parcelable.Creator<LoginInfo> {
        /**
         * NbAuth reads this inline from its own parcel, so the read count and order here must
         * match writeToParcel exactly. Otherwise every later NbAuth field is read from the wrong
         * position.
         */
        override fun createFromParcel(source: Parcel): LoginInfo {
            var token = source.readString()
            var nickname = source.readString()
            var uid = source.readString()
            return LoginInfo(token, nickname, uid)
        }

        override fun newArray(size: Int): Array<LoginInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "token : " + token + ", nickname: " + nickname + ", uid: " + uid
    }
}
