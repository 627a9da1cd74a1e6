package com.belrozo.videobox.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.cmmlib.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import us.zoom.core.helper.Logger2;

/** Copies a raw resource into the app's data folder under a given file name. */
public class RawResourceInstaller {
    private static final String TAG = "RawResourceInstaller";

    /**
     * Returns true when the file is in place: already installed and present, or copied now. A file
     * listed as installed but gone from disk is copied again.
     */
    public static boolean install(@NonNull Context context, int resId, @NonNull String fileName, boolean installed) {
        File file = new File(AppUtil.getDataPath(), fileName);
        if (installed && file.exists()) {
            return true;
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (InputStream in = context.getResources().openRawResource(resId);
             OutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            Logger2.error(TAG, e, "install %s failed", fileName);
            tmp.delete();
            return false;
        }
        return tmp.renameTo(file);
    }
}
