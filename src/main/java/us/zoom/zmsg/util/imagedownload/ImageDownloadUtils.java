/*
 * Shared helpers for the image download code: they resolve a usable Context from a view, and turn
 * a URL into a cache file name and a path under the app cache directory.
 */
package us.zoom.zmsg.util.imagedownload;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.cmmlib.AppUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;

import us.zoom.libtools.utils.DigestUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;

public class ImageDownloadUtils {

    private ImageDownloadUtils() {
    }

    public static Context getViewContext(View view) {
        Context context = view.getContext();
        FragmentActivity activity = UiUtils.getFragmentActivity(view);
        if (activity == null) {
            return context;
        }
        // A finishing or destroyed activity yields null, which makes callers skip the Glide load.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    public static String getCacheFileName(String url) {
        String key = DigestUtils.md5Hex(url.getBytes(StandardCharsets.UTF_8));
        if (!StringUtils.isEmptyOrNull(key)) {
            return key;
        }
        // Used when the digest is empty: the text from the last dot on is returned, so "a/b.png"
        // gives ".png", or the whole URL when it has no dot.
        int index = url.lastIndexOf(".");
        if (index < 0) {
            return url;
        }
        return url.substring(index);
    }

    public static String getCacheFilePath(String url) {
        if (StringUtils.isEmptyOrNull(AppUtil.getCachePath())) {
            return null;
        }
        return AppUtil.getCachePath() + File.separator + "md_image" + File.separator
                + getCacheFileName(url);
    }

}
