package us.zoom.zmsg.message.handler.impl.base;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.handler.itf.base.ClickHandler;
import us.zoom.zmsg.model.ContactActionItem;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatMessageUtils;
import us.zoom.zmsg.util.ImHelper;
import us.zoom.zmsg.view.mm.LinkData;
import us.zoom.zmsg.view.mm.MessageActionParams;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

/**
 * Click on a message of a list (MessageItemClick). A removed comment is reported (onCommentRemoved); a message
 * with a link hands the link to the page first (onMessageAction), else handleText opens it (deep links after
 * checkDeepLink through jumpToDeepLink, other links as the list opens links); any other message offers its
 * sender's contact actions (getContactActions: 1 call, 2 copy, 3 send message).
 */
public abstract class BaseClickHandler extends MessageModule implements ClickHandler {
    public static final int ACTION_CALL = 1;
    public static final int ACTION_COPY = 2;
    public static final int ACTION_SEND_MESSAGE = 3;

    public BaseClickHandler(MessageHost host) {
        super(host);
    }

    /** The actions offered on the contact with this jid; none by default. */
    @NonNull
    protected List<ContactActionItem> getContactActions(Context context, String jid) {
        return Collections.emptyList();
    }

    /** Opens a deep link through the messenger's deep link repository. */
    protected void jumpToDeepLink(String link) {
        getNavContext().getDeepLinkHandler().deepLinkRepository.openLink(link);
    }

    /** Whether the deep link may be opened (jumpToDeepLink); every link may by default. */
    protected boolean checkDeepLink(String link) {
        return true;
    }

    /**
     * Whether the list is a meeting's chat: its web links open in the browser, not through the messenger's
     * meeting, channel and contact link handlers (the meeting is already running).
     */
    protected boolean isMeetingChat() {
        return false;
    }

    /** A click on a comment that was removed: its thread is refreshed. */
    protected void onCommentRemoved(String threadId) {
        MessageItem thread = host.findMessageItemByGuid(getSessionId(), threadId);
        if (thread != null) {
            refreshItem(thread);
        }
    }

    /** The page's handling of a clicked message's link text, before handleText; false: not handled. */
    protected boolean onMessageAction(MessageItem item, String text) {
        return false;
    }

    /** Whether the contact actions keep their copy action. */
    protected boolean isCopyEnabled() {
        return true;
    }

    /** Opens a link of the message: a deep link through jumpToDeepLink once checkDeepLink allows it, else as a web link. */
    protected void handleText(MessageItem item, String text) {
        if (StringUtils.isEmptyOrNull(text)) {
            return;
        }
        if (getMessengerInst().isDeepLink(text)) {
            if (checkDeepLink(text)) {
                jumpToDeepLink(text);
            }
            return;
        }
        Fragment fragment = getFragment();
        Context context = fragment == null ? null : fragment.getContext();
        if (context == null) {
            return;
        }
        if (isMeetingChat() || (!ImHelper.handleMessengerLink(getMessengerInst(), text) && !ImHelper.openMeetingLink(text)
                && !ImHelper.handleWebinarLink(text) && !ImHelper.openDocsLink(text) && !ImHelper.handleChannelLink(text)
                && !ImHelper.openWhiteboardLink(getMessengerInst(), text) && !ImHelper.handleContactLink(text))) {
            ActivityUtils.openUrl(context, text);
        }
    }

    @Override
    public boolean handleAction(Fragment fragment, AbsMessageView.MessageActionListener listener, MessageItemAction action,
            MessageActionParams data) {
        if (action != MessageItemAction.MessageItemClick || data == null || data.getMessageItem() == null) {
            return false;
        }
        MessageItem item = data.getMessageItem();
        if (item.isComment && item.isDeleted) {
            onCommentRemoved(item.threadId);
            return true;
        }
        String link = getLink(item);
        if (link != null) {
            if (!onMessageAction(item, link)) {
                handleText(item, link);
            }
            return true;
        }
        String jid = StringUtils.isEmptyOrNull(item.fromJid) ? item.senderJid : item.fromJid;
        FragmentActivity activity = fragment == null ? null : fragment.getActivity();
        if (activity == null || StringUtils.isEmptyOrNull(jid) || item.isSystemMessage()) {
            return false;
        }
        return showContactActions(activity, jid);
    }

    @Override
    public List<MessageItemAction> getActions() {
        return Collections.singletonList(MessageItemAction.MessageItemClick);
    }

    /** The message's link: its url, else the first of its link previews. */
    @Nullable
    private static String getLink(MessageItem item) {
        if (!StringUtils.isEmptyOrNull(item.url)) {
            return item.url;
        }
        if (item.linkDataList != null) {
            for (LinkData linkData : item.linkDataList) {
                if (linkData != null && !StringUtils.isEmptyOrNull(linkData.getLinkUrl())) {
                    return linkData.getLinkUrl();
                }
            }
        }
        return null;
    }

    private boolean showContactActions(@NonNull FragmentActivity activity, @NonNull String jid) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        ZoomBuddy buddy = zoomMessenger == null ? null : zoomMessenger.getBuddyWithJID(jid);
        final List<ContactActionItem> actions = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (ContactActionItem actionItem : getContactActions(activity, jid)) {
            if (actionItem.action != ACTION_COPY || isCopyEnabled()) {
                actions.add(actionItem);
                labels.add(actionItem.label);
            }
        }
        if (buddy == null || actions.isEmpty()) {
            return false;
        }
        final String phoneNumber = buddy.getPhoneNumber();
        final String copyText = StringUtils.isEmptyOrNull(buddy.getEmail()) ? buddy.getScreenName() : buddy.getEmail();
        new ZmDialog.ZmAlertDialogBuilder(activity).setTitle(buddy.getScreenName())
                .setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels), (dialog, which) -> {
                    switch (actions.get(which).action) {
                        case ACTION_CALL:
                            ZmMimeTypeUtils.openDialer(activity, phoneNumber);
                            break;
                        case ACTION_COPY:
                            ActivityUtils.copyText(activity, copyText);
                            break;
                        case ACTION_SEND_MESSAGE:
                            ChatMessageUtils.startChat(getMessengerInst(), activity, jid);
                            break;
                        default:
                            break;
                    }
                }).create().show();
        return true;
    }
}
