package us.zoom.module.data.model;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/** Zapp bridge message payloads of the meeting sidecar. */
public class ZappEventModels {

    /** Opens the sidecar page in a fragment manager with its arguments. */
    public static class OpenSidecarModel {
        @Nullable
        private FragmentManager fragmentManager;
        @Nullable
        private Bundle bundle;

        @Nullable
        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }

        @Nullable
        public Bundle getBundle() {
            return bundle;
        }
    }

    /** Asks the sidecar for a fresh url. */
    public static class RefreshSidecarUrlModel extends SidecarModels.SidecarInfo {
    }

    /** A more-action on a sidecar document. */
    public static class MoreActionModel extends SidecarModels.DocumentAction {
    }

    /** A document of the sidecar changed (action code as SidecarJson.docActionName reads it). */
    public static class DocumentsChangeModel {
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

    /** A speaker of the sidecar changed (action code as SidecarJson.speakerActionName reads it). */
    public static class SpeakersChangeModel {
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

    /** Download progress of a sidecar document. */
    public static class DownloadingStatusModel {
        @Nullable
        protected String requestId;
        @Nullable
        protected String status;
        protected long progressing;
        protected long total;
        @Nullable
        protected String path;

        @Nullable
        public String getRequestId() {
            return requestId;
        }

        @Nullable
        public String getStatus() {
            return status;
        }

        public long getProgressing() {
            return progressing;
        }

        public long getTotal() {
            return total;
        }

        @Nullable
        public String getPath() {
            return path;
        }
    }
}
