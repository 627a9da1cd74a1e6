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

    public LazyLoadHelper(@NonNull LazyLoadCallback callback) {
        this.callback = callback;
    }

    public void setVisible(boolean visible) {
        if (visible && !loaded) {
            loaded = true;
            callback.lazyLoadData();
        }
    }
}
