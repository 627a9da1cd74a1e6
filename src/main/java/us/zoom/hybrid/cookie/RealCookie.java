package us.zoom.hybrid.cookie;

/** Kinds of WebView cookie clears, and the listener told around a clear. */
public final class RealCookie {
    private RealCookie() {
    }

    public enum CookieType {
        ALL,
        SESSION
    }

    public interface CookieListener {
        void onBeforeClear(CookieType cookieType);

        void onAfterClear(CookieType cookieType);
    }
}
