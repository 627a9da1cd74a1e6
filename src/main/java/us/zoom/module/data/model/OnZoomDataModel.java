package us.zoom.module.data.model;

import androidx.annotation.Nullable;

/**
 * Data of an OnZoom lobby shared between the app shell and the lobby page.
 */
public class OnZoomDataModel {

    /** The lobby's current session as the page sends it with its requests. */
    public static class LobbyState {
        @Nullable
        private final String trackingId;

        public LobbyState(@Nullable String trackingId) {
            this.trackingId = trackingId;
        }

        @Nullable
        public String getTrackingId() {
            return trackingId;
        }
    }
}
