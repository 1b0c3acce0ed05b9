/*
 * Holds one download request: its source URL, target folder and file name, fixed at construction,
 * plus a mutable force flag. It can be passed between components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the four fields in the same order: url, path, name, then
 * the flag as an int.
 */
package com.velvalix.frame.download.data;

import android.os.Parcel;
import android.os.Parcelable;

/** One file to download: its URL, the folder and the file name to save it as. */
public class DownloadData implements Parcelable {
    public static final Parcelable.Creator<DownloadData> CREATOR = new DownloadDataCreator();

    private final String url;
    private final String path;
    private final String name;
    private boolean forceDownload;

    public DownloadData(String url, String path, String name) {
        this.url = url;
        this.path = path;
        this.name = name;
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them, so changing one side alone
     * shifts every later field. The flag comes back true for any non-zero int.
     */
    DownloadData(Parcel in) {
        url = in.readString();
        path = in.readString();
        name = in.readString();
        forceDownload = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
        dest.writeString(name);
        // The flag travels as an int, 1 for true and 0 for false, and the Parcel constructor
        // decodes it the same way.
        dest.writeInt(forceDownload ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public boolean isForceDownload() {
        return forceDownload;
    }

    /** true: download again even when the file is already complete. */
    public void setForceDownload(boolean forceDownload) {
        this.forceDownload = forceDownload;
    }
}
