/*
 * Lets a right-pane fragment accept a new route bundle in place instead of being replaced.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface TabletRouteReceiver {
    void onRouteBundle(@NonNull Bundle bundle);
}
