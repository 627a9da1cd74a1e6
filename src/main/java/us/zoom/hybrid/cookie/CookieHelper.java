/*
 * Keeps one process-wide list of cookie-clear listeners and wraps the WebView CookieManager. Each
 * clear builds its target list from a snapshot of the registered listeners plus the one passed in.
 * It tells all of them onBeforeClear, removes the cookies, then tells the same list onAfterClear
 * with the same CookieType.
 */
package us.zoom.hybrid.cookie;

import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The WebView cookie store with clear listeners: registered listeners, and the one passed to a clear, are told
 * before and after each clear, so they can keep cookies that must survive it.
 */
public class CookieHelper {
    private static final CookieHelper INSTANCE = new CookieHelper();

    /**
     * A copy-on-write list, so registering or removing a listener while another thread iterates it
     * does not break that iteration.
     */
    private final List<RealCookie.CookieListener> listeners = new CopyOnWriteArrayList<>();

    private CookieHelper() {
    }

    @NonNull
    public static CookieHelper getInstance() {
        return INSTANCE;
    }

    public void addCookieListener(@NonNull RealCookie.CookieListener listener) {
        // Adding the same listener twice keeps one entry, so it is told once per clear.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCookieListener(@NonNull RealCookie.CookieListener listener) {
        listeners.remove(listener);
    }

    /** Drops every registered listener. */
    public void release() {
        listeners.clear();
    }

    @Nullable
    public String getCookie(@Nullable String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    /** Removes all cookies. */
    public void clearCookies() {
        clearCookies(null);
    }

    public void clearCookies(@Nullable RealCookie.CookieListener listener) {
        // A null listener means only the registered listeners are told.
        List<RealCookie.CookieListener> targets = targets(listener);
        for (RealCookie.CookieListener l : targets) {
            l.onBeforeClear(RealCookie.CookieType.ALL);
        }
        CookieManager.getInstance().removeAllCookies(null);
        for (RealCookie.CookieListener l : targets) {
            l.onAfterClear(RealCookie.CookieType.ALL);
        }
    }

    /** Removes the session cookies only. */
    public void clearSessionCookies(@Nullable RealCookie.CookieListener listener) {
        List<RealCookie.CookieListener> targets = targets(listener);
        for (RealCookie.CookieListener l : targets) {
            l.onBeforeClear(RealCookie.CookieType.SESSION);
        }
        CookieManager.getInstance().removeSessionCookies(null);
        for (RealCookie.CookieListener l : targets) {
            l.onAfterClear(RealCookie.CookieType.SESSION);
        }
    }

    @NonNull
    private List<RealCookie.CookieListener> targets(@Nullable RealCookie.CookieListener listener) {
        // The copy fixes the audience: listeners added or removed during the before-callbacks do
        // not change who gets the after-callbacks. The passed listener is appended only when it is
        // not already registered, so it is never told twice.
        List<RealCookie.CookieListener> targets = new ArrayList<>(listeners);
        if (listener != null && !targets.contains(listener)) {
            targets.add(listener);
        }
        return targets;
    }
}
