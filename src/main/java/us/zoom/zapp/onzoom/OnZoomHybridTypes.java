package us.zoom.zapp.onzoom;

import androidx.annotation.Nullable;

/**
 * Payloads of the OnZoom hybrid calls handed from the native side to the OnZoom view model.
 */
public class OnZoomHybridTypes {

    /**
     * The JS request id of a hybrid call and the app it came from.
     */
    public static class ScanQrResult {
        @Nullable
        private String reqId;
        @Nullable
        private String appId;

        public void setReqId(@Nullable String reqId) {
            this.reqId = reqId;
        }

        @Nullable
        public String getReqId() {
            return reqId;
        }

        public void setAppId(@Nullable String appId) {
            this.appId = appId;
        }
    }

    /**
     * A QR scan asked for by a page: the event JSON of the call and the request it answers.
     */
    public static class ScanQrRequest {
        @Nullable
        private String eventJson;
        @Nullable
        private ScanQrResult reqInfo;

        public void setEventJson(@Nullable String eventJson) {
            this.eventJson = eventJson;
        }

        @Nullable
        public String getEventJson() {
            return eventJson;
        }

        public void setReqInfo(@Nullable ScanQrResult reqInfo) {
            this.reqInfo = reqInfo;
        }

        @Nullable
        public ScanQrResult getReqInfo() {
            return reqInfo;
        }
    }
}
