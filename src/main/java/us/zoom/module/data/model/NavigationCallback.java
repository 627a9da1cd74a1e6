package us.zoom.module.data.model;

import androidx.annotation.NonNull;

/** Result of a page navigation request. */
public interface NavigationCallback {
    void onArrival();

    void onError(@NonNull String errMsg);
}
