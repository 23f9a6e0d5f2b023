/*
 * Checks whether external storage is mounted and returns its root directory only in that case.
 */
package com.talvavia.dysdk.util;

import android.os.Environment;

import java.io.File;

public final class StorageUtils {

    /**
     * 判断SDcard是否正常挂载
     * @return
     */
    public static boolean isExternalStorageMounted() {
        boolean mounted = false;
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts. Read-only mounts and every other state give false, so
        // getExternalStorageDir returns null and callers must handle that.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            mounted = true;
        }
        return mounted;
    }

    /**
     * 有外置存储设备的时候才会有获取到
     * @return
     */
    public static File getExternalStorageDir() {
        if (isExternalStorageMounted()) {
            return Environment.getExternalStorageDirectory();
        }
        return null;
    }
}
