package us.zoom.hybrid.safeweb.core;

import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.ResourceHelper;
import us.zoom.unifywebview.UnifyWebViewUtil;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * The system WebView version and the user agent of web views.
 */
public class WebViewVersionProvider {
    @NonNull
    public static String getVersionInUse() {
        return UnifyWebViewUtil.INSTANCE.getWebViewVersion(ResourceHelper.getContext());
    }

    /**
     * The major number of the system WebView's version ("Chrome/120.0.6099.43" gives 120); 0 when
     * the version is unknown or unreadable.
     */
    public static int getWebViewMajorVersion(@Nullable Context context) {
        String version = UnifyWebViewUtil.INSTANCE.getWebViewVersion(context);
        if (version.startsWith("Chrome/")) {
            version = version.substring("Chrome/".length());
        }
        int dot = version.indexOf('.');
        String major = dot < 0 ? version : version.substring(0, dot);
        try {
            return Integer.parseInt(major);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Back to the platform default user agent.
     */
    public static void resetUserAgent(@NonNull WebView webView) {
        webView.getSettings().setUserAgentString(null);
    }

    /**
     * Appends the suffix to the web view's user agent; with skipIfPresent, an agent that already
     * holds it is left as it is.
     */
    public static void appendUserAgent(@NonNull WebView webView, @NonNull String suffix, boolean skipIfPresent) {
        String userAgent = webView.getSettings().getUserAgentString();
        if (skipIfPresent && userAgent != null && userAgent.contains(suffix)) {
            return;
        }
        webView.getSettings().setUserAgentString(userAgent + suffix);
    }

    /** Tells the page which client version it runs in: the version is appended to the web view's user agent once. */
    public static void attach(@NonNull WebView webView) {
        appendUserAgent(webView, " ClientVersion/" + us.zoom.libtools.utils.AppUtils.getVersion(), true);
    }

    /** Counterpart of {@link #attach(WebView)}: the web view's user agent back to the default. */
    public static void release(@NonNull WebView webView) {
        resetUserAgent(webView);
    }

    /** Whether the system WebView has been updated past the one the device shipped with (an updated system app). */
    public static boolean isSystemWebViewUpToDate(@Nullable Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        PackageInfo info = WebView.getCurrentWebViewPackage();
        return info != null && info.applicationInfo != null
                && (info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }
}
