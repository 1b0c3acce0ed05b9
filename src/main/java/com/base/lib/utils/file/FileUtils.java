package com.base.lib.utils.file;

import java.io.File;

/** File helpers the callers use. */
public final class FileUtils {

    private FileUtils() {
    }

    /** Creates the folder and its missing parents; true when it exists afterwards. */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
