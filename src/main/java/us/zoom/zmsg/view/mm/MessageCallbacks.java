package us.zoom.zmsg.view.mm;

import android.view.View;

/** Callbacks of the compose box's attachment cards. */
public interface MessageCallbacks {
    /** Clicks on a file card of the attachment strip: its delete button and its body. */
    interface ClickListener {
        void onDeleteClick(View view, FileAttachmentItem item);

        void onPanelClick(FileAttachmentItem item);
    }
}
