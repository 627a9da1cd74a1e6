package us.zoom.uicommon.fragment;

import androidx.annotation.NonNull;

/**
 * Loads a page's data the first time the page becomes visible, not when it is created.
 */
public class LazyLoadHelper {

    public interface Host {
        @NonNull
        LazyLoadHelper getLazyLoadHelper();
    }

    public interface LazyLoadCallback extends Host {
        void lazyLoadData();
    }

    @NonNull
    private final LazyLoadCallback callback;
    private boolean loaded;
    private boolean visible;
    private boolean loggedIn = true;

    public LazyLoadHelper(@NonNull LazyLoadCallback callback) {
        this.callback = callback;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        loadIfReady();
    }

    /** A page that must wait for sign-in loads only while logged in; signing in on a shown page loads it then. */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        loadIfReady();
    }

    /** Lets the data load again the next time the page is shown (a new view). */
    public void reset() {
        loaded = false;
    }

    private void loadIfReady() {
        if (visible && loggedIn && !loaded) {
            loaded = true;
            callback.lazyLoadData();
        }
    }
}
