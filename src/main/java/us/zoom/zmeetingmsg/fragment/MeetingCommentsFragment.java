/*
 * Builds the message menus and reaction handling for a comment thread shown inside a meeting, on
 * top of `MMCommentsFragment`. Every messenger lookup goes through the meeting singletons
 * (`MeetingMessengerHolder`, `MeetingChatOption`, `MeetingNavigationImpl`), and the menu and
 * reaction code asks the `ZoomMessenger` for state each time it is called. Context menus are built
 * in layers: `createContextMenuItems` picks items by message type, removes some for locked
 * sessions and emoji settings, adds reminder and chat-app shortcut items, then sorts everything by
 * action code. Reaction taps and reaction-label clicks both end in `ThreadDataProvider` add or
 * remove calls and count as done only when a non-empty key comes back. Many base-class callbacks
 * for refresh, paging and read receipts are overridden with empty bodies, so they do nothing in
 * this thread view.
 */
package us.zoom.zmeetingmsg.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingChatNavigator;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmeetingmsg.view.mm.MeetingRemindMeSheetFragment;
import us.zoom.zmeetingmsg.view.msgMenus.MeetingMessageMenu;
import us.zoom.zmeetingmsg.view.msgMenus.MeetingMsgOpMenuManager;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.message.handler.impl.base.BaseClickHandler;
import us.zoom.zmsg.message.handler.impl.base.BaseRenderHandler;
import us.zoom.zmsg.message.handler.itf.base.ClickHandler;
import us.zoom.zmsg.message.handler.itf.base.RenderHandler;
import us.zoom.zmsg.message.handler.itf.opt.ScrollHandler;
import us.zoom.zmsg.model.ContactActionItem;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMCommentsFragment;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.ReactionEntry;
import us.zoom.zmsg.view.mm.message.MessageMenuHelper;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBuilder;
import us.zoom.zmsg.view.mm.message.menus.MenuArgsGenerator;
import us.zoom.zmsg.view.mm.message.menus.factory.MenuItemParamFactory;

public class MeetingCommentsFragment extends MMCommentsFragment {
    /**
     * When set, `createContextMenuItems` does not call `bindChatAppShortcuts`, even for text-type
     * messages that support chat apps; the default `false` keeps shortcuts.
     */
    protected boolean skipChatAppShortcuts = false;

    /**
     * Returns an empty list when there is no activity or the activity is not a `ZMActivity`, but
     * `null` when the messenger, the current user or the message is missing, so callers must
     * handle both.
     */
    private ArrayList<MessageMenuItem> buildMessageMenuItems(MessageItem messageItem) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return new ArrayList<>();
        }
        ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        if (zoomMessenger.getMyself() == null) {
            return null;
        }
        if (messageItem == null) {
            return null;
        }
        if (!this.isGroup) {
            ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(this.buddyId);
            if (zoomBuddy != null) {
                zoomBuddy.getAccountStatus();
            }
        }
        // `setEditable` is called twice on the builder, first with `isEditable` and last with
        // `canEdit`, so the value from `MeetingChatUtils.canEditMessage` is the one the menu
        // keeps.
        boolean canEdit = MeetingChatUtils.canEditMessage(messageItem);
        MenuArgsGenerator messageMenu = (new MeetingMessageMenu(this.sessionId, this, messageItem)).setGroup(this.isGroup).setEditable(this.isEditable).setStarred(this.isStarredMessage(messageItem)).setMarkUnread(this.isMessageUnread(messageItem)).setCanReply(this.anchorInfo == null).setOnMenuClick(new Function1<MessageItem, Boolean>() {
            @Override
            public Boolean invoke(MessageItem p1) {
                return MeetingCommentsFragment.this.isPinnedMessage(p1);
            }
        }).setEditable(canEdit);
        // The menu parameters come from the item's own menu-param type, plus a flag that is true
        // only when a deep-link view model exists and reports deep-link mode.
        if (activity instanceof ZMActivity) {
            return (new MeetingMsgOpMenuManager(messageMenu)).withMenuParam(MenuItemParamFactory.createMenuParam(messageItem.getMenuParamType(), messageItem, (ZMActivity) activity, Boolean.valueOf(getDeepLinkViewModel() != null && getDeepLinkViewModel().isDeepLinkMode()))).get();
        }
        return new ArrayList<>();
    }

    @Override
    @NonNull
    protected String getLogTag() {
        return "MeetingCommentsFragment";
    }


    @Override
    protected void onMessageSelected(@NonNull MessageItem messageItem) {
        // Opens the remind-me sheet only while the reminder count is below the maximum. For
        // example, with a maximum of 10 and 10 reminders already set, the alert is shown instead,
        // quoting 10.
        if (getMessageViewModel().getReminderState().getReminders().size() < getMessageViewModel().getReminderState().getMaxReminders()) {
            Integer currentRemindType = getMessageViewModel().getReminderState().getReminderTime(messageItem.sessionId, messageItem.msgTime);
            // No reminder stored for this session and time means the sheet opens with type 0
            // preselected.
            if (currentRemindType == null) {
                currentRemindType = 0;
            }
            MeetingRemindMeSheetFragment.FACTORY.newInstance(messageItem.sessionId, messageItem.msgTime, currentRemindType)
                    .show(this.requireActivity().getSupportFragmentManager(), "RemindMeSheetFragment");
        } else {
            DialogUtils2.showMessageAlertDialog(this.requireActivity(), this.getString(R.string.zm_mm_reminders_max_limit_txt_285622, new Object[]{getMessageViewModel().getReminderState().getMaxReminders()}));
        }

    }

    /**
     * Pending state is cleared and the keyboard is hidden while the view still exists;
     * `finishFragment` runs last because it tears the fragment down.
     */
    @Override
    public void dismiss() {
        clearPendingState();
        KeyboardUtils.hideSoftInput(getActivity(), getView());
        dismissKeyboardState();
        finishFragment(true);
    }

    @Override
    @NonNull
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    @Override
    @NonNull
    public NavigationComponent getNavContext() {
        return MeetingNavigationImpl.getInstance();
    }

    /**
     * Returns false for an empty URL. Otherwise it asks the app config to claim the URL for one of
     * four types and hands it to the messenger only when one matches.
     */
    @Override
    protected boolean isMessageBlocked(@Nullable String url) {
        if (StringUtils.isEmptyOrNull(url)) {
            return false;
        } else {

            int msgType = 0;

            // The types are checked in a fixed order: 7, 4, 8, 10. The first match wins, so a URL
            // accepted by both 4 and 8 is handled as type 4.
            if (AppConfigHolder.getInstance().getConfig().openUrl(7, url)) {
                msgType = 7;
            } else if (AppConfigHolder.getInstance().getConfig().openUrl(4, url)) {
                msgType = 4;
            } else if (AppConfigHolder.getInstance().getConfig().openUrl(8, url)) {
                msgType = 8;
            } else if (AppConfigHolder.getInstance().getConfig().openUrl(10, url)) {
                msgType = 10;
            }

            // The messenger's `handleInternalUrl` result becomes the answer, so a URL of a known
            // type can still count as not blocked.
            return msgType != 0 ? this.getMessengerInst().handleInternalUrl(msgType, url) : false;
        }
    }

    @Override
    @NonNull
    protected RenderHandler createBaseMessageHandler() {
        // `renderMessage` is empty, so this base handler draws nothing by itself for any message.
        return new BaseRenderHandler(this) {
            @Override
            protected void renderMessage(@NonNull MessageItem messageItem) {
            }
        };
    }

    @Override
    protected ClickHandler createContextMenuHandler() {
        // Contact actions and comment removal are routed back to this fragment, so overriding
        // `createActionItems` or `onCommentRemoved` changes what this handler does.
        return new BaseClickHandler(this) {
            @Override
            protected List<ContactActionItem> getContactActions(Context context, String sessionId) {
                return MeetingCommentsFragment.this.createActionItems(context, sessionId);
            }

            @Override
            protected void onCommentRemoved(String threadId) {
                MeetingCommentsFragment.this.onCommentRemoved(threadId);
            }

            // Empty or `null` text returns false without calling `handleText`; any other text is
            // handled and reported as consumed.
            @Override
            protected boolean onMessageAction(MessageItem messageItem, String text) {
                if (StringUtils.isEmptyOrNull(text)) {
                    return false;
                } else {
                    this.handleText(messageItem, text);
                    return true;
                }
            }

            @Override
            protected boolean isCopyEnabled() {
                return true;
            }
        };
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The input fragment is refreshed only when it exists and is still attached, which avoids
        // touching a detached fragment on resume.
        if (chatInputFragment != null) {
            if (chatInputFragment.isAdded()) {
                chatInputFragment.refreshInputState();
            }
        }
    }

    @Override
    protected void onCommentRemoved(String threadId) {
        // Does nothing when the thread id or the messenger is missing. Otherwise it sends a
        // deep-link sync request for the thread and logs the boolean result.
        ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
        if (threadId != null && zoomMessenger != null) {
            Object[] logArgs = new Object[1];
            boolean result = zoomMessenger.pmcSyncMeetChatDeepLinkReq(threadId);
            logArgs[0] = result;
            Logger2.error(this.getLogTag(), "jumpToTeamChatbyDeeplink, result: %b", logArgs);
        }
    }


    @Override
    protected DeleteMessageConfirmDialog createDeleteDialog(String messageId, String threadId) {
        return MeetingDeleteMessageConfirmDialog.newInstance(messageId, threadId);
    }

    @Override
    protected boolean canHandleFragment(Fragment fragment, MessageItem messageItem, ReactionEntry reactionEntry) {
        return MeetingChatNavigator.showReactionDetail(fragment, messageItem, reactionEntry);
    }


    @Override
    protected void onGroupActionEvent(int actionType, GroupAction groupAction, String sessionId) {
    }

    @Override
    protected void onPreviewGroupInfo(String sessionId, String groupId, IMProtos.PrevewGroupInfo info) {
    }

    @Override
    protected void Indicate_OnReadReceiptCountUpdate(String messageGuid, String messageId, long arg2, long arg3) {

    }

    @Override
    protected void Indicate_OnGetReadReceiptCount(String messageGuid, long arg2, long arg3) {

    }

    @Override
    protected void refreshMessages() {
    }

    @Override
    protected void refreshComments3() {
    }

    @Override
    protected void onLoadMore() {
    }

    @Override
    protected void onBottomReached() {
    }

    /**
     * Runs only when an emoji is given and either there is no input fragment or the input fragment
     * allows toggling for this message. The reaction is added when the sender has none matching,
     * and removed otherwise.
     */
    @Override
    protected void toggleEmojiReaction(View itemView, int position, MessageItem messageItem, String senderId, CharSequence emoji) {
        if (emoji != null) {
            if (chatInputFragment == null || chatInputFragment.canToggleEmoji(messageItem)) {
                Long preTime = (Long) this.translationRequestTimes.get(emoji);
                // Ignore repeated taps on the same emoji within one second
                if (preTime == null || System.currentTimeMillis() - preTime >= 1000L) {
                    // The tap time is recorded before the blocked check, so a tap on a blocked
                    // message also starts the one-second window for that emoji.
                    this.translationRequestTimes.put(emoji, System.currentTimeMillis());
                    // `added` is the opposite of `hasEmoji` and is passed to `notifyItemAction` to
                    // say which way the reaction changed.
                    boolean hasEmoji = this.hasMatchingReaction(messageItem, emoji, senderId);
                    boolean added = !hasEmoji;
                    if (messageItem.isBlocked()) {
                        this.showReactionLimitDialog();
                    } else {
                        ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
                        if (zoomMessenger != null) {
                            if (!zoomMessenger.isStreamConflict()) {
                                ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
                                if (threadDataProvider != null) {
                                    // The body text sent with the reaction is the translated text
                                    // when it is non-empty and visible, else the plain text
                                    // converted by `BuddyMetaInfoHelper`, else an empty string.
                                    String bodyText = "";
                                    if (!TextUtils.isEmpty(messageItem.translatedText) && BuddyMetaInfoHelper.isTranslationVisible(messageItem)) {
                                        bodyText = messageItem.translatedText;
                                    } else if (messageItem.plainText != null) {
                                        bodyText = BuddyMetaInfoHelper.toPlainText(messageItem.plainText);
                                    }
                                    // The emoji's string key is looked up first, then replaced by
                                    // the key returned from the add or remove call; that returned
                                    // key decides whether the toggle took effect.
                                    String emojiKey = threadDataProvider.getEmojiStrKey(emoji.toString());
                                    String emojiInfo;
                                    if (!hasEmoji) {
                                        emojiInfo = BuddyMetaInfoHelper.buildEmojiInfo(true, bodyText, emojiKey, messageItem.messageType);
                                        emojiKey = threadDataProvider.addEmojiForMessage(messageItem.sessionId, messageItem.messageGuid, emojiKey, emojiInfo, senderId);
                                    } else {
                                        emojiInfo = BuddyMetaInfoHelper.buildEmojiInfo(false, bodyText, emojiKey, messageItem.messageType);
                                        emojiKey = threadDataProvider.removeEmojiForMessage(messageItem.sessionId, messageItem.messageGuid, emojiKey, emojiInfo, senderId);
                                    }

                                    // Only a non-empty returned key refreshes the row, triggers
                                    // the scroll notification and sets `isMeetingActive`; an empty
                                    // key leaves the UI as it was.
                                    if (!StringUtils.isEmptyOrNull(emojiKey)) {
                                        if (this.commentsRecyclerView != null) {
                                            this.commentsRecyclerView.updateItem(messageItem, false);
                                        }

                                        this.notifyItemAction(itemView, position, added);
                                        this.isMeetingActive = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a click on an existing reaction label, using `add` to choose between adding and
     * removing. Unlike `toggleEmojiReaction`, it has no repeat-tap window, no blocked-message
     * dialog and no row update.
     */
    @Override
    public void bindMessageView(@Nullable View itemView, @Nullable MessageItem messageItem, @Nullable ReactionEntry reactionEntry, boolean add) {
        if (messageItem != null && reactionEntry != null) {
            // Before web sign-on the click is only logged and dropped.
            if (!this.getMessengerInst().isWebSignedOn()) {
                Logger2.error(this.getLogTag(), "onClickReactionLabel before web sign on, ignore");
            } else {
                ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
                if (zoomMessenger != null) {
                    if (!zoomMessenger.isStreamConflict()) {
                        ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
                        if (threadDataProvider != null) {
                            String bodyText = "";
                            if (!TextUtils.isEmpty(messageItem.translatedText) && BuddyMetaInfoHelper.isTranslationVisible(messageItem)) {
                                bodyText = messageItem.translatedText;
                            } else if (messageItem.plainText != null) {
                                bodyText = BuddyMetaInfoHelper.toPlainText(messageItem.plainText);
                            }

                            // A reaction with no emoji name is keyed from its emoji character
                            // through the provider; a named reaction uses its own stored key.
                            String emojiKey = StringUtils.isEmptyOrNull(reactionEntry.getEmojiName()) ? threadDataProvider.getEmojiStrKey(reactionEntry.getEmoji()) : reactionEntry.getEmojiKey();
                            String emojiInfo;
                            String emojiKey2;
                            // The emoji name goes where `toggleEmojiReaction` passes the sender
                            // id, so the provider receives different last arguments from the two
                            // paths.
                            if (add) {
                                emojiInfo = BuddyMetaInfoHelper.buildEmojiInfo(true, bodyText, emojiKey, messageItem.messageType);
                                emojiKey2 = threadDataProvider.addEmojiForMessage(messageItem.sessionId, messageItem.messageGuid, emojiKey, emojiInfo, reactionEntry.getEmojiName());
                            } else {
                                emojiInfo = BuddyMetaInfoHelper.buildEmojiInfo(false, bodyText, emojiKey, messageItem.messageType);
                                emojiKey2 = threadDataProvider.removeEmojiForMessage(messageItem.sessionId, messageItem.messageGuid, emojiKey, emojiInfo, reactionEntry.getEmojiName());
                            }

                            // Success is again a non-empty returned key, and it only sets
                            // `isMeetingActive`.
                            if (!StringUtils.isEmptyOrNull(emojiKey2)) {
                                this.isMeetingActive = true;
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Returns `null` when the messenger, the current user or session access is missing, or when
     * the activity is not a `ZMActivity`; otherwise it returns the file menu built from the file
     * parameters.
     */
    @Override
    @Nullable
    protected List<MessageMenuItem> buildFileActions(@NonNull MessageItem messageItem, @NonNull FragmentActivity activity, MMZoomFile file) {
        ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        } else if (zoomMessenger.getMyself() == null) {
            return null;
        } else {
            // For a one-to-one chat, sending stays allowed only when the peer's account status is
            // 0. For example, a status of 2 makes `sendAble` false and so `canEdit` false. In a
            // group, or when the buddy is not found, it stays true.
            boolean sendAble = true;
            if (!this.isGroup) {
                ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(this.buddyId);
                if (zoomBuddy != null) {
                    sendAble = zoomBuddy.getAccountStatus() == 0;
                }
            }

            // Session access is checked after the buddy lookup but before any menu work, so a
            // message from an inaccessible session gets no file menu.
            if (!MeetingMessengerHolder.getInstance().canAccessSession(messageItem.sessionId)) {
                return null;
            } else {
                boolean block = !this.isGroup && zoomMessenger.blockUserIsBlocked(this.buddyId);
                boolean disableChatInput = this.getChatOption().getSessionOption(this.sessionId, this.isGroup).isChatEnabled();
                // Editing from a file menu needs all four: the peer can receive, the peer is not
                // blocked, the reply is visible, and chat is enabled.
                boolean canEdit = sendAble && !block && messageItem.isReplyVisible() && disableChatInput;
                // The builder chain matches `buildMessageMenuItems`, except that here `canEdit`
                // also depends on the peer, block and chat-enabled checks above.
                MenuArgsGenerator messageMenu = (new MeetingMessageMenu(this.sessionId, this, messageItem)).setGroup(this.isGroup).setEditable(this.isEditable).setStarred(this.isStarredMessage(messageItem)).setMarkUnread(this.isMessageUnread(messageItem)).setCanReply(this.anchorInfo == null).setOnMenuClick(new Function1<MessageItem, Boolean>() {
                    @Override
                    public Boolean invoke(MessageItem p1) {
                        return MeetingCommentsFragment.this.isPinnedMessage(p1);
                    }
                }).setEditable(canEdit);
                // File menus are only built for `ZMActivity` hosts; any other host gets `null`.
                if (activity instanceof ZMActivity) {
                    return (new MeetingMsgOpMenuManager(messageMenu)).withMenuParam(new MessageMenuBuilder.FileMenuParams(messageItem, (ZMActivity) activity, file)).get();
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Builds the contact actions in display order: call (1), send message (3), then copy (2). The
     * send item is left out when the session is a robot buddy, so a robot gives just call and
     * copy.
     */
    protected ArrayList<ContactActionItem> createActionItems(Context context, String sessionId) {
        ArrayList<ContactActionItem> orderedActions = new ArrayList();
        orderedActions.add(new ContactActionItem(context.getString(R.string.zm_btn_call), 1));
        if (!us.zoom.zmsg.util.ImHelper.isRobotBuddy(getMessengerInst(), sessionId)) {
            orderedActions.add(new ContactActionItem(context.getString(R.string.zm_sip_send_message_117773), 3));
        }

        orderedActions.add(new ContactActionItem(context.getString(R.string.zm_btn_copy), 2));
        return orderedActions;
    }

    /**
     * Every precondition failure returns `null` rather than an empty list. A context that is not
     * an `Activity` is raised through `ThrowUtils` before returning `null`.
     */
    @Override
    protected ArrayList<MessageMenuItem> createContextMenuItems(FragmentActivity activity, MessageItem messageItem) {
        if (!MeetingChatUtils.isChatAvailable()) {
            return null;
        } else if (this.getContext() == null) {
            return null;
        } else if (!(this.getContext() instanceof Activity)) {
            ThrowUtils.wrapAndThrow(new ClassCastException(this.getLogTag() + "-> showContextMenu: " + this.getContext()));
            return null;
        } else {
            ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
            if (zoomMessenger == null) {
                return null;
            } else if (zoomMessenger.getMyself() == null) {
                return null;
            } else if (messageItem == null) {
                return null;
            } else if (!this.getMessengerInst().canAccessSession(messageItem.sessionId)) {
                return null;
            } else {
                new MessageMenuHelper<>(activity, this.getMessengerInst(), messageItem);
                ArrayList<MessageMenuItem> menuList = new ArrayList<>();
                // The three sub-type flags (4, 1 and 6) all send the type branches below to the
                // single action-75 delete item, with no reply or edit items.
                boolean isFailedItem = messageItem.subType == 4;
                boolean isReceivedFile = messageItem.subType == 1;
                boolean isAudioFile = messageItem.subType == 6;
                // A resend item (69) is offered for sub-type 4 unless the message type is 44 or
                // 91, and it is added before the type switch, so it can be the only item.
                if (isFailedItem && messageItem.messageType != 44 && messageItem.messageType != 91) {
                    menuList.add(new MessageMenuItem(activity.getString(R.string.zm_mm_lbl_resend_message), 69));
                }

                boolean canDelete = MeetingChatUtils.canDeleteMessage(messageItem, this.getMessengerInst());
                boolean isSelfMessage = messageItem.isSelfMessage();
                boolean canCopy = MeetingChatUtils.isCopyMessageAllowed();
                boolean hasPermissionToChat = this.getChatOption().isMessageActionAllowed(messageItem.messageFlags);
                boolean isE2ESession = messageItem.isE2eMessage || zoomMessenger.e2eGetMyOption() == 2;
                boolean canEdit = MeetingChatUtils.canEditMessage(messageItem);
                // Message types fall into three groups: text-like types (copy, quote, reply, edit,
                // delete, shortcuts), image-like types (reply, delete, save image) and file-like
                // types (reply, delete). Any other type adds nothing here.
                switch (messageItem.messageType) {
                    case 0:
                    case 1:
                    case 34:
                    case 35:
                    case 59:
                    case 60:
                        // Copy requires both the copy policy and non-empty plain text. Quote also
                        // needs a message from someone else, rich text, no anchor, and posting
                        // rights in `groupId`.
                        if (canCopy && !TextUtils.isEmpty(messageItem.plainText)) {
                            menuList.add(new MessageMenuItem(activity.getString(R.string.zm_mm_lbl_copy_text_137127), 21));
                            if (!isSelfMessage && this.getMessengerInst().isRichTextEnable() && this.anchorInfo == null && this.getMessengerInst().isCanPost(this.groupId)) {
                                menuList.add(new MessageMenuItem(activity.getString(R.string.zm_mm_lbl_quote_text_268214), 22));
                            }
                        }

                        if (!isFailedItem && !isReceivedFile && !isAudioFile) {
                            if (hasPermissionToChat && messageItem.isReplyable) {
                                menuList.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_add_reply_88133), 6));
                            }

                            if (canEdit) {
                                // A non-E2E message passes this check directly. An E2E one passes
                                // only when the messenger allows E2E edits and the sub-type is 7,
                                // 2 or 3. Either way the edit item also needs `anchorInfo` to be
                                // `null`.
                                boolean canShow = !isE2ESession || zoomMessenger.e2eGetCanEditMessage() && (messageItem.subType == 7 || messageItem.subType == 2 || messageItem.subType == 3);
                                if (!isE2ESession || canShow) {
                                    if (this.anchorInfo == null) {
                                        menuList.add(new MessageMenuItem(activity.getString(R.string.zm_mm_lbl_edit_message_19884), 24));
                                    }
                                }
                            }

                            if (canDelete) {
                                menuList.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_delete), 72, this.getResources().getColor(R.color.zm_v2_txt_desctructive)));
                            }
                        } else {
                            // The sub-type-flagged branch adds the delete item under action 75
                            // without the destructive color and without checking `canDelete`.
                            menuList.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_delete), 75));
                        }

                        // Shortcuts are bound only in the text-like group, before locking,
                        // filtering and sorting, so the later removal rules and the sort also
                        // apply to them.
                        if (MeetingChatUtils.isChatAppSupported(messageItem) && !this.skipChatAppShortcuts) {
                            this.bindChatAppShortcuts(menuList, zoomMessenger, messageItem);
                        }
                        break;
                    case 4:
                    case 5:
                    case 27:
                    case 28:
                    case 32:
                    case 33:
                        if (!isFailedItem && !isReceivedFile && !isAudioFile) {
                            if (hasPermissionToChat && messageItem.isReplyable) {
                                menuList.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_add_reply_88133), 6));
                            }

                            if (canDelete) {
                                menuList.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_delete), 72, this.getResources().getColor(R.color.zm_v2_txt_desctructive)));
                            }

                            // The save-image item (27) depends only on a default conference
                            // context existing.
                            if (ConfInstMgr.getInstance().getDefaultConfContext() != null) {
                                menuList.add(new MessageMenuItem(activity.getString(R.string.zm_mm_btn_save_image), 27));
                            }
                        } else {
                            menuList.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_delete), 75));
                        }
                        break;
                    case 2:
                    case 3:
                    case 10:
                    case 11:
                    case 45:
                    case 46:
                    case 56:
                    case 57:
                    case 76:
                    case 77:
                        // Same split as the other groups, with the condition inverted: any
                        // sub-type flag gives only the action-75 delete.
                        if (isFailedItem || isReceivedFile || isAudioFile) {
                            menuList.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_delete), 75));
                        } else {
                            if (hasPermissionToChat && messageItem.isReplyable) {
                                menuList.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_add_reply_88133), 6));
                            }

                            if (canDelete) {
                                menuList.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_delete), 72, this.getResources().getColor(R.color.zm_v2_txt_desctructive)));
                            }
                        }
                        break;
                    default:
                        break;
                }

                // The empty check runs before reminder items are added. A message whose type adds
                // nothing and that is not a failed resend returns `null` even if a reminder would
                // apply.
                if (menuList.isEmpty()) {
                    return null;
                } else {
                    Iterator<MessageMenuItem> it;
                    // In a locked session a non-guest user loses actions 6, 72, 22, 39 and 42.
                    // Guests keep them, and actions 69, 75, 21, 24, 27 and 81 are never removed
                    // here.
                    if (this.getMessengerInst().isSessionLocked(this.sessionId) && !this.getMessengerInst().isGuestUser()) {
                        it = menuList.iterator();
                        while (it.hasNext()) {
                            MenuItem2 menuItem = it.next();
                            if (menuItem.getAction() == 6 || menuItem.getAction() == 72 || menuItem.getAction() == 22 || menuItem.getAction() == 39 || menuItem.getAction() == 42) {
                                it.remove();
                            }
                        }
                    }

                    MessengerInstance messengerInstance = this.getMessengerInst();
                    ZoomMessenger zoomMessenger1 = messengerInstance.getZoomMessenger();
                    if (zoomMessenger1 != null) {
                        // Action 30 is removed when chat emoji is disabled, or when the
                        // selected-emoji option is on; it stays only when emoji is enabled and
                        // selected-emoji is off. This step is skipped if the messenger is gone by
                        // now.
                        if (!messengerInstance.isChatEmojiEnabled() || zoomMessenger1.isSelectedChatEmojiEnabled()) {
                            it = menuList.iterator();

                            while (it.hasNext()) {
                                if (((MenuItem2) it.next()).getAction() == 30) {
                                    it.remove();
                                }
                            }
                        }
                    }
                    // The session is looked up by the fragment's `sessionId`, and the message by
                    // the item's id. If the session is missing, no reminder item is added.
                    ZoomChatSession sess = zoomMessenger.getSessionById(sessionId);
                    if (sess != null) {
                        ZoomMessage message = sess.getMessageById(messageItem.messageId);
                        // System messages never get a reminder item. Otherwise the item is cancel
                        // (48) when a reminder exists for this session and time, and set (45) when
                        // none does.
                        if (getMessageViewModel().getReminderState().canRemind(message) && !messageItem.isSystemMessage()) {
                            if (getMessageViewModel().getReminderState().isRemindMeSet(messageItem.sessionId, messageItem.msgTime)) {
                                menuList.add(getMessageViewModel().createRemindMenuItem(requireContext(), R.string.zm_mm_lbl_group_reminders_cancel_285622, 48));
                            } else {

                                menuList.add(getMessageViewModel().createRemindMenuItem(requireContext(), R.string.zm_mm_reminders_me_title_285622, 45));
                            }
                        }
                    }


                    // Sorting by action code fixes the display order regardless of insertion
                    // order. For example, items 72, 21 and 6 end up as 6, 21, 72. The sort is
                    // stable, so all shortcut items (81) keep their shortcut order.
                    Collections.sort(menuList, (item1, item2) -> {
                        return item1.getAction() - item2.getAction();
                    });
                    return menuList;
                }
            }
        }
    }

    /**
     * Turns each allowed chat-app message shortcut into a pending action-81 menu item that carries
     * a `ChatAppInfo` filled from the shortcut and the current session.
     */
    private void bindChatAppShortcuts(List<MessageMenuItem> menuList, ZoomMessenger zoomMessenger, MessageItem messageItem) {
        Logger2.debug(this.getLogTag(), "CHATAPP bindChatappData begin: " + menuList.size());
        boolean disableCMC = this.getChatOption().isDisableInCmc();
        ZMsgProtos.ChatAppsMessageShortcuts shortcuts = zoomMessenger.getChatAppMessageShortcuts();
        // Nothing is added when the messenger has no shortcut set or the message is marked to skip
        // shortcuts.
        if (shortcuts != null && !messageItem.isSkipShortcuts) {
            for (ZMsgProtos.OneChatAppShortcuts oneApp : shortcuts.getMessageShortcutsList()) {
                for (ZMsgProtos.OneChatAppShortcut shortcut : oneApp.getShortcutsList()) {
                    // A shortcut is skipped when both the chat option and the shortcut disable it
                    // for CMC, or both disable it for ACE; either restriction alone is enough to
                    // drop it.
                    if ((!disableCMC || !shortcut.getIsDisableInCMC()) && (!this.getChatOption().isDisableInAce() || !shortcut.getIsDisableInACE())) {
                        ChatAppInfo chatAppInfo = new ChatAppInfo();
                        chatAppInfo.setTitle(oneApp.getRobotJid());
                        chatAppInfo.setUrl(shortcut.getZoomappId());
                        chatAppInfo.setDescription(shortcut.getLink());
                        chatAppInfo.setEnabled(this.isGroup);
                        chatAppInfo.setToken(this.sessionId);
                        chatAppInfo.setAuthor(messageItem.messageId);
                        chatAppInfo.setIcon(messageItem.iconUrl);
                        chatAppInfo.setVersion(1);
                        chatAppInfo.setOrigin(shortcut.getActionId());
                        chatAppInfo.setHeadline(shortcut.getTitle());
                        chatAppInfo.setSubtitle(shortcut.getDialogTitleAlias());
                        chatAppInfo.setBody(shortcut.getIconLabel());
                        chatAppInfo.setFooter(shortcut.getDialogIconLocalPath());
                        chatAppInfo.setHeader(shortcut.getDialogDarkIconLocalPath());
                        chatAppInfo.setNote(shortcut.getLabel());
                        chatAppInfo.setHint(shortcut.getAction());
                        chatAppInfo.setVisible(shortcut.getIsHideApp());
                        chatAppInfo.setSelected(shortcut.getIsHideTitle());
                        // The current input text is copied in when an input fragment exists, else
                        // `null`. The value is read at menu-build time, not when the item is
                        // clicked.
                        chatAppInfo.setLocation(this.chatInputFragment != null ? this.chatInputFragment.getInputText() : null);
                        chatAppInfo.setSessionKey(shortcut.getAllowedDomains());
                        chatAppInfo.setGuid(shortcut.getIsInternalAppWithZapLaunch() ? "true" : "false");
                        chatAppInfo.setRowCount(shortcut.getWebViewPositionType());
                        chatAppInfo.setPageSize(shortcut.getWebViewTitleIconType());
                        chatAppInfo.setLoaded(shortcut.getIsNotCloseOnClickModal());
                        chatAppInfo.setStartTime(shortcut.getAppFeatures());
                        // An empty local icon path falls back to the robot buddy's local picture.
                        // If that buddy is unknown, the icon stays empty or `null`.
                        String icon = shortcut.getIconLocalPath();
                        if (StringUtils.isEmptyOrNull(icon)) {
                            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(oneApp.getRobotJid());
                            if (buddy != null) {
                                icon = buddy.getLocalPicturePath();
                            }
                        }

                        chatAppInfo.setReceiver(icon);
                        // The item is labeled with the shortcut label, carries the resolved icon
                        // and the `ChatAppInfo`, and is marked pending before being added.
                        MessageMenuItem item = new MessageMenuItem(shortcut.getLabel(), 81, icon, chatAppInfo);
                        item.setPending(true);
                        menuList.add(item);
                        Logger2.debug(this.getLogTag(), "CHATAPP bindChatappData addItem: " + item.toString());
                    }
                }
            }
        }
    }

    // Members the class's own code calls (its piece holding them is missing)

    /** Asks this page's scroll handler, if it has one, to scroll by the reacted row (as the input pages do). */
    protected void notifyItemAction(View view, int index, boolean direction) {
        // `getHandler` may return `null` or a non-scroll object; `instanceof` is false for both,
        // so nothing is scrolled in that case.
        Object handler = getHandler(ScrollHandler.class);
        if (handler instanceof ScrollHandler) {
            ((ScrollHandler) handler).onScrollByOffset(view, index, direction);
        }
    }
}
