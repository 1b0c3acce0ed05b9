/*
 * Points StorageConfig's root path at a given directory, adding a trailing slash, and passes log
 * messages to the StorageConfig singleton.
 */
package app.res;

import android.content.Context;
import common.app.homework.base.config.StorageConfig;

public class AppPaths {
    public static Context context;

    public static void setRootPath(String rootPath) {
        StorageConfig.ROOT_PATH = rootPath+ "/";
    }

    public static void logMessage(String message) {
        StorageConfig.getInstance().log(message);
    }
}
