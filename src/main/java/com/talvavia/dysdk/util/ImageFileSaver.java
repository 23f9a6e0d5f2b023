/*
 * The first save builds the path from the external storage root, SdkConstants.imageDir and the
 * file name, then hands it to the second save, which does the writing. Both report the outcome as
 * a boolean, and I/O errors end as false.
 */
package com.talvavia.dysdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.talvavia.dysdk.SdkConstants;
import com.talvavia.dysdk.common.utils.LogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap as PNG to external storage, under SdkConstants.imageDir, and has the media
 * scanner index it. The caller holds the storage permission.
 */
public final class ImageFileSaver {

    public static boolean save(Context context, String fileName, Bitmap bitmap) {
        // imageDir and fileName are joined by plain concatenation. A file already at that path is
        // overwritten.
        return save(context, new File(Environment.getExternalStorageDirectory(), SdkConstants.imageDir + fileName), bitmap);
    }

    public static boolean save(Context context, File file, Bitmap bitmap) {
        File dir = file.getParentFile();
        // A null bitmap, or a missing parent folder that cannot be created, gives false before any
        // file is opened.
        if (bitmap == null || (dir != null && !dir.isDirectory() && !dir.mkdirs())) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect. A failed compress gives
            // false, and no scan is run.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            LogHelper.w(ImageFileSaver.class.getSimpleName(), e);
            return false;
        }
        // The scan runs only after a full write and takes no callback.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return true;
    }
}
