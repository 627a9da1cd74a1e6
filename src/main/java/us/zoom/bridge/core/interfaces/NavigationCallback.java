package us.zoom.bridge.core.interfaces;

import androidx.annotation.NonNull;

/** The caller's callback for a page navigation: arrived, or failed with a reason. */
public interface NavigationCallback {
    void onArrival();

    void onFailure(@NonNull String msg);
}
