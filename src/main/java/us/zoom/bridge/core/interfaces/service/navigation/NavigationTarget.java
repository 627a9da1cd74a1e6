package us.zoom.bridge.core.interfaces.service.navigation;

import android.net.Uri;

import androidx.annotation.NonNull;

/** A page to navigate to, given as the uri it builds. */
public interface NavigationTarget {
    @NonNull
    Uri build();
}
