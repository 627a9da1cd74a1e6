package us.zoom.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.model.data.BaseAttendeeItem;

import java.io.Serializable;

import us.zoom.videomeetings.R;

/**
 * A recipient of a meeting chat message: a user (by node id, JID and GUID) or a group of users
 * under a special node id.
 */
public class ConfChatAttendeeItem extends BaseAttendeeItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable
    public String name;
    @Nullable
    public String jid;
    public long nodeID;
    @Nullable
    public String guid;
    public int role;
    /** The recipient is in silent mode (the waiting room). */
    public boolean isInSilentMode;
    /** The recipient user's unique join index; 0 when the item was not made from a known user. */
    public long uniqueJoinIndex;

    public ConfChatAttendeeItem(@Nullable String name, @Nullable String jid, long nodeID, @Nullable String guid, int role) {
        this(name, jid, nodeID, guid, role, false);
    }

    /** A meeting user as recipient, as the chat inputs build it: no JID, no role. */
    public ConfChatAttendeeItem(CmmUser user) {
        this(user.getScreenName(), null, user.getNodeId(), user.getUserGUID(), -1, user.getUniqueJoinIndex());
    }

    /** A Q&A buddy (webinar attendee) as recipient: its name, JID, node id and role; a buddy has no GUID. */
    public ConfChatAttendeeItem(@NonNull ZoomQABuddy buddy) {
        this(buddy.getName(), buddy.getJID(), buddy.getNodeID(), null, buddy.getRole());
    }

    /** A meeting user as recipient, with the user's unique join index. */
    public ConfChatAttendeeItem(@Nullable String name, @Nullable String jid, long nodeID, @Nullable String guid, int role,
            long uniqueJoinIndex) {
        this(name, jid, nodeID, guid, role, false);
        this.uniqueJoinIndex = uniqueJoinIndex;
    }

    public ConfChatAttendeeItem(@Nullable String name, @Nullable String jid, long nodeID, @Nullable String guid, int role,
            boolean isInSilentMode) {
        this.name = name;
        this.jid = jid;
        this.nodeID = nodeID;
        this.guid = guid;
        this.role = role;
        this.isInSilentMode = isInSilentMode;
    }

    public long getUniqueJoinIndex() {
        return uniqueJoinIndex;
    }

    /** The send button's accessibility text: "send to" and this recipient's name, as the send-to label reads. */
    @NonNull
    public String getSendContentDescription(@Nullable Context context) {
        String recipient = name == null ? "" : name;
        return context == null ? recipient : context.getString(R.string.zm_webinar_txt_send_to) + recipient;
    }
}
