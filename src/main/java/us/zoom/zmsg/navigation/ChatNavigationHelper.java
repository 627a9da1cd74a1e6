/*
 * Static helpers that turn chat state into the inputs that navigation needs: a reaction-detail
 * dialog builder, argument Bundles for the emoji-detail and anchored-message screens, and an
 * anchor record taken from a message item. Most helpers need the ZoomMessenger from the given
 * MessengerInstance, and they return null or do nothing when it is missing, so callers must check
 * results. createAnchorInfo builds the MMContentMessageAnchorInfo whose session id
 * buildAnchorMsgArguments later reads to choose group or one-to-one keys.
 */
package us.zoom.zmsg.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.MessageUtil;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailDialog;
import us.zoom.zmsg.view.mm.ReactionEntry;

public class ChatNavigationHelper {

    /**
     * Returns null when web sign-on is off, when there is no reaction entry, or when the fragment
     * has no activity. Otherwise it returns an unshown builder with the entry's key preselected,
     * and the caller must show it.
     */
    public static ReactionEmojiDetailDialog.Builder buildReactionDetailDialog(@NonNull Fragment fragment, @NonNull MessageItem messageItem,
                                                                              @Nullable ReactionEntry reactionEntry,
                                                                              @NonNull MessengerInstance messengerInst) {
        if (!messengerInst.isWebSignedOn()) {
            return null;
        }

        if (reactionEntry == null) return null;


        FragmentActivity activity = fragment.getActivity();
        if (activity == null) return null;

        ReactionEmojiDetailDialog.Builder builder = ReactionEmojiDetailDialog.newBuilder(activity)
                .setEmojiData(messageItem)
                .setSelectedKey(reactionEntry.getKey())
                .setFlag(true);

        return builder;
    }

    /**
     * Stores all four values under fixed keys that the receiving screen must read back; a null
     * emojiFileId is still put as a null entry.
     */
    public static Bundle buildEmojiDetailArguments(@NonNull String sessionId,
                                                   @NonNull String msgID,
                                                   @NonNull String emoji,
                                                   @Nullable String emojiFileId) {
        Bundle args = new Bundle();
        args.putString("sessionID", sessionId);
        args.putString("arg_msg_id", msgID);
        args.putString("arg_emoji", emoji);
        args.putString("arg_emoji_file_id", emojiFileId);
        return args;
    }

    public static Bundle buildAnchorMsgArguments(@NonNull MessengerInstance messengerInst,
                                                 @NonNull MMContentMessageAnchorInfo anchorInfo) {
        String sessionId = anchorInfo.getSessionId();
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }

        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }

        ZmBuddyMetaInfo fromContact = null;
        boolean isGroup = true;
        // A session id that matches no group is treated as a buddy JID, and an unknown buddy makes
        // the method return null, so no Bundle is built for a session that cannot be resolved.
        if (zoomMessenger.getGroupById(sessionId) == null) {
            isGroup = false;
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
            if (buddy == null) {
                return null;
            }
            fromContact = ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInst);
        }

        // Group Bundles carry groupId and isGroup=true, while one-to-one Bundles carry contact and
        // buddyId and have no isGroup key. Both carry the anchor under anchorMsg.
        Bundle args = new Bundle();
        if (isGroup) {
            args.putString("groupId", sessionId);
            args.putBoolean("isGroup", true);
        } else {
            args.putSerializable("contact", fromContact);
            args.putString("buddyId", sessionId);
        }
        args.putSerializable("anchorMsg", anchorInfo);
        return args;
    }

    /**
     * Same as the three-argument form with needServer set to true.
     */
    public static void refreshBuddyVCard(@NonNull MessengerInstance messengerInst,
                                         @NonNull String sessionId) {
        refreshBuddyVCard(messengerInst, sessionId, true);
    }

    public static void refreshBuddyVCard(@NonNull MessengerInstance messengerInst,
                                         @NonNull String sessionId,
                                         boolean needServer) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        // Does nothing when no messenger is available.
        if (zoomMessenger != null) {
            zoomMessenger.refreshBuddyVCard(sessionId, needServer);
        }
    }

    /**
     * Returns null when the item, the messenger or the current user is missing. Otherwise it
     * copies the message id and send time and records whether the anchor came from a pin.
     */
    @Nullable
    public static MMContentMessageAnchorInfo createAnchorInfo(@NonNull MessengerInstance messengerInst,
                                                              @Nullable MessageItem mMMessageItem,
                                                              boolean fromPin) {
        if (mMMessageItem == null) {
            return null;
        }
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        ZoomBuddy buddy = zoomMessenger.getMyself();
        if (buddy == null) {
            return null;
        }
        MMContentMessageAnchorInfo anchorInfo = new MMContentMessageAnchorInfo();
        anchorInfo.setMsgGuid(mMMessageItem.messageId);
        anchorInfo.setSendTime(mMMessageItem.sendTime);
        anchorInfo.setFromPin(fromPin);

        // The session id is set for group messages, for sessions other than the user's own JID,
        // and for messages sent by someone else. For example, if my JID is "a", a non-group item
        // with session "b" takes the second branch. A self-session message sent by me is kept only
        // when MessageUtil.isMyself accepts the session; otherwise the method returns null.
        if (mMMessageItem.isGroupMessage) {
            anchorInfo.setSessionId(mMMessageItem.sessionId);
        } else if (!StringUtils.isSameString(buddy.getJid(), mMMessageItem.sessionId)) {
            anchorInfo.setSessionId(mMMessageItem.sessionId);
        } else if (!StringUtils.isSameString(buddy.getJid(), mMMessageItem.fromJid)) {
            anchorInfo.setSessionId(mMMessageItem.sessionId);
        } else if (MessageUtil.isMyself(mMMessageItem.sessionId, messengerInst)) {
            anchorInfo.setSessionId(mMMessageItem.sessionId);
        } else {
            return null;
        }

        return anchorInfo;
    }
}
