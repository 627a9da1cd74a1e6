package com.belrozo.videobox.util;

import android.app.Activity;
import android.net.Uri;

/**
 * To handle uri
 */
public interface ActivityUriHandler {
    /**
     * @return if this uri is handled by this handler, return true, otherwise return false
     */
    boolean handleUri(Activity activity, Uri uri);
}
