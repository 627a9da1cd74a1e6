/*
 * Shows the in-meeting chat thread list on top of the generic threads fragment, swapping in the
 * meeting messenger, chat options and navigation, and building a meeting title bar, input panel,
 * message menus and reaction handling. In onViewCreated a fixed set of conference UI commands is
 * registered through a weak-reference handler, which is unregistered in onDestroyView; the handler
 * forwards connection, user-event and user-status callbacks to overridable hooks only while the
 * fragment is still added. createItemView inflates the title bar and sends a check-in request.
 * onCheckInTeamChatResult records the conference id and started flag, updates the jump button and
 * refreshes the thread list. Long presses reach createMessageMenuItems, which picks menu entries
 * from the message code and send state, and emoji taps go through the messenger's thread data
 * provider.
 */
package us.zoom.zmeetingmsg.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.TrackingHelper;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.model.data.BaseAttendeeItem;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.chat.INewMeetingChatHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.menu.MeetingCopyMessageMenu;
import us.zoom.zmeetingmsg.model.ConfChatOptionManager;
import us.zoom.zmeetingmsg.model.MeetingChatCallback;
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingChatNavigator;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmeetingmsg.util.MeetingThreadsHelper;
import us.zoom.zmeetingmsg.view.mm.MeetingRemindMeSheetFragment;
import us.zoom.zmeetingmsg.view.msgMenus.MeetingMessageMenu;
import us.zoom.zmeetingmsg.view.msgMenus.MeetingMsgOpMenuManager;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.listener.ChatListener;
import us.zoom.zmsg.listener.OnChatInputListener;
import us.zoom.zmsg.message.handler.impl.base.BaseClickHandler;
import us.zoom.zmsg.message.handler.impl.base.BaseRenderHandler;
import us.zoom.zmsg.message.handler.impl.opt.TemplateJumpChannelHandler;
import us.zoom.zmsg.message.handler.itf.base.ClickHandler;
import us.zoom.zmsg.message.handler.itf.base.RenderHandler;
import us.zoom.zmsg.message.handler.itf.opt.ShareHandler;
import us.zoom.zmsg.model.ContactActionItem;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.MessageHelper;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.ReactionEntry;
import us.zoom.zmsg.view.mm.TemplateJumpParams;
import us.zoom.zmsg.view.mm.ZMScheduledMessageBannerView;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;
import us.zoom.zmsg.view.mm.message.menus.MenuArgsGenerator;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBuilder;
import us.zoom.zmsg.view.mm.message.menus.factory.MenuItemParamFactory;
import us.zoom.zmsg.view.mm.sticker.PMCStickerView;
import us.zoom.zmsg.view.mm.sticker.StickerPanel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.viewmodel.ReminderViewModel;

/**
 * Meeting variant of the threads screen. Most hooks it adds (onConnectionEvent,
 * onUserEventsChanged, onAttendeeUpdated, onUserStatusInternal, shouldShowStickerView,
 * refreshDraft, onRefreshStickers) are empty or return false here, and isChatAppBindEnabled
 * returns true, so subclasses change behaviour by overriding them.
 */
public class MeetingThreadsFragment extends MMThreadsFragment {

    /**
     * Also used by the nested command handler, which is static and so cannot call getLogTag.
     */
    private static final String LOG_TAG = "MeetingThreadsFragment";

    /**
     * Filled once by the static block. The same set is passed to both register and unregister, so
     * the registry receives matching subscriptions.
     */
    private static final HashSet<ZmConfUICmdType> UI_COMMANDS = new HashSet<>();

    /**
     * Set in createItemView, which dereferences it without a null check, so the title bar layout
     * must contain it. Its visibility is recomputed in onCheckInTeamChatResult.
     */
    protected ImageView jumpToTeamChatButton;

    /**
     * Defaults to true. initInputFragment reassigns it from the "chat_send_enable" argument just
     * before putInputArguments copies it into the input fragment's arguments.
     */
    protected boolean chatSendEnabled = true;

    /**
     * Like titleView, muteButton and moderationView, this is looked up in createItemView and may
     * be null if the inflated layout lacks the id. Every other use of these fields checks for null
     * first.
     */
    private Button backButton;

    protected TextView titleView;

    protected ImageView muteButton;

    /**
     * Created only in setupContainer, when persistent meeting chat is on or shouldShowStickerView
     * returns true. While it is null, both showStickerView overloads do nothing.
     */
    protected StickerPanel stickerPanel;

    private ChatListener chatListener;

    private TextView moderationView;

    static {
        // These four command types are the subscription passed to ConfHandlerRegistry. Only the
        // status-changed command is acted on inside handleUICommand. The others are received
        // through the handler's user callbacks.
        UI_COMMANDS.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        UI_COMMANDS.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        UI_COMMANDS.add(ZmConfUICmdType.USER_EVENTS);
        UI_COMMANDS.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
    }

    /**
     * Created lazily by registerUiCommandListener, reused and re-pointed at this fragment on later
     * registrations, and cleared by unregisterUiCommandListener.
     */
    private FragmentCommandHandler uiCommandHandler;

    /**
     * Walks messenger, then session, then message. Any missing link (no messenger, unknown session
     * id, unknown guid) leaves messageById null, so the message counts as unavailable. A message
     * found but flagged as a non-existent or deleted thread also counts. quoteMessage uses this to
     * refuse quoting.
     */
    private boolean isMessageUnavailable(MessageItem messageItem) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        ZoomChatSession sessionById;
        ZoomMessage messageById = null;
        if (zoomMessenger != null) {
            sessionById = zoomMessenger.getSessionById(messageItem.sessionId);
            if (sessionById != null) {
                messageById = sessionById.getMessageById(messageItem.guid);
            }
        }
        return messageById == null || messageById.isNotExistThread() || messageById.IsDeletedThread();
    }

    /**
     * Only the template jump-channel action is handled; other actions fall through with no effect.
     * A detached fragment, an empty channel id or a missing messenger return silently. An id the
     * messenger cannot find shows a toast instead of navigating.
     */
    @Override
    protected ShareHandler createOptionHandler() {
        return new TemplateJumpChannelHandler(this) {
            @Override
            protected void jumpToChannel(MessageItemAction action, TemplateJumpParams jumpItem) {
                if (getActivity() == null) {
                    return;
                }
                if (action == MessageItemAction.MessageItemTemplateJumpChannel) {
                    String channelId = jumpItem.getChannelId();
                    if (StringUtils.isEmptyOrNull(channelId)) {
                        return;
                    }
                    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                    if (zoomMessenger == null) {
                        return;
                    }
                    ZoomChatSession session = zoomMessenger.findSessionById(channelId);
                    if (session == null) {
                        ZmToast.show(R.string.zm_mm_unable_access_session_639251);
                        return;
                    }
                    // Group sessions open by channel id alone. A one-to-one session first converts
                    // its session buddy into buddy meta info for the buddy chat screen.
                    if (session.isGroup()) {
                        MeetingChatNavigator.openGroupChat((ZMActivity) getActivity(), channelId, false, false, false, null);
                    } else {
                        MeetingChatNavigator.openBuddyChat((ZMActivity) getActivity(),
                                ZmBuddyMetaInfo.fromZoomBuddy(session.getSessionBuddy(), getMessengerInst()), channelId, false, false, false, null);
                    }
                }
            }
        };
    }

    @Override
    protected void onRefreshUi() {
        MeetingChatUtils.canSeeChatHistory();
    }

    /**
     * Opens the remind-me sheet while the stored reminder count is below the maximum, otherwise
     * shows an alert naming the maximum. For example, with a maximum of 5 and 5 reminders the
     * sheet is not shown and the alert text is formatted with 5.
     */
    @Override
    protected void onMessageItemClick(MessageItem messageItem) {
        ReminderViewModel remindItems = getMessageViewModel();
        if (remindItems.getReminderState().getReminders().size() < remindItems.getReminderState().getMaxReminders()) {
            Integer num = remindItems.getReminderState().getReminderTime(messageItem.sessionId, messageItem.serverTime);
            // No reminder exists yet for this session and server time, so the sheet opens with 0
            // as its preset.
            if (num == null) {
                num = 0;
            }
            MeetingRemindMeSheetFragment.FACTORY.newInstance(messageItem.sessionId, messageItem.serverTime, num).show(requireActivity().getSupportFragmentManager(), "RemindMeSheetFragment");
            return;
        }
        DialogUtils2.showMessageAlertDialog(requireActivity(), getString(R.string.zm_mm_reminders_max_limit_txt_285622, new Object[]{Integer.valueOf(remindItems.getReminderState().getMaxReminders())}));
    }

    /**
     * Removal is handed to the shared meeting chat utility rather than handled by the presenter
     * here.
     */
    @Override
    public void onMessageRemoved(MessageItem messageItem) {
        MeetingChatUtils.notifyMessageRemoved(messageItem);
    }

    @Override
    protected String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Called from the render handler built in createRenderHandler whenever a rendered message
     * changes, so the input panel can react, for example to a message it is editing or quoting.
     */
    protected void notifyInputFragment(MessageItem messageItem) {
        // Message changes reach the input fragment only when it implements MeetingChatCallback.
        MMChatInputFragment mMChatInputFragment = this.chatInputFragment;
        if (mMChatInputFragment != null && (mMChatInputFragment instanceof MeetingChatCallback)) {
            ((MeetingChatCallback) mMChatInputFragment).onMessageUpdated(messageItem);
        }
    }

    /**
     * Builds the check-in request from the conference user's account id and the messenger's
     * meeting channel id, setting each field only when it is non-empty, so a missing value leaves
     * the field unset rather than empty. Does nothing without a messenger. Called from
     * createItemView and again on every team chat update from the presenter.
     */
    protected void requestPmcCheckIn() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null) {
            ZMsgProtos.PMCCheckInTeamChatReqParam.Builder newBuilder = ZMsgProtos.PMCCheckInTeamChatReqParam.newBuilder();
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (confContext != null) {
                String confUserAccountId = confContext.getConfUserAccountId();
                if (!StringUtils.isEmptyOrNull(confUserAccountId)) {
                    newBuilder.setMyAccountId(confUserAccountId);
                }
            }
            String zoomMeetPMCChannelID = zoomMessenger.getZoomMeetPMCChannelID();
            if (!StringUtils.isEmptyOrNull(zoomMeetPMCChannelID)) {
                newBuilder.setGroupId(zoomMeetPMCChannelID);
            }
            zoomMessenger.isPmcUserRelevantTeamChat(newBuilder.build());
        }
    }

    /**
     * The dialog wording is chosen from the current chat-enabled option: when chat is not enabled
     * the mute texts are used, otherwise the unmute texts. The dialog cannot be dismissed by
     * tapping outside. Cancel does nothing, and nothing is shown without a ZMActivity.
     */
    protected void showMuteChatDialog() {
        if (getZMActivity() != null) {
            String title = null;
            String message = null;
            String positiveLabel = null;
            if (!ConfChatOptionManager.getInstance().isChatEnabled()) {
                title = getString(R.string.zm_mute_chat_notification_title_118362);
                message = getString(R.string.zm_mute_chat_notification_msg_316915);
                positiveLabel = getString(R.string.zm_mi_mute);
            } else {
                title = getString(R.string.zm_unmute_chat_notification_title_118362);
                message = getString(R.string.zm_unmute_chat_notification_msg_316915);
                positiveLabel = getString(R.string.zm_mi_unmute);
            }
            new ZmDialog.Builder(getZMActivity()).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(positiveLabel, (dialogInterface, i) -> {
                // The option is read again at click time, so the toggle inverts whatever is stored
                // when the button is pressed, and the icon is refreshed right after saving.
                boolean isChatEnabled = ConfChatOptionManager.getInstance().isChatEnabled();
                ConfChatOptionManager.getInstance().saveOptions(!isChatEnabled);
                updateMuteIcon();
            }).setNegativeButton(R.string.zm_btn_cancel, (dialogInterface, i) -> {
            }).create().show();
        }
    }

    /**
     * The base chain is built first so the meeting copy operation is added to the handler the base
     * created. When the base leaves no handler the extra operation is skipped.
     */
    @Override
    protected void initMessageChain() {
        super.initMessageChain();
        if (commMenuHandler != null) {
            commMenuHandler.registerOperation(new MeetingCopyMessageMenu(this));
        }
    }

    /**
     * A handler that survives from an earlier registration is re-pointed at this instance instead
     * of being replaced. Registration is for the Dialog session type with the fixed command set.
     */
    protected void registerUiCommandListener() {
        FragmentCommandHandler fragmentCommandHandler = uiCommandHandler;
        if (fragmentCommandHandler == null) {
            this.uiCommandHandler = new FragmentCommandHandler(this);
        } else {
            fragmentCommandHandler.setTarget(this);
        }
        ConfHandlerRegistry.register(this, ZmUISessionType.Dialog, this.uiCommandHandler, UI_COMMANDS);
    }

    /**
     * Empty hook reached from handleUserStatusChanged for commands 53 and 54. The command still
     * counts as handled even though nothing happens here.
     */
    protected void onUserStatusInternal(int confInstType, int cmd, long userId, int param) {
    }

    /**
     * The moderation label follows the default conference instance's DLP flag: visible when
     * enabled, gone otherwise. Does nothing if the title bar has no such label.
     */
    public void updateDlpVisibility() {
        if (this.moderationView != null) {
            if (ConfInstMgr.getInstance().getDefaultConfInst().isMyDlpEnabled()) {
                this.moderationView.setVisibility(View.VISIBLE);
            } else {
                this.moderationView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true when the URL was taken over by the app instead of being treated as plain text.
     * Empty or null input returns false.
     */
    @Override
    protected boolean isRestrictedText(String url) {
        if (StringUtils.isEmptyOrNull(url)) {
            return false;
        }
        // Config action types are tried in the order 7, 4, 8, 10, and the first match wins. For
        // example, a URL accepted for both 4 and 8 is handled with 4. A value of 0 means no type
        // matched.
        int actionType = 0;
        if (AppConfigHolder.getInstance().getConfig().openUrl(7, url)) {
            actionType = 7;
        } else if (AppConfigHolder.getInstance().getConfig().openUrl(4, url)) {
            actionType = 4;
        } else if (AppConfigHolder.getInstance().getConfig().openUrl(8, url)) {
            actionType = 8;
        } else if (AppConfigHolder.getInstance().getConfig().openUrl(10, url)) {
            actionType = 10;
        }

        if (actionType != 0) {
            // For a matched type, the messenger's internal URL handling decides the result, so its
            // return value becomes this method's return value.
            return getMessengerInst().handleInternalUrl(actionType, url);
        }
        // A URL the config can handle is joined through the main service when that service is
        // registered. The method returns true even if the service lookup yields null.
        if (AppConfigHolder.getInstance().getConfig().canHandleUrl(url)) {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.joinByURL(getContext(), url);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onSetupView() {
        isAdded();
    }

    @Override
    protected int getThreadsLayoutId() {
        return 0;
    }

    @Override
    protected void onPrepareLayout() {
    }

    @Override
    protected void Indicate_OnGetReadReceiptCount(String sessionId, long serverTime, long count) {
    }

    @Override
    protected void Indicate_OnReadReceiptCountUpdate(String sessionId, String messageId, long serverTime, long count) {
    }

    /**
     * Always offers call (id 1) and copy (id 2), with send-message (id 3) placed between them
     * unless the jid is the current user. For your own jid the list holds two items: call, then
     * copy.
     */
    protected ArrayList<ContactActionItem> createActionItems(Context context, String jid) {
        ArrayList<ContactActionItem> arrayList = new ArrayList<>();
        arrayList.add(new ContactActionItem(context.getString(R.string.zm_btn_call), 1));
        if (!MeetingChatUtils.isMyself(jid, getMessengerInst())) {
            arrayList.add(new ContactActionItem(context.getString(R.string.zm_sip_send_message_117773), 3));
        }
        arrayList.add(new ContactActionItem(context.getString(R.string.zm_btn_copy), 2));
        return arrayList;
    }

    /**
     * Clears any pending input state before closing, so a half-typed message or edit is not
     * carried over. The back button in setupHeaderView also goes through this method.
     */
    @Override
    protected void onLoadMoreThreads() {
        MMChatInputFragment mMChatInputFragment = this.chatInputFragment;
        if (mMChatInputFragment != null) {
            mMChatInputFragment.clearInputState();
        }
        finishFragment(true);
    }

    /**
     * Dispatches on the clicked view's id: back closes the screen, mute opens the confirmation
     * dialog, and the jump button opens team chat. Other ids are ignored.
     */
    @Override
    protected void setupHeaderView(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            onLoadMoreThreads();
        } else if (id == R.id.btnChatMute) {
            showMuteChatDialog();
        } else if (id == R.id.btnChatJumpToTeamChat) {
            MeetingChatUtils.openTeamChat(getMessengerInst());
        }
    }

    /**
     * Not enabled shows the notification-on drawable with the mute title, and enabled shows the
     * notification-off drawable with the unmute title. The isAdded guard matters because getString
     * needs an attached fragment.
     */
    protected void updateMuteIcon() {
        if (isAdded()) {
            if (!ConfChatOptionManager.getInstance().isChatEnabled()) {
                ImageView imageView = this.muteButton;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.zm_ic_chat_notification_on);
                    this.muteButton.setContentDescription(getString(R.string.zm_mute_chat_notification_title_118362));
                }
            } else {
                ImageView imageView2 = this.muteButton;
                if (imageView2 != null) {
                    imageView2.setImageResource(R.drawable.zm_ic_chat_notification_off);
                    this.muteButton.setContentDescription(getString(R.string.zm_unmute_chat_notification_title_118362));
                }
            }
        }
    }

    /**
     * Inserts a one-time backward-compatibility system message into the current session the first
     * time a supported message that needs it arrives. The shown flag lives in BuddyMetaInfoHelper,
     * not on this fragment.
     */
    @Override
    public void onNewMessage(ZoomMessage zoomMessage) {
        if (zoomMessage == null) {
            return;
        }
        // Only a message whose unsupported-type value is 0 counts as supported here. Any other
        // value skips the prompt.
        boolean pmcSupported = zoomMessage.getPMCUnsupportMessageType() == 0;
        if (!BuddyMetaInfoHelper.isBackwardCompatPromptShown() && pmcSupported && zoomMessage.isNeedBackwardCompatibilityPrompt()) {
            // The flag is set before the prompt text and messenger are checked, so a message with
            // empty prompt text still uses up the single prompt.
            BuddyMetaInfoHelper.setBackwardCompatPromptShown(true);
            String promptText = zoomMessage.getBackwardCompatibilityPromptText();
            if (promptText != null && !StringUtils.isEmptyOrNull(promptText)) {
                ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                ThreadsBodyPresenter presenter = getPresenter(sessionId);
                // The current time is divided by 1000 before insertion, truncating the remainder;
                // for example 90500 becomes 90. The returned id is then used to fetch the inserted
                // message for the presenter.
                String messageId = zoomMessenger.insertSystemMessageUniformly(sessionId, "", promptText, CmmTime.getCurrentTime() / 1000, true, 67, null);
                ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
                if (sessionById == null) {
                    return;
                }
                ZoomMessage messageById = sessionById.getMessageById(messageId);
                // The presenter was looked up before the insertion. Without one, the system
                // message is stored in the session but not pushed into the visible list.
                if (presenter != null) {
                    presenter.handleNewMessage(messageById);
                }
            }
        }
    }

    /**
     * Holds the fragment through a weak reference. Each callback checks both that the reference is
     * still set and that the fragment is added, returning false otherwise, so a detached or
     * collected fragment is never called.
     */
    private static class FragmentCommandHandler extends WeakRefUiHandler<MeetingThreadsFragment> {
        public FragmentCommandHandler(MeetingThreadsFragment meetingThreadsFragment) {
            super(meetingThreadsFragment);
        }

        @Override
        public <T> boolean handleUICommand(ConfUICommand<T> confUICommand) {
            Logger2.debug(MeetingThreadsFragment.LOG_TAG, "handleUICommand cmd=%s", confUICommand.toString());
            if (this.mRef == null) {
                return false;
            }
            MeetingThreadsFragment currentParent = (MeetingThreadsFragment) this.mRef.get();
            if (currentParent != null && currentParent.isAdded()) {
                ZmConfUICmdType cmdType = confUICommand.getCmdInfo().getType();
                T data = confUICommand.getData();
                if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED && data instanceof ConfStatusData) {
                    return currentParent.onConnectionEvent((ConfStatusData) data);
                }
            }
            return false;
        }

        @Override
        public boolean onUserEvents(int confInstType, boolean isMyMsg, int eventType, List<ZmConfUserEventInfo> list) {
            if (this.mRef == null) {
                return false;
            }
            MeetingThreadsFragment currentParent = (MeetingThreadsFragment) this.mRef.get();
            if (currentParent == null || !currentParent.isAdded()) {
                return false;
            }
            return currentParent.onUserEventsChanged(confInstType, isMyMsg, eventType, list);
        }

        @Override
        public boolean onUserStatusChanged(int confInstType, int cmd, long userId, int param) {
            Logger2.debug(MeetingThreadsFragment.LOG_TAG, "onUserStatusChanged");
            if (this.mRef == null) {
                return false;
            }
            MeetingThreadsFragment currentParent = (MeetingThreadsFragment) this.mRef.get();
            if (currentParent == null || !currentParent.isAdded()) {
                return false;
            }
            return currentParent.handleUserStatusChanged(confInstType, cmd, userId, param);
        }

        @Override
        public boolean onUsersStatusChanged(int confInstType, boolean isMyMsg, int cmd, List<Long> list) {
            Logger2.debug(MeetingThreadsFragment.LOG_TAG, "onUsersStatusChanged");
            if (this.mRef == null) {
                return false;
            }
            MeetingThreadsFragment currentParent = (MeetingThreadsFragment) this.mRef.get();
            if (currentParent == null || !currentParent.isAdded()) {
                return false;
            }
            return currentParent.handleUsersStatusChanged(confInstType, isMyMsg, cmd, list);
        }
    }

    /**
     * Default connection handling consumes nothing. Subclasses return true for status data they
     * handle.
     */
    protected boolean onConnectionEvent(ConfStatusData confStatusData) {
        return false;
    }

    protected boolean onUserEventsChanged(int confInstType, boolean isMyMsg, int eventType, List<ZmConfUserEventInfo> list) {
        return false;
    }

    /**
     * Command 49 goes to onAttendeeUpdated, and 53 or 54 go to onUserStatusInternal. All three
     * report true even though both targets are empty here. Any other command returns false.
     */
    protected boolean handleUserStatusChanged(int confInstType, int cmd, long userId, int param) {
        Logger2.debug(LOG_TAG, "onUserStatusChanged");
        if (cmd == 49) {
            onAttendeeUpdated(userId);
            return true;
        } else if (cmd == 53 || cmd == 54) {
            onUserStatusInternal(confInstType, cmd, userId, param);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only command 18 is consumed. It pushes the changed user ids into the current session's
     * presenter and returns true even when no presenter exists.
     */
    protected boolean handleUsersStatusChanged(int confInstType, boolean isMyMsg, int cmd, List<Long> list) {
        Logger2.debug(LOG_TAG, "onUsersStatusChanged, cmd = " + cmd);
        if (cmd != 18) {
            return false;
        }
        ThreadsBodyPresenter presenter = getPresenter(this.sessionId);
        if (presenter != null) {
            presenter.updateUsersStatus(confInstType, isMyMsg, list);
        }
        return true;
    }

    /**
     * Empty hook for command 49. The attendee's user id is passed through for subclasses.
     */
    protected void onAttendeeUpdated(long userId) {
    }

    /**
     * The title is chosen in priority order. A connected webinar gets the webinar title. Otherwise
     * an enabled waiting room gets the waiting-room label. Otherwise the meeting chat title is
     * used, replaced by the meeting topic when persistent meeting chat is on. For example, a
     * webinar whose conference is not connected falls through to the later branches.
     */
    @Override
    protected void setupContainer(ViewGroup viewGroup) {
        IDefaultConfContext confContext;
        IDefaultConfInst defaultConfInst = ConfInstMgr.getInstance().getDefaultConfInst();
        if (defaultConfInst.isConfConnected() && (confContext = ConfInstMgr.getInstance().getDefaultConfContext()) != null && confContext.isWebinar()) {
            TextView textView = this.titleView;
            if (textView != null) {
                textView.setText(R.string.zm_title_webinar_chat_419060);
            }
        } else if (MeetingChatUtils.isWaitingRoomEnabled()) {
            TextView textView2 = this.titleView;
            if (textView2 != null) {
                textView2.setText(R.string.zm_lbl_in_meeting_settings_enable_waiting_room_150183);
            }
        } else {
            TextView textView3 = this.titleView;
            if (textView3 != null) {
                textView3.setText(R.string.zm_title_meeting_chat_419060);
            }
            if (ZmChatMultiInstHelper.getInstance().isPersistMeetingChatEnabled()) {
                String meetingTopic = defaultConfInst.getMeetingTopic();
                TextView textView4 = this.titleView;
                if (textView4 != null) {
                    textView4.setText(meetingTopic);
                }
            }
        }
        // The fragment is the click listener; setupHeaderView then tells the mute button apart by
        // its id.
        if (this.muteButton != null) {
            this.muteButton.setOnClickListener(this);
        }
        if (this.muteButton != null) {
            // The button is hidden, not just disabled, when the conference hides chat muting. The
            // icon is refreshed right after so it matches the stored option.
            this.muteButton.setVisibility(ConfHelper2.isChatMuteHidden() ? View.GONE : View.VISIBLE);
        }
        updateMuteIcon();
        // The sticker panel must exist before showStickerView is called, since both overloads skip
        // when it is null. That includes the deep-link error sticker in checkDeepLinkResult.
        if (ZmChatMultiInstHelper.getInstance().isPersistMeetingChatEnabled() || shouldShowStickerView()) {
            this.stickerPanel = new StickerPanel(getContext());
        }
        if (this.backButton != null) {
            this.backButton.setOnClickListener(this);
        }
    }

    /**
     * Default false, so without persistent meeting chat no sticker panel is created unless a
     * subclass returns true.
     */
    protected boolean shouldShowStickerView() {
        return false;
    }

    /**
     * Quoting needs the feature enabled and a message that still exists and is not a missing or
     * deleted thread. Either failure shows the quote-failed toast instead.
     */
    @Override
    protected void quoteMessage(MessageItem messageItem) {
        if (MeetingChatUtils.isQuoteEnabled() && !isMessageUnavailable(messageItem)) {
            Logger2.debug(LOG_TAG, "quoteMessage: " + MeetingChatUtils.isQuoteEnabled());
            super.quoteMessage(messageItem);
        } else {
            ZmToast.show(R.string.zm_meeting_chat_fail_to_quote_msg_521621, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Reaction taps open the meeting reaction detail screen, and the navigator's result is
     * returned as the handled flag.
     */
    @Override
    protected boolean handleMessageAction(MessageItem messageItem, ReactionEntry reactionEntry) {
        return MeetingChatNavigator.showReactionDetail(this, messageItem, reactionEntry);
    }

    /**
     * Without forceInit the input panel is skipped when an anchor message is shown (read once from
     * the "anchorMsg" argument), when the fragment state is already saved, or when chat is
     * disabled for the session. forceInit bypasses all three checks.
     */
    @Override
    protected void initInputFragment(String targetSessionId, boolean forceInit) {
        Logger2.info(getLogTag(), "initInputFragment ");
        if (!forceInit) {
            if (anchorInfo == null) {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    anchorInfo = (MMContentMessageAnchorInfo) arguments.getSerializable("anchorMsg");
                }
            }
            if (anchorInfo != null) {
                Logger2.info(getLogTag(), "initInputFragment mAnchorMessageItem");
                return;
            }
            if (isStateSaved()) {
                return;
            }
            Logger2.info(getLogTag(), "initInputFragment save");
            if (!getChatOption().getOptionFor(targetSessionId, isGroup).isEnabled()) {
                return;
            }
        }
        // Type 2 selects which fragment manager hosts the input panel. When it is unavailable the
        // panel is not created at all.
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            Logger2.info(getLogTag(), "initInputFragment failed");
            return;
        }
        Bundle arguments = getArguments();
        // The "show_from_multi_task" argument selects which input fragment variant the navigator
        // builds, defaulting to false when arguments are missing.
        chatInputFragment = MeetingChatNavigator.createChatInputFragment(arguments != null && arguments.getBoolean("show_from_multi_task", false));
        Logger2.info(getLogTag(), "initInputFragment here mChatInputFragment=" + chatInputFragment);
        // The listener feeds input height changes back into this fragment's layout and supplies
        // the anchor view the input panel positions against. State changes are ignored.
        if (chatInputFragment != null) {
            chatInputFragment.setThreadsHost(this);
            chatInputFragment.setOnChatInputListener(new OnChatInputListener() {
                @Override
                public void onInputHeightChanged(int height) {
                    MeetingThreadsFragment.this.updateInputHeight(height);
                }

                @Override
                public View getAnchorView() {
                    return MeetingThreadsFragment.this.anchorView;
                }

                @Override
                public void onInputStateChanged(int state) {
                }
            });
        }
        // An attendee item passed to this screen under "EXTRA_CHAT_ITEM" is forwarded under the
        // same key to the input fragment.
        BaseAttendeeItem item = arguments != null ? (BaseAttendeeItem) arguments.getSerializable("EXTRA_CHAT_ITEM") : null;
        Bundle bundle = new Bundle();
        // Computed before putInputArguments because that method copies the field into the bundle.
        // Reordering would send the previous value.
        chatSendEnabled = getArguments() == null || getArguments().getBoolean("chat_send_enable", true);
        putInputArguments(bundle, item, targetSessionId);
        if (chatInputFragment != null) {
            chatInputFragment.setArguments(bundle);
            // The replace into panelActions is committed immediately so chatInputFragment is
            // attached when this method returns. State loss is allowed so the forced path, which
            // skips the isStateSaved check, can still commit.
            new FragmentOperator(fragmentManager).execute(transaction -> {
                transaction.setAllowStateLoss(true);
                transaction.setCommitNow(true);
                transaction.replaceInContainer(R.id.panelActions, chatInputFragment);
            });
        }
    }

    // Shows an error sticker under the title unless the deep link jump succeeded.
    protected boolean checkDeepLinkResult(String link, boolean success) {
        // True only when deep links are not blocked, team chat is not restricted, team chat is
        // linked, and the caller reports success. For example, a linked session with a successful
        // request but restricted team chat still returns false and shows the sticker.
        if (!MeetingChatUtils.isDeepLinkBlocked() && !MeetingChatUtils.isTeamChatRestricted() && MeetingChatUtils.isTeamChatLinked() && success) {
            return true;
        }
        showStickerView(titleView, null, getResources().getString(R.string.zm_deeplink_error_no_message_314719), Boolean.FALSE, true);
        return false;
    }

    /**
     * A null link or missing messenger does nothing. Otherwise the messenger's sync result decides
     * whether the error sticker appears.
     */
    @Override
    protected void jumpToTeamChatByDeepLink(String link) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (link != null && zoomMessenger != null) {
            boolean result = zoomMessenger.pmcSyncMeetChatDeepLinkReq(link);
            checkDeepLinkResult(link, result);
            Logger2.warning(getLogTag(), "jumpToTeamChatbyDeeplink, result: %b", result);
        }
    }

    /**
     * The only change over the base render handler is that every changed message is also passed to
     * the input panel.
     */
    @Override
    protected RenderHandler createRenderHandler() {
        return new BaseRenderHandler(this) {
            @Override
            protected void onMessageChanged(MessageItem messageItem) {
                MeetingThreadsFragment.this.notifyInputFragment(messageItem);
            }
        };
    }

    /**
     * Click handling is marked as meeting chat, and its contact actions and deep-link jumps are
     * routed through this fragment.
     */
    @Override
    protected ClickHandler createClickHandler() {
        return new BaseClickHandler(this) {
            @Override
            protected List<ContactActionItem> getContactActions(Context context, String jid) {
                return MeetingThreadsFragment.this.createActionItems(context, jid);
            }

            @Override
            protected void jumpToDeepLink(String link) {
                MeetingThreadsFragment.this.jumpToTeamChatByDeepLink(link);
            }

            @Override
            protected boolean checkDeepLink(String link) {
                // Only links the messenger recognises as deep links are checked, with success
                // passed as true so only the blocked, restricted and linked conditions matter. Any
                // other link, including an empty one, is allowed.
                if (!StringUtils.isEmptyOrNull(link) && getMessengerInst().isDeepLink(link)) {
                    return MeetingThreadsFragment.this.checkDeepLinkResult(link, true);
                }
                return true;
            }

            @Override
            protected boolean isMeetingChat() {
                return true;
            }
        };
    }

    /**
     * The input fragment is told only when it is already added, since it may not have been
     * committed yet.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (chatInputFragment != null && chatInputFragment.isAdded()) {
            chatInputFragment.onHostActivityCreated();
        }
    }

    /**
     * A null result is ignored. For non-instant meetings the group id and belong-to flag are
     * stored on the conference manager and the jump button visibility is recomputed. The thread
     * list is refreshed in every case.
     */
    @Override
    public void onCheckInTeamChatResult(ZMsgProtos.PMCCheckInTeamChatRespResult pMCCheckInTeamChatRespResult) {
        if (pMCCheckInTeamChatRespResult != null) {
            if (!isInstantMeetingChat()) {
                ConfInstMgr.getInstance().setConfId(pMCCheckInTeamChatRespResult.getGroupId());
                ConfInstMgr.getInstance().setStarted(pMCCheckInTeamChatRespResult.getIsBelongTo());
                ImageView imageView = this.jumpToTeamChatButton;
                if (imageView != null) {
                    imageView.setVisibility(MeetingChatUtils.isJumpToTeamChatVisible() ? View.VISIBLE : View.GONE);
                }
            }
            ThreadsBodyPresenter presenter2 = getPresenter(this.sessionId);
            if (presenter2 != null) {
                presenter2.refreshThreadList();
            }
            Context context = getContext();
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            // Thread data is reloaded only when both the check-in response and the local setting
            // allow seeing history, and the fragment still has a context.
            if (context != null && zoomMessenger != null && pMCCheckInTeamChatRespResult.getCanSeeHistory() && MeetingChatUtils.canSeeChatHistory()) {
                zoomMessenger.refreshThreadDataInMeeting(pMCCheckInTeamChatRespResult.getIsBelongTo());
            }
        }
    }

    /**
     * Reports false when no new-meeting chat helper service is registered.
     */
    public boolean isInstantMeetingChat() {
        INewMeetingChatHelper iNewMeetingChatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (iNewMeetingChatHelper != null) {
            return iNewMeetingChatHelper.isInstantMeeting();
        }
        return false;
    }

    @Override
    protected void onMeetingStatusChanged() {
    }

    @Override
    protected void onInputLayoutChanged() {
    }

    /**
     * Clears the field after unregistering, so the next registration creates a new handler and a
     * second call finds null and does nothing.
     */
    protected void unregisterUiCommandListener() {
        FragmentCommandHandler fragmentCommandHandler = this.uiCommandHandler;
        if (fragmentCommandHandler != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog, fragmentCommandHandler, UI_COMMANDS);
            this.uiCommandHandler = null;
        }
    }

    /**
     * Unregisters after the base teardown so conference callbacks stop reaching a fragment without
     * a view. It also releases the list and hides any sticker still shown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterUiCommandListener();
        if (mainThreadsRecyclerView != null) {
            mainThreadsRecyclerView.release();
        }
        if (this.stickerPanel != null && this.stickerPanel.isShowing()) {
            this.stickerPanel.hide();
        }
    }

    @Override
    public void onKeyboardOpen() {
        super.onKeyboardOpen();
    }

    /**
     * Clears the conference id and started flag so values from an earlier check-in are not reused
     * before this view's check-in result arrives. Then it subscribes to conference commands.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ConfInstMgr.getInstance().setStarted(false);
        ConfInstMgr.getInstance().setConfId(null);
        registerUiCommandListener();
    }

    /**
     * Editing requires permission to edit, a thread id, an input panel and a presenter. An E2E
     * message must also pass the input panel's E2E editability check.
     */
    @Override
    public void editMessage(MessageItem messageItem) {
        if (!MeetingChatUtils.canEditMessage(messageItem)) {
            return;
        }
        ThreadsBodyPresenter presenter = getPresenter(messageItem.sessionId);
        if (StringUtils.isEmptyOrNull(messageItem.threadId)) {
            return;
        }
        MMChatInputFragment mMChatInputFragment = this.chatInputFragment;
        if (mMChatInputFragment == null || presenter == null) {
            return;
        }
        if (messageItem.isE2E && !mMChatInputFragment.checkE2EEditable(true)) {
            return;
        }
        MessageItem previous = this.editingMessage;
        // Only a different previously edited thread is unmarked and redrawn. Re-editing the same
        // thread keeps its flag.
        if (previous != null && !StringUtils.isSameString(previous.threadId, messageItem.threadId)) {
            previous.isEditing = false;
            presenter.updateMessage(previous);
        }
        this.chatInputFragment.startEditMessage(messageItem.threadId, messageItem.isE2E);
        this.editingMessage = messageItem;
        messageItem.isEditing = true;
        presenter.updateMessage(messageItem);
        String guid = messageItem.guid;
        if (TextUtils.isEmpty(guid)) {
            return;
        }
        // Scrolling is posted 300 ms after the update and skipped when the message has no guid.
        uiHandler.postDelayed(() -> presenter.scrollToMessage(guid), 300L);
    }

    /**
     * The data holder is bound to the current session's presenter, which is looked up when the
     * holder is created.
     */
    @Override
    protected MessageHelper createThreadsDataHolder() {
        ThreadsBodyPresenter presenter = getPresenter(sessionId);
        return new MeetingThreadsHelper(sessionId, presenter, this);
    }

    @Override
    protected DeleteMessageConfirmDialog createDeleteConfirmDialog(String messageId, String sessionId) {
        return MeetingDeleteMessageConfirmDialog.newInstance(messageId, sessionId);
    }

    /**
     * An empty or null candidate is never the current session, even if sessionId is also empty.
     */
    @Override
    protected boolean isCurrentSession(String candidateSessionId) {
        return !StringUtils.isEmptyOrNull(candidateSessionId) && StringUtils.isSameString(candidateSessionId, sessionId);
    }

    /**
     * When the anchor view is not measured yet, the sticker is deferred to its next layout pass.
     * The listener removes itself so it shows once. The panel field is read again at layout time.
     */
    protected void showStickerView(final View view, final int titleResId, final int contentResId, final Boolean outsideTouchable, final boolean focusable) {
        if (isAdded()) {
            if (this.stickerPanel != null && view != null) {
                if (view.getMeasuredHeight() > 0) {
                    this.stickerPanel.show(view, titleResId, contentResId, null, PMCStickerView.StickerDirection.UP, outsideTouchable, focusable);
                    return;
                }
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        if (MeetingThreadsFragment.this.stickerPanel != null) {
                            MeetingThreadsFragment.this.stickerPanel.show(view, titleResId, contentResId, null, PMCStickerView.StickerDirection.UP, outsideTouchable, focusable);
                        }
                        view.removeOnLayoutChangeListener(this);
                    }
                });
            }
        }
    }

    /**
     * Same deferral as the resource-id overload, but with ready-made text. checkDeepLinkResult
     * uses it to show the error under the title.
     */
    protected void showStickerView(final View view, final CharSequence title, final CharSequence content, final Boolean outsideTouchable, final boolean focusable) {
        if (isAdded()) {
            if (this.stickerPanel != null && view != null) {
                if (view.getMeasuredHeight() > 0) {
                    this.stickerPanel.show(view, title, content, null, PMCStickerView.StickerDirection.UP, outsideTouchable, focusable);
                    return;
                }
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        if (MeetingThreadsFragment.this.stickerPanel != null) {
                            MeetingThreadsFragment.this.stickerPanel.show(view, title, content, null, PMCStickerView.StickerDirection.UP, outsideTouchable, focusable);
                        }
                        view.removeOnLayoutChangeListener(this);
                    }
                });
            }
        }
    }

    /**
     * The schedule tip area is hidden, so the meeting screen offers no scheduling tip.
     */
    @Override
    protected void setupFooterView(View view) {
        View viewGroup = (ViewGroup) view.findViewById(R.id.schedule_tip_layout);
        if (viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * The scheduled-message banner is hidden in meeting chat.
     */
    @Override
    protected void setupInputView(View view) {
        ZMScheduledMessageBannerView zMScheduledMessageBannerView = view.findViewById(R.id.scheduled_message_banner_view);
        if (zMScheduledMessageBannerView != null) {
            zMScheduledMessageBannerView.setVisibility(View.GONE);
        }
    }

    protected void refreshDraft() {
    }

    /**
     * Inflated without a parent, so the caller attaches the returned title bar. The check-in
     * request is sent as soon as the views are found, and the DLP label visibility is applied
     * twice with the same rule.
     */
    @Override
    protected View createItemView(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.zm_mm_thread_titlebar_meeting, null);
        this.muteButton = (ImageView) inflate.findViewById(R.id.btnChatMute);
        this.titleView = (TextView) inflate.findViewById(R.id.txtTitle);
        this.backButton = inflate.findViewById(R.id.btnBack);
        this.jumpToTeamChatButton = (ImageView) inflate.findViewById(R.id.btnChatJumpToTeamChat);
        // Its content description joins two strings with a space for accessibility.
        this.jumpToTeamChatButton.setOnClickListener(this);
        this.jumpToTeamChatButton.setContentDescription(String.format("%s %s", getString(R.string.zm_tab_content_team_chat_419860), getString(R.string.zm_sip_sms_session_member_item_detail_desc_137657)));
        this.moderationView = (TextView) inflate.findViewById(R.id.txtModeration);
        if (this.moderationView != null) {
            this.moderationView.setVisibility(ConfInstMgr.getInstance().getDefaultConfInst().isMyDlpEnabled() ? View.VISIBLE : View.GONE);
        }
        requestPmcCheckIn();
        updateDlpVisibility();
        return inflate;
    }

    @Override
    protected void onOpenTeamChatInfo(IMProtos.PMCOpenTeamChatInfo pMCOpenTeamChatInfo) {
    }

    @Override
    protected void onOpenTeamChatResult(ZMsgProtos.PMCOpenTeamChatRespResult pMCOpenTeamChatRespResult) {
    }

    @Override
    protected void onPreviewGroupInfo(String str, String str2, IMProtos.PrevewGroupInfo prevewGroupInfo) {
    }

    @Override
    protected void onOrientationChanged(Configuration configuration) {
    }

    @Override
    protected void onJumpToTeamChatTarget(String str) {
    }

    /**
     * Acts only for a group session that is the current one and has a presenter. When resumed, the
     * view setup runs again. The message is then looked up by the given GUID, and system message
     * types are skipped before the action is applied.
     */
    @Override
    protected void onGroupMessageAction(int actionType, GroupAction groupAction, String deletedMessageGUID) {
        if (!isGroup) {
            return;
        }
        if (sessionId == null) {
            return;
        }
        if (!isCurrentSession(groupAction.getGroupId())) {
            return;
        }
        ThreadsBodyPresenter presenter = getPresenter(groupAction.getGroupId());
        if (presenter == null) {
            return;
        }
        if (isResumed()) {
            onSetupView();
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomChatSession sessionById = zoomMessenger.getSessionById(groupAction.getGroupId());
        if (sessionById == null) {
            return;
        }
        ZoomMessage messageById = sessionById.getMessageById(deletedMessageGUID);
        if (messageById == null) {
            return;
        }
        if (BuddyMetaInfoHelper.isSystemMessageType(messageById.getMessageType())) {
            return;
        }
        presenter.applyGroupAction(actionType, messageById);
    }

    @Override
    protected ZoomChatSession getChatSession(ZoomMessenger zoomMessenger) {
        return null;
    }

    @Override
    protected ZoomChatSession findChatSession(ZoomMessenger zoomMessenger) {
        return null;
    }

    /**
     * Chat options come from the meeting singleton, so option checks in this class, such as in
     * initInputFragment and createFileMenuItems, use meeting rules.
     */
    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    /**
     * Every messenger lookup in this class resolves to the meeting messenger holder, including the
     * direct holder calls in the menu builders.
     */
    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    @Override
    public NavigationComponent getNavContext() {
        return MeetingNavigationImpl.getInstance();
    }

    /**
     * The attendee item is written only when present. Send permission, session id and the
     * announcement flag for the target session are always written.
     */
    protected void putInputArguments(Bundle bundle, BaseAttendeeItem baseAttendeeItem, String targetSessionId) {
        if (baseAttendeeItem != null) {
            bundle.putSerializable("EXTRA_CHAT_ITEM", baseAttendeeItem);
        }
        bundle.putBoolean("chat_send_enable", chatSendEnabled);
        bundle.putString("sessionId", targetSessionId);
        bundle.putBoolean("isAnnounceMent", getMessengerInst().isAnnouncement(targetSessionId));
    }

    /**
     * Returns null when the messenger, the current user or the item is missing, and an empty list
     * when the activity is not a ZMActivity. Otherwise the meeting menu manager builds the menu
     * from the content type and whether deep-link mode is on. Reply is allowed only without an
     * anchor message.
     */
    private ArrayList<MessageMenuItem> buildMessageMenus(FragmentActivity fragmentActivity, MessageItem messageItem) {
        ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null || zoomMessenger.getMyself() == null || messageItem == null) {
            return null;
        }
        if (!isGroup) {
            ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(sessionId);
            if (buddyWithJID != null) {
                buddyWithJID.getAccountStatus();
            }
        }
        boolean canEditMessage = MeetingChatUtils.canEditMessage(messageItem);
        MenuArgsGenerator reactions = new MeetingMessageMenu(sessionId, this, messageItem).setGroup(this.isGroup).setChatOption(this.chatOption.getChatOptionFlags()).setReactions(getReactionEntries(messageItem))
                .setBubbleStyle(getBubbleStyle(messageItem)).setCanReply(this.anchorInfo == null).setOnMenuClick(
                this::isPinnedMessage).setEditable(canEditMessage);
        if (!(fragmentActivity instanceof ZMActivity)) {
            return new ArrayList<>();
        }
        return new MeetingMsgOpMenuManager(reactions).withMenuParam(MenuItemParamFactory.createMenuParam(messageItem.getContentType(), messageItem, (ZMActivity) fragmentActivity, Boolean.valueOf(getDeepLinkViewModel() != null && getDeepLinkViewModel().isDeepLinkMode()))).get();
    }

    @Override
    protected void updateMessageItem(MessageItem messageItem, String str, boolean z) {
        // A thread opens only for a message that can be replied to and is not blocked by the
        // meeting utility, and only when a data holder exists for its session.
        if (!MeetingChatUtils.shouldBlockAction(getContext(), messageItem) && messageItem != null && messageItem.canReply) {
            MessageHelper threadsDataHolder = getThreadsDataHolder(messageItem.sessionId);
            if (threadsDataHolder != null) {
                ThreadUnreadInfo threadUnreadInfo = new ThreadUnreadInfo();
                // Unread and comment data for the thread are gathered by guid, with false and true
                // selecting the two unread id lists stored in mAtAllMsgIds and mAtMeMsgIds.
                threadUnreadInfo.mAtAllMsgIds = threadsDataHolder.getUnreadIdsForThread(messageItem.guid, false);
                threadUnreadInfo.mAtMsgIds = threadsDataHolder.getCommentIdsForThread(messageItem.guid);
                threadUnreadInfo.mMarkUnreadMsgs = threadsDataHolder.getCommentMessageBytes(messageItem.guid);
                threadUnreadInfo.mAtMeMsgIds = threadsDataHolder.getUnreadIdsForThread(messageItem.guid, true);
                threadUnreadInfo.autoOpenKeyboard = z;
                threadUnreadInfo.deepLinkMessageId = messageItem.deepLinkId;
                threadUnreadInfo.defaultReply = str;
                // Read time and unread comment count are filled only when a read state exists for
                // the message's server time.
                MessageHelper.ThreadReadState threadReadState = threadsDataHolder.getThreadReadState(messageItem.serverTime);
                if (threadReadState != null) {
                    threadUnreadInfo.readTime = threadReadState.readTime;
                    threadUnreadInfo.unreadCount = threadReadState.getUnreadCommentCount();
                }
                MMChatInputFragment mMChatInputFragment = this.chatInputFragment;
                if (mMChatInputFragment != null) {
                    mMChatInputFragment.prepareForThread();
                }
                Intent intent = new Intent();
                // The input panel is prepared first. Navigation to the thread happens only when
                // isGroup is set.
                if (this.isGroup) {
                    MeetingChatNavigator.openThreadChat(this, this.sessionId, messageItem.guid, 0L, intent, threadUnreadInfo, 121);
                }
            }
        }
    }

    /**
     * Binding routes straight to the long-click handling for non-null items.
     */
    @Override
    protected void bindMessageView(View view, MessageItem messageItem) {
        if (messageItem != null) {
            onMessageLongClick(view, messageItem);
        }
    }

    /**
     * Returns null when the messenger, the current user or the item is missing, when message menus
     * are disabled, or when the session is not a meeting session. Otherwise it returns a list,
     * possibly empty, built from the message code and state.
     */
    @Override
    protected ArrayList<MessageMenuItem> createMessageMenuItems(FragmentActivity activity, MessageItem messageItem) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        if (zoomMessenger.getMyself() == null) {
            return null;
        }
        if (messageItem == null) {
            return null;
        }
        if (!MeetingChatUtils.isMessageMenuEnabled()) {
            return null;
        }
        if (!getMessengerInst().isMeetingSession(messageItem.sessionId)) {
            return null;
        }
        ArrayList<MessageMenuItem> list = new ArrayList<>();
        int messageState = messageItem.messageState;
        boolean isSendFailed = messageState == 4;
        boolean isSending = messageState == 1;
        boolean isUploadFailed = messageState == 6;
        // Resend (id 69) is offered first for messageState 4 unless the message code is 44 or 91.
        if (isSendFailed) {
            int code = messageItem.messageCode;
            if (code != 44 && code != 91) {
                list.add(new MessageMenuItem(activity.getString(R.string.zm_mm_lbl_resend_message), 69));
            }
        }
        boolean canDelete = MeetingChatUtils.canDeleteMessage(messageItem, getMessengerInst());
        boolean isRestricted = messageItem.isRestricted();
        boolean isQuoteEnabled = MeetingChatUtils.isQuoteEnabled();
        boolean isReplyAllowed = MeetingChatOption.getInstance().isReplyAllowed(messageItem.threadOption);
        // A message counts as E2E when flagged itself or when the messenger's own E2E option is 2.
        boolean isE2E = messageItem.isE2E || zoomMessenger.e2eGetMyOption() == 2;
        boolean canEdit = MeetingChatUtils.canEditMessage(messageItem);
        // Text codes may offer copy (21), quote (22), reply (6), edit (24) and delete (72). Delete
        // 75 replaces reply, edit and delete 72 while the state is 1, 4 or 6. Chat app shortcuts
        // are appended last.
        switch (messageItem.messageCode) {
            case 0:
            case 1:
            case 34:
            case 35:
            case 59:
            case 60:
                // Text messages
                if (isQuoteEnabled && !TextUtils.isEmpty(messageItem.text)) {
                    list.add(new MessageMenuItem(activity.getString(R.string.zm_mm_lbl_copy_text_137127), 21));
                    // Quote additionally needs unrestricted content, rich text, no anchor message
                    // and permission to post in this session, and it is only reachable when copy
                    // is offered.
                    if (!isRestricted && MeetingMessengerHolder.getInstance().isRichTextEnable() && anchorInfo == null
                            && MeetingMessengerHolder.getInstance().isCanPost(sessionId)) {
                        list.add(new MessageMenuItem(activity.getString(R.string.zm_mm_lbl_quote_text_268214), 22));
                    }
                }
                if (!isSendFailed && !isSending && !isUploadFailed) {
                    if (isReplyAllowed && messageItem.canReply) {
                        list.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_add_reply_88133), 6));
                    }
                    if (canEdit) {
                        boolean canEditE2E;
                        // For E2E messages editing also needs the messenger's E2E edit permission
                        // and a state of 7, 2 or 3. For example, an E2E message in state 3 with
                        // permission shows edit when there is no anchor, while state 5 hides it.
                        // Non-E2E messages skip this check.
                        if (isE2E && zoomMessenger.e2eGetCanEditMessage()) {
                            int state = messageItem.messageState;
                            canEditE2E = state == 7 || state == 2 || state == 3;
                        } else {
                            canEditE2E = false;
                        }
                        if ((!isE2E || canEditE2E) && anchorInfo == null) {
                            list.add(new MessageMenuItem(activity.getString(R.string.zm_mm_lbl_edit_message_19884), 24));
                        }
                    }
                    if (canDelete) {
                        list.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_delete), 72,
                                getResources().getColor(R.color.zm_v2_txt_desctructive)));
                    }
                } else {
                    list.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_delete), 75));
                }
                if (MeetingChatUtils.isChatAppSupported(messageItem) && isChatAppBindEnabled()) {
                    bindChatAppShortcuts(list, zoomMessenger, messageItem);
                }
                return list;
            // Image codes offer reply and delete like the other kinds, plus save image (27) when a
            // default conference context exists.
            case 4:
            case 5:
            case 27:
            case 28:
            case 32:
            case 33:
                // Image messages
                if (!isSendFailed && !isSending && !isUploadFailed) {
                    if (isReplyAllowed && messageItem.canReply) {
                        list.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_add_reply_88133), 6));
                    }
                    if (canDelete) {
                        list.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_delete), 72,
                                getResources().getColor(R.color.zm_v2_txt_desctructive)));
                    }
                    if (ConfInstMgr.getInstance().getDefaultConfContext() != null) {
                        list.add(new MessageMenuItem(activity.getString(R.string.zm_mm_btn_save_image), 27));
                    }
                    return list;
                }
                list.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_delete), 75));
                return list;
            // These codes get only reply and delete, or delete 75 while the message is in a failed
            // or sending state.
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
                if (!isSendFailed && !isSending && !isUploadFailed) {
                    if (isReplyAllowed && messageItem.canReply) {
                        list.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_add_reply_88133), 6));
                    }
                    if (canDelete) {
                        list.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_delete), 72,
                                getResources().getColor(R.color.zm_v2_txt_desctructive)));
                    }
                } else {
                    list.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_delete), 75));
                }
                return list;
            // Codes 80 and 81 offer only reply, regardless of message state.
            case 80:
            case 81:
                if (isReplyAllowed && messageItem.canReply) {
                    list.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_add_reply_88133), 6));
                }
                return list;
            // Codes 83 and 84 offer only delete, in its normal or pending-state form.
            case 83:
            case 84:
                if (!isSendFailed && !isSending && !isUploadFailed) {
                    if (canDelete) {
                        list.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_delete), 72,
                                getResources().getColor(R.color.zm_v2_txt_desctructive)));
                    }
                    return list;
                }
                list.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_delete), 75));
                return list;
            // Unknown codes return the list as built, which holds at most the resend item.
            default:
                return list;
        }
    }

    protected void onRefreshStickers() {
    }

    /**
     * Returns true here; subclasses can return false to keep chat app shortcuts out of text
     * message menus.
     */
    protected boolean isChatAppBindEnabled() {
        return true;
    }

    /**
     * Adds one pending menu item (id 81) per shortcut of every chat app, copying shortcut,
     * session, message and current input text into a ChatAppInfo. Nothing is added when there are
     * no shortcuts or the message disables them.
     */
    private void bindChatAppShortcuts(List<MessageMenuItem> list, ZoomMessenger zoomMessenger, MessageItem messageItem) {
        Logger2.debug(LOG_TAG, "CHATAPP bindChatappData begin: " + list.size());
        boolean disabledInCmc = this.chatOption.isDisableInCmc();
        ZMsgProtos.ChatAppsMessageShortcuts chatAppMessageShortcuts = zoomMessenger.getChatAppMessageShortcuts();
        if (chatAppMessageShortcuts != null && !messageItem.shortcutsDisabled) {
            for (ZMsgProtos.OneChatAppShortcuts next : chatAppMessageShortcuts.getMessageShortcutsList()) {
                for (ZMsgProtos.OneChatAppShortcut oneChatAppShortcut : next.getShortcutsList()) {
                    // A shortcut is skipped only when both the option and the shortcut flag
                    // disable it for CMC, or both do for ACE. For example, with the CMC option
                    // off, a shortcut flagged as disabled in CMC is still shown.
                    if ((!disabledInCmc || !oneChatAppShortcut.getIsDisableInCMC()) && (!this.chatOption.isDisableInAce() || !oneChatAppShortcut.getIsDisableInACE())) {
                        ChatAppInfo chatAppInfo = new ChatAppInfo();
                        chatAppInfo.setTitle(next.getRobotJid());
                        chatAppInfo.setUrl(oneChatAppShortcut.getZoomappId());
                        chatAppInfo.setDescription(oneChatAppShortcut.getLink());
                        chatAppInfo.setEnabled(this.isGroup);
                        chatAppInfo.setToken(this.sessionId);
                        chatAppInfo.setAuthor(messageItem.guid);
                        chatAppInfo.setIcon(messageItem.iconUrl);
                        chatAppInfo.setVersion(1);
                        chatAppInfo.setOrigin(oneChatAppShortcut.getActionId());
                        chatAppInfo.setHeadline(oneChatAppShortcut.getTitle());
                        chatAppInfo.setSubtitle(oneChatAppShortcut.getDialogTitleAlias());
                        chatAppInfo.setBody(oneChatAppShortcut.getIconLabel());
                        chatAppInfo.setFooter(oneChatAppShortcut.getDialogIconLocalPath());
                        chatAppInfo.setHeader(oneChatAppShortcut.getDialogDarkIconLocalPath());
                        chatAppInfo.setNote(oneChatAppShortcut.getLabel());
                        chatAppInfo.setHint(oneChatAppShortcut.getAction());
                        chatAppInfo.setVisible(oneChatAppShortcut.getIsHideApp());
                        chatAppInfo.setSelected(oneChatAppShortcut.getIsHideTitle());
                        MMChatInputFragment mMChatInputFragment = this.chatInputFragment;
                        chatAppInfo.setLocation(mMChatInputFragment != null ? mMChatInputFragment.getInputText() : null);
                        chatAppInfo.setSessionKey(oneChatAppShortcut.getAllowedDomains());
                        chatAppInfo.setGuid(oneChatAppShortcut.getIsInternalAppWithZapLaunch() ? "true" : "false");
                        chatAppInfo.setRowCount(oneChatAppShortcut.getWebViewPositionType());
                        chatAppInfo.setPageSize(oneChatAppShortcut.getWebViewTitleIconType());
                        chatAppInfo.setLoaded(oneChatAppShortcut.getIsNotCloseOnClickModal());
                        chatAppInfo.setStartTime(oneChatAppShortcut.getAppFeatures());
                        String iconLocalPath = oneChatAppShortcut.getIconLocalPath();
                        // A shortcut without its own icon path falls back to the app buddy's local
                        // picture, found by the app's robot jid, and the resulting path is used
                        // for both the info and the menu item.
                        if (StringUtils.isEmptyOrNull(iconLocalPath)) {
                            ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(next.getRobotJid());
                            if (buddyWithJID != null) {
                                iconLocalPath = buddyWithJID.getLocalPicturePath();
                            }
                        }
                        chatAppInfo.setReceiver(iconLocalPath);
                        MessageMenuItem messageMenuItem = new MessageMenuItem(oneChatAppShortcut.getLabel(), 81, iconLocalPath, chatAppInfo);
                        messageMenuItem.setPending(true);
                        list.add(messageMenuItem);
                        Logger2.debug(LOG_TAG, "CHATAPP bindChatappData addItem: " + messageMenuItem.toString());
                    }
                }
            }
        }
    }

    /**
     * File menus are editable only when the peer's account status is 0 (or there is no peer buddy,
     * or it is a group), the peer is not blocked, the reply is visible and chat is enabled. For
     * example, a one-to-one chat with a blocked user gives a non-editable menu. Returns null
     * without a ZMActivity.
     */
    @Override
    protected List<MessageMenuItem> createFileMenuItems(MessageItem messageItem, FragmentActivity fragmentActivity, MMZoomFile mMZoomFile) {
        boolean buddyAllowsEdit;
        boolean blocked;
        boolean canEdit;
        ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null || zoomMessenger.getMyself() == null) {
            return null;
        }
        if (!this.isGroup) {
            ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(this.sessionId);
            if (buddyWithJID == null) {
                buddyAllowsEdit = true;
            } else if (buddyWithJID.getAccountStatus() == 0) {
                buddyAllowsEdit = true;
            } else {
                buddyAllowsEdit = false;
            }
        } else {
            buddyAllowsEdit = true;
        }
        if (this.isGroup || !zoomMessenger.blockUserIsBlocked(this.sessionId)) {
            blocked = false;
        } else {
            blocked = true;
        }
        boolean isEnabled = getChatOption().getOptionFor(this.sessionId, this.isGroup).isEnabled();
        if (!buddyAllowsEdit || blocked || !messageItem.isReplyVisible() || !isEnabled) {
            canEdit = false;
        } else {
            canEdit = true;
        }
        MenuArgsGenerator editable = new MeetingMessageMenu(this.sessionId, this, messageItem).setGroup(this.isGroup).setChatOption(this.chatOption.getChatOptionFlags()).setReactions(getReactionEntries(messageItem)).setBubbleStyle(getBubbleStyle(messageItem))
                .setCanReply(this.anchorInfo == null).setOnMenuClick(this::isPinnedMessage).setEditable(canEdit);
        if (!(fragmentActivity instanceof ZMActivity)) {
            return null;
        }
        return new MeetingMsgOpMenuManager(editable).withMenuParam(new MessageMenuBuilder.FileMenuParams(messageItem, (ZMActivity) fragmentActivity, mMZoomFile)).get();
    }

    /**
     * Any team chat update from the presenter triggers a new check-in, whose result refreshes the
     * conference id and thread list.
     */
    @Override
    protected void onPresenterUpdateTeamChat(ZMsgProtos.PMCTeamChatUpdatedInfo pMCTeamChatUpdatedInfo) {
        requestPmcCheckIn();
    }

    /**
     * Applies a reaction tap from the attachment view: addReaction picks adding or removing the
     * entry's emoji. Nothing happens before web sign-on, without a reaction entry, or while the
     * messenger reports a stream conflict.
     */
    @Override
    protected void bindAttachmentView(View view, MessageItem messageItem, ReactionEntry reactionEntry, boolean addReaction) {
        String messageText;
        if (messageItem != null) {
            if (!getMessengerInst().isWebSignedOn()) {
                Logger2.warning(getLogTag(), "onClickReactionLabel before web sign on, ignore");
                return;
            }
            String requestId = "";
            if (reactionEntry != null) {
                ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                if (zoomMessenger != null && !zoomMessenger.isStreamConflict()) {
                    ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
                    if (threadDataProvider != null) {
                        // Formatted text is sent only when present and allowed for this message.
                        // Otherwise the plain-text form of the message text is used, or an empty
                        // string when there is no text.
                        if (TextUtils.isEmpty(messageItem.formattedText) || !BuddyMetaInfoHelper.canUseFormattedText(messageItem)) {
                            CharSequence charSequence = messageItem.text;
                            if (charSequence != null) {
                                messageText = BuddyMetaInfoHelper.toPlainText(charSequence);
                            } else {
                                messageText = "";
                            }
                        } else {
                            messageText = messageItem.formattedText;
                        }
                        // An entry without an emoji key is resolved through its emoji. Otherwise
                        // the entry's emoji key is used.
                        String emojiKey = StringUtils.isEmptyOrNull(reactionEntry.getEmojiKey()) ? threadDataProvider.getEmojiStrKey(reactionEntry.getEmoji()) : reactionEntry.getEmojiKey();
                        if (addReaction) {
                            // Add and remove are tracked with different event ids, and the entry's
                            // own emoji key is passed through as the last argument.
                            requestId = threadDataProvider.addEmojiForMessage(messageItem.sessionId, messageItem.threadId, emojiKey, BuddyMetaInfoHelper.buildEmojiInfo(true, messageText, emojiKey, messageItem.messageCode), reactionEntry.getEmojiKey());
                            TrackingHelper.trackEvent(239, 67);
                        } else {
                            requestId = threadDataProvider.removeEmojiForMessage(messageItem.sessionId, messageItem.threadId, emojiKey, BuddyMetaInfoHelper.buildEmojiInfo(false, messageText, emojiKey, messageItem.messageCode), reactionEntry.getEmojiKey());
                            TrackingHelper.trackEvent(364, 67);
                        }
                        StringUtils.isEmptyOrNull(requestId);
                    }
                }
            }
        }
    }

    /**
     * Taps on the same emoji are throttled to one per 1000 ms using lastEmojiTimeMap. For example,
     * taps at 5000 and 5600 run only the first, while one at 6000 runs again. The time is recorded
     * before the limit check, so a blocked tap also restarts the window.
     */
    @Override
    public void toggleEmoji(View view, int position, MessageItem messageItem, String emojiKey, CharSequence emoji) {
        String result;
        boolean addReaction;
        String messageText;
        MMChatInputFragment mMChatInputFragment = this.chatInputFragment;
        if (mMChatInputFragment == null || mMChatInputFragment.canToggleEmoji(messageItem)) {
            if (emoji != null) {
                Long l = this.lastEmojiTimeMap.get(emoji);
                if (l == null || System.currentTimeMillis() - l.longValue() >= 1000) {
                    this.lastEmojiTimeMap.put(emoji, Long.valueOf(System.currentTimeMillis()));
                    // The reaction is removed when the message already has a matching reaction and
                    // added otherwise.
                    if (!hasMatchingReaction(messageItem, emoji, emojiKey)) {
                        addReaction = true;
                    } else {
                        addReaction = false;
                    }
                    // A message at its reaction limit shows the limit dialog instead, whether the
                    // tap would add or remove.
                    if (messageItem == null || !messageItem.isReactionLimitReached()) {
                        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                        if (zoomMessenger != null && !zoomMessenger.isStreamConflict()) {
                            ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
                            if (threadDataProvider != null) {
                                if (TextUtils.isEmpty(messageItem.formattedText) || !BuddyMetaInfoHelper.canUseFormattedText(messageItem)) {
                                    CharSequence text = messageItem.text;
                                    messageText = text != null ? BuddyMetaInfoHelper.toPlainText(text) : "";
                                } else {
                                    messageText = messageItem.formattedText;
                                }
                                // Here the key is always derived from the emoji string, while the
                                // caller's emojiKey is only passed through as the last argument.
                                String emojiStrKey = threadDataProvider.getEmojiStrKey(emoji.toString());
                                if (addReaction) {
                                    result = threadDataProvider.addEmojiForMessage(messageItem.sessionId, messageItem.threadId, emojiStrKey, BuddyMetaInfoHelper.buildEmojiInfo(true, messageText, emojiStrKey, messageItem.messageCode), emojiKey);
                                    TrackingHelper.trackEvent(239, 67);
                                } else {
                                    result = threadDataProvider.removeEmojiForMessage(messageItem.sessionId, messageItem.threadId, emojiStrKey, BuddyMetaInfoHelper.buildEmojiInfo(false, messageText, emojiStrKey, messageItem.messageCode), emojiKey);
                                    TrackingHelper.trackEvent(364, 67);
                                }
                                // An empty or null result means nothing was sent, so the message
                                // is not refreshed and no reaction sticker is shown.
                                if (!StringUtils.isEmptyOrNull(result)) {
                                    ThreadsBodyPresenter presenter = getPresenter(messageItem.sessionId);
                                    if (presenter != null) {
                                        presenter.refreshMessage(messageItem, false);
                                    }
                                    showReactionSticker(view, position, addReaction);
                                }
                            }
                        }
                    } else {
                        showReactionLimitDialog();
                    }
                }
            }
        }
    }
}
