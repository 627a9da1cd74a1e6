package us.zoom.module.data.model;

import androidx.annotation.Nullable;

/** Sidecar bridge payloads between the zapp sidecar and the meeting. */
public class SidecarModels {

    /** The sidecar app to open: app id, url and the request id. */
    public static class SidecarInfo {
        @Nullable
        private String appId;
        @Nullable
        private String url;
        private long reqId;

        @Nullable
        public String getAppId() {
            return appId;
        }

        @Nullable
        public String getUrl() {
            return url;
        }

        public long getReqId() {
            return reqId;
        }
    }

    /** An activated call-to-action of the sidecar. */
    public static class CTAItem {
        @Nullable
        private String id;
        @Nullable
        private String name;

        public void setId(@Nullable String id) {
            this.id = id;
        }

        public void setName(@Nullable String name) {
            this.name = name;
        }
    }

    /** A document shown by the sidecar. */
    public static class DocumentItem {
        @Nullable
        private String id;

        public void setId(@Nullable String id) {
            this.id = id;
        }
    }

    /** A speaker shown by the sidecar. */
    public static class SpeakerItem {
        @Nullable
        private String id;

        public void setId(@Nullable String id) {
            this.id = id;
        }
    }

    /** An action (1 create, 2 edit, 3 delete) on a sidecar document. */
    public static class DocumentAction {
        @Nullable
        protected String id;
        protected int action;

        @Nullable
        public String getId() {
            return id;
        }

        public int getAction() {
            return action;
        }
    }
}
