/*
 * Abstract in-meeting chat input built on the generic chat input fragment. It keeps the chosen
 * recipient in chatAttendeeItem and stamps that choice onto each outgoing text, image, file and
 * file-integration message. onViewCreated registers a ChatInputHandler for the commands in
 * chatCmdTypes, and onDestroyView unregisters it. The handler forwards status, user and deletion
 * events into the handle methods here, which often defer work as event tasks. Text sends pass
 * sendMessage, then a DLP check (level 2 asks first, level 3 blocks), then doSendMessage.
 * Subclasses supply refreshInputState, updateCurrentChatItem, initWithConfContext and
 * onUserStatusUpdated, which these flows call after recipient or meeting changes.
 */
package us.zoom.zmeetingmsg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.TrackingHelper;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.module.ConfStatusManager;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ZmChatMessagesDeletedInfo;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import java.io.File;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.core.data.emoji.EmojiData;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.chat.INewMeetingChatHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.zmeetingmsg.MeetingChatManager;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.model.MeetingChatCallback;
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmeetingmsg.view.mm.MeetingSlashCommandPopupView;
import us.zoom.zmeetingmsg.view.stickerV2.MeetingGiphyFragment;
import us.zoom.zmeetingmsg.view.stickerV2.MeetingStickerInputViewFragment;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.chat.ChatInputController;
import us.zoom.zmsg.eventbus.MessengerEvent;
import us.zoom.zmsg.fragment.ChatFragmentHost;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.composebox.Action;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.mediaplayer.MediaPlayerUtils;
import us.zoom.zmsg.message.send.MessageSendUtilsKt;
import us.zoom.zmsg.message.send.model.PendingFileItem;
import us.zoom.zmsg.model.MessageActionType;
import us.zoom.zmsg.model.MessageBuilder;
import us.zoom.zmsg.model.ShareItemComparator;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.AtRange;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.EmbeddedFileIntegrationMgr;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.util.DlpPolicyHelper;
import us.zoom.zmsg.util.DraftStyleUtil;
import us.zoom.zmsg.util.MessageCommandHelper;
import us.zoom.zmsg.util.MessageUtil;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.adapter.MultipartFilesAdapter;
import us.zoom.zmsg.view.mm.CommandPopupBase;
import us.zoom.zmsg.view.mm.MMZoomGroup;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.SelfEmojiGif;
import us.zoom.zmsg.view.mm.VoiceTalkView;
import us.zoom.zmsg.view.mm.sticker.stickerV2.GiphyFragment;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyView;
import us.zoom.zmsg.viewmodel.MMFileStorageViewModel;

public abstract class ZmMeetingChatInputFragment extends MMChatInputFragment
        implements MeetingChatCallback {
    /**
     * Sentinel -1 used in three ways here: updateAlertVisibility leaves a view untouched when
     * given it, getAttendeeChatState returns it when no SDK state applies, and every
     * ConfChatAttendeeItem built in this class passes it as the last constructor argument.
     */
    protected static final int INVALID_VALUE = -1;
    private static final String TAG = "ZmMeetingChatInputFragment";
    /**
     * Returned by getMaxInputLength. Both the edit path and doSendMessage drop a mention range
     * whose end is not below this value, so a mention that reaches position 1000 or later is sent
     * as plain text with no at-info.
     */
    public static final int MAX_INPUT_LENGTH = 1000;
    /**
     * One-second window shared by two guards: isRateLimited uses it to throttle the DLP block
     * dialog, and onMessageCommand uses it as the Timer delay that clears httpSendPending after an
     * HTTP command send.
     */
    public final static long DELAY_MS = 1000L;
    private static final int MAX_COUNT = 10;

    /**
     * Command set passed unchanged to both ConfHandlerRegistry.register and unregister, so
     * registration and removal always cover the same types. It is filled once in the static block
     * below and never changed afterwards.
     */
    private static final HashSet<ZmConfUICmdType> chatCmdTypes =
            new HashSet<>();

    protected ZmLegelNoticeQuestionPanel legalNoticePanel;
    protected View chatBuddyPanel;
    protected View sendToView;
    protected View buddyLayout;
    protected TextView legalNoticeText;
    protected View legalNoticeView;
    protected TextView currentItemText;
    protected View disabledAlertLayout;
    protected TextView disabledAlertText;

    // what user is selected for chat, it could be a user or group chat.
    protected ConfChatAttendeeItem chatAttendeeItem;

    /**
     * Created on the first registerConfUiCommandHandler call and kept afterwards. Later
     * registrations retarget this same instance instead of building a new one.
     * unregisterConfUiCommandHandler acts only when it exists.
     */
    private ChatInputHandler confHandler;
    /**
     * Wall-clock milliseconds of the last call isRateLimited let through. Zero means no call has
     * passed yet, which lets the very first call through whatever the period.
     */
    private long lastThrottleTime = 0L;

    protected boolean allowChat = true;
    /**
     * Read by isInputDisabled and canShareAttachment. When it is true and the local user is in
     * silent mode, input is reported as disabled and attachments are refused.
     */
    protected boolean allowChatWhenSilent = true;
    protected boolean forceSendEnabled = false;
    private boolean showSendButton = true;

    static {
        // Six command types for the handler. handleUICommand acts on only three of them (status
        // changed, region status changed and message deleted) and returns false for the others
        // when they reach it.
        chatCmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        chatCmdTypes.add(ZmConfUICmdType.ON_CMA_REGION_STATUS_CHANGED);
        chatCmdTypes.add(ZmConfUICmdType.CHAT_MESSAGE_DELETED);
        chatCmdTypes.add(ZmConfUICmdType.USER_EVENTS);
        chatCmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        chatCmdTypes.add(ZmConfUICmdType.ON_JOIN_LEAVE_BACKSTAGE_RESULT);
    }

    /**
     * Runs for join events from handleUserEvents. In a webinar it first queues a refresh of the
     * current item. In a new breakout meeting it then posts selectBoModerator with a copy of the
     * joined list. Otherwise it writes a local 'joined' note into the session for each joined
     * internal user and posts revalidateChatAttendee, so a recipient who came back with a new node
     * id is re-targeted.
     */
    private void handleUsersJoined(List<ZmConfUserEventInfo> users) {
        if (ConfHelper2.isWebinar()) {
            getNonNullEventTaskManagerOrThrowException().push("sinkRefreshWebniarCurrentItem",
                    new EventTask("sinkRefreshWebniarCurrentItem") {
                @Override
                public void run(EventTarget eventTarget) {
                    // The task runs against whatever target the task manager supplies. A target of
                    // any other type is only reported through ThrowUtils and gets no refresh.
                    if (eventTarget instanceof ZmMeetingChatInputFragment) {
                        ((ZmMeetingChatInputFragment) eventTarget).refreshWebinarCurrentItem();
                    } else {
                        ThrowUtils.reportMessage("ConfChatFragment onUsersJoin");
                    }
                }
            });
        }

        // 在分组讨论中，有管理员加入时自动切换为与管理员聊天
        if (ConfHelper.isInNewBOMeeting()) {
            // The list is copied before the deferred task captures it, so changes the caller makes
            // to its own list afterwards do not reach selectBoModerator.
            List<ZmConfUserEventInfo> allUsers = new ArrayList<>(users);
            getNonNullEventTaskManagerOrThrowException().post(new EventTask() {
                @Override
                public void run(EventTarget eventTarget) {
                    if (eventTarget instanceof ZmMeetingChatInputFragment) {
                        ((ZmMeetingChatInputFragment) eventTarget).selectBoModerator(allUsers);
                    } else {
                        ThrowUtils.reportMessage("ConfChatFragment onUsersJoin");
                    }
                }
            });
        } else {
            // Outside breakout rooms each joined user is looked up by node id. Only users for whom
            // isExternalUser is false get a local fake message; it is formatted with the screen
            // name, and 64 is passed as its type argument. The message is then read back from the
            // session and handed to the thread presenter so the list can show it.
            ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
                if (session != null) {
                    // The emptiness test is part of the loop condition, so an empty list runs no
                    // iterations and never reads an index.
                    for (int i = 0; !CollectionUtils.isEmpty(users) && i < users.size(); i++) {
                        CmmUser user = MeetingChatUtils.getUserByNodeId(users.get(i).getUserId());
                        if (user != null && !isExternalUser(user)) {
                            String msgId = MeetingChatUtils.addFakeMessage(
                                    getString(us.zoom.videomeetings.R.string.zm_lbl_pmc_joined_guest_in_meet_chat_356328,
                                            user.getScreenName()), 64, getMessengerInst());
                            // addFakeMessage can yield an empty id, in which case nothing is
                            // forwarded. The stored message is fetched again by id so the
                            // presenter receives the session's own object rather than just the id.
                            if (!StringUtils.isEmptyOrNull(msgId)) {
                                ZoomMessage fakeMsg = session.getMessageById(msgId);
                                if (fakeMsg != null) {
                                    ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getThreadsPresenter();
                                    if (presenter != null) {
                                        presenter.onFakeMessageUpdated(fakeMsg);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Posted as a separate task after the notes are added. revalidateChatAttendee compares
            // the current recipient's guid with the user list and replaces the item only when that
            // guid now maps to a different node id.
            getNonNullEventTaskManagerOrThrowException().post(new EventTask() {
                @Override
                public void run(EventTarget eventTarget) {
                    if (eventTarget instanceof ZmMeetingChatInputFragment) {
                        ((ZmMeetingChatInputFragment) eventTarget).revalidateChatAttendee();
                    } else {
                        ThrowUtils.reportMessage("ConfChatFragment onUsersJoin");
                    }
                }
            });
        }
    }

    /**
     * Switches the recipient to a joined breakout moderator. This happens only while in a new
     * breakout meeting, with the attendee chat privilege equal to 3, and while the current node id
     * is 0 or 3 (the no-recipient and everyone entries built in getChatAttendee). Joined users
     * matching the current node id are skipped. The first moderator found wins, and nothing
     * changes if no joined user is a moderator.
     */
    private void selectBoModerator(List<ZmConfUserEventInfo> users) {
        if (chatAttendeeItem != null && ConfHelper.isInNewBOMeeting()
                && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 3) {
            long nodeID = chatAttendeeItem.nodeID;
            if (nodeID == 0L || nodeID == 3L) {
                // isSameUser needs the conference status for instance type 1. Without it no
                // comparison can be made, so the method leaves the recipient unchanged.
                IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatus(1);
                if (confStatus == null) {
                    return;
                }
                for (ZmConfUserEventInfo node : users) {
                    if (confStatus.isSameUser(1, node.getUserId(), 1, chatAttendeeItem.nodeID)) {
                        continue;
                    }
                    CmmUser user = ConfInstMgr.getInstance().getCurrentConfInst().getUserById(node.getUserId());
                    if (user == null || !user.isBOModerator()) {
                        continue;
                    }
                    // The new item carries the moderator's screen name, node id and guid. The
                    // method returns right after the label is redrawn, so any later moderators in
                    // the same batch are ignored.
                    setChatAttendee(new ConfChatAttendeeItem(user.getScreenName(), null, user.getNodeId(),
                            user.getUserGUID(), -1));
                    updateCurrentChatItem(false);
                    return;
                }
            }
        }
    }

    private boolean isUserCountOverChatLimit() {
        CmmUserList userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
        if (userList == null) {
            return false;
        }
        ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        if (zoomMessenger.getSessionById(zoomMessenger.getSeesionID()) == null) {
            return false;
        }
        int limit = getCmcSystemMsgConfig();
        return limit > 0 && userList.getUserCount() > limit;
    }

    private int getMeetingInviteeCount() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null ? context.getMeetingInviteeCount() : -1;
    }

    /**
     * Reads the parent's threadsPresenter field directly. It returns null when the fragment is not
     * hosted by MeetingThreadsFragment, and every caller here checks for null before use.
     */
    private ThreadsBodyPresenter<? extends ThreadsBodyView> getThreadsPresenter() {
        if (getParentFragment() instanceof MeetingThreadsFragment) {
            return ((MeetingThreadsFragment) getParentFragment()).threadsPresenter;
        }
        return null;
    }

    private int getCmcSystemMsgConfig() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        int showCMCSystemMsgConfig = context != null ? context.getShowCMCSystemMsgConfig() : -1;
        Logger2.debug(TAG, "getShowCMCSystemMsgConfig = %d", Integer.valueOf(showCMCSystemMsgConfig));
        return showCMCSystemMsgConfig;
    }

    /**
     * Re-shows the legal notice only when a type 3 legal dialog is already present in the
     * activity's fragment manager. A status or region refresh therefore updates a notice the user
     * already has open, and never pops one up unasked.
     */
    private void checkLegalNoticeDialog() {
        if (getActivity() == null) {
            return;
        }
        if (ZMLegalNoticeAlertDialog.findByType(getActivity().getSupportFragmentManager(), 3) == null) {
            return;
        }
        showLegalNoticeDialog();
    }

    /**
     * Shown when a DLP check returns level 3. isRateLimited(1000) lets at most one dialog through
     * per second. A second call within 1000 ms of the last shown dialog returns silently, and the
     * send it belongs to is still refused. Only a ZMActivity host can show the dialog; the OK
     * button has no action of its own.
     */
    private void showDlpBlockDialog() {
        // 一秒只弹一次
        if (!isRateLimited(DELAY_MS)) {
            return;
        }
        Context context = getActivity();
        if (context instanceof ZMActivity) {
            String des = context.getString(us.zoom.videomeetings.R.string.zm_mm_lbl_dlp_user_action_block_dialog_message_341192);
            DialogUtils2.showFragmentAlertDialog((ZMActivity) context,
                    context.getString(us.zoom.videomeetings.R.string.zm_mm_lbl_dlp_user_action_block_dialog_title_216991),
                    des, us.zoom.videomeetings.R.string.zm_btn_ok, true, (dialog, which) -> {
            });
        }
    }

    /**
     * One-time notice after an E2E send was split into separate messages. The preference flag is
     * checked first, so once it has been saved every later call returns at once. For a group
     * session whose ZoomGroup is a room, the channel wording is chosen; otherwise the chat wording
     * is used.
     */
    private void showSeparateSendDialog() {
        boolean isChannel = false;
        if (PreferenceUtil.readBooleanValue("ZM_MM_E2E_FIRST_SEND_SEPARATE_MESSAGE", false)) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (isGroupChat) {
            ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                ZoomGroup group = zoomMessenger.getGroupById(sessionId);
                if (group != null && group.isRoom()) {
                    isChannel = true;
                }
            }
        }
        ZmDialog dialog = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setMessage(isChannel
                        ? us.zoom.videomeetings.R.string.zm_mm_lbl_message_sent_separately_in_channel_notification_137127
                        : us.zoom.videomeetings.R.string.zm_mm_lbl_message_sent_separately_in_chat_notification_137127)
                .setPositiveButton(us.zoom.videomeetings.R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(true);
        // The flag is saved only when the dialog is really about to show. If the activity is
        // finishing, nothing is recorded and the notice can still appear on a later send.
        if (!activity.isFinishing()) {
            PreferenceUtil.saveBooleanValue("ZM_MM_E2E_FIRST_SEND_SEPARATE_MESSAGE", true);
            dialog.show();
        }
    }

    /**
     * Reached for status commands 249, 250 and 313. The named task first has the parent thread
     * fragment refresh its disabled state, if that is the parent, and then refreshes this input.
     * The body calls this fragment directly; the target is only checked for its type.
     */
    private void registerChatDisableSink() {
        Logger2.debug(TAG, "sinkChatDisableChange");
        getNonNullEventTaskManagerOrThrowException().postNamed("sinkChatDisableChange", new EventTask("sinkChatDisableChange") {
            @Override
            public void run(EventTarget eventTarget) {
                if (eventTarget instanceof ZmMeetingChatInputFragment) {
                    if (ZmMeetingChatInputFragment.this.getParentFragment() instanceof MeetingThreadsFragment) {
                        ((MeetingThreadsFragment) ZmMeetingChatInputFragment.this.getParentFragment()).refreshChatDisabledState();
                    }
                    ZmMeetingChatInputFragment.this.refreshInputState();
                }
            }
        });
    }

    /**
     * Queues the input refresh only in an end-to-end encrypted meeting. In any other meeting,
     * status command 247 causes nothing in this class.
     */
    private void registerE2eeArchiveSink() {
        Logger2.debug(TAG, "sinkE2EEArchiveChange");
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context != null && context.isE2EEncMeeting()) {
            getNonNullEventTaskManagerOrThrowException().postNamed("sinkE2eeArchiveChange", new EventTask("sinkE2eeArchiveChange") {
                @Override
                public void run(EventTarget eventTarget) {
                    if (eventTarget instanceof ZmMeetingChatInputFragment) {
                        ((ZmMeetingChatInputFragment) eventTarget).refreshInputState();
                    }
                }
            });
        }
    }

    // returns true when the file exists but is not allowed to be uploaded
    private boolean checkFileUploadAllowed(String path) {
        // A null or empty path, a missing file or a directory is never reported as blocked. Only
        // an existing regular file that isFileAllowed rejects makes this return true.
        if (!StringUtils.isEmptyOrNull(path)) {
            File fileTmp = new File(path);
            if (fileTmp.exists() && fileTmp.isFile()) {
                // The extension falls back to an empty string when FileUtils finds none. In a
                // one-to-one chat the buddy's jid goes to isFileAllowed together with the size.
                // Group chats, and chats with no buddy info, pass an empty jid.
                String extension = FileUtils.getFileExtension(fileTmp.getName()) != null
                        ? FileUtils.getFileExtension(fileTmp.getName()) : "";
                String jid = "";
                ChatInputController mgr = MeetingChatManager.getInstance();
                FragmentActivity activity = getActivity();
                long length = fileTmp.length();
                if (!isGroupChat) {
                    ZmBuddyMetaInfo buddyInfo = this.buddyInfo;
                    if (buddyInfo != null) {
                        jid = buddyInfo.getJid();
                    }
                }
                if (!mgr.isFileAllowed(activity, extension, length, jid)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean sendFileByPath(String path) {
        if (StringUtils.isEmptyOrNull(path)) {
            return false;
        }
        if (path.startsWith("content://")) {
            sendContentUri(Uri.parse(path));
        } else {
            sendLocalFile(path);
        }
        this.selectedFiles.clear();
        resetComposeState();
        refreshSendButton();
        MultipartFilesAdapter adapter = attachmentAdapter;
        if (adapter != null) {
            adapter.clear();
        }
        return true;
    }

    /**
     * Used when exactly one image is composed with no text. The image is sent on its own as a
     * single send item, with false as the flag argument. Pending files and compose state are then
     * cleared and the compose panel is hidden.
     */
    private boolean sendSingleFileMessage(String path) {
        if (StringUtils.isEmptyOrNull(path)) {
            return false;
        }
        List<String> files = new ArrayList<>();
        files.add(path);
        sendItems(MessageSendUtilsKt.toSendItems(files), false);
        pendingFiles.clear();
        resetComposeState();
        refreshSendButton();
        View view = composePanel;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Any touch on the input switches to the text panel and asks the controller to update it. When
     * input scrolling is enabled, the parent is told not to intercept, so the edit text can scroll
     * its own content. Returning false leaves the touch unconsumed, so the EditText still handles
     * it normally.
     */
    @Override
    protected View.OnTouchListener createInputTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ZmMeetingChatInputFragment.this.inputPanelController.showPanel(ViewPanel.TextInput);
                ZmMeetingChatInputFragment.this.inputPanelController.dispatchAction(Action.UpdateInputPanel);
                if (ZmMeetingChatInputFragment.this.getMessengerInst().isInputScrollEnabled()
                        && ZmMeetingChatInputFragment.this.editText != null
                        && ZmMeetingChatInputFragment.this.editText.getParent() != null) {
                    ZmMeetingChatInputFragment.this.editText.getParent().requestDisallowInterceptTouchEvent(true);
                }
                ZmMeetingChatInputFragment.this.onInputTouched();
                return false;
            }
        };
    }

    @Override
    protected GiphyFragment createGiphyFragment() {
        return new MeetingGiphyFragment();
    }

    /**
     * Counterpart of the join notes for leaving users. Users are looked up in the left-user list
     * rather than the current list, and each internal one gets a 'guest left' fake message
     * forwarded to the presenter. It stops early when the user list, messenger or session is
     * missing. handleUserEvents calls it only when the list is non-empty.
     */
    protected void handleUsersLeft(List<ZmConfUserEventInfo> users) {
        CmmUserList userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
        if (userList == null) {
            return;
        }
        ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return;
        }
        for (int i = 0; i < users.size(); i++) {
            CmmUser user = userList.getLeftUserById(users.get(i).getUserId());
            if (user != null && !isExternalUser(user)) {
                String msgId = MeetingChatUtils.addFakeMessage(
                        getString(us.zoom.videomeetings.R.string.zm_meeting_txt_pmc_guest_left_356334,
                                user.getScreenName()), 64, getMessengerInst());
                if (!StringUtils.isEmptyOrNull(msgId)) {
                    ZoomMessage fakeMsg = session.getMessageById(msgId);
                    if (fakeMsg != null) {
                        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getThreadsPresenter();
                        if (presenter != null) {
                            presenter.onFakeMessageUpdated(fakeMsg);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateInputHint() {
        TextView input = editText;
        if (input != null) {
            input.setHint(getSendHintText());
        }
    }

    @Override
    protected void onSendEditedMessage() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof MeetingThreadsFragment) {
            MessageItem item = ((MeetingThreadsFragment) parentFragment).editingMessage;
            if (!MeetingChatUtils.canSendToMessageItem(item)) {
                if (item != null) {
                    CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
                    String userId;
                    if (MeetingChatUtils.isMyself(item.fromJid, getMessengerInst())) {
                        userId = item.receiverUserId;
                    } else {
                        userId = item.senderUserId;
                    }
                    if (!StringUtils.isEmptyOrNull(userId) && userList != null) {
                        CmmUser user = userList.getUserByUserId(userId);
                        if (user != null && user.inSilentMode()) {
                            ZmToast.show(getString(us.zoom.videomeetings.R.string.zm_meeting_txt_wr_msg_tip_467015,
                                    user.getScreenName()), 1);
                        }
                    }
                }
                return;
            }
        }
        if (getContext() != null && editText != null) {
            ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            MentionGroupMgr mentionGroupMgr = zoomMessenger.getMentionGroupMgr();
            // With mention groups enabled the manager is required, because each range below asks
            // it whether a jid is a mention group; missing it aborts the edit.
            if (zoomMessenger.isEnableMentionGroups() && mentionGroupMgr == null) {
                return;
            }
            prepareInput(editText);
            if (StringUtils.isEmptyOrNull(sessionId)) {
                return;
            }
            ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
            if (session == null) {
                return;
            }
            if (currentMessage == null) {
                return;
            }
            List<ZMsgProtos.AtInfoItem> atInfoItems = new ArrayList<>();
            List<AtRange> ranges = new ArrayList<>();
            // Only command ranges of types 2 and 3 become at-info; other command spans in the text
            // are ignored by the edit.
            ranges.addAll(editText.getCommandRanges(2));
            ranges.addAll(editText.getCommandRanges(3));
            if (!ranges.isEmpty()) {
                for (AtRange range : ranges) {
                    ZMsgProtos.AtInfoItem.Builder builder = ZMsgProtos.AtInfoItem.newBuilder();
                    String atName = editText.getText().subSequence(range.getStart(), range.getEnd()).toString();
                    boolean withBlankChar = atName.endsWith(" ");
                    builder.setJid(range.getJid());
                    builder.setPositionStart(range.getStart());
                    // The stored end is inclusive and leaves out a trailing space. Example:
                    // '@Alice ' spanning 5..12 gives end 12-2 = 10, the index of 'e'. '@Alice'
                    // spanning 5..11 gives 11-1 = 10 as well.
                    builder.setPositionEnd(range.getEnd() - (withBlankChar ? 2 : 1));
                    // Range type 2 becomes at-info type 4 for a mention group and 1 otherwise.
                    // Range type 3 becomes 3, and any other range type becomes 0. An everyone jid
                    // below can still override the result.
                    if (range.getType() == 2) {
                        if (zoomMessenger.isEnableMentionGroups() && mentionGroupMgr != null
                                && mentionGroupMgr.isMentionGroup(range.getJid())) {
                            builder.setType(4);
                        } else {
                            builder.setType(1);
                        }
                    } else if (range.getType() == 3) {
                        builder.setType(3);
                    } else {
                        builder.setType(0);
                    }
                    // A range is kept only when the text under it still equals the name it was
                    // created with and its end is below 1000. A mention the user partly deleted is
                    // dropped silently. Here the everyone override applies to any range type: it
                    // becomes type 2 with the session's at-all jid when at-all is enabled, and
                    // otherwise it shows a toast and keeps its type.
                    if (StringUtils.isSameString(atName, range.getName()) && range.getEnd() < getMaxInputLength()) {
                        if (StringUtils.isSameString(range.getJid(), "jid_select_everyone")
                                || TextUtils.equals(range.getJid(), FileOwnerHelper.getAtAllJid(sessionId))) {
                            if (ChatSessionHelper.isAtAllEnabled(zoomMessenger, sessionId)) {
                                isAtAllSelected = true;
                                builder.setType(2);
                                builder.setJid(FileOwnerHelper.getAtAllJid(sessionId));
                            } else {
                                ZmToast.show(getString(us.zoom.videomeetings.R.string.zm_hint_at_all_disabled_467643),
                                        1);
                            }
                        }
                        atInfoItems.add(builder.build());
                    }
                }
            }
            // Kept font styles are placed after the text and the draft styles. Example: 12
            // characters and 2 draft style items put the first kept item at 14 (both start and
            // end), the next at 15, and so on.
            int length = editText.getText().length();
            ArrayList<ZMsgProtos.FontStyleItem> draftStyleItems = new ArrayList<>();
            DraftStyleUtil.appendStyles(editText.getText(), draftStyleItems, length, getMessengerInst());
            int position = length + draftStyleItems.size();
            ArrayList<ZMsgProtos.FontStyleItem> fontStyleItems = new ArrayList<>();
            // Font styles are carried over only from a message of type 17. Items are skipped when
            // they have no type, or when the type is below 1048576, equal to 1073741824 or at
            // least 549755813888. Kept items are restamped with the messenger's current font style
            // version.
            if (currentMessage.getMessageType() == 17) {
                long fontStyleVersion = zoomMessenger.getFontStyleVersion();
                ZMsgProtos.FontStyle fontStyte = currentMessage.getFontStyte();
                if (fontStyte != null && fontStyte.getItemList() != null) {
                    for (ZMsgProtos.FontStyleItem item : fontStyte.getItemList()) {
                        if (!item.hasType()) {
                            continue;
                        }
                        long type = item.getType();
                        if (1073741824L == type || type < 1048576L || type >= 549755813888L) {
                            continue;
                        }
                        fontStyleItems.add(ZMsgProtos.FontStyleItem.newBuilder(item).setStartpos(position)
                                .setEndpos(position).setVersion(fontStyleVersion).build());
                        position++;
                    }
                }
            }
            Editable text = editText.getText();
            CharSequence content;
            // An EditText can hand back a null Editable. In that case an empty string goes to the
            // DLP check and the edit.
            if (text == null) {
                content = "";
            } else {
                content = editText.getText();
            }
            // DLP check for the edit, targeted at the recipient's name. A null result aborts.
            // Level 2 opens the confirm dialog and returns before onEditFinished. Level 3 shows
            // the throttled block dialog. Any other level sends at once. Only the direct-send
            // paths reach the cleanup below.
            if (ConfInstMgr.getInstance().getDefaultConfInst().isMyDlpEnabled()) {
                ConfChatAttendeeItem attendeeItem = this.chatAttendeeItem;
                String targetToChatWith = attendeeItem != null ? attendeeItem.name : "";
                ConfAppProtos.DLPCheckResult result = ConfInstMgr.getInstance().getDefaultConfInst()
                        .dlpCheckAndReport(content.toString(), targetToChatWith);
                if (result == null) {
                    return;
                }
                int level = result.getLevel();
                if (level == 2) {
                    showDlpPromptAndSendEdit(content, session, editingMessageId, sessionId, isEditingThread, false,
                            getString(us.zoom.videomeetings.R.string.zm_msg_e2e_fake_message), atInfoItems,
                            isAtAllSelected, fontStyleItems, draftStyleItems);
                    return;
                }
                if (level == 3) {
                    showDlpBlockDialog();
                    return;
                }
                sendEditMessage(session, content, editingMessageId, sessionId, isEditingThread, false,
                        getString(us.zoom.videomeetings.R.string.zm_msg_e2e_fake_message), atInfoItems,
                        isAtAllSelected, fontStyleItems, draftStyleItems);
            } else {
                sendEditMessage(session, content, editingMessageId, sessionId, isEditingThread, false,
                        getString(us.zoom.videomeetings.R.string.zm_msg_e2e_fake_message), atInfoItems,
                        isAtAllSelected, fontStyleItems, draftStyleItems);
            }
            onEditFinished();
            if (getActivity() != null) {
                KeyboardUtils.hideSoftInput(getActivity(), editText);
            }
        }
    }

    @Override
    protected void onComposeStateChanged() {
        updateInputHint();
    }

    @Override
    protected StickerInputViewFragment createStickerFragment() {
        MeetingStickerInputViewFragment fragment = new MeetingStickerInputViewFragment();
        fragment.setInMeeting(true);
        return fragment;
    }

    /**
     * Builds the 'send a file' menu after the recipient, enabled and host checks. Local file
     * sharing is offered when the meeting context allows file transfer. Each third-party storage
     * entry appears only when file integration is on and its own support flag is set. Items are
     * sorted by ShareItemComparator, and a tap hands the chosen item to onShareMenuItemClick.
     */
    @Override
    protected void onClickSendFile() {
        if (!canSendFile()) {
            return;
        }
        if (!checkEnabled(true)) {
            return;
        }
        if (MeetingMessengerHolder.getInstance().getZoomMessenger() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // A host that is not a ZMActivity is reported as a ClassCastException and no menu is
        // shown.
        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.reportException(new ClassCastException("ZmMeetingChatInputFragment-> onClickBtnSendFile: " + getActivity()));
            return;
        }
        ZMActivity activity = (ZMActivity) getActivity();
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        List<MMChatInputFragment.ShareMenuItem> shareMenuItems = new ArrayList<>();
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context != null && context.isFileTransferEnabled()) {
            shareMenuItems.add(new MMChatInputFragment.ShareMenuItem(getString(us.zoom.videomeetings.R.string.zm_btn_share_all_file), 0, 0));
        }
        if (MeetingChatUtils.isFileIntegrationEnabled()) {
            if (ZmChatMultiInstHelper.getInstance().isSupportChatOneDrive()) {
                // The two numbers of each item follow the same pairs that
                // openBrowserForFileIntegration maps from menu type to storage type: 2 with 2, 3
                // with 5, 4 with 3 and 5 with 4. Changing one side without the other would break
                // that match.
                shareMenuItems.add(new MMChatInputFragment.ShareMenuItem(getString(us.zoom.videomeetings.R.string.zm_btn_share_one_drive), 2,
                        2));
            }
            if (ZmChatMultiInstHelper.getInstance().isSupportChatSharePoint()) {
                shareMenuItems.add(new MMChatInputFragment.ShareMenuItem(getString(us.zoom.videomeetings.R.string.zm_btn_share_share_point_139850),
                        3, 5));
            }
            if (ZmChatMultiInstHelper.getInstance().isSupportChatGoogleDrive()) {
                shareMenuItems.add(new MMChatInputFragment.ShareMenuItem(getString(us.zoom.videomeetings.R.string.zm_btn_share_google_drive),
                        4, 3));
            }
            if (ZmChatMultiInstHelper.getInstance().isSupportChatBox()) {
                shareMenuItems.add(new MMChatInputFragment.ShareMenuItem(getString(us.zoom.videomeetings.R.string.zm_btn_share_box), 5, 4));
            }
        }
        Collections.sort(shareMenuItems, new ShareItemComparator());
        ContextMenuAdapter p = new ContextMenuAdapter(activity) {
            @Override
            protected String getItemText(Object item) {
                return ChatAppHelper.getItemText(MeetingMessengerHolder.getInstance(), item);
            }
        };
        p.addAll(shareMenuItems);
        SimpleContextMenuDialog dialog = new SimpleContextMenuDialog.Builder(activity)
                .setExtraInfoView(DialogUtils.createListDialogView(activity, null,
                        getString(us.zoom.videomeetings.R.string.zm_lbl_content_send_a_file_256640)))
                .setAdapter(p, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        MMChatInputFragment.ShareMenuItem item = (MMChatInputFragment.ShareMenuItem) p.getItem(position);
                        if (item == null) {
                            return;
                        }
                        ZmMeetingChatInputFragment.this.onShareMenuItemClick(item);
                    }
                }).build();
        dialog.setDialogTheme(2);
        dialog.showDialog(fragmentManager);
    }

    /**
     * Runs the same recipient and enabled checks as onClickSendFile, then sends whatever the file
     * picker currently holds.
     */
    @Override
    protected void onSendClicked() {
        if (!canSendFile()) {
            return;
        }
        if (!checkEnabled(true)) {
            return;
        }
        sendFileFromPicker();
    }

    /**
     * Dismisses the type 3 legal notice only when it is found and currently showing; otherwise
     * nothing happens.
     */
    protected void dismissLegalNoticeDialog() {
        if (getActivity() == null) {
            return;
        }
        ZMDialogFragment fragment = ZMLegalNoticeAlertDialog.findByType(getActivity().getSupportFragmentManager(), 3);
        if (fragment != null && fragment.isShowing()) {
            fragment.dismiss();
        }
    }

    /**
     * Drops a recipient the local user may no longer address, leaving chatAttendeeItem null. Node
     * id 2 is dropped when the chat helper says chatting with silent-mode people is not allowed.
     * Node id 3, the everyone entry, is dropped unless GRMgr reports isInGR or the user is host,
     * co-host or breakout moderator. The field is re-read after the first check because that check
     * may already have cleared it.
     */
    protected void checkChatRecipientPermission() {
        if (this.chatAttendeeItem == null) {
            return;
        }
        INewMeetingChatHelper chatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (chatHelper == null) {
            return;
        }
        if (this.chatAttendeeItem.nodeID == 2L && !chatHelper.canChatWithSilentModePeople()) {
            setChatAttendee(null);
        }
        ConfChatAttendeeItem attendeeItem = this.chatAttendeeItem;
        if (attendeeItem == null) {
            return;
        }
        if (attendeeItem.nodeID == 3L && !GRMgr.getInstance().isInGR()
                && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
            setChatAttendee(null);
        }
    }

    /**
     * Maps the menu type to a share URL getter and a storage type (1 to 1, 2 to 2, 3 to 5, 4 to 3,
     * 5 to 4). Any other menu type yields no URL and nothing happens. The session data is cached
     * with the item's nonce first. The browser opens only when cacheFileIntegrationShareInfo
     * returns true, so a failed cache never opens the page.
     */
    @Override
    protected void openBrowserForFileIntegration(int menuType) {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null) {
            return;
        }
        int storageType;
        ConfAppProtos.ShareUrlInChatItem item;
        switch (menuType) {
            case 1:
                item = context.getShareDropboxFileInChatUrl();
                storageType = 1;
                break;
            case 2:
                item = context.getShareOneDriveFileInChatUrl();
                storageType = 2;
                break;
            case 3:
                item = context.getSharePointFileInChatUrl();
                storageType = 5;
                break;
            case 4:
                item = context.getShareGoogleDriveFileInChatUrl();
                storageType = 3;
                break;
            case 5:
                item = context.getShareBoxFileInChatUrl();
                storageType = 4;
                break;
            default:
                item = null;
                storageType = 0;
                break;
        }
        if (item != null && !StringUtils.isEmptyOrNull(item.getUrl())) {
            Logger2.info(TAG, "openBrowserForFileIntegration: url = " + item.getUrl());
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            IMProtos.FileIntegrationSessionData.Builder builder = IMProtos.FileIntegrationSessionData.newBuilder()
                    .setType(storageType).setSessionID(sessionId);
            MessageItem messageItem = this.messageItem;
            // The identity comes from the thread message being replied to. Outside a thread, or
            // when that item has no identity, an empty string is sent.
            IMProtos.FileIntegrationSessionData data = builder.setIdentity(messageItem != null
                    ? StringUtils.safeString(messageItem.fileIntegrationIdentity) : "").build();
            Logger2.info(TAG, "openBrowserForFileIntegration: sessionData = " + data.toString());
            if (zoomMessenger.cacheFileIntegrationShareInfo(data, item.getNonce())) {
                UiUtils.openUrl(activity, item.getUrl());
            }
        }
    }

    /**
     * Handle for the current conference instance type, with 65535 passed as the second argument.
     * Legal notice setup, legal notice refresh and getAttendeeChatState all pass it to the SDK's
     * poll UI.
     */
    protected ConfInstInfo getMeetingHandle() {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting()
                .newConfInstInfo(ConfInstMgr.getInstance().getCurrentConfInstType(), 65535);
    }

    /**
     * 如果已选择的聊天对象仍在会议中则保持不变，否则优先选择 host。
     */
    protected CmmUser findDefaultChatUser() {
        CmmUserList userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
        CmmUser defaultUser = null;
        if (userList == null) {
            return null;
        }
        ConfChatAttendeeItem attendeeItem = this.chatAttendeeItem;
        if (attendeeItem != null) {
            CmmUser tmpUser = userList.getUserById(attendeeItem.nodeID);
            if (tmpUser != null && ConfHelper.isValidChatUser(1, this.chatAttendeeItem.nodeID)) {
                return tmpUser;
            }
        }
        // Fallback scan when the current recipient is not a valid chat user. The first host found
        // is returned at once. Otherwise the last valid chat user in list order wins, and null
        // comes back when nobody is valid. Example: [A valid, B valid, C host] returns C; [A
        // valid, B valid] returns B.
        int count = userList.getUserCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                CmmUser tmpUser = userList.getUserAt(i);
                if (tmpUser != null) {
                    if (ConfHelper.isHostNode(1, tmpUser.getNodeId())) {
                        return tmpUser;
                    }
                    if (ConfHelper.isValidChatUser(1, tmpUser.getNodeId())) {
                        defaultUser = tmpUser;
                    }
                }
            }
        }
        return defaultUser;
    }

    /**
     * Called from onViewCreated. Reusing the handler across view recreation keeps a single
     * instance. setTarget points it at this fragment before it is registered for the Dialog
     * session type with chatCmdTypes.
     */
    protected void registerConfUiCommandHandler() {
        ChatInputHandler handler = this.confHandler;
        if (handler == null) {
            this.confHandler = new ChatInputHandler(this);
        } else {
            handler.setTarget(this);
        }
        ConfHandlerRegistry.register(this, ZmUISessionType.Dialog, this.confHandler, chatCmdTypes);
    }

    /**
     * Shows the keyboard unless chat is disabled, by DLP or otherwise. It is also held back when
     * the attendee chat privilege is 4 for a user who is not host, co-host or breakout moderator.
     * A missing conference status counts as allowed. markShowKeyboardPending applies the identical
     * test.
     */
    @Override
    public void showKeyboardIfChatAllowed() {
        INewMeetingChatHelper newMeetingChatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (newMeetingChatHelper == null) {
            return;
        }
        boolean enableMsgInput = !newMeetingChatHelper.isChatDisabledByDlp();
        enableMsgInput = newMeetingChatHelper.isChatDisabled() ? false : enableMsgInput;
        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if ((defaultConfStatus == null || defaultConfStatus.getAttendeeChatPriviledge() != 4
                || ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) && enableMsgInput) {
            KeyboardUtils.showSoftInput(getActivity(), editText);
        }
    }

    /**
     * Uses findDefaultChatUser and otherwise falls back to the no-recipient entry with node id 0
     * and no guid. Either way chatAttendeeItem is non-null afterwards.
     */
    protected void selectDefaultChatRecipient() {
        CmmUser defHost = findDefaultChatUser();
        if (defHost != null) {
            setChatAttendee(new ConfChatAttendeeItem(defHost.getScreenName(), null, defHost.getNodeId(), defHost.getUserGUID(), INVALID_VALUE));
        } else {
            setChatAttendee(new ConfChatAttendeeItem(getString(MeetingChatUtils.getNoRecipientStringRes()), null, 0L, null, INVALID_VALUE));
        }
    }

    /**
     * Allowed only when not read-only and the messenger's giphy option is 1. A recipient with a
     * guid who is in silent mode blocks it, and so does a recipient without a guid whose node id
     * is 2. Any other recipient, including none at all, allows it.
     */
    protected boolean isGiphyAllowed() {
        ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        if (!readOnly && zoomMessenger.getGiphyOption() == 1) {
            ConfChatAttendeeItem attendeeItem = this.chatAttendeeItem;
            if (attendeeItem != null && !TextUtils.isEmpty(attendeeItem.guid)) {
                CmmUserList userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
                if (userList != null) {
                    String guid = this.chatAttendeeItem.guid;
                    if (guid != null) {
                        CmmUser user = userList.getUserByGuid(guid);
                        // 静音模式不允许发送 Giphy 消息
                        if (user != null && user.inSilentMode()) {
                            return false;
                        }
                    }
                }
            } else {
                ConfChatAttendeeItem item = this.chatAttendeeItem;
                if (item != null && item.nodeID == 2L) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    protected void updateInputPanel(boolean show) {
        super.updateInputPanel(show);
        // The pending tip is refreshed only when its view exists, after the base class has updated
        // the panel.
        if (pendingTipView != null) {
            refreshPendingTip(true);
        }
    }

    /**
     * Checks run in order. A silent local user with allowChatWhenSilent set, an active file
     * information barrier, or the waiting room each disable input. If none applies, an allowed
     * giphy send keeps the input enabled; otherwise the result is the inverse of
     * canChatWithCurrentBuddy.
     */
    @Override
    protected boolean isInputDisabled() {
        CmmUser user = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        if (user != null && user.inSilentMode() && allowChatWhenSilent) {
            return true;
        }
        if (ZmChatMultiInstHelper.getInstance().isFileInfoBarrier()) {
            return true;
        }
        if (ConfStatusManager.getInstance().isInWaitingRoom()) {
            return true;
        }
        if (isGiphyAllowed()) {
            return false;
        }
        return !canChatWithCurrentBuddy();
    }

    /**
     * Shows the type 3 legal notice only when the chat helper supplies both a non-empty button
     * string and a non-empty content string; otherwise it does nothing.
     */
    protected void showLegalNoticeDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        INewMeetingChatHelper newMeetingChatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (newMeetingChatHelper == null) {
            return;
        }
        String btnString = newMeetingChatHelper.getChatLegalBtnStr(false);
        String contentString = newMeetingChatHelper.getChatLegalNoticeStr(false);
        if (!StringUtils.isEmptyOrNull(btnString) && !StringUtils.isEmptyOrNull(contentString)) {
            ZMLegalNoticeAlertDialog.showByString(activity.getSupportFragmentManager(), 3, btnString, contentString);
        }
    }

    /**
     * 参会人重新入会后节点 id 会变化，需要刷新已选聊天对象。
     */
    protected void revalidateChatAttendee() {
        ConfChatAttendeeItem attendeeItem = this.chatAttendeeItem;
        if (attendeeItem != null && !StringUtils.isEmptyOrNull(attendeeItem.guid)) {
            CmmUserList userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
            if (userList == null) {
                return;
            }
            CmmUser user = userList.getUserByGuid(this.chatAttendeeItem.guid);
            if (user == null) {
                return;
            }
            // Example: a recipient with guid G was node 100; after G rejoins as node 200, the item
            // is rebuilt with the new id and name and the label is redrawn. When the node id is
            // unchanged, nothing is touched.
            long nid = user.getNodeId();
            if (this.chatAttendeeItem.nodeID != nid) {
                setChatAttendee(new ConfChatAttendeeItem(user.getScreenName(), null, user.getNodeId(),
                        user.getUserGUID(), -1));
                updateCurrentChatItem(false);
            }
        }
    }

    /**
     * These three overrides bind the shared chat input to meeting-side singletons. Lookups made
     * through getMessengerInst therefore reach MeetingMessengerHolder, the same holder this class
     * also calls directly.
     */
    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    @Override
    public NavigationComponent getNavContext() {
        return MeetingNavigationImpl.getInstance();
    }

    @Override
    protected void updateLegalL10nInfo() {
        // Pushes every localized legal notice and button string to the SDK in one
        // ChatUniversalUiL10nInfoProto. Without a meeting handle nothing is sent.
        // clearLegalL10nInfo is the matching refresh call for the same handle.
        ConfInstInfo handle = getMeetingHandle();
        if (handle != null) {
            ConfAppProtos.ChatUniversalUiL10nInfoProto l10nInfo = ConfAppProtos.ChatUniversalUiL10nInfoProto.newBuilder()
                    .setStrLegalNormal(getString(us.zoom.videomeetings.R.string.zm_meeting_chat_legal_normal_notice_859481))
                    .setStrLegalWaitingRoomNormal(getString(us.zoom.videomeetings.R.string.zm_meeting_chat_legal_waiting_room_normal_notice_859481))
                    .setStrLegalCmc(getString(us.zoom.videomeetings.R.string.zm_meeting_chat_legal_cmc_notice_859481))
                    .setStrLegalArchiveDm(getString(us.zoom.videomeetings.R.string.zm_meeting_chat_legal_archive_dm_notice_859481))
                    .setStrLegalArchivePublic(getString(us.zoom.videomeetings.R.string.zm_meeting_chat_legal_archive_public_notice_859481))
                    .setStrLegalDlp(getString(us.zoom.videomeetings.R.string.zm_meeting_chat_legal_dlp_notice_859481))
                    .setStrLegalDlpArchiveDm(getString(us.zoom.videomeetings.R.string.zm_meeting_chat_legal_dlp_archive_dm_notice_859481))
                    .setStrLegalDlpArchivePublic(getString(us.zoom.videomeetings.R.string.zm_meeting_chat_legal_dlp_archive_public_notice_859481))
                    .setStrBtnNormal(getString(us.zoom.videomeetings.R.string.zm_legal_notice_question_chat_260953))
                    .setStrBtnRec(getString(us.zoom.videomeetings.R.string.zm_legal_notice_question_chat_recording_260953))
                    .setStrBtnArchive(getString(us.zoom.videomeetings.R.string.zm_legal_notice_chat_archiving_with_direct_message_question_446221))
                    .setStrBtnDlp(getString(us.zoom.videomeetings.R.string.zm_legal_notice_chat_dlp_question_446221))
                    .setStrBtnRecArchive(getString(us.zoom.videomeetings.R.string.zm_legal_notice_chat_archiving_with_direct_message_cloud_recording_question_446221))
                    .setStrBtnRecDlp(getString(us.zoom.videomeetings.R.string.zm_legal_notice_chat_dlp_cloud_recording_question_446221))
                    .setStrBtnArchiveDlp(getString(us.zoom.videomeetings.R.string.zm_legal_notice_chat_dlp_without_direct_message_question_446221))
                    .setStrBtnRecArchiveDlp(getString(us.zoom.videomeetings.R.string.zm_legal_notice_chat_dlp_with_direct_message_cloud_recording_question_446221))
                    .setStrBtnDlpConflict(getString(us.zoom.videomeetings.R.string.zm_meeting_chat_legal_btn_dlp_conflict_859481))
                    .setStrBtnRecDlpConflict(getString(us.zoom.videomeetings.R.string.zm_meeting_chat_legal_btn_rec_dlp_conflict859481))
                    .setStrBtnArchiveDlpConflict(getString(us.zoom.videomeetings.R.string.zm_meeting_chat_legal_btn_archive_dlp_conflict_859481))
                    .setStrBtnRecArchiveDlpConflict(getString(us.zoom.videomeetings.R.string.zm_meeting_chat_legal_btn_rec_archive_dlp_conflict_859481))
                    .build();
            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getPollUi().setUniversalUiL10nInfo(handle, l10nInfo);
        }
    }

    /**
     * Any recipient in silent mode blocks file sends with a toast. For a recipient with a guid
     * this is checked on the listed user; without a guid, node id 2 counts as such a recipient.
     * Otherwise the answer is the inverse of isFileInfoBarrier, which refuses without a toast.
     */
    @Override
    protected boolean canSendFile() {
        ConfChatAttendeeItem attendeeItem = this.chatAttendeeItem;
        if (attendeeItem != null && !TextUtils.isEmpty(attendeeItem.guid)) {
            CmmUserList userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
            if (userList != null) {
                String guid = this.chatAttendeeItem.guid;
                if (guid != null) {
                    CmmUser recipientUser = userList.getUserByGuid(guid);
                    if (recipientUser != null && recipientUser.inSilentMode()) {
                        ZmToast.show(getString(us.zoom.videomeetings.R.string.zm_meeting_txt_wr_msg_file_tip_429180),
                                1);
                        return false;
                    }
                }
            }
        } else {
            ConfChatAttendeeItem item = this.chatAttendeeItem;
            if (item != null && item.nodeID == 2L) {
                ZmToast.show(getString(us.zoom.videomeetings.R.string.zm_meeting_txt_wr_msg_file_tip_429180),
                        1);
                return false;
            }
        }
        return !ZmChatMultiInstHelper.getInstance().isFileInfoBarrier();
    }

    @Override
    protected void onInputPanelShown() {
        updateInputHint();
    }

    /**
     * Hides the question panel when the helper gives no button text, and otherwise shows it with
     * that text. With no helper, or before the panel is inflated, the panel is left as it is.
     */
    protected void updateLegalNoticeButton() {
        if (legalNoticePanel == null) {
            return;
        }
        INewMeetingChatHelper newMeetingChatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (newMeetingChatHelper == null) {
            return;
        }
        String btnString = newMeetingChatHelper.getChatLegalBtnStr(false);
        if (StringUtils.isEmptyOrNull(btnString)) {
            legalNoticePanel.setVisibility(View.GONE);
            return;
        }
        legalNoticePanel.setVisibility(View.VISIBLE);
        legalNoticePanel.setQuestion(btnString);
    }

    /**
     * Same read-only and giphy option test as isGiphyAllowed. The recipient check is delegated to
     * canSendFile, so a blocked giphy send also shows the file toast and honours the file barrier.
     */
    @Override
    protected boolean canSendGiphy() {
        ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        if (!readOnly && zoomMessenger.getGiphyOption() == 1) {
            if (!canSendFile()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Sends one image file to the current recipient. An existing file must pass the GIF size cap,
     * isFileAllowed, and either the external or the normal size limit. A path that is not an
     * existing file skips these checks and is still sent. The message type follows the MIME type:
     * 6 for GIF, 5 for PNG and 1 otherwise.
     */
    @Override
    public void sendImage(String path, boolean isOriginal) {
        if (!checkSendPermission(null)) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        Logger2.info(TAG, "sendImage, filePath=%s", path);
        if (StringUtils.isEmptyOrNull(path)) {
            Logger2.error(TAG, "sendImage, failed");
            return;
        }
        ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        String mimeType = ZmMimeTypeUtils.getMimeType(path);
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            // A GIF larger than 8388608 bytes (8 MiB) is refused with an alert. Other image types
            // have no cap of their own here beyond the general size limits below.
            if ("image/gif".equals(mimeType) && file.length() > 8388608L) {
                DialogUtils2.showTitledAlertDialog((Activity) getActivity(), (String) null,
                        getString(us.zoom.videomeetings.R.string.zm_msg_img_too_large));
                return;
            }
            String extension = FileUtils.getFileExtension(file.getName()) != null
                    ? FileUtils.getFileExtension(file.getName()) : "";
            String jid = "";
            ChatInputController mgr = MeetingChatManager.getInstance();
            FragmentActivity activity = getActivity();
            long length = file.length();
            if (!isGroupChat) {
                ZmBuddyMetaInfo buddyInfo = this.buddyInfo;
                if (buddyInfo != null) {
                    jid = buddyInfo.getJid();
                }
            }
            if (!mgr.isFileAllowed(activity, extension, length, jid)) {
                return;
            }
            ZmBuddyMetaInfo buddyInfo;
            // An external buddy in a one-to-one chat is measured against the external size limit.
            // Everyone else, including every group chat, is measured against the normal limit, and
            // each limit shows its own tip when exceeded.
            if (!isGroupChat && (buddyInfo = this.buddyInfo) != null && buddyInfo.isExternalUser()) {
                if (!MeetingChatManager.getInstance().isExternalFileSizeAllowed(file.length())) {
                    MeetingChatManager.getInstance().showExternalFileSizeTip(getActivity());
                    return;
                }
            } else if (!MeetingChatManager.getInstance().isFileSizeAllowed(file.length())) {
                MeetingChatManager.getInstance().showFileSizeTip(getActivity());
                return;
            }
        }
        MessageBuilder builder = new MessageBuilder();
        builder.setUseMeetChat(true);
        // A recipient with a guid who is found in the user list makes this a direct message: type
        // 3 with the recipient's meeting jid and node id. A guid no longer listed leaves the type
        // unset. No guid gives type 0.
        ConfChatAttendeeItem attendeeItem = this.chatAttendeeItem;
        if (attendeeItem != null && !TextUtils.isEmpty(attendeeItem.guid)) {
            CmmUserList userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
            if (userList != null) {
                String guid = this.chatAttendeeItem.guid;
                if (guid != null) {
                    CmmUser recipient = userList.getUserByGuid(guid);
                    ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
                    if (messenger != null && recipient != null) {
                        builder.setRecipientJid(messenger.getZoomMeetUserJid(recipient.getConfUserID()));
                        builder.setRecipientNodeId(recipient.getNodeId());
                        builder.setMeetChatMsgType(3);
                    }
                }
            }
        } else {
            builder.setMeetChatMsgType(0);
        }
        // Target 1 is used without a thread item and 2 with one. With a thread item, the comment
        // info below names that thread by id, time and owner.
        builder.setSendTarget(messageItem == null ? 1 : 2);
        builder.setReadOnlyMode(readOnly);
        builder.setSessionId(sessionId);
        builder.setFilePath(path);
        builder.setE2EFakeMessage(getString(us.zoom.videomeetings.R.string.zm_msg_e2e_fake_message));
        if (messageItem != null) {
            ZMsgProtos.CommentInfo.Builder commentInfo = ZMsgProtos.CommentInfo.newBuilder();
            commentInfo.setThrId(messageItem.messageId);
            commentInfo.setThrTime(messageItem.serverSideTime);
            commentInfo.setThrOwnerJid(messageItem.fromJid);
            builder.setCommentInfo(commentInfo.build());
        }
        builder.setScheduleSend(isScheduleSend);
        if ("image/gif".equals(mimeType)) {
            builder.setMessageType(6);
        } else if ("image/png".equals(mimeType)) {
            builder.setMessageType(5);
        } else {
            builder.setMessageType(1);
        }
        // A non-original image sent in a third-party storage session becomes a type 85 share
        // message with an 'unsupported file' body. If the storage root is not cached yet, it is
        // requested and this call returns without sending.
        if (!isOriginal) {
            MMFileStorageViewModel fileStorageViewModel = this.fileStorageViewModel;
            if (fileStorageViewModel != null && fileStorageViewModel.isThirdPartyFileStorage(sessionId)) {
                EmbeddedFileIntegrationMgr mgr = getMessengerInst().getEmbeddedFileIntegrationMgr();
                if (mgr == null || StringUtils.isEmptyOrNull(sessionId)) {
                    return;
                }
                if (mgr.getRootNodeInfoFromCache(sessionId) == null) {
                    mgr.getRootNodeInfo(sessionId);
                    return;
                }
                ZoomBuddy myself = zoomMessenger.getMyself();
                if (myself == null) {
                    return;
                }
                String unsupportedText = getString(us.zoom.videomeetings.R.string.zm_msg_share_file_unsupported_68764,
                        BuddyNameUtils.getBuddyDisplayName(myself, null), getStorageAppName(5),
                        getString(us.zoom.videomeetings.R.string.zm_app_name_in_app_675433));
                // groupFileStorageType 2 selects storage type 5, and any other value selects 4;
                // sendFile uses the same mapping.
                int storageType = zoomMessenger.groupFileStorageType(sessionId) != 2 ? 4 : 5;
                builder.setBody(unsupportedText);
                ZMsgProtos.FileIntegrationShareInfo info = ZMsgProtos.FileIntegrationShareInfo.newBuilder()
                        .setThirdFileStorage(true).setType(storageType).setFileSize((int) file.length())
                        .setFileName(file.getName()).build();
                builder.setMessageType(85);
                builder.setFileIntegrationShareInfo(info);
            }
        }
        // A non-empty id means the message was accepted. The host then hears of it and
        // onMessageSent(true) is reported; an empty id reports false.
        String msgId = zoomMessenger.sendMessage(builder, true);
        Logger2.debug(TAG, "sendImage, sendPicture msgId=%s", msgId);
        if (!StringUtils.isEmptyOrNull(msgId)) {
            ChatFragmentHost fragmentHost = this.fragmentHost;
            if (fragmentHost != null) {
                fragmentHost.onMessageSent(sessionId, msgId);
            }
            onMessageSent(true);
        } else {
            onMessageSent(false);
        }
    }

    /**
     * The text panel is shown again only when attendees or waiting-room users are allowed to chat.
     * The input state is refreshed in every case.
     */
    @Override
    public void onAllowChatChanged() {
        if (ConfInstMgr.getInstance().getDefaultConfInst().isAllowAttendeeOrWaitingRoomerChat()) {
            inputPanelController.showPanel(ViewPanel.TextInput);
        }
        refreshInputState();
    }

    /**
     * Replaces any open command popup with a mention list, popup kind 2, scoped to the session and
     * thread. In a group chat the local user must still be a member, or no popup appears. Picking
     * a buddy records both list positions, inserts the mention and clears the popup reference. The
     * host is told a popup opened before it is shown.
     */
    protected void showAtMentionPopup() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (getActivity() != null) {
            CommandPopupBase popup = this.commandPopup;
            if (popup != null) {
                popup.dismiss();
            }
            if (isGroupChat) {
                ZoomGroup group = zoomMessenger.getGroupById(sessionId);
                if (group == null || !group.amIInGroup()) {
                    return;
                }
            }
            (this.commandPopup = new MeetingSlashCommandPopupView(getActivity(), buttonsLayout, 2, sessionId, threadId,
                    isGroupChat, getMessengerInst(), getNavContext())).setOnCommandClickListener(new CommandPopupBase.CommandClickListener() {
                @Override
                public void onCommandClick(Object obj, int position, int subPosition) {
                    if (obj instanceof ZmBuddyMetaInfo) {
                        ZmBuddyMetaInfo info = (ZmBuddyMetaInfo) obj;
                        ZmMeetingChatInputFragment.this.selectedIndex = position;
                        ZmMeetingChatInputFragment.this.selectedSubIndex = subPosition;
                        ZmMeetingChatInputFragment.this.mentionBuddy(info);
                        ZmMeetingChatInputFragment.this.commandPopup = null;
                    }
                }
            });
            ChatFragmentHost fragmentHost = this.fragmentHost;
            if (fragmentHost != null) {
                fragmentHost.onPopupShown(sessionId, 1);
            }
            this.commandPopup.showPopup();
            if (getView() != null) {
                getView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        }
    }

    /**
     * The toast names the current recipient, or an empty name when there is none. It passes 17 in
     * the same argument position that canShareGif names gravity.
     */
    protected void showNoPermissionTip() {
        ConfChatAttendeeItem attendeeItem = this.chatAttendeeItem;
        String attendeeName = attendeeItem != null ? attendeeItem.name : "";
        if (getContext() != null) {
            ZmToast.show(getString(us.zoom.videomeetings.R.string.zm_webinar_msg_no_permisson_11380, attendeeName),
                    1, Integer.valueOf(17));
        }
    }

    /**
     * Clears the text, command spans and input state, then resets the panel. Nothing happens
     * before the edit text exists.
     */
    @Override
    protected void clearInput() {
        TextView shortCutTextView = editText;
        if (shortCutTextView == null) {
            return;
        }
        shortCutTextView.setText("");
        editText.clearCommands();
        clearInputState();
        inputPanelController.dispatchAction(Action.ResetInputPanel);
    }

    /**
     * Reads sessionId, the announcement flag, threadId and defaultMessage from the arguments. Each
     * missing piece ends setup early, so without a session id, messenger or session the input
     * panel is never initialised. A thread id that resolves to a message turns on reply mode. A
     * reply to a direct message also re-targets the recipient to that message's counterpart.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        sessionId = bundle.getString("sessionId");
        isAnnouncement = bundle.getBoolean("isAnnounceMent");
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        String threadIdArg = bundle.getString("threadId");
        threadId = threadIdArg;
        ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return;
        }
        if (!TextUtils.isEmpty(threadIdArg)) {
            if (zoomMessenger.getMyself() == null) {
                return;
            }
            ZoomMessage msg = session.getMessageById(threadIdArg);
            if (msg != null) {
                boolean isMySelfInMsg = getMessengerInst().getMessageHelper().isMyMessage(msg);
                MessageItem item = MessageItem.create(getMessengerInst(), getNavContext(), msg, sessionId,
                        zoomMessenger, isGroupChat, isMySelfInMsg, getContext(), buddyInfo, null);
                messageItem = item;
                if (item != null) {
                    isReplyMode = true;
                    int meetChatMsgType = item.meetChatMsgType;
                    // 私聊消息的回复，定位到原聊天对象
                    if (meetChatMsgType != 0 && meetChatMsgType == 3) {
                        setChatAttendee(getChatAttendee(item));
                        revalidateChatAttendee();
                    }
                }
            }
        }
        // The session is initialised with its group flag and title before the voice view receives
        // isGroupChat and isReplyMode. In reply mode the edit text takes focus.
        initSession(sessionId, session.isGroup(), MessageUtil.getSessionTitle(sessionId, getMessengerInst()));
        VoiceTalkView voiceTalkView = this.voiceTalkView;
        if (voiceTalkView != null) {
            voiceTalkView.init(getVoiceTalkHost(), sessionId, isGroupChat, isReplyMode);
        }
        if (isReplyMode) {
            View input = editText;
            if (input != null) {
                input.requestFocus();
            }
        }
        initInputPanel();
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null) {
            return;
        }
        // Subclass hook for conference-specific setup, reached only when the default conference
        // context exists. The default message is applied afterwards, and only when it is
        // non-empty.
        initWithConfContext(context);
        defaultMessage = bundle.getString("defaultMessage", null);
        if (!StringUtils.isEmptyOrNull(defaultMessage)) {
            setDefaultMessage(defaultMessage);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result also goes to onWebinarBuddySelected, which acts only on request code 0 with
        // RESULT_OK and non-null data.
        onWebinarBuddySelected(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the base view teardown, pairing with the registration in
        // onViewCreated so no command reaches a fragment without a view.
        unregisterConfUiCommandHandler();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so the input reflects the current meeting state each time the
        // fragment returns to the front.
        refreshInputState();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.info(TAG, "onViewCreated");
        registerConfUiCommandHandler();
    }

    @Override
    protected void onDraftRestored() {
        updateInputHint();
    }

    /**
     * Updates the question button at once. It then posts a named task that re-shows the legal
     * dialog only if one is already open. This runs for region status changes and for status
     * commands 95, 211 and 281.
     */
    protected void refreshLegalNotice() {
        Logger2.info(TAG, "sinkRefreshChatLegalNotice ---CMA");
        updateLegalNoticeButton();
        getNonNullEventTaskManagerOrThrowException().postNamed("sinkRefreshChatLegalNotice", new EventTask() {
            @Override
            public void run(EventTarget eventTarget) {
                if (eventTarget instanceof ZmMeetingChatInputFragment) {
                    ((ZmMeetingChatInputFragment) eventTarget).checkLegalNoticeDialog();
                }
            }
        });
    }

    /**
     * Returns true only when IM is disabled for this messenger and the buddy info is missing or
     * not a room contact. Whenever IM is enabled, it returns false.
     */
    @Override
    public boolean canChatWithCurrentBuddy() {
        if (!getMessengerInst().isIMEnabled()) {
            ZmBuddyMetaInfo buddyInfo = this.buddyInfo;
            if (buddyInfo == null || !buddyInfo.isZoomRoomContact()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAtMentionTriggered() {
        // Ignored in the waiting room and when there is no session id.
        if (ConfStatusManager.getInstance().isInWaitingRoom()) {
            return;
        }
        if (!StringUtils.isEmptyOrNull(sessionId)) {
            showAtMentionPopup();
        }
    }

    /**
     * For a one-to-one session the buddy must exist and must not be a robot, or no popup appears.
     * Picking a group with a non-empty id records its position and inserts it through
     * insertGroupMention. The popup reference is cleared for any group pick.
     */
    @Override
    protected void showGroupMentionPopup() {
        if (!isGroupChat) {
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
            if (buddy == null || buddy.isRobot()) {
                return;
            }
        }
        if (getMessengerInst().getZoomMessenger() == null) {
            return;
        }
        if (!StringUtils.isEmptyOrNull(sessionId) && getActivity() != null) {
            CommandPopupBase popup = this.commandPopup;
            if (popup != null) {
                popup.dismiss();
            }
            (this.commandPopup = new MeetingSlashCommandPopupView(getActivity(), buttonsLayout, 3, sessionId, isGroupChat,
                    getMessengerInst(), getNavContext())).setOnCommandClickListener(new CommandPopupBase.CommandClickListener() {
                @Override
                public void onCommandClick(Object obj, int position, int subPosition) {
                    if (obj instanceof MMZoomGroup) {
                        MMZoomGroup group = (MMZoomGroup) obj;
                        if (!StringUtils.isEmptyOrNull(group.getGroupId())) {
                            ZmMeetingChatInputFragment.this.selectedIndex = position;
                            ZmMeetingChatInputFragment.this.insertGroupMention(group.getGroupId());
                        }
                        ZmMeetingChatInputFragment.this.commandPopup = null;
                    }
                }
            });
            ChatFragmentHost fragmentHost = this.fragmentHost;
            if (fragmentHost != null) {
                fragmentHost.onPopupShown(sessionId, 1);
            }
            this.commandPopup.showPopup();
            if (getView() != null) {
                getView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        }
    }

    protected void clearLegalL10nInfo() {
        ConfInstInfo handle = getMeetingHandle();
        if (handle != null) {
            // Asks the SDK to refresh its universal UI for this meeting; skipped without a handle.
            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getPollUi().refreshUniversalUi(handle);
        }
    }

    /**
     * The alert is shown while the input and buddy panel are hidden. A null msg appends nothing
     * to the disabled text.
     */
    protected void showChatDisabled(String msg) {
        inputPanelController.showPanel(ViewPanel.TextInput);
        String disabledAlertString = new StringBuilder()
                .append(getString(us.zoom.videomeetings.R.string.zm_webinar_txt_chat_disabled_65892))
                .append(msg == null ? "" : msg).toString();
        TextView alertText = this.disabledAlertText;
        if (alertText != null) {
            alertText.setText(disabledAlertString);
        }
        updateAlertVisibility(View.VISIBLE, View.GONE, View.GONE);
    }

    /**
     * Unlike the mention and slash popups, an emoji popup that is already showing is left alone
     * and this call returns. One-to-one sessions need a non-robot buddy. Choosing an emoji records
     * its position, inserts it and clears the reference; nothing is inserted without an edit text.
     */
    @Override
    protected void showEmojiPopup() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (!isGroupChat) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
            if (buddy == null || buddy.isRobot()) {
                return;
            }
        }
        if (!StringUtils.isEmptyOrNull(sessionId) && getActivity() != null) {
            PopupWindow popup = this.commandPopup;
            if (popup != null && popup.isShowing()) {
                return;
            }
            (this.commandPopup = new MeetingSlashCommandPopupView(getActivity(), buttonsLayout, 4, sessionId, isGroupChat,
                    getMessengerInst(), getNavContext())).setOnCommandClickListener(new CommandPopupBase.CommandClickListener() {
                @Override
                public void onCommandClick(Object obj, int position, int subPosition) {
                    if (obj instanceof EmojiData) {
                        EmojiData emoji = (EmojiData) obj;
                        if (ZmMeetingChatInputFragment.this.editText == null) {
                            return;
                        }
                        ZmMeetingChatInputFragment.this.selectedIndex = position;
                        ZmMeetingChatInputFragment.this.insertEmoji(emoji);
                        ZmMeetingChatInputFragment.this.commandPopup = null;
                    }
                }
            });
            ChatFragmentHost fragmentHost = this.fragmentHost;
            if (fragmentHost != null) {
                fragmentHost.onPopupShown(sessionId, 1);
            }
            this.commandPopup.showPopup();
        }
    }

    protected void unregisterConfUiCommandHandler() {
        ChatInputHandler handler = this.confHandler;
        // Uses the same session type and command set as registration, so exactly the registered
        // types are removed.
        if (handler != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog, handler, chatCmdTypes);
        }
    }

    /**
     * Dispatches a command string parsed into an action and key/value params. SENDMSG sends the
     * message as a slash command when type is empty or '2', as plain text when it is '1', and
     * ignores other types. COPYMSG with type '1' fills the box with the text; with an empty type
     * or '2' it fills the box as a slash command.
     */
    @Override
    public void onMessageCommand(String sessionId, String strCommand) {
        MessageActionType action = MessageActionType.parseType(strCommand);
        if (action == null) {
            return;
        }
        Map<String, String> params = MessageCommandHelper.parseParams(strCommand);
        switch (action) {
            case SENDHTTPMSG:
                // Sends at most one HTTP command per DELAY_MS. httpSendPending is set before
                // sending, and a Timer clears it one second later. A second command inside that
                // window is dropped, not queued.
                if (!httpSendPending && params != null) {
                    httpSendPending = true;
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            ZmMeetingChatInputFragment.this.httpSendPending = false;
                            // Cancelling the timer inside its own task lets the timer thread end
                            // after this single run; each accepted send creates its own Timer.
                            timer.cancel();
                        }
                    }, DELAY_MS);
                    MessageCommandHelper.sendHttpMessage(params, getMessengerInst());
                }
                break;
            case SENDMSG:
                if (params != null && params.containsKey("message")) {
                    String inputType = params.get("type");
                    if (!TextUtils.isEmpty(inputType) && !"2".equals(inputType)) {
                        if (!TextUtils.isEmpty(inputType) && "1".equals(inputType)) {
                            sendMessage(params.get("message"), sessionId, CommandEditText.SendMsgType.MESSAGE);
                        }
                        break;
                    }
                    sendMessage(params.get("message"), sessionId, CommandEditText.SendMsgType.SLASH_COMMAND);
                }
                break;
            case COPYMSG:
                if (params != null && params.containsKey("type")) {
                    String inputType = params.get("type");
                    if (!TextUtils.isEmpty(inputType) && !"2".equals(inputType)) {
                        if (!TextUtils.isEmpty(inputType) && "1".equals(inputType)) {
                            TextView input = editText;
                            if (input != null) {
                                // suppressTextWatcher is set before the text changes.
                                // sendComposedMessage later passes its inverse to getSendMsgType.
                                // The cursor is then moved to the end of the new text.
                                suppressTextWatcher = true;
                                input.setText(params.get("message"));
                                EditText editText = ZmMeetingChatInputFragment.this.editText;
                                editText.setSelection(editText.getText().length());
                            }
                        }
                        break;
                    }
                    String commandString = params.get("message");
                    if (!TextUtils.isEmpty(commandString)) {
                        // The first space-separated word becomes the command (type 1) and the
                        // second, if any, its argument; later words stay only in the text.
                        // Example: '/poll lunch now' gives command '/poll' and argument 'lunch'.
                        String[] commandParams = commandString.split(" ");
                        if (commandParams.length > 0) {
                            TextView input = editText;
                            if (input != null) {
                                input.setText(commandString);
                                String command = commandParams[0];
                                editText.setCommand(1, command, commandParams.length > 1 ? commandParams[1] : "", sessionId, 0);
                                EditText editText = ZmMeetingChatInputFragment.this.editText;
                                editText.setSelection(editText.getText().length());
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requires an attached fragment and a session id. One-to-one sessions also need a known buddy.
     * The popup is skipped entirely while a scheduled send is being composed. Any open popup is
     * dismissed before the slash list (kind 1) replaces it.
     */
    @Override
    protected void showSlashCommandPopup() {
        if (!isAdded()) {
            return;
        }
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (!isGroupChat && zoomMessenger.getBuddyWithJID(sessionId) == null) {
            return;
        }
        if (isScheduleSend) {
            return;
        }
        CommandPopupBase popup = this.commandPopup;
        if (popup != null) {
            popup.dismiss();
        }
        (this.commandPopup = new MeetingSlashCommandPopupView(requireContext(), buttonsLayout, 1, sessionId, threadId, isGroupChat,
                getMessengerInst(), getNavContext())).setOnCommandClickListener(new CommandPopupBase.CommandClickListener() {
            @Override
            public void onCommandClick(Object obj, int position, int subPosition) {
                if (obj instanceof CommandPopupBase.CommandItemData) {
                    CommandPopupBase.CommandItemData item = (CommandPopupBase.CommandItemData) obj;
                    if (item.getBotCommand() != null && item.getRobotName() != null) {
                        ZmMeetingChatInputFragment.this.selectedIndex = position;
                        // For command type 5 the robot name is stripped from the command. A
                        // command equal to the name becomes empty. One starting with it has every
                        // occurrence of the name removed and is trimmed, so 'bot echo hi' with
                        // robot 'bot' gives 'echo hi'. Other types pass the trimmed command
                        // unchanged.
                        if (item.getCommandType() == 5) {
                            String msgContent = item.getBotCommand().getCommand().trim();
                            if (TextUtils.equals(msgContent, item.getRobotName().trim())) {
                                msgContent = "";
                            } else if (msgContent.startsWith(item.getRobotName())) {
                                msgContent = msgContent.replace(item.getRobotName(), "").trim();
                            }
                            ZmMeetingChatInputFragment.this.onSlashCommandSelected(item.getRobotName(), msgContent, item.getRobotJid());
                        } else {
                            ZmMeetingChatInputFragment.this.onSlashCommandSelected(item.getRobotName(),
                                    item.getBotCommand().getCommand().trim(), item.getRobotJid());
                        }
                    }
                    ZmMeetingChatInputFragment.this.commandPopup = null;
                }
            }
        });
        ChatFragmentHost fragmentHost = this.fragmentHost;
        if (fragmentHost != null) {
            fragmentHost.onPopupShown(sessionId, 1);
        }
        this.commandPopup.showPopup();
        if (getView() != null) {
            getView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
    }

    /**
     * Matches by substring against the localized waiting-room role label, so the result follows
     * the current locale's string. A null role or a detached fragment gives false.
     */
    protected boolean isWaitingRoomRole(String userRole) {
        Context context = getContext();
        if (userRole != null && context != null) {
            return userRole.contains(context.getString(us.zoom.videomeetings.R.string.zm_lbl_role_in_waiting_room_289161));
        }
        return false;
    }

    @Override
    protected boolean isChatAppsShortcutsAvailable() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // True only when a messenger exists and reports chat app shortcuts enabled.
        return zoomMessenger != null && zoomMessenger.isChatAppsShortcutsEnabled();
    }

    /**
     * Third-party storage sessions never allow combined file-and-text messages. Otherwise the
     * messenger must exist and its option must equal 1.
     */
    @Override
    public boolean isFileAndTextSendAllowed() {
        MMFileStorageViewModel fileStorageViewModel = this.fileStorageViewModel;
        if (fileStorageViewModel != null && fileStorageViewModel.isThirdPartyFileStorage(sessionId)) {
            return false;
        }
        ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.getFileAndTextMsgOption() == 1;
    }

    /**
     * Same gate as showKeyboardIfChatAllowed, but it only sets pendingShowKeyboard instead of
     * showing the keyboard now; a refused check leaves the flag untouched.
     */
    @Override
    public void markShowKeyboardPending() {
        INewMeetingChatHelper newMeetingChatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (newMeetingChatHelper == null) {
            return;
        }
        boolean enableMsgInput = !newMeetingChatHelper.isChatDisabledByDlp();
        enableMsgInput = newMeetingChatHelper.isChatDisabled() ? false : enableMsgInput;
        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if ((defaultConfStatus == null || defaultConfStatus.getAttendeeChatPriviledge() != 4
                || ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) && enableMsgInput) {
            pendingShowKeyboard = true;
        }
    }

    /**
     * Attachments are blocked when the local user is silent with allowChatWhenSilent set, in the
     * waiting room, or whenever isAttachmentDisabled reports true.
     */
    @Override
    protected boolean canShareAttachment() {
        CmmUser user = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        if (user != null && user.inSilentMode() && allowChatWhenSilent) {
            return false;
        }
        if (ConfStatusManager.getInstance().isInWaitingRoom()) {
            return false;
        }
        return !isAttachmentDisabled();
    }

    @Override
    protected String getComposeShortcutsFragmentName() {
        return MeetingCustomizeComposeShortcutsFragment.class.getName();
    }

    /**
     * @return true 表示已超过间隔可以继续执行，false 表示需要限制。
     */
    private boolean isRateLimited(long period) {
        long current = System.currentTimeMillis();
        long lastTime = this.lastThrottleTime;
        // Example with period 1000: the first call, with the last time at 0, passes and stores t.
        // A call at t+1000 is refused, since a gap equal to the period still counts. A call at
        // t+1001 passes and becomes the new start. Refused calls never move the start.
        if (lastTime != 0L && current - lastTime <= period) {
            return false;
        }
        this.lastThrottleTime = current;
        return true;
    }

    /**
     * Waiting-room hint while in the waiting room, attendee hint otherwise. An empty string is
     * returned while the fragment is not attached.
     */
    protected CharSequence getSendHintText() {
        if (isAdded() && getContext() != null && getResources() != null) {
            return ConfStatusManager.getInstance().isInWaitingRoom()
                    ? getContext().getResources().getText(us.zoom.videomeetings.R.string.zm_waitingroom_send_hint_289161)
                    : getContext().getResources().getText(us.zoom.videomeetings.R.string.zm_webinar_txt_attendee_send_hint_11380);
        }
        return "";
    }

    /**
     * Runs from the rename task with the changed node id in modifyNid. When that node is the
     * current recipient, its name is updated in place and the label is force-redrawn. The
     * presenter then receives the user's meeting jid, so it can update names already shown.
     * Unknown users are ignored.
     */
    protected void onUserRenamed(long nid, long modifyNid) {
        CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(modifyNid);
        if (user != null) {
            ConfChatAttendeeItem attendeeItem = this.chatAttendeeItem;
            if (attendeeItem != null && attendeeItem.nodeID == modifyNid) {
                // 改名的是当前已选聊天对象
                attendeeItem.name = user.getScreenName();
                updateCurrentChatItem(true);
            }
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger != null) {
                String zoomMeetUserJid = zoomMessenger.getZoomMeetUserJid(user.getConfUserID());
                ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getThreadsPresenter();
                if (presenter != null) {
                    presenter.onUserRenamed(zoomMeetUserJid);
                }
            }
        }
    }

    /**
     * Sends the pending items as images when there are 1 to 9. Ten or more show the over-count
     * dialog with limit 9 and return false, and an empty list also returns false.
     */
    private boolean sendFilesWithLimit(MMChatInputFragment.ComposeCallback callback, List<PendingFileItem> images) {
        if (!CollectionUtils.isEmpty(images)) {
            if (images.size() > 9) {
                SimpleMessageDialog.newInstance(getString(us.zoom.videomeetings.R.string.zm_picker_over_max_count_tips,
                        Integer.valueOf(9))).show(getFragmentManager(), SimpleMessageDialog.class.getName());
                return false;
            }
            sendImageItems(callback, new ArrayList<>(images));
            return true;
        }
        return false;
    }

    /**
     * Rebuilds a recipient from a message. For my own message the receiver guid is used, otherwise
     * the sender guid. Each is looked up in the current user list, then among left users. For my
     * messages, meet chat types 0, 1 and 7 swap in the no-recipient, hosts-and-panelists or
     * everyone entry (node ids 0, 1, 3) while keeping the user's guid. Any missing piece returns
     * null.
     */
    protected ConfChatAttendeeItem getChatAttendee(MessageItem messageItem) {
        if (messageItem != null) {
            if (MeetingMessengerHolder.getInstance().getZoomMessenger() == null) {
                return null;
            }
            String name;
            long nodeId;
            String guid;
            if (messageItem.isComeFromMe()) {
                CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
                String userGuid = messageItem.receiverGuid;
                if (StringUtils.isEmptyOrNull(userGuid)) {
                    return null;
                }
                if (userList == null) {
                    return null;
                }
                CmmUser user = userList.getUserByGuid(userGuid);
                if (user == null) {
                    // 已离会的用户从离会列表中查找
                    List<CmmUser> leftUsers = userList.getLeftUsers();
                    if (leftUsers != null) {
                        // The loop does not stop at a match, so when several left users share the
                        // guid the last one in the list is used.
                        for (CmmUser tmp : leftUsers) {
                            if (StringUtils.isSameString(tmp.getUserGUID(), userGuid)) {
                                user = tmp;
                            }
                        }
                    }
                }
                if (user == null) {
                    return null;
                }
                name = user.getScreenName();
                nodeId = user.getNodeId();
                guid = user.getUserGUID();
                switch (messageItem.meetChatMsgType) {
                    case 0:
                        name = getString(MeetingChatUtils.getNoRecipientStringRes());
                        nodeId = 0L;
                        break;
                    case 1:
                        name = getString(us.zoom.videomeetings.R.string.zm_webinar_txt_hosts_and_panelists_245295);
                        nodeId = 1L;
                        break;
                    case 7:
                        name = getString(us.zoom.videomeetings.R.string.zm_mi_everyone_chat_gr_267913);
                        nodeId = 3L;
                        break;
                    default:
                        break;
                }
            } else {
                CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
                guid = messageItem.senderGuid;
                if (StringUtils.isEmptyOrNull(guid)) {
                    return null;
                }
                if (userList == null) {
                    return null;
                }
                CmmUser user = userList.getUserByGuid(guid);
                if (user == null) {
                    List<CmmUser> leftUsers = userList.getLeftUsers();
                    if (leftUsers != null) {
                        for (CmmUser tmp : leftUsers) {
                            if (StringUtils.isSameString(tmp.getUserGUID(), guid)) {
                                user = tmp;
                            }
                        }
                    }
                }
                if (user == null) {
                    return null;
                }
                name = user.getScreenName();
                nodeId = user.getNodeId();
            }
            return new ConfChatAttendeeItem(name, null, nodeId, guid, -1);
        }
        return null;
    }

    protected boolean isExternalUser(CmmUser user) {
        return !MeetingChatUtils.isInternalUser(user);
    }

    /**
     * Only stores the item. Callers that need the label redrawn call updateCurrentChatItem
     * themselves afterwards.
     */
    protected void setChatAttendee(ConfChatAttendeeItem attendeeItem) {
        this.chatAttendeeItem = attendeeItem;
    }

    /**
     * A non-empty list is copied and handed to sendFilePaths, returning true; an empty or null
     * list returns false. sendComposedMessage uses it for image paths and for other file paths
     * alike.
     */
    private boolean sendImagePaths(MMChatInputFragment.ComposeCallback callback, List<String> paths) {
        if (!CollectionUtils.isEmpty(paths)) {
            sendFilePaths(callback, new ArrayList<>(paths));
            return true;
        }
        return false;
    }

    /**
     * 更新提示条、输入区与聊天对象面板的可见性，-1 表示不修改。
     */
    protected void updateAlertVisibility(int alertVisibility, int inputVisibility, int buddyPanelVisibility) {
        View alertLayout = this.disabledAlertLayout;
        if (alertLayout != null && alertVisibility != INVALID_VALUE) {
            alertLayout.setVisibility(alertVisibility);
        }
        View view = inputLayout;
        if (view != null && inputVisibility != INVALID_VALUE) {
            view.setVisibility(inputVisibility);
        }
        View buddyPanel = this.chatBuddyPanel;
        if (buddyPanel != null && buddyPanelVisibility != INVALID_VALUE) {
            buddyPanel.setVisibility(buddyPanelVisibility);
        }
    }

    /**
     * Auto-targets a reply within this session. It acts only when the box is empty, the message is
     * a direct message (type 3) from someone else, and auto-select is enabled. The sender, if
     * online, becomes the recipient, but only while the current recipient is the no-recipient
     * entry with node id 0; an explicit choice is never replaced.
     */
    @Override
    public void onIncomingMessage(ZoomMessage message, String sessionId) {
        if (sessionId != null && StringUtils.isSameString(sessionId, this.sessionId)) {
            if (message == null) {
                return;
            }
            EditText input = editText;
            if (input != null && StringUtils.isEmptyOrNull(input.getText().toString())) {
                if (message.getMeetChatMsgType() != 3) {
                    return;
                }
                if (MeetingChatUtils.isMyself(message.getSenderID(), getMessengerInst())) {
                    return;
                }
                if (!MeetingChatUtils.isAutoSelectReplyTarget()) {
                    return;
                }
                ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                String zoomMeetUserId = zoomMessenger.getZoomMeetUserId(message.getSenderID());
                ConfChatAttendeeItem item = toChatAttendee(ZmChatMultiInstHelper.getInstance()
                        .getOnlineUserByConfUserId(zoomMeetUserId));
                if (item != null) {
                    ConfChatAttendeeItem attendeeItem = this.chatAttendeeItem;
                    if (attendeeItem != null && attendeeItem.nodeID == 0L) {
                        setChatAttendee(item);
                        updateCurrentChatItem(false);
                    }
                }
            }
        }
    }

    // returns true when any local file is not allowed to be uploaded
    private boolean hasLocalFileToUpload(List<PendingFileItem> images, List<PendingFileItem> otherFiles) {
        if (images != null && !images.isEmpty()) {
            for (PendingFileItem info : images) {
                // Items with storage type 2 are skipped. The first blocked local file stops the
                // scan, and sendComposedMessage then refuses the whole compose.
                if (info.getStorageType() == 2 || !checkFileUploadAllowed(info.getPath())) {
                    continue;
                }
                return true;
            }
        }
        if (otherFiles != null && !otherFiles.isEmpty()) {
            for (PendingFileItem info : otherFiles) {
                if (info.getStorageType() == 2 || !checkFileUploadAllowed(info.getPath())) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * True for an item whose node id is none of 0, 1, 2 or 3; null is not special.
     * getAttendeeChatState asks the SDK only about such items.
     */
    protected boolean isSpecialAttendee(ConfChatAttendeeItem attendeeItem) {
        boolean special = false;
        if (attendeeItem != null) {
            long nodeID = attendeeItem.nodeID;
            if (nodeID != 1L && nodeID != 3L && nodeID != 2L && nodeID != 0L) {
                special = true;
            }
        }
        return special;
    }

    /**
     * The current item is refreshed even when no attendee came back in the extras.
     */
    protected void onWebinarBuddySelected(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            // The attendee arrives as a serializable extra. Even when it is absent, the label is
            // redrawn and the tracking event is recorded with its fixed codes.
            ConfChatAttendeeItem item = (ConfChatAttendeeItem) data.getSerializableExtra("EXTRA_WEBINAR_BUDDY");
            if (item != null) {
                setChatAttendee(item);
                updateAlertVisibility(View.GONE, INVALID_VALUE, INVALID_VALUE);
            }
            updateCurrentChatItem(false);
            TrackingHelper.trackEvent(273, 67);
        }
    }

    @Override
    protected void onInputTextChanged(CharSequence content) {
        updateInputHint();
    }

    /**
     * Routes a user status. Status 49 queues a rename task with initiatorId and lParam and returns
     * true. Statuses 1, 53 and 54 go to onUserStatusUpdated(lParam) and return true. Any other
     * value, for example 20, goes to onChatUserChanged(lParam) and returns false.
     */
    public boolean handleUserStatusChanged(int initiatorId, int userStatus, long lParam, int reason) {
        Logger2.info(TAG, "onUserStatusChanged");
        if (userStatus != 1) {
            if (userStatus == 49) {
                getNonNullEventTaskManagerOrThrowException().push("sinkOnUserRenamed", new EventTask() {
                    @Override
                    public void run(EventTarget eventTarget) {
                        if (eventTarget instanceof ZmMeetingChatInputFragment) {
                            ((ZmMeetingChatInputFragment) eventTarget).onUserRenamed(initiatorId, lParam);
                        } else {
                            ThrowUtils.reportMessage("ConfChatFragment onUserEvents");
                        }
                    }
                });
                return true;
            }
            if (userStatus != 53 && userStatus != 54) {
                onChatUserChanged(lParam);
                return false;
            }
        }
        onUserStatusUpdated(lParam);
        return true;
    }

    /**
     * The legal notice panel opens the notice dialog. The recipient panel or current-item label
     * opens the recipient picker unless isBuddyPanelLocked. The 0 passed there matches the request
     * code onWebinarBuddySelected accepts.
     */
    @Override
    protected void onViewClicked(View v) {
        int id = v.getId();
        if (id == us.zoom.videomeetings.R.id.panelLegelNotice) {
            showLegalNoticeDialog();
        } else if (!isBuddyPanelLocked && (id == us.zoom.videomeetings.R.id.chatBuddyPanel
                || id == us.zoom.videomeetings.R.id.txtCurrentItem)) {
            INewMeetingChatHelper chatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
            if (chatHelper != null) {
                chatHelper.showAsActivityNormal(this, 0, 1, null, null);
            }
        }
    }

    /**
     * Events for instance type 4 are ignored. Event type 0 handles joins right away. Type 1 pushes
     * a named task that adds leave notes when any user left and then refreshes the input. Other
     * event types return false.
     */
    public boolean handleUserEvents(int instType, boolean isMyself, int eventType, List<ZmConfUserEventInfo> users) {
        Logger2.info(TAG, "onUserEvents");
        if (instType == 4) {
            return false;
        }
        if (eventType == 0) {
            handleUsersJoined(users);
            return true;
        }
        if (eventType == 1) {
            getNonNullEventTaskManagerOrThrowException().push("sinkConfChatUserLeft", new EventTask() {
                @Override
                public void run(EventTarget eventTarget) {
                    if (eventTarget instanceof ZmMeetingChatInputFragment) {
                        ZmMeetingChatInputFragment fragment = (ZmMeetingChatInputFragment) eventTarget;
                        if (users.size() > 0) {
                            fragment.handleUsersLeft(users);
                        }
                        fragment.refreshInputState();
                    } else {
                        ThrowUtils.reportMessage("ZmMeetingChatInputFragment onUserEvents");
                    }
                }
            });
            return true;
        }
        return false;
    }

    @Override
    protected void applyMeetChatParam(ZMsgProtos.MessageInput.Builder messageInput) {
        ZMsgProtos.MeetChatInputParam.Builder paramBuilder = ZMsgProtos.MeetChatInputParam.newBuilder();
        paramBuilder.setIsUseMeetChat(true);
        CmmUser me = ZmCmmUserMultiHelper.getInstance().getCurrentInstUserSetting().getMyself();
        ConfChatAttendeeItem attendeeItem = this.chatAttendeeItem;
        if (attendeeItem != null && !StringUtils.isEmptyOrNull(attendeeItem.guid) && me != null && !me.inSilentMode()) {
            CmmUserList userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
            if (userList != null) {
                CmmUser recipient = userList.getUserByGuid(this.chatAttendeeItem.guid);
                ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMessenger != null && recipient != null) {
                    paramBuilder.setChatMsgType(3);
                    paramBuilder.setDirectMsgRecvJid(zoomMessenger.getZoomMeetUserJid(recipient.getConfUserID()));
                    // The node id is narrowed to int to fit the proto field.
                    paramBuilder.setDirectMsgRecvNodeId((int) recipient.getNodeId());
                }
            }
        } else {
            paramBuilder.setChatMsgType(0);
        }
        messageInput.setMeetChatInputParam(paramBuilder.build());
    }

    /**
     * Asks the SDK state only for concrete participants. States 1 and 4 each block with their own
     * toast naming the recipient. -1 or any other state allows the GIF.
     */
    @Override
    protected boolean canShareGif(SelfEmojiGif selfEmojiGif) {
        int attendeeState = getAttendeeChatState(this.chatAttendeeItem);
        ConfChatAttendeeItem attendeeItem = this.chatAttendeeItem;
        Integer gravity = 17;
        if (attendeeItem != null && attendeeState == 1) {
            ZmToast.show(getString(us.zoom.videomeetings.R.string.zm_subgroup_subchat_external_user_cannot_chat_862502,
                    attendeeItem.name), 1, gravity);
            return false;
        }
        if (attendeeItem != null && attendeeState == 4) {
            ZmToast.show(getString(us.zoom.videomeetings.R.string.zm_meeting_chat_dlp_disable_chat_859481,
                    attendeeItem.name), 1, gravity);
            return false;
        }
        return true;
    }

    /**
     * Main compose send. It is refused without a box or when a local file is blocked. With
     * combined file-and-text allowed outside E2E, a lone image or lone file without text is sent
     * alone, and images or files are size-checked before sending. Otherwise at most 9 images go as
     * pending images, or one file by path, and any text follows separately, with the one-time
     * separate-send notice in E2E.
     */
    @Override
    public boolean sendComposedMessage(CommandEditText inputBox, List<PendingFileItem> images,
            List<PendingFileItem> others, List<ZMsgProtos.ChatAppMessagePreviewV2> previews) {
        if (inputBox != null && !hasLocalFileToUpload(images, others)) {
            List<String> imagePaths = MessageSendUtilsKt.getPaths(images);
            List<String> otherPaths = MessageSendUtilsKt.getPaths(others);
            CommandEditText.SendMsgType sendMsgType = inputBox.getSendMsgType(sessionId, !suppressTextWatcher);
            List<AtRange> ranges = inputBox.getCommandRanges(1);
            // Only the jid of the first type 1 range goes into the callback. It is an empty string
            // when there is no such range.
            String atInfo = !ranges.isEmpty() ? ranges.get(0).getJid() : "";
            MMChatInputFragment.ComposeCallback callback = new MMChatInputFragment.ComposeCallback(inputBox.getText(), atInfo,
                    sendMsgType, previews);
            boolean isEmptyContent = StringUtils.isEmptyOrNull(StringUtils.trimText(inputBox.getText().toString()));
            boolean isE2EChat = MeetingMessengerHolder.getInstance().isE2EChat(sessionId);
            boolean previewEmpty = CollectionUtils.isEmpty((Collection) previews);
            if (isFileAndTextSendAllowed() && !isE2EChat) {
                prepareImages(imagePaths, isEmptyContent);
                boolean singleImageNoText = imagePaths.size() == 1 && isEmptyContent;
                boolean singleFileNoText = otherPaths.size() == 1 && isEmptyContent;
                // With no text, files, images or previews the method returns true without sending
                // anything.
                if (CollectionUtils.isEmpty((Collection) otherPaths) && isEmptyContent
                        && CollectionUtils.isEmpty((Collection) imagePaths) && previewEmpty) {
                    return true;
                }
                if (singleImageNoText) {
                    return sendSingleFileMessage(imagePaths.get(0));
                }
                if (singleFileNoText) {
                    return sendFileByPath(otherPaths.get(0));
                }
                ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                if (zoomMessenger == null) {
                    return false;
                }
                boolean ret;
                if (CollectionUtils.isEmpty((Collection) imagePaths) && CollectionUtils.isEmpty((Collection) otherPaths)) {
                    ret = sendMessageWithFiles(callback, null, null, null);
                } else if (!CollectionUtils.isEmpty((Collection) imagePaths)) {
                    // Each image must pass the giphy-in-file-and-text flag or checkFileSend, then
                    // the external limit for an external one-to-one contact, then the normal size
                    // limit. The first failure returns false before anything is sent.
                    for (String imagePath : imagePaths) {
                        if (zoomMessenger.isEnableGiphyInFileAndTextMsg() && imagePaths.contains(imagePath)
                                || MeetingChatManager.getInstance().checkFileSend(getActivity(), sessionId, imagePath, false)) {
                            if (!isGroupChat) {
                                ZoomBuddy sessionBuddy = zoomMessenger.getBuddyWithJID(sessionId);
                                if (sessionBuddy != null && sessionBuddy.isExternalContact()
                                        && !MeetingChatManager.getInstance().isExternalFilePathAllowed(imagePath)) {
                                    MeetingChatManager.getInstance().showExternalFileSizeTip(getActivity());
                                    return false;
                                }
                            }
                            if (!MeetingChatManager.getInstance().isFilePathSizeAllowed(imagePath)) {
                                MeetingChatManager.getInstance().showFileSizeTip(getActivity());
                                return false;
                            }
                            continue;
                        }
                        return false;
                    }
                    // The first path decides the route. If it is an image, every path goes through
                    // sendImagePaths; otherwise the pending items go through sendFilesWithLimit
                    // with its 9-item cap.
                    ret = ZmMimeTypeUtils.isImageFile(imagePaths.get(0)) ? sendImagePaths(callback, imagePaths)
                            : sendFilesWithLimit(callback, images);
                } else if (!CollectionUtils.isEmpty((Collection) otherPaths)) {
                    for (String otherPath : otherPaths) {
                        if (!MeetingChatManager.getInstance().checkFileSend(getActivity(), sessionId, otherPath, false)) {
                            return false;
                        }
                        if (!isGroupChat) {
                            ZoomBuddy sessionBuddy = zoomMessenger.getBuddyWithJID(sessionId);
                            if (sessionBuddy != null && sessionBuddy.isExternalContact()
                                    && !MeetingChatManager.getInstance().isExternalFilePathAllowed(otherPath)) {
                                MeetingChatManager.getInstance().showExternalFileSizeTip(getActivity());
                                return false;
                            }
                        }
                        if (!MeetingChatManager.getInstance().isFilePathSizeAllowed(otherPath)) {
                            MeetingChatManager.getInstance().showFileSizeTip(getActivity());
                            return false;
                        }
                    }
                    ret = sendImagePaths(callback, otherPaths);
                } else {
                    ret = sendMessageWithFiles(callback, null, null, null);
                }
                return ret;
            }
            // Example with E2E and file-and-text allowed: two images and no text give true, one
            // image with text gives true, one file with text gives true, and one image without
            // text gives false.
            boolean shouldSendSeparated = isFileAndTextSendAllowed() && isE2EChat
                    && (imagePaths.size() > 1 || !isEmptyContent && imagePaths.size() > 0
                    || otherPaths.size() > 0 && !isEmptyContent);
            if (imagePaths.size() > 0) {
                if (imagePaths.size() > 9) {
                    SimpleMessageDialog.newInstance(getString(us.zoom.videomeetings.R.string.zm_picker_over_max_count_tips,
                            Integer.valueOf(9))).show(getFragmentManager(), SimpleMessageDialog.class.getName());
                    return false;
                }
                prepareImages(imagePaths, isEmptyContent);
                // Pending images are trimmed to those whose paths are still in imagePaths after
                // prepareImages, so the items sent match the checked paths.
                Iterator<PendingFileItem> iter = images.listIterator();
                while (iter.hasNext()) {
                    PendingFileItem item = iter.next();
                    if (item != null && !imagePaths.contains(item.getPath())) {
                        iter.remove();
                    }
                }
                sendPendingImages(images, true);
                if (isEmptyContent) {
                    clearInputState();
                    inputBox.setText("");
                    if (shouldSendSeparated) {
                        showSeparateSendDialog();
                    }
                    return true;
                }
            } else if (otherPaths.size() > 0) {
                // Only the first other file is sent in this branch. With text, the text then goes
                // as its own message below; without text, the file result is returned.
                boolean ret = sendFileByPath(otherPaths.get(0));
                if (isEmptyContent) {
                    return ret;
                }
            }
            boolean ret = sendMessageWithFiles(callback, null, null, null);
            if (ret && shouldSendSeparated) {
                showSeparateSendDialog();
            }
            return ret;
        }
        return false;
    }

    protected void onChatMessageDeleted(ZmChatMessagesDeletedInfo deleteInfo) {
        Logger2.info(TAG, "onChatMessageDelete!");
        // The deleted id reaches the presenter only for session type 3 and only while the fragment
        // has an activity and a presenter.
        if (deleteInfo.getSessionType() == 3 && getActivity() != null && getThreadsPresenter() != null) {
            getThreadsPresenter().onMessageDeleted(deleteInfo.getMessageId());
        }
        if (!StringUtils.isEmptyOrNull(deleteInfo.getMessageId())) {
            getThreadsPresenter();
        }
    }

    /**
     * Wraps sendMessage with a callback that clears the box and input state when the reported
     * result is 2. A true return also clears input state immediately.
     */
    @Override
    protected boolean sendMessageWithFiles(MMChatInputFragment.ComposeCallback callback, List<String> imagePaths,
            List<String> filePaths, LinkedHashMap<String, PendingFileItem> pendingScrapFiles) {
        MMChatInputFragment.SendOptions sendOptions = new MMChatInputFragment.SendOptions() {
            @Override
            public void onResult(int result) {
                if (result == 2) {
                    if (ZmMeetingChatInputFragment.this.editText != null) {
                        ZmMeetingChatInputFragment.this.editText.setText("");
                    }
                    ZmMeetingChatInputFragment.this.clearInputState();
                }
            }
        };
        if (sendMessage(callback.content, callback.jid, callback.sendType, imagePaths, filePaths, sendOptions,
                callback.previews, pendingScrapFiles)) {
            clearInputState();
            return true;
        }
        return false;
    }

    @Override
    protected void sendFileIntegrationMessage(ZMsgProtos.FileIntegrationShareInfo shareInfo, String filePath, String body) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        MessageBuilder builder = new MessageBuilder();
        builder.setBody(body);
        builder.setMessageType(85);
        builder.setSendTarget(messageItem == null ? 1 : 2);
        builder.setReadOnlyMode(readOnly);
        builder.setSessionId(sessionId);
        builder.setE2EFakeMessage(getString(us.zoom.videomeetings.R.string.zm_msg_e2e_fake_message));
        builder.setFilePath(filePath);
        builder.setFileIntegrationShareInfo(shareInfo);
        builder.setFallbackShareInfo(shareInfo);
        builder.setUseMeetChat(true);
        CmmUser me = ZmCmmUserMultiHelper.getInstance().getCurrentInstUserSetting().getMyself();
        ConfChatAttendeeItem attendeeItem = this.chatAttendeeItem;
        if (attendeeItem != null && !StringUtils.isEmptyOrNull(attendeeItem.guid) && me != null && !me.inSilentMode()) {
            CmmUserList userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
            if (userList != null) {
                CmmUser recipient = userList.getUserByGuid(this.chatAttendeeItem.guid);
                ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
                if (messenger != null && recipient != null) {
                    if (recipient.inSilentMode()) {
                        builder.setMeetChatMsgType(5);
                    } else {
                        builder.setMeetChatMsgType(3);
                    }
                    builder.setRecipientJid(messenger.getZoomMeetUserJid(recipient.getConfUserID()));
                }
            }
        } else if (me != null && me.inSilentMode()) {
            builder.setMeetChatMsgType(6);
        } else {
            ConfChatAttendeeItem item = this.chatAttendeeItem;
            if (item != null && item.nodeID == 2L) {
                builder.setMeetChatMsgType(4);
            } else {
                builder.setMeetChatMsgType(0);
            }
        }
        if (messageItem != null) {
            ZMsgProtos.CommentInfo.Builder commentInfo = ZMsgProtos.CommentInfo.newBuilder();
            commentInfo.setThrId(messageItem.messageId);
            commentInfo.setThrTime(messageItem.serverSideTime);
            commentInfo.setThrOwnerJid(messageItem.fromJid);
            builder.setCommentInfo(commentInfo.build());
        }
        builder.setScheduleSend(isScheduleSend);
        String msgId = zoomMessenger.sendMessage(builder, true);
        if (!StringUtils.isEmptyOrNull(msgId)) {
            ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
            if (session == null) {
                return;
            }
            if (session.getMessageById(msgId) == null) {
                return;
            }
            ChatFragmentHost fragmentHost = this.fragmentHost;
            if (fragmentHost != null) {
                fragmentHost.onMessageSent(sessionId, msgId);
            }
        }
    }

    /**
     * Three-argument form, used for commands, with no files, send options or previews.
     */
    @Override
    public boolean sendMessage(CharSequence content, String jid, CommandEditText.SendMsgType type) {
        return sendMessage(content, jid, type, (List<String>) null, (List<String>) null, (MMChatInputFragment.SendOptions) null,
                (List<ZMsgProtos.ChatAppMessagePreviewV2>) null, (LinkedHashMap<String, PendingFileItem>) null);
    }

    /**
     * Keeps the base signature and passes no chat app previews to the private overload.
     */
    @Override
    public boolean sendMessage(CharSequence content, String jid, CommandEditText.SendMsgType type, List<String> imagePaths,
            List<String> filePaths, MMChatInputFragment.SendOptions sendOptions,
            LinkedHashMap<String, PendingFileItem> pendingScrapFiles) {
        return sendMessage(content, jid, type, imagePaths, filePaths, sendOptions, null, pendingScrapFiles);
    }

    /**
     * Every text send enters here. While the input is focused for a thread, the send is checked
     * against that thread item; otherwise with no item. A send with no text, no images, no files
     * and no previews is refused.
     */
    private boolean sendMessage(CharSequence content, String jid, CommandEditText.SendMsgType type, List<String> imagePaths,
            List<String> filePaths, MMChatInputFragment.SendOptions sendOptions,
            List<ZMsgProtos.ChatAppMessagePreviewV2> chatPreviews,
            LinkedHashMap<String, PendingFileItem> pendingScrapFiles) {
        // Reply mode checks against the thread item, and any other send against null.
        // checkSendPermission returns false in this class, so sending needs an override that
        // allows it.
        if (isReplyMode) {
            if (!checkSendPermission(messageItem)) {
                return false;
            }
        } else if (!checkSendPermission(null)) {
            return false;
        }
        if (getContext() == null) {
            return false;
        }
        if (StringUtils.isEmptyOrNull(content) && CollectionUtils.isEmpty(imagePaths) && CollectionUtils.isEmpty(filePaths)
                && (chatPreviews == null || chatPreviews.isEmpty())) {
            return false;
        }
        ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        boolean sent;
        // DLP check for a new message. Level 2 returns false at once; the dialog's send button
        // later calls doSendMessage directly without previews or onMessageSent and clears the box
        // on success. Level 3 shows the throttled block dialog. Any other level sends, and
        // onMessageSent receives the result.
        if (ConfInstMgr.getInstance().getDefaultConfInst().isMyDlpEnabled()) {
            ConfChatAttendeeItem attendeeItem = this.chatAttendeeItem;
            String targetToChatWith = attendeeItem != null ? attendeeItem.name : "";
            ConfAppProtos.DLPCheckResult checkResult = ConfInstMgr.getInstance().getDefaultConfInst()
                    .dlpCheckAndReport(content.toString(), targetToChatWith);
            if (checkResult == null) {
                return false;
            }
            int level = checkResult.getLevel();
            if (level == 2) {
                showDlpPromptAndSend(content, jid, type, imagePaths, filePaths, pendingScrapFiles);
                return false;
            }
            if (level == 3) {
                showDlpBlockDialog();
                return false;
            }
            sent = doSendMessage(content, jid, type, imagePaths, filePaths, zoomMessenger, chatPreviews, pendingScrapFiles);
        } else {
            sent = doSendMessage(content, jid, type, imagePaths, filePaths, zoomMessenger, chatPreviews, pendingScrapFiles);
        }
        onMessageSent(sent);
        return sent;
    }

    /**
     * Prompt for DLP level 2. The confirm action fetches the messenger again because it runs
     * later, and the cancel action does nothing. Only a ZMActivity host shows it.
     */
    private void showDlpPromptAndSend(CharSequence content, String jid, CommandEditText.SendMsgType type,
            List<String> imagePaths, List<String> filePaths, LinkedHashMap<String, PendingFileItem> pendingScrapFiles) {
        Context context = getActivity();
        if (context instanceof ZMActivity) {
            String des = context.getString(us.zoom.videomeetings.R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_message_341192);
            DialogUtils2.showFragmentAlertDialogDouble((ZMActivity) context,
                    context.getString(us.zoom.videomeetings.R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_title_216991),
                    des, us.zoom.videomeetings.R.string.zm_btn_send, us.zoom.videomeetings.R.string.zm_btn_cancel,
                    true, (dialog, which) -> {
                        ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
                        if (zoomMessenger == null) {
                            return;
                        }
                        if (doSendMessage(content, jid, type, imagePaths, filePaths, zoomMessenger, null, pendingScrapFiles)) {
                            TextView input = editText;
                            if (input != null) {
                                input.setText("");
                            }
                        }
                    }, (dialog, which) -> {
                    });
        }
    }

    /**
     * Same prompt for edits. Confirming calls sendEditMessage with the arguments captured when the
     * dialog opened; cancelling does nothing.
     */
    private void showDlpPromptAndSendEdit(CharSequence content, ZoomChatSession session, String messageId, String sessionId,
            boolean isThread, boolean isQuote, String fakeMessage, List<ZMsgProtos.AtInfoItem> atInfoItems,
            boolean atAllSelected, ArrayList<ZMsgProtos.FontStyleItem> fontStyleItems,
            ArrayList<ZMsgProtos.FontStyleItem> draftStyleItems) {
        Context context = getActivity();
        if (context instanceof ZMActivity) {
            String des = context.getString(us.zoom.videomeetings.R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_message_341192);
            DialogUtils2.showFragmentAlertDialogDouble((ZMActivity) context,
                    context.getString(us.zoom.videomeetings.R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_title_216991),
                    des, us.zoom.videomeetings.R.string.zm_btn_send, us.zoom.videomeetings.R.string.zm_btn_cancel,
                    true, (dialog, which) -> sendEditMessage(session, content, messageId, sessionId, isThread, isQuote,
                            fakeMessage, atInfoItems, atAllSelected, fontStyleItems, draftStyleItems),
                    (dialog, which) -> {
                    });
        }
    }

    /**
     * Overload without a DLP policy event, so no DLP event is committed after the send.
     */
    private boolean doSendMessage(CharSequence content, String jid, CommandEditText.SendMsgType type, List<String> imagePaths,
            List<String> filePaths, ZoomMessenger zoomMessenger, List<ZMsgProtos.ChatAppMessagePreviewV2> chatPreviews,
            LinkedHashMap<String, PendingFileItem> pendingScrapFiles) {
        return doSendMessage(content, jid, type, imagePaths, filePaths, zoomMessenger, null, chatPreviews, pendingScrapFiles);
    }

    /**
     * Builds and sends one text message. It needs the session, the mention group manager when
     * enabled, a network, and at least one messenger UI listener. A slash command goes to
     * sendAddonCommand. For a one-to-one robot session the command word is then stripped and the
     * rest sent as text; otherwise the command is saved as last used and nothing else is sent.
     */
    private boolean doSendMessage(CharSequence content, String jid, CommandEditText.SendMsgType type, List<String> imagePaths,
            List<String> filePaths, ZoomMessenger zoomMessenger, IMProtos.DlpPolicyEvent.Builder dlpPolicyEvent,
            List<ZMsgProtos.ChatAppMessagePreviewV2> chatPreviews,
            LinkedHashMap<String, PendingFileItem> pendingScrapFiles) {
        ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
        if (sessionById == null) {
            return false;
        }
        MentionGroupMgr mentionGroupMgr = zoomMessenger.getMentionGroupMgr();
        if (zoomMessenger.isEnableMentionGroups() && mentionGroupMgr == null) {
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            return false;
        }
        if (MeetingMessengerHolder.getInstance().getMessengerUIListenerMgr().getListenerCount() == 0) {
            return false;
        }
        CharSequence sendMessage;
        switch (type) {
            case SLASH_COMMAND: {
                sessionById.sendAddonCommand(content.toString(), jid);
                if (!sessionById.isGroup()) {
                    ZoomBuddy sessionBuddy = sessionById.getSessionBuddy();
                    if (sessionBuddy != null && sessionBuddy.isRobot()) {
                        // 发给机器人时去掉命令本身，只发送参数
                        String[] commandParts = content.toString().split(" ");
                        // Example: '/weather paris now' splits into three words and 'paris now' is
                        // sent. A one-word command is sent unchanged.
                        if (commandParts.length > 1) {
                            StringBuffer input = new StringBuffer();
                            for (int i = 1; i < commandParts.length; i++) {
                                input.append(commandParts[i]);
                                if (i != commandParts.length - 1) {
                                    input.append(" ");
                                }
                            }
                            sendMessage = input.toString();
                            break;
                        }
                        sendMessage = content;
                        break;
                    }
                }
                IMProtos.RobotCommand.Builder robotCommand = IMProtos.RobotCommand.newBuilder();
                robotCommand.setCommand(content.toString());
                robotCommand.setJid(jid);
                robotCommand.setShortDescription("");
                zoomMessenger.setLastUsedRobotCommand(robotCommand.build());
                return true;
            }
            case MESSAGE:
                sendMessage = content;
                break;
            case GIPHY: {
                // GIPHY sends only a lookup for the text after '/giphy'; empty text does nothing,
                // and both cases return true.
                String giphyStr = content.toString().replace("/giphy", "").trim();
                if (!TextUtils.isEmpty(giphyStr)) {
                    zoomMessenger.getGiphyInfoByStr(giphyStr.toString(), sessionId, 1);
                }
                return true;
            }
            default: {
                if (TextUtils.isEmpty("")) {
                    ZmToast.show(us.zoom.videomeetings.R.string.zm_hint_msg_send_failed, Toast.LENGTH_LONG);
                    return false;
                }
                if (sessionById.getMessageById("") == null) {
                    return false;
                }
                ChatFragmentHost fragmentHost = this.fragmentHost;
                if (fragmentHost != null) {
                    fragmentHost.onMessageSent(sessionId, "");
                }
                return true;
            }
        }
        List<ZMsgProtos.AtInfoItem> atInfoList = new ArrayList<>();
        List<AtRange> atRanges = new ArrayList<>();
        if (sendMessage instanceof Editable) {
            CommandEditText input = editText;
            if (input != null) {
                Editable ssb = (Editable) sendMessage;
                atRanges.addAll(input.getTextCommand(ssb, 2));
                atRanges.addAll(editText.getTextCommand(ssb, 3));
            }
        }
        boolean atAllSelected = false;
        for (AtRange range : atRanges) {
            // Group mention ranges pointing at this very session are skipped.
            if (range.getType() == 3 && TextUtils.equals(range.getJid(), sessionId)) {
                continue;
            }
            String atName = sendMessage.subSequence(range.getStart(), range.getEnd()).toString();
            // Ranges are validated against the outgoing text as in the edit path. A mention group
            // also expands into one item per member (type 1, positions 0 to 0) unless group
            // mention enhancement is on. Unlike the edit path, the everyone override here needs
            // range type 2.
            if (StringUtils.isSameString(atName, range.getName()) && range.getEnd() < getMaxInputLength()) {
                ZMsgProtos.AtInfoItem.Builder atInfoItem = ZMsgProtos.AtInfoItem.newBuilder();
                atInfoItem.setJid(range.getJid());
                atInfoItem.setPositionStart(range.getStart());
                // 末尾空格不计入 @ 范围
                boolean withBlankChar = atName.endsWith(" ");
                atInfoItem.setPositionEnd(range.getEnd() - (withBlankChar ? 2 : 1));
                if (range.getType() == 2) {
                    if (zoomMessenger.isEnableMentionGroups() && mentionGroupMgr != null
                            && mentionGroupMgr.isMentionGroup(range.getJid())) {
                        atInfoItem.setType(4);
                        if (!zoomMessenger.isEnableMentionGroupEnhancement()) {
                            for (String member : mentionGroupMgr.getMentionGroupMembers(range.getJid())) {
                                ZMsgProtos.AtInfoItem.Builder atItem = ZMsgProtos.AtInfoItem.newBuilder();
                                atItem.setJid(member).setType(1).setPositionStart(0).setPositionEnd(0);
                                atInfoList.add(atItem.build());
                            }
                        }
                    } else {
                        atInfoItem.setType(1);
                    }
                } else if (range.getType() == 3) {
                    atInfoItem.setType(3);
                } else {
                    atInfoItem.setType(0);
                }
                if (StringUtils.isSameString(range.getJid(), "jid_select_everyone")
                        || TextUtils.equals(range.getJid(), FileOwnerHelper.getAtAllJid(sessionId))) {
                    if (range.getType() == 2) {
                        if (ChatSessionHelper.isAtAllEnabled(zoomMessenger, sessionId)) {
                            atInfoItem.setType(2);
                            atInfoItem.setJid(FileOwnerHelper.getAtAllJid(sessionId));
                            atAllSelected = true;
                        } else {
                            ZmToast.show(getString(us.zoom.videomeetings.R.string.zm_hint_at_all_disabled_467643),
                                    1);
                        }
                    }
                }
                atInfoList.add(atInfoItem.build());
            }
        }
        MessageBuilder builder = new MessageBuilder();
        builder.setMessageType(0);
        builder.setSendTarget(this.messageItem == null ? 1 : 2);
        MessageItem item = this.messageItem;
        if (item != null) {
            String threadPreviewInfo;
            // Choosing the thread preview text. A plain item uses its body only for types 0 or 1
            // with non-blank text. An item with attachment, preview or rich content uses its body
            // cut to 20 characters plus '...' for types 59 and 60, reaction text for 32 and 33,
            // and the summary otherwise. Example: a 25-character body gives its first 20
            // characters then '...'.
            if (!item.hasAttachment() && !item.hasPreview() && !item.isRichMessage()) {
                int msgType = item.messageType;
                if ((msgType == 0 || msgType == 1) && !StringUtils.isEmptyOrSpace(item.body)) {
                    threadPreviewInfo = item.body.toString();
                } else {
                    threadPreviewInfo = null;
                }
            } else {
                int msgType = item.messageType;
                if (msgType != 60 && msgType != 59) {
                    if (msgType == 32 || msgType == 33) {
                        threadPreviewInfo = BuddyMetaInfoHelper.getReactionText(item.reactions);
                    } else if (!StringUtils.isEmptyOrNull(item.summary)) {
                        threadPreviewInfo = item.summary;
                    } else {
                        threadPreviewInfo = null;
                    }
                } else {
                    CharSequence text = item.body;
                    if (text != null) {
                        threadPreviewInfo = text.length() > 20 ? item.body.subSequence(0, 20) + "..." : item.body.toString();
                    } else {
                        threadPreviewInfo = null;
                    }
                }
            }
            String preview = BuddyMetaInfoHelper.buildThreadPreview(threadPreviewInfo, sendMessage.toString());
            if (!StringUtils.isEmptyOrNull(preview)) {
                builder.setPreviewText(preview);
            }
        }
        builder.setReadOnlyMode(readOnly);
        builder.setSessionId(sessionId);
        builder.setBody(sendMessage.toString());
        builder.setUseMeetChat(true);
        CmmUser me = ZmCmmUserMultiHelper.getInstance().getCurrentInstUserSetting().getMyself();
        ConfChatAttendeeItem attendeeItem = this.chatAttendeeItem;
        // Same recipient mapping as sendFileIntegrationMessage, plus the recipient node id.
        if (attendeeItem != null && !StringUtils.isEmptyOrNull(attendeeItem.guid) && me != null && !me.inSilentMode()) {
            CmmUserList userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
            if (userList != null) {
                CmmUser recipient = userList.getUserByGuid(this.chatAttendeeItem.guid);
                ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
                if (messenger != null && recipient != null) {
                    if (recipient.inSilentMode()) {
                        builder.setMeetChatMsgType(5);
                    } else {
                        builder.setMeetChatMsgType(3);
                    }
                    builder.setRecipientJid(messenger.getZoomMeetUserJid(recipient.getConfUserID()));
                    builder.setRecipientNodeId(recipient.getNodeId());
                }
            }
        } else if (me != null && me.inSilentMode()) {
            builder.setMeetChatMsgType(6);
        } else {
            ConfChatAttendeeItem noReceiver = this.chatAttendeeItem;
            if (noReceiver != null && noReceiver.nodeID == 2L) {
                builder.setMeetChatMsgType(4);
            } else {
                builder.setMeetChatMsgType(0);
            }
        }
        builder.setE2EFakeMessage(getString(us.zoom.videomeetings.R.string.zm_msg_e2e_fake_message));
        builder.setAtAll(atAllSelected);
        builder.setScheduleSend(isScheduleSend);
        // Styles are added in two passes. First come inline text styles, skipped in read-only
        // mode. Then file position styles are measured from the text length. Either pass with
        // items switches the type to 17 and adds them to the font style, and the list is cleared
        // between passes.
        ZMsgProtos.FontStyle fontStyle = DraftStyleUtil.buildFontStyle(sendMessage, null, getMessengerInst().getZoomMessenger());
        ArrayList<ZMsgProtos.FontStyleItem> items = new ArrayList<>();
        int length = StringUtils.safeString(sendMessage.toString()).length();
        if (!readOnly) {
            DraftStyleUtil.appendStyles(sendMessage, items, length, getMessengerInst());
        }
        if (!CollectionUtils.isEmpty(items)) {
            builder.setMessageType(17);
            if (fontStyle == null) {
                fontStyle = ZMsgProtos.FontStyle.newBuilder().addAllItem(items).build();
            } else {
                fontStyle = fontStyle.toBuilder().addAllItem(items).build();
            }
            items.size();
            items.clear();
        }
        Context context = ZmBaseApplication.getInstance();
        // Without an application context the message is not sent and false is returned.
        if (context == null) {
            return false;
        }
        DraftStyleUtil.appendFileStyles(context, items, imagePaths, filePaths,
                StringUtils.safeString(sendMessage.toString()).length(), pendingScrapFiles, getMessengerInst());
        if (!CollectionUtils.isEmpty(items)) {
            builder.setMessageType(17);
            if (fontStyle == null) {
                fontStyle = ZMsgProtos.FontStyle.newBuilder().addAllItem(items).build();
            } else {
                fontStyle = fontStyle.toBuilder().addAllItem(items).build();
            }
        }
        if (fontStyle != null) {
            builder.setFontStyle(fontStyle);
        }
        if (!CollectionUtils.isEmpty(atInfoList)) {
            ZMsgProtos.AtInfoList.Builder atInfoBuilder = ZMsgProtos.AtInfoList.newBuilder();
            atInfoBuilder.addAllAtInfoItem(atInfoList);
            builder.setAtInfoList(atInfoBuilder.build());
        }
        // Chat app previews switch the type to 17 except in read-only mode.
        if (chatPreviews != null && !chatPreviews.isEmpty()) {
            if (!readOnly) {
                builder.setMessageType(17);
            }
            builder.setChatAppPreviews(chatPreviews);
        }
        if (this.messageItem != null) {
            ZMsgProtos.CommentInfo.Builder commentInfo = ZMsgProtos.CommentInfo.newBuilder();
            commentInfo.setThrId(this.messageItem.messageId);
            commentInfo.setThrTime(this.messageItem.serverSideTime);
            commentInfo.setThrOwnerJid(this.messageItem.fromJid);
            builder.setCommentInfo(commentInfo.build());
        } else if (builder.getMessageType() == 17) {
            // 旧版本无法显示富文本时的兜底文字
            builder.setPreviewText(sendMessage.toString().length() == 0
                    ? String.format("%1$s", "[Full message cannot be displayed on this version]")
                    : String.format("%1$s \n %2$s", sendMessage.toString(),
                    "[Full message cannot be displayed on this version]"));
        }
        String messageID = zoomMessenger.sendMessage(builder, true);
        if (!StringUtils.isEmptyOrNull(messageID)) {
            // The DLP event is committed only once a message id exists. Inside a thread the host
            // gets onCommentSent, otherwise onMessageSent.
            if (dlpPolicyEvent != null) {
                DlpPolicyHelper.commitDlpMessageEvent(dlpPolicyEvent, messageID, getMessengerInst());
            }
            ChatFragmentHost fragmentHost = this.fragmentHost;
            if (fragmentHost != null) {
                MessageItem thread = this.messageItem;
                if (thread != null) {
                    fragmentHost.onCommentSent(sessionId, thread.messageId, messageID);
                } else {
                    fragmentHost.onMessageSent(sessionId, messageID);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Sends a file as type 10 to the current recipient. Sizes of 2147483647 or more are ignored,
     * so the later int cast keeps the value. A video of up to 31457280 bytes (30 MiB) with a
     * video/ MIME type gets a 420 by 320 thumbnail whose real size is read back. Any failure sends
     * without a preview.
     */
    @Override
    public void sendFile(String path, String fileName, long fileSize, boolean isImage) {
        if (!checkSendPermission(null)) {
            return;
        }
        ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (!StringUtils.isEmptyOrNull(sessionId) && zoomMessenger != null && fileSize < 2147483647L) {
            ZoomBuddy myself = zoomMessenger.getMyself();
            if (myself == null) {
                return;
            }
            boolean isVideo = isVideoFile(path);
            Context context = ZmBaseApplication.getInstance();
            if (context == null) {
                return;
            }
            String previewPath;
            int outWidth;
            int outHeight;
            if (isVideo) {
                ZmMimeTypeUtils.MimeTypeInfo mimeTypeInfo = ZmMimeTypeUtils.getMimeTypeInfo(path);
                if (mimeTypeInfo != null && !StringUtils.isEmptyOrNull(mimeTypeInfo.mimeType)
                        && mimeTypeInfo.mimeType.startsWith("video/") && new File(path).length() <= 31457280L) {
                    previewPath = FileUtils.createTempFile(context, "preview", null, "jpg");
                    if (MediaPlayerUtils.createVideoThumbnail(path, previewPath, 420, 320, 80)) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds decodes only the dimensions, so no bitmap is
                        // allocated just to read the thumbnail size.
                        options.inJustDecodeBounds = true;
                        options.inSampleSize = 1;
                        BitmapFactory.decodeFile(previewPath, options);
                        outWidth = options.outWidth;
                        outHeight = options.outHeight;
                    } else {
                        previewPath = "";
                        outHeight = 0;
                        outWidth = 0;
                    }
                } else {
                    previewPath = "";
                    outHeight = 0;
                    outWidth = 0;
                }
            } else {
                previewPath = "";
                outHeight = 0;
                outWidth = 0;
            }
            MessageBuilder builder = new MessageBuilder();
            builder.setUseMeetChat(true);
            // Recipient mapping: 3 for a listed recipient with a guid, 4 for node id 2 without a
            // guid, 0 otherwise.
            ConfChatAttendeeItem attendeeItem = this.chatAttendeeItem;
            if (attendeeItem != null && !TextUtils.isEmpty(attendeeItem.guid)) {
                CmmUserList userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
                if (userList != null) {
                    String guid = this.chatAttendeeItem.guid;
                    if (guid != null) {
                        CmmUser recipient = userList.getUserByGuid(guid);
                        ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
                        if (messenger != null && recipient != null) {
                            builder.setRecipientJid(messenger.getZoomMeetUserJid(recipient.getConfUserID()));
                            builder.setRecipientNodeId(recipient.getNodeId());
                            builder.setMeetChatMsgType(3);
                        }
                    }
                }
            } else {
                ConfChatAttendeeItem item = this.chatAttendeeItem;
                if (item != null && item.nodeID == 2L) {
                    builder.setMeetChatMsgType(4);
                } else {
                    builder.setMeetChatMsgType(0);
                }
            }
            if (!StringUtils.isEmptyOrNull(previewPath)) {
                builder.setPreviewPath(previewPath);
                builder.setHasPreview(true);
                builder.setPreviewDimension(ZMsgProtos.PreviewDimension.newBuilder().setX(outWidth).setY(outHeight).build());
            }
            builder.setMessageType(10);
            builder.setSendTarget(messageItem == null ? 1 : 2);
            builder.setReadOnlyMode(readOnly);
            builder.setSessionId(sessionId);
            builder.setE2EFakeMessage(getString(us.zoom.videomeetings.R.string.zm_msg_e2e_fake_message));
            builder.setFilePath(path);
            boolean playableVideo = isVideo && MeetingMessengerHolder.getInstance().isPlayableVideoOptionEnabled();
            MMFileStorageViewModel fileStorageViewModel = this.fileStorageViewModel;
            // A playable video skips the storage conversion and is sent as a normal file even in a
            // third-party storage session.
            if (fileStorageViewModel != null && fileStorageViewModel.isThirdPartyFileStorage(sessionId) && !playableVideo) {
                EmbeddedFileIntegrationMgr mgr = MeetingMessengerHolder.getInstance().getEmbeddedFileIntegrationMgr();
                if (mgr == null || StringUtils.isEmptyOrNull(sessionId)) {
                    return;
                }
                // If the storage root is not cached yet it is requested, and this call returns
                // without sending.
                if (mgr.getRootNodeInfoFromCache(sessionId) == null) {
                    mgr.getRootNodeInfo(sessionId);
                    return;
                }
                builder.setBody(getString(us.zoom.videomeetings.R.string.zm_msg_share_file_unsupported_68764,
                        BuddyNameUtils.getBuddyDisplayName(myself, null), getStorageAppName(5),
                        getString(us.zoom.videomeetings.R.string.zm_app_name_in_app_675433)));
                int storageType = zoomMessenger.groupFileStorageType(sessionId) == 2 ? 5 : 4;
                ZMsgProtos.FileIntegrationShareInfo info = ZMsgProtos.FileIntegrationShareInfo.newBuilder()
                        .setThirdFileStorage(true).setType(storageType).setFileSize((int) fileSize).setFileName(fileName).build();
                builder.setMessageType(85);
                builder.setFileIntegrationShareInfo(info);
            }
            if (messageItem != null) {
                ZMsgProtos.CommentInfo.Builder commentInfo = ZMsgProtos.CommentInfo.newBuilder();
                commentInfo.setThrId(messageItem.messageId);
                commentInfo.setThrTime(messageItem.serverSideTime);
                commentInfo.setThrOwnerJid(messageItem.fromJid);
                builder.setCommentInfo(commentInfo.build());
            }
            builder.setScheduleSend(isScheduleSend);
            String msgId = zoomMessenger.sendMessage(builder, true);
            // The host is told only when the message can be read back. A failed session or message
            // lookup also skips onMessageSent(true).
            if (!StringUtils.isEmptyOrNull(msgId)) {
                ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
                if (session == null) {
                    return;
                }
                ZoomMessage zoomMessage = session.getMessageById(msgId);
                if (zoomMessage == null) {
                    return;
                }
                ChatFragmentHost fragmentHost = this.fragmentHost;
                if (fragmentHost != null) {
                    fragmentHost.onMessageSent(sessionId, zoomMessage.getMessageID());
                }
                onMessageSent(true);
            } else {
                onMessageSent(false);
            }
        }
    }

    private void sendEditMessage(ZoomChatSession session, CharSequence content, String messageId, String sessionId,
            boolean isThread, boolean isQuote, String fakeMessage, List<ZMsgProtos.AtInfoItem> atInfoItems,
            boolean atAllSelected, ArrayList<ZMsgProtos.FontStyleItem> fontStyleItems,
            ArrayList<ZMsgProtos.FontStyleItem> draftStyleItems) {
        // A successful edit disables the send and upload buttons. A failed edit leaves them as
        // they are.
        if (getMessengerInst().sendEditedMessage(session, content, messageId, sessionId, false, isThread, isQuote,
                fakeMessage, atInfoItems, atAllSelected, fontStyleItems, draftStyleItems)) {
            View sendButton = this.sendButton;
            if (sendButton != null) {
                sendButton.setEnabled(false);
            }
            View uploadButton = this.uploadButton;
            if (uploadButton != null) {
                uploadButton.setEnabled(false);
            }
        }
    }

    /**
     * A null user gives null. Otherwise the item holds the name, node id and guid with the -1
     * marker.
     */
    protected ConfChatAttendeeItem toChatAttendee(CmmUser user) {
        if (user == null) {
            return null;
        }
        String name = user.getScreenName();
        long nodeId = user.getNodeId();
        String guid = user.getUserGUID();
        return new ConfChatAttendeeItem(name, null, nodeId, guid, -1);
    }

    /**
     * Inflates the recipient bar into the top panel at index 0, and the disabled alert and legal
     * notice views into the bottom panel. Clicks on the recipient panel, label and notice come
     * back to onViewClicked. Nothing is added unless both panels exist. visible=false hides the
     * whole group after setup.
     */
    @Override
    protected void initActionPanels(ViewGroup group, boolean showTop, boolean visible) {
        if (group == null) {
            return;
        }
        ViewGroup topPanel = (ViewGroup) group.findViewById(us.zoom.videomeetings.R.id.panelActionsTop);
        ViewGroup bottomPanel = (ViewGroup) group.findViewById(us.zoom.videomeetings.R.id.panelActionsBottom);
        if (topPanel != null && bottomPanel != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            buddyLayout = inflater.inflate(us.zoom.videomeetings.R.layout.zm_meeting_channel_buddy, null);
            chatBuddyPanel = buddyLayout.findViewById(us.zoom.videomeetings.R.id.chatBuddyPanel);
            currentItemText = (TextView) buddyLayout.findViewById(us.zoom.videomeetings.R.id.txtCurrentItem);
            sendToView = buddyLayout.findViewById(us.zoom.videomeetings.R.id.sendto);
            currentItemText.setTextColor(getResources()
                    .getColorStateList(us.zoom.videomeetings.R.color.zm_button_text_no_disable_meeting_chat));
            topPanel.addView(buddyLayout, 0);
            currentItemText.setOnClickListener(this);
            chatBuddyPanel.setOnClickListener(this);
            View view = inflater.inflate(us.zoom.videomeetings.R.layout.zm_meeting_disabled_alert_view, null);
            disabledAlertLayout = view.findViewById(us.zoom.videomeetings.R.id.llDisabledAlert);
            disabledAlertText = (TextView) view.findViewById(us.zoom.videomeetings.R.id.txtDisabledAlert);
            bottomPanel.addView(view);
            legalNoticeView = inflater.inflate(us.zoom.videomeetings.R.layout.zm_meeting_legel_notice_question_view, null);
            legalNoticePanel = (ZmLegelNoticeQuestionPanel) legalNoticeView.findViewById(us.zoom.videomeetings.R.id.panelLegelNotice);
            if (legalNoticePanel != null) {
                updateLegalNoticeButton();
                legalNoticePanel.setOnClickListener(this);
            }
            bottomPanel.addView(legalNoticeView);
            if (!visible) {
                group.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only concrete participants still found by node id are looked up in the SDK. Everything else,
     * including a user who has left, gives -1.
     */
    protected int getAttendeeChatState(ConfChatAttendeeItem attendeeItem) {
        if (attendeeItem != null && isSpecialAttendee(attendeeItem)) {
            CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(attendeeItem.nodeID);
            ConfInstInfo meetingHandle = getMeetingHandle();
            if (user != null && meetingHandle != null) {
                return MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getPollUi()
                        .getUniversalUiMode(meetingHandle, user.getZmUserInfo(), null);
            }
        }
        return INVALID_VALUE;
    }

    @Override
    protected void updateComposePanelVisibility(boolean show, boolean animate) {
        // The secondary panel is always hidden first. Showing the compose panel also makes its
        // content visible, and hiding affects only the panel itself.
        if (composePanel != null) {
            View view = secondaryPanel;
            if (view != null && view.getVisibility() != View.GONE) {
                secondaryPanel.setVisibility(View.GONE);
            }
            if (show) {
                composePanel.setVisibility(View.VISIBLE);
                View content = composePanelContent;
                if (content != null && content.getVisibility() != View.VISIBLE) {
                    composePanelContent.setVisibility(View.VISIBLE);
                }
            } else {
                composePanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps status commands to reactions; the return tells the handler whether the command was
     * consumed. 29 and 30 refresh input. 95, 211 and 281 refresh the legal notice. 193 refreshes
     * only when bit 2 of the value is set (3 refreshes, 4 does not). 247 uses the E2EE archive
     * sink. 249, 250 and 313 use the chat-disable sink.
     */
    protected boolean onConfStatusChanged(ConfStatusData confStatusObj) {
        Logger2.debug(TAG, "onConfStatusChanged2---- CMA == " + confStatusObj);
        switch (confStatusObj.getCmd()) {
            case 29:
            case 30:
                refreshInputState();
                return true;
            case 95:
            case 211:
            case 281:
                refreshLegalNotice();
                return true;
            case 153:
            case 233:
                onViewModeChanged();
                return false;
            case 193:
                if ((confStatusObj.getValue() & 2L) == 2L) {
                    refreshInputState();
                }
                return true;
            case 247:
                registerE2eeArchiveSink();
                return false;
            case 249:
            case 250:
            case 313:
                registerChatDisableSink();
                return false;
            default:
                return false;
        }
    }

    @Override
    protected String getDisplayText(ZmBuddyMetaInfo buddyMetaInfo, String originText) {
        return BuddyMetaInfoHelper.formatText(originText);
    }

    private void onViewModeChanged() {
    }

    @Override
    public int getInputScene() {
        return 2;
    }

    @Override
    protected int getMaxInputLength() {
        return MAX_INPUT_LENGTH;
    }

    @Override
    public void onComposeFocusChanged() {
    }

    @Override
    public void onInputViewReady() {
    }

    /**
     * Called from onActivityCreated once the default conference context exists.
     */
    abstract void initWithConfContext(IDefaultConfContext confContext);

    @Override
    public void onMessengerEvent(MessengerEvent event) {
    }

    @Override
    public boolean handleSpecialInput(CharSequence content) {
        return false;
    }

    /**
     * Called on resume, after status changes, after users leave and from the disable and archive
     * sinks.
     */
    public abstract void refreshInputState();

    /**
     * forceUpdate is true after the current recipient is renamed and false after the recipient is
     * switched.
     */
    abstract void updateCurrentChatItem(boolean forceUpdate);

    protected void onChatUserChanged(long nodeId) {
    }

    protected void refreshWebinarCurrentItem() {
    }

    /**
     * Returns false here, so each send path that checks it stops unless a subclass overrides it.
     */
    public boolean checkSendPermission(MessageItem messageItem) {
        return false;
    }

    /**
     * Receives lParam for user statuses 1, 53 and 54 from handleUserStatusChanged.
     */
    protected abstract void onUserStatusUpdated(long nodeId);

    protected void onUserStatusUpdate(long nodeId) {
    }

    protected void refreshExtraPanels() {
    }

    @Override
    public void onComposeCleared() {
    }

    @Override
    protected boolean isTemplateListEnabled() {
        return false;
    }

    /**
     * Holds the fragment through a Reference from WeakRefUiHandler. Each callback ignores events
     * when the reference is gone or the fragment is not added.
     */
    private static class ChatInputHandler
            extends WeakRefUiHandler<ZmMeetingChatInputFragment> {
        public ChatInputHandler(ZmMeetingChatInputFragment fragment) {
            super(fragment);
        }

        @Override
        public <T> boolean handleUICommand(ConfUICommand<T> confUICommand) {
            // Only status changes, deletions and region status changes are acted on. A status
            // change returns what onConfStatusChanged returns, and data of the wrong type returns
            // false.
            Logger2.info(TAG, "handleUICommand cmd=%s", confUICommand.toString());
            Reference mRef = this.mRef;
            if (mRef == null) {
                return false;
            }
            ZmMeetingChatInputFragment fragment = (ZmMeetingChatInputFragment) mRef.get();
            if (fragment != null && fragment.isAdded()) {
                ZmConfUICmdType type = confUICommand.getCmdInfo().getType();
                T data = confUICommand.getData();
                if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                    if (data instanceof ConfStatusData) {
                        return fragment.onConfStatusChanged((ConfStatusData) data);
                    }
                    return false;
                }
                if (type == ZmConfUICmdType.CHAT_MESSAGE_DELETED) {
                    if (data instanceof ZmChatMessagesDeletedInfo) {
                        fragment.onChatMessageDeleted((ZmChatMessagesDeletedInfo) data);
                    }
                    // Reported as handled even when the data is not a ZmChatMessagesDeletedInfo.
                    return true;
                }
                if (type == ZmConfUICmdType.ON_CMA_REGION_STATUS_CHANGED) {
                    fragment.refreshLegalNotice();
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onUserEvents(int instType, boolean isMyself, int eventType, List<ZmConfUserEventInfo> users) {
            Reference mRef = this.mRef;
            if (mRef == null) {
                return false;
            }
            ZmMeetingChatInputFragment fragment = (ZmMeetingChatInputFragment) mRef.get();
            if (fragment != null && fragment.isAdded()) {
                return fragment.handleUserEvents(instType, isMyself, eventType, users);
            }
            return false;
        }

        @Override
        public boolean onUserStatusChanged(int initiatorId, int userStatus, long lParam, int reason) {
            Logger2.info(TAG, "onUserStatusChanged");
            Reference mRef = this.mRef;
            if (mRef == null) {
                return false;
            }
            ZmMeetingChatInputFragment fragment = (ZmMeetingChatInputFragment) mRef.get();
            if (fragment != null && fragment.isAdded()) {
                return fragment.handleUserStatusChanged(initiatorId, userStatus, lParam, reason);
            }
            return false;
        }

        /**
         * Chat message batches are reported as handled without any action.
         */
        @Override
        public boolean onChatMessagesReceived(int instType, boolean isMessageDeleted, List<ChatMessage> messages) {
            return true;
        }
    }

    // Members the class's own code calls (its piece holding them is missing)


    /**
     * Inserts a mention of the group at the cursor, as the share input view does: "#name " as a group mention
     * (command type 3) with the group id.
     */
    protected void insertGroupMention(String groupId) {
        if (editText == null || StringUtils.isEmptyOrNull(groupId)) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return;
        }
        String name = "#" + group.getGroupDisplayName(getContext()) + " ";
        // getSelectionStart is -1 when there is no selection, so the position is clamped to 0 and
        // the mention goes at the start.
        editText.addCommand(3, name, groupId, Math.max(editText.getSelectionStart(), 0));
    }
}
