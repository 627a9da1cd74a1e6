/*
 * Opens a clicked link in another app through an ACTION_VIEW intent, after the click callback gets
 * a chance to veto it. isMatch accepts any non-empty url. Before parsing, handle lower-cases an
 * http or https scheme so the scheme matches however the text was typed.
 */
package us.zoom.zmsg.url.impl;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.url.UrlHandler;
import us.zoom.zmsg.url.UrlHandlerRegistry;

public class BrowserUrlHandler implements UrlHandler {

  private static final String TAG = "CommonUrlClickHandler";

  public static final @NonNull List<String> HTTP_PREFIXES = Arrays.asList("http://", "https://");

  @Override
  public boolean handle(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    // A callback that reports the url as not clickable stops handling; with no callback this check
    // is skipped.
    if (info.callback != null && !info.callback.isLinkClickable(info.url)) {
      return false;
    }

    String urlStr = normalizeUrl(info.url);
    Uri uri = Uri.parse(urlStr);

    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    // Tags the intent with this app's package name, so a browser can reuse one window for this
    // app's links.
    intent.putExtra(Browser.EXTRA_APPLICATION_ID, info.context.getPackageName());
    // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
    // startActivity throws.
    if (!(info.context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    try {
      info.context.startActivity(intent);
      return true;
    } catch (ActivityNotFoundException e) {
      // Do nothing.
    } catch (Exception e) {
      Logger2.error(TAG, "Process failed! ", e);
    }
    // Reached when no app can view the url or the start failed, so the click is reported as
    // unhandled.
    return false;
  }

  @Override
  public boolean isMatch(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    return !TextUtils.isEmpty(info.url);
  }

  public String normalizeUrl(@Nullable String url) {
    if (StringUtils.isEmptyOrNull(url)) {
      return "";
    }
    // Lower-cases a matching scheme prefix, keeping the rest of the url as is.
    for (String prefix : HTTP_PREFIXES) {
      if (url.toLowerCase().startsWith(prefix)) {
        return prefix + url.substring(prefix.length());
      }
    }
    return url;
  }
}
