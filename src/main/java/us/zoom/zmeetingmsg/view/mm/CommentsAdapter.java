/*
 * Customizes the shared comments adapter for meeting chat. It supplies its own log tag and
 * overrides how the thread's root item is prepared. On each update the root item's delivery state
 * is reset, and certain message type codes are swapped for their paired codes. Those remapped
 * items are then labelled with the local user's display string and flagged as self-sent.
 */
package us.zoom.zmeetingmsg.view.mm;

import android.content.Context;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.MMCommentsAdapter;

public class CommentsAdapter extends MMCommentsAdapter {
    private static final String TAG = "IMMMCommentsAdapter";

    public CommentsAdapter(Context context, String sessionId, MessengerInstance messengerInst, NavigationComponent navContext) {
        super(context, sessionId, messengerInst, navContext);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected void updateRootItem() {
        // Nothing has been loaded yet, so both the rewrite and the refresh are skipped.
        if (rootItem == null) {
            return;
        }
        // The state fields are overwritten on every call, whatever the message type.
        rootItem.messageState = 2;
        rootItem.stateTime = 0;
        rootItem.stateDetail = null;
        // The checks below are independent `if`s, but no target code equals any tested source
        // code, so at most one branch fires. For example, type 3 becomes 2 and is not re-examined.
        if (rootItem.messageType == 1) {
            rootItem.messageType = 0;
            rootItem.setDisplayName(context.getString(R.string.zm_lbl_content_me));
            rootItem.isSelfMessage = true;
        }
        // Unlike most branches, this one and the 56 branch also set the file-message flag.
        if (rootItem.messageType == 3) {
            rootItem.messageType = 2;
            rootItem.isFileMessage = true;
            rootItem.setDisplayName(context.getString(R.string.zm_lbl_content_me));
            rootItem.isSelfMessage = true;
        }
        if (rootItem.messageType == 56) {
            rootItem.messageType = 57;
            rootItem.isFileMessage = true;
            rootItem.setDisplayName(context.getString(R.string.zm_lbl_content_me));
            rootItem.isSelfMessage = true;
        }
        if (rootItem.messageType == 5) {
            rootItem.messageType = 4;
            rootItem.setDisplayName(context.getString(R.string.zm_lbl_content_me));
            rootItem.isSelfMessage = true;
        }
        if (rootItem.messageType == 7) {
            rootItem.messageType = 6;
            rootItem.setDisplayName(context.getString(R.string.zm_lbl_content_me));
            rootItem.isSelfMessage = true;
        }
        if (rootItem.messageType == 11) {
            rootItem.messageType = 10;
            rootItem.setDisplayName(context.getString(R.string.zm_lbl_content_me));
            rootItem.isSelfMessage = true;
        }
        if (rootItem.messageType == 28) {
            rootItem.messageType = 27;
            rootItem.setDisplayName(context.getString(R.string.zm_lbl_content_me));
            rootItem.isSelfMessage = true;
        }
        if (rootItem.messageType == 32) {
            rootItem.messageType = 33;
            rootItem.setDisplayName(context.getString(R.string.zm_lbl_content_me));
            rootItem.isSelfMessage = true;
        }
        if (rootItem.messageType == 34) {
            rootItem.messageType = 35;
            rootItem.setDisplayName(context.getString(R.string.zm_lbl_content_me));
            rootItem.isSelfMessage = true;
        }
        if (rootItem.messageType == 38) {
            rootItem.messageType = 37;
            rootItem.setDisplayName(context.getString(R.string.zm_lbl_content_me));
            rootItem.isSelfMessage = true;
        }
        if (rootItem.messageType == 45) {
            rootItem.messageType = 46;
            rootItem.setDisplayName(context.getString(R.string.zm_lbl_content_me));
            rootItem.isSelfMessage = true;
        }
        // The item is always flagged as the thread root, even when no type was remapped. It is
        // then redrawn via `refresh()`.
        rootItem.isThreadRoot = true;
        refresh();
    }
}
