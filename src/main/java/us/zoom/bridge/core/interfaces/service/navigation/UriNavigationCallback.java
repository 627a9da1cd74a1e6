package us.zoom.bridge.core.interfaces.service.navigation;

import androidx.annotation.Nullable;

/** Result of a uri navigation. */
public interface UriNavigationCallback {
    void onArrival();

    void onLoss(@Nullable String msg);
}
