/*
 * Holds a book and chapter reference as four nullable strings and lets it travel as a Parcelable.
 * writeToParcel and createFromParcel in the CREATOR companion must keep the same field order: book
 * id, book name, chapter name, then chapter id.
 */
package com.dorlavio.remotecontroller.data.bean.event

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class ChaptersInfo(var bookId: String? = null,
                   var bookName: String? = null,
                   var chapterName: String?= null,
                   var chapterId: String? = null) : Parcelable {
    override fun toString(): String {
        return "BookId : " + bookId + ", BookName : " + bookName + ", ChapeterName : " + chapterName +
                ", CHapetersId : " + chapterId
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bookId)
        dest.writeString(bookName)
        dest.writeString(chapterName)
        dest.writeString(chapterId)

    }

    companion object CREATOR: Parcelable.Creator<ChaptersInfo> {
        override fun newArray(size: Int): Array<ChaptersInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads the strings back in exactly the order they were written. A null written by
         * writeString reads back as null, so absent fields survive the round trip.
         */
        override fun createFromParcel(source: Parcel): ChaptersInfo {
            val bookId = source.readString()
            val bookName = source.readString()
            val chapterName = source.readString()
            val chapterId = source.readString()
            return ChaptersInfo(bookId, bookName, chapterName, chapterId)
        }


    }
}
