/*
 * Rebuilds DownloadData objects from a Parcel through DownloadData's Parcel constructor, and
 * allocates DownloadData arrays of the requested size.
 */
package com.velvalix.frame.download.data;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadDataCreator implements Parcelable.Creator<DownloadData> {
    @Override
    public DownloadData createFromParcel(Parcel source) {
        return new DownloadData(source);
    }

    @Override
    public DownloadData[] newArray(int size) {
        return new DownloadData[size];
    }
}
