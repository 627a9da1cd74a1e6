/*
 * Launches a chat app from a shortcut button on a message template. On the app-shortcut action,
 * the handler first gathers template data for the message. It uses either the thread's template at
 * the button index or one of the message's template ids. When the button carries both metrics, it
 * sends a bot tracking event. It then looks up the display name of the message's buddy and packs
 * everything into a ChatAppInfo that it passes to ChatAppLauncher. Subclasses supply the location
 * value and a hook that runs just before launch.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.Collections;
import java.util.List;

import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.chatapp.ChatAppLauncher;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.handler.itf.opt.VideoHandler;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessageTemplate;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.tempbean.AppLink;
import us.zoom.zmsg.tempbean.TemplateMetrics;
import us.zoom.zmsg.tempbean.TemplateButton;
import us.zoom.zmsg.util.ChatEventTrackingUtils;
import us.zoom.zmsg.view.mm.AppShortcutData;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public abstract class AppShortcutsHandler extends MessageModule implements VideoHandler {

    public AppShortcutsHandler(MessageHost host) {
        super(host);
    }

    @Override
    public boolean handleAction(@NonNull Fragment fragment, @Nullable AbsMessageView.MessageActionListener listener, @Nullable MessageItemAction messageItemAction, AppShortcutData data) {

        // data, its message item and its button must be non-null for this action; any other action
        // is ignored.
        if (messageItemAction == MessageItemAction.MessageItemClickAppShortcutsAction) {
            sendAppShortcut(data.getMessageItem(), data.getTemplateButton(), data.isFromTemplate(), data.getButtonIndex());
        }
        // Returns false on every path.
        return false;
    }


    @NonNull
    @Override
    public List<MessageItemAction> getActions() {
        return Collections.singletonList(MessageItemAction.MessageItemClickAppShortcutsAction);
    }

    /**
     * Returns silently when the activity is gone, the button has no dialog, or the message has no
     * buddy JID. When a template lookup fails, the defaults declared below stay in place.
     */
    private void sendAppShortcut(MessageItem item, TemplateButton button, boolean isFromTemplate, int index) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        AppLink dialog = button.getDialog();
        if (dialog == null) {
            return;
        }
        if (item.buddyJid == null) {
            return;
        }

        String sessionId = item.sessionId;
        // action starts from the dialog link. It is replaced only when
        // getIsInternalAppWithZapLaunch is true and the link is empty.
        String action = StringUtils.safeString(dialog.getLink());
        String extra = null;
        String sender = null;
        String sessionKey = null;
        boolean isProactive = false;
        // Filled from the template's app features and later sent as the start time; it stays 0
        // when no template is found.
        long tm = 0;
        // In this branch the template is looked up by thread id and the button index, and it also
        // supplies the extra, sender and session key values.
        if (isFromTemplate) {
            ZoomMessageTemplate zoomMessageTemplate = getMessengerInst().getZoomMessageTemplate();
            if (zoomMessageTemplate != null) {
                ZMsgProtos.IMessageTemplate messageTemplate = zoomMessageTemplate.getMessageTemplate(sessionId, item.threadId, index);
                if (messageTemplate != null) {
                    extra = messageTemplate.getHash();
                    sender = messageTemplate.getAsyncID();
                    sessionKey = messageTemplate.getAllowedDomains();
                    isProactive = messageTemplate.getIsInternalAppWithZapLaunch();
                    // The template supplies the action URL only when getIsInternalAppWithZapLaunch
                    // is true and the dialog link is empty.
                    if (messageTemplate.getIsInternalAppWithZapLaunch()) {
                        if (StringUtils.isEmptyOrNull(dialog.getLink())) {
                            action = zoomMessageTemplate.getActionUrl(sessionId, item.threadId, dialog.getLink(), index);
                        }
                    }
                    tm = messageTemplate.getAppFeatures();
                }
            }
        } else {
            ZoomMessageTemplate zoomMessageTemplate = getMessengerInst().getZoomMessageTemplate();
            if (zoomMessageTemplate != null) {
                ZMsgProtos.IMessageTemplate messageTemplate;
                // In this branch a negative index is clamped to 0, and the clamped value is also
                // sent as the priority. For index -1 with template ids [t0, t1], t0 is used and
                // the priority is 0. With no template ids, the thread id is used instead.
                if (index < 0) {
                    index = 0;
                }
                if (index < item.getTemplateIds().size()) {
                    // This branch passes -1 as the index to both lookups, unlike the template
                    // branch.
                    messageTemplate = zoomMessageTemplate.getMessageTemplate(sessionId, (String) item.getTemplateIds().get(index), -1);
                } else {
                    messageTemplate = zoomMessageTemplate.getMessageTemplate(sessionId, item.threadId, -1);
                }
                if (messageTemplate != null) {
                    sessionKey = messageTemplate.getAllowedDomains();
                    isProactive = messageTemplate.getIsInternalAppWithZapLaunch();
                    if (messageTemplate.getIsInternalAppWithZapLaunch()) {
                        if (StringUtils.isEmptyOrNull(dialog.getLink())) {
                            // Uses the same template id or thread id that was chosen for the
                            // template lookup above.
                            action = zoomMessageTemplate.getActionUrl(sessionId,
                                    index < item.getTemplateIds().size() ? (String) item.getTemplateIds().get(index) : item.threadId,
                                    dialog.getLink(), -1);
                        }
                    }
                    tm = messageTemplate.getAppFeatures();
                }
            }
        }
        // The tracking event is sent only when both metrics exist and the messenger is available;
        // it does not change what is launched.
        if (button.getMetrics() != null && button.getSecondaryMetrics() != null) {
            TemplateMetrics metrics = button.getMetrics();
            TemplateMetrics secondaryMetrics = button.getSecondaryMetrics();
            String source;
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger != null) {
                ZoomGroup zoomGroup = zoomMessenger.getGroupById(sessionId);
                ZMsgProtos.ChatBotMessageEntityInfo.Builder entityInfoBuilder = ZMsgProtos.ChatBotMessageEntityInfo.newBuilder();
                ZMsgProtos.ChatLinkRouterEntityInfo.Builder routersBuilder = ZMsgProtos.ChatLinkRouterEntityInfo.newBuilder();
                routersBuilder.setAction(metrics.getAction())
                        .setCardType(secondaryMetrics.getCardType())
                        .setDomain(secondaryMetrics.getDomain())
                        .setClientId(secondaryMetrics.getClientId());
                // The source is "meeting" for a persistent meeting group and "team_chat"
                // otherwise, including when the session is not a group.
                if (zoomGroup != null && zoomGroup.isPersistentMeetingGroup()) {
                    source = "meeting";
                } else {
                    source = "team_chat";
                }
                routersBuilder.setSource(source);
                // The bot message type is fixed at 0, and exactly one router entry is added.
                entityInfoBuilder.setBotmsgId(item.messageGuid).setBotmsgType(0).addRouters(routersBuilder.build());
                ChatEventTrackingUtils.sendBotEvent(getMessengerInst(), sessionId, entityInfoBuilder.build());
            }
        }
        String requestor = null;
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null) {
            // requestor stays null when the messenger is missing, and it is sent as the summary.
            requestor = BuddyNameUtils.getBuddyDisplayName(zoomMessenger.getBuddyWithJID(item.buddyJid));
        }

        ChatAppInfo chatAppInfo = new ChatAppInfo();

        // The dialog's app id, the action and the session state fill url, description and enabled.
        // Null strings among the message fields below become empty strings.
        chatAppInfo.setUrl(dialog.getZoomAppId());
        chatAppInfo.setDescription(action);
        chatAppInfo.setEnabled(isSessionActive());
        chatAppInfo.setToken(item.sessionId != null ? item.sessionId : "");
        chatAppInfo.setAuthor(item.messageGuid != null ? item.messageGuid : "");
        chatAppInfo.setIcon(item.iconPath != null ? item.iconPath : "");
        chatAppInfo.setTimestamp(item.timestamp);
        chatAppInfo.setVersion(3);
        chatAppInfo.setOrigin(button.getValue() != null ? button.getValue() : "");
        String headline = null;
        if (dialog.getTitle() != null) {
            headline = dialog.getTitle().getText();
        }
        chatAppInfo.setHeadline(headline != null ? headline : "");
        // The subtitle is set only for a non-empty headline, while the headline itself falls back
        // to an empty string.
        if (!StringUtils.isEmptyOrNull(headline)) {
            chatAppInfo.setSubtitle(headline);
        }
        chatAppInfo.setVisible(dialog.isHideApp());
        chatAppInfo.setSelected(dialog.isHideTitle());
        chatAppInfo.setExtra(extra);
        chatAppInfo.setSender(sender);
        chatAppInfo.setSessionKey(sessionKey);
        // The proactive flag is sent as the string "true" or "false".
        chatAppInfo.setGuid(isProactive ? "true" : "false");
        chatAppInfo.setLocation(getShortcutSource());
        chatAppInfo.setStartTime(tm);
        chatAppInfo.setEndTime(dialog.getFeature());
        chatAppInfo.setMuted(true);
        chatAppInfo.setChannelId(dialog.getExt());
        chatAppInfo.setPriority(index);
        chatAppInfo.setSummary(requestor);
        // The hook runs before the launcher is built, so it runs before any launch is attempted.
        onShortcutSent();
        ChatAppLauncher launcher = new ChatAppLauncher(chatAppInfo);
        launcher.launchChatApp(activity);
    }

    protected abstract void onShortcutSent();
    /**
     * Value placed in the ChatAppInfo location field.
     */
    protected abstract String getShortcutSource();
}
