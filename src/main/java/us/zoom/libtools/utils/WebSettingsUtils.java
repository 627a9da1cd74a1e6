/*
 * Turns off file access, cross-origin file-URL access and JavaScript on the given WebSettings, and
 * returns the same object.
 */
package us.zoom.libtools.utils;

import android.webkit.WebSettings;

import androidx.annotation.NonNull;

@Deprecated
public final class WebSettingsUtils {

  public static WebSettings lockDownWebSettings(@NonNull WebSettings settings) {
    settings.setAllowFileAccess(false);
    settings.setAllowUniversalAccessFromFileURLs(false);
    settings.setAllowFileAccessFromFileURLs(false);
    settings.setJavaScriptEnabled(false);
    return settings;
  }
}
