package us.zoom.module.data.model;

import androidx.annotation.Nullable;

/**
 * The meeting side's messages to the conference app module, filled by the sender. Each is the model
 * the module reads (ZappEventModels), so the module's instanceof checks accept them.
 */
public class ZappMsgModels {

    /** A shared document was added or removed; the flag is the document action. */
    public static class DocumentChange extends ZappEventModels.DocumentsChangeModel {
        public void setDocId(@Nullable String docId) {
            this.id = docId;
        }

        public void setFlag(int flag) {
            this.action = flag;
        }
    }

    /** A speaker joined or left the speaker list; the flag is the speaker action. */
    public static class SpeakerChange extends ZappEventModels.SpeakersChangeModel {
        public void setId(@Nullable String id) {
            this.id = id;
        }

        public void setFlag(int flag) {
            this.action = flag;
        }
    }

    /** An action picked in a document's more menu. */
    public static class CtaMoreAction extends ZappEventModels.MoreActionModel {
        public void setId(@Nullable String id) {
            this.id = id;
        }

        public void setAction(int action) {
            this.action = action;
        }
    }

    /**
     * Download state of a document: "downloading" with the byte counts, or "downloaded"/"failed"
     * with a message, which the module passes on as the document's path.
     */
    public static class DocDownloadStatus extends ZappEventModels.DownloadingStatusModel {
        public void setId(@Nullable String id) {
            this.requestId = id;
        }

        public void setStatus(@Nullable String status) {
            this.status = status;
        }

        public void setMessage(@Nullable String message) {
            this.path = message;
        }

        public void setDownloadedSize(int size) {
            this.progressing = size;
        }

        public void setTotalSize(int size) {
            this.total = size;
        }
    }
}
