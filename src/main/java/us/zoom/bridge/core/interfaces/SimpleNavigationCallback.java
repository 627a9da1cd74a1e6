package us.zoom.bridge.core.interfaces;

import android.app.Activity;

import androidx.annotation.NonNull;

import us.zoom.bridge.core.Fiche;

/** Route events of one Fiche; callers override the ones they need. */
public class SimpleNavigationCallback {
    /** The route was found and is about to open. */
    public void onFound(@NonNull Fiche fiche) {
    }

    /** No route for the path; the Fiche's exception tells why. */
    public void onLost(@NonNull Fiche fiche) {
    }

    /** An interceptor stopped the route. */
    public void onIntercept(@NonNull Fiche fiche, @NonNull Throwable exception) {
    }

    /** The opened activity has resumed. */
    public void onResume(@NonNull Activity activity, @NonNull Fiche fiche) {
    }
}
