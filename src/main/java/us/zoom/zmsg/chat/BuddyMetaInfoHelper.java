package us.zoom.zmsg.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.AddrBookItemDetailsActivity;
import com.belrozo.videobox.fragment.tablet.chats.MMSelectContactsDialogFragment;
import com.belrozo.videobox.fragment.tablet.chats.MMSelectSessionAndBuddyDialogFragment;

import android.content.Intent;
import android.os.Bundle;

import us.zoom.business.interfaces.PermissionCallback;
import us.zoom.business.model.SelectContactsParamter;
import us.zoom.component.sdk.commonsdk.utils.DomainUtils;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.interfaces.Dismissible;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMFragment;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.eventbus.MessageUpdateEvent;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ConnectAlertState;
import us.zoom.zmsg.view.MessageTranslationCache;
import us.zoom.zmsg.view.mm.MMConnectAlertView;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.ReactionEntry;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** A messenger's buddy look-ups, and text helpers of the chat screens. */
public class BuddyMetaInfoHelper {

    /** A phone number found in message text: its range, the text as written and the dialable number. */
    public static class LinkMatch {
        public int start;
        public int end;
        public String rawText;
        public String number;
    }

    /** The text of reactions (a reaction message's preview): their emojis, space-separated; null for none. */
    @Nullable
    public static String getReactionText(@Nullable List<ReactionEntry> reactions) {
        if (reactions == null || reactions.isEmpty()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (ReactionEntry reaction : reactions) {
            if (reaction != null && reaction.getEmoji() != null) {
                text.append(text.length() > 0 ? " " : "").append(reaction.getEmoji());
            }
        }
        return text.length() > 0 ? text.toString() : null;
    }

    /** The preview text of a reply: the text of the thread it answers, else the reply's own text. */
    @Nullable
    public static String buildThreadPreview(@Nullable String threadText, @Nullable String replyText) {
        return threadText != null && !threadText.trim().isEmpty() ? threadText : replyText;
    }

    /** A name or text as the chat input shows it: without surrounding blanks; empty for none. */
    @NonNull
    public static String formatText(@Nullable String text) {
        return text == null ? "" : text.trim();
    }

    /** Whether the message's formatted text (its text with styles) is the text to send with it: it carries text styles. */
    public static boolean canUseFormattedText(@Nullable MessageItem item) {
        return item != null && item.fontStyle != null && item.fontStyle.getItemCount() > 0;
    }

    /**
     * The emoji info sent with a reaction added (add) or removed on a message: the message's text, the emoji's key and
     * the message's code, as a JSON object.
     */
    @NonNull
    public static String buildEmojiInfo(boolean add, @Nullable String messageText, @Nullable String emojiKey, int messageCode) {
        JSONObject info = new JSONObject();
        try {
            info.put("action", add ? "add" : "remove");
            info.put("text", messageText == null ? "" : messageText);
            info.put("emoji", emojiKey == null ? "" : emojiKey);
            info.put("code", messageCode);
        } catch (JSONException e) {
            return "";
        }
        return info.toString();
    }

    /** The backward-compatibility prompt is inserted once per process. */
    private static volatile boolean backwardCompatPromptShown;

    @NonNull
    private final MessengerInstance messengerInst;

    public BuddyMetaInfoHelper(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    @Nullable
    public ZmBuddyMetaInfo getBuddyByJid(@Nullable String jid) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        ZoomBuddy buddy = zoomMessenger == null || jid == null ? null : zoomMessenger.getBuddyWithJID(jid);
        return buddy == null ? null : ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInst);
    }

    public static boolean isBackwardCompatPromptShown() {
        return backwardCompatPromptShown;
    }

    public static void setBackwardCompatPromptShown(boolean shown) {
        backwardCompatPromptShown = shown;
    }

    /** True when the item's translation is the text shown (its session's cache marks it translated). */
    public static boolean isTranslationVisible(@NonNull MessageItem item) {
        String sessionId = item.sessionId == null ? "" : item.sessionId;
        String messageId = item.messageId == null ? "" : item.messageId;
        return MessageTranslationCache.isTranslated(sessionId, messageId,
                MessageTranslationCache.getTargetLanguage(sessionId, messageId));
    }

    /** The text without its spans. */
    @NonNull
    public static String toPlainText(@Nullable CharSequence text) {
        return text == null ? "" : text.toString();
    }

    /** Opens the contact picker; its result comes back to targetId under requestCode, with userData. */
    public static void showSelectContacts(@NonNull Fragment fragment, @NonNull SelectContactsParamter paramter,
            @Nullable Bundle userData, @Nullable String targetId, int requestCode) {
        MMSelectContactsDialogFragment.showContactsDialog(fragment.getParentFragmentManager(), paramter, userData,
                targetId, requestCode);
    }

    /**
     * Opens the session and contact picker to forward to; its result comes back to the fragment's result
     * target id under requestCode (see FragmentResultHelper), with userData.
     */
    public static void showForwardDialog(@NonNull Fragment fragment, @Nullable Bundle userData, boolean containE2E,
            boolean containBlock, boolean containMyNotes, boolean contactAndChannel, int uiModeSelectSession,
            boolean contain3rdGroup, int requestCode, boolean showOnlyNonFileIntegrationChannels, boolean hasFiles,
            @Nullable String fromSessionId, @Nullable String fromMessageId, @Nullable String fileId) {
        String requestKey = fragment instanceof ZMFragment ? ((ZMFragment) fragment).getFragmentResultTargetId()
                : fragment instanceof ZMDialogFragment ? ((ZMDialogFragment) fragment).getFragmentResultTargetId()
                : null;
        MMSelectSessionAndBuddyDialogFragment.showSessionAndBuddyDialog(fragment.getParentFragmentManager(),
                requestKey, userData, containE2E, containBlock, containMyNotes, contactAndChannel,
                uiModeSelectSession, contain3rdGroup, requestCode, showOnlyNonFileIntegrationChannels, hasFiles,
                fromSessionId, fromMessageId, fileId);
    }

    /** The result extra under which the forward picker returns the text typed to go with the forwarded items. */
    public static final String RESULT_ARG_FORWARD_MESSAGE = "forwardMessage";

    /** The text typed in the forward picker, from its result; null when none was typed. */
    @Nullable
    public static CharSequence getForwardMessage(@NonNull Intent data) {
        return data.getCharSequenceExtra(RESULT_ARG_FORWARD_MESSAGE);
    }

    /**
     * Opens the buddy's details page; it returns to the fragment under requestCode. The flags and the
     * session id the callers pass do not change the page opened (the details page takes only the contact).
     */
    public static void showBuddyInfo(@NonNull Fragment fragment, @Nullable ZmBuddyMetaInfo buddy, boolean flag,
            int requestCode, @Nullable String sessionId) {
        AddrBookItemDetailsActivity.show(fragment, buddy, requestCode);
    }

    public static void showBuddyInfo(@NonNull Fragment fragment, @Nullable ZmBuddyMetaInfo buddy, boolean flag1,
            boolean flag2, int requestCode, @Nullable String jid, @Nullable String sessionId) {
        AddrBookItemDetailsActivity.show(fragment, buddy, requestCode);
    }

    /** The sender of the message as a buddy meta info; null without a messenger or a buddy for its jid. */
    @Nullable
    public static ZmBuddyMetaInfo getBuddyMetaInfo(@NonNull MessageItem item, @NonNull MessengerInstance inst) {
        ZoomMessenger zoomMessenger = inst.getZoomMessenger();
        if (zoomMessenger == null || item.fromJid == null) {
            return null;
        }
        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(item.fromJid);
        return buddy != null ? ZmBuddyMetaInfo.fromZoomBuddy(buddy, inst) : null;
    }

    /**
     * Reports the messenger's connection state to the listener as an {@link MMConnectAlertView.ConnectMode}
     * (no network, signed in elsewhere, service down; NONE when connected), as MMConnectAlertView checks it.
     */
    public static void checkConnectState(@NonNull MessengerInstance inst, @NonNull Dismissible listener) {
        int mode;
        ZoomMessenger zoomMessenger = inst.getZoomMessenger();
        if (!NetworkUtils.isNetworkAvailable(ZmBaseApplication.getAppContext())) {
            mode = MMConnectAlertView.ConnectMode.NETWORK_UNAVAILABLE;
        } else if (zoomMessenger == null) {
            mode = MMConnectAlertView.ConnectMode.NONE;
        } else if (zoomMessenger.isStreamConflict()) {
            mode = MMConnectAlertView.ConnectMode.STREAM_CONFLICT;
        } else if (!zoomMessenger.isConnectionGood()) {
            mode = MMConnectAlertView.ConnectMode.SERVICE_UNAVAILABLE;
        } else {
            mode = MMConnectAlertView.ConnectMode.NONE;
        }
        listener.onProgress(mode);
    }

    /** The web page on connecting through a proxy, below the web domain (the proxy banner's link). */
    public static final String PROXY_CONNECT_PATH = "/proxy-connect";

    /**
     * The engine found the primary chat domain timing out too often: the proxy connect offer is kept in
     * {@link ConnectAlertState}, so that a banner shown later (another screen, back from background) restores it.
     */
    public static void onPrimaryDomainTcpTimeout(@NonNull MessengerInstance inst) {
        ConnectAlertState.getInstance().setState(MMConnectAlertView.ConnectMode.CONNECT_PROXY);
    }

    /** Opens the web page on connecting through a proxy (the proxy banner's link). */
    public static void openProxyConnectLink(@NonNull MessengerInstance inst) {
        UiUtils.openUrl(ZmBaseApplication.getAppContext(), DomainUtils.INSTANCE.getWebDomain(false) + PROXY_CONNECT_PATH);
    }

    /**
     * "Try again" on the connection banner: without a network it reports NETWORK_UNAVAILABLE again; with one the
     * banner goes, and the messenger's connect events bring it back if the connection still fails.
     */
    public static void retryConnect(@NonNull Dismissible listener) {
        if (!NetworkUtils.isNetworkAvailable(ZmBaseApplication.getAppContext())) {
            listener.onProgress(MMConnectAlertView.ConnectMode.NETWORK_UNAVAILABLE);
        } else {
            listener.dismiss();
        }
    }

    /**
     * Whether a file message's type is checked against the allowed file types: only while its file is not on this
     * device (not downloaded, no local copy, as a file the user sent has); a file already here is shown as it is.
     */
    public static boolean needsFileTypeCheck(@NonNull MessageItem item) {
        return !item.fileDownloaded && (item.localFilePath == null || item.localFilePath.isEmpty());
    }

    /** A message was deleted: the lists showing its session refresh its row. */
    public static void onMessageDeleted(@NonNull MessageItem item, @Nullable String messageId) {
        EventBus.getInstance().post(new MessageUpdateEvent(item.sessionId, messageId));
    }

    /** A message was deleted from its thread (threadKey): the lists showing it refresh its row. */
    public static void removeMessage(@NonNull MessageItem item, @Nullable String threadKey) {
        onMessageDeleted(item, item.messageId);
    }

    /** The meeting actions of the chat screens (join, start), with the permission results they wait for. */
    @NonNull
    public static PermissionCallback getPermissionCallback(boolean noVideo) {
        return new ChatMeetingLauncher(noVideo);
    }

    /**
     * Whether messages of this type are system messages: the types that MessageItemFactory renders with a
     * SystemMessageBaseModel (group actions, pins, revokes, invitations, system texts and the like).
     */
    public static boolean isSystemMessageType(int messageType) {
        switch (messageType) {
            case 20: case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28: case 40:
            case 33: case 34: case 35: case 36: case 37: case 38: case 39:
            case 62: case 63: case 64: case 65: case 66: case 67:
            case 70: case 71: case 80: case 82: case 88: case 99:
                return true;
            default:
                return false;
        }
    }
}
