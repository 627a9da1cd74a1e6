/*
 * Contract for supplying the JsResponse sent to the page when the page or the whole app moves
 * between foreground and background; each getter may return null.
 */
package us.zoom.hybrid.lifecycle;

import androidx.annotation.Nullable;

import us.zoom.hybrid.safeweb.data.JsResponse;

public interface LifecycleEvents {
    @Nullable
    JsResponse getPageBackgroundEvent();

    @Nullable
    JsResponse getPageForegroundEvent();

    @Nullable
    JsResponse getAppBackgroundEvent();

    @Nullable
    JsResponse getAppForegroundEvent();
}
