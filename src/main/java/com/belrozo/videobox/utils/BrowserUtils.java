/*
 * Opens a URL for a fragment or an activity. When a browser is available it fires a browsable
 * ACTION_VIEW intent. If there is no browser, or the launch throws, it either shows the page in
 * the in-app WebViewFragment or, for openUrlOrShowBrowserError, shows a long toast. The two
 * private helpers pack the URL and title into a Bundle under "url" and "title" for the WebView
 * fallback.
 */
package com.belrozo.videobox.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WebViewFragment;
import us.zoom.uicommon.widget.ZmToast;

/**
 * A wrapper of Uri to open webpage in phone browser.
 */
public class BrowserUtils {
    /**
     * A null fragment does nothing. A fragment that has no context skips the browser and goes
     * straight to the WebView fallback, which needs only the fragment.
     */
    public static void openUrl(Fragment fragment, String urlString, String title){
        if (fragment == null) {
            return;
        }

        final Context context = fragment.getContext();
        if (context != null && ZmMimeTypeUtils.isBrowserAvailable(context)) {
            final Uri url = Uri.parse(urlString);
            if (url == null) {
                return;
            }
            final Intent it = new Intent(Intent.ACTION_VIEW, url);
            // NEW_TASK lets the start succeed from a non-activity context. CATEGORY_BROWSABLE
            // limits resolution to activities that can be opened from a browsable link.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.addCategory(Intent.CATEGORY_BROWSABLE);
            try {
                ActivityLauncher.startActivity(context, it);
            } catch (Exception e) {
                openInWebView(fragment, urlString, title);
            }
        } else {
            openInWebView(fragment, urlString, title);
        }
    }

    /**
     * Same decision path as openUrl, but it never falls back to a WebView: a missing context, no
     * browser or a failed launch all end in the same long toast.
     */
    public static void openUrlOrShowBrowserError(Fragment fragment, String urlString, String title) {
        if (fragment == null) {
            return;
        }

        final Context context = fragment.getContext();
        if (context != null && ZmMimeTypeUtils.isBrowserAvailable(context)) {
            Uri url = Uri.parse(urlString);
            if (url == null) {
                return;
            }
            Intent it = new Intent(Intent.ACTION_VIEW, url);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.addCategory(Intent.CATEGORY_BROWSABLE);
            try {
                ActivityLauncher.startActivity(context, it);
            } catch (Exception e) {
                ZmToast.show("Browser Apps need to be enabled.", Toast.LENGTH_LONG);
            }
        } else {
            ZmToast.show("Browser Apps need to be enabled.", Toast.LENGTH_LONG);
        }
    }

    private static void openInWebView(Fragment fragment, String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        WebViewFragment.showForFragment(fragment, args);
    }

    /**
     * Activity counterpart of openUrl: the activity is the context for the browser check and the
     * launch, and it also hosts the WebView fallback.
     */
    public static void openUrl(ZMActivity activity, String urlString, String title) {
        if (ZmMimeTypeUtils.isBrowserAvailable(activity)) {
            Uri url = Uri.parse(urlString);
            if (url == null) {
                return;
            }
            Intent it = new Intent(Intent.ACTION_VIEW, url);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.addCategory(Intent.CATEGORY_BROWSABLE);
            try {
                ActivityLauncher.startActivity(activity, it);
            } catch (Exception e) {
                openInWebViewForActivity(activity, urlString, title);
            }
        } else {
            openInWebViewForActivity(activity, urlString, title);
        }
    }

    private static void openInWebViewForActivity(ZMActivity activity, String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        WebViewFragment.showForActivity(activity, args);
    }
}
