package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.ArrayList;
import java.util.List;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.DefaultDialogClickListener;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletRouteReceiver;
import us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.PbxSessionContact;

public class PbxSmsFragment extends ZMDialogFragment
        implements SmsScheduleCallback,
        ZMKeyboardDetector.KeyboardListener,
        View.OnClickListener,
        PbxSmsRecyleView.ItemActionListener,
        SmsScheduledMessageBannerView.SessionActionListener, SmsContactListener, PBXMessageReplyBottomSheet.ReplyListener,
        PBXMessageReleaseBottomSheet.ReleaseListener, TabletRouteReceiver {


    private String sessionId;
    private PbxSmsRecyleView messageListView;
    private PBXDirectorySearchListView directoryListView;
    private ZMAlertView spamBannerView;
    private String inputText;
    private String pendingPhoneNumber;
    private ZmPhoneChatInputFragment chatInputFragment;

    private View actionsView;

    /**
     * Compared as 0 or 1 to allow the action bar and auto-reply anchor (1 hides the anchor), and 2
     * keeps the disabled layout.
     */
    private int engageStatus = 0;


    private TextView statusText;
    private TextView fromLabel;
    private View fromLayout;
    private View blankView;
    private View disableMsgLayout;

    private Handler handler = new Handler();
    private ProgressBar progressBar;

    private View autoReplyAnchor;
    private View autoReplyHint;
    private List<SelectableContactItem> contactItems = new ArrayList<>();

    private ArrayList<String> selectedNumbers;

    /**
     * Starts true, so updateContactHeader stops at its early return until this is cleared.
     */
    private boolean allowAutoReply = true;

    /**
     * Forwards loaded-session callbacks to the fragment's own onSessionMessagesLoaded.
     */
    private IPBXMessageDataStorageSinkUI.EmptyLoadListener dataStorageListener =
            new IPBXMessageDataStorageSinkUI.EmptyLoadListener() {
                @Override
                public void onSessionMessagesLoaded(String sessionId) {
                    PbxSmsFragment.this.onSessionMessagesLoaded(sessionId);
                }
            };

    /**
     * Results for any other session are ignored. A non-zero errorCode raises an alert and is not
     * passed on to the list; only success reaches messageListView.
     */
    private void onRequestDone(int errorCode, String requestId, String targetSessionId, List<String> messageIds) {
        if (!TextUtils.equals(targetSessionId, sessionId)) {
            return;
        }


        if (errorCode != 0) {
            EventTaskManager eventTaskManager = getEventTaskManager();
            if (eventTaskManager != null) {
                // The alert runs as an event task that receives the fragment as its target, and
                // the activity is looked up at that point rather than now.
                eventTaskManager.postActionAsyncAlways(new EventTask(
                        "PbxSmsFragment.OnRequestDoneForDeleteMessage") {
                    @Override
                    public void run(EventTarget target) {
                        if (target instanceof PbxSmsFragment) {
                            PbxSmsFragment fragment = (PbxSmsFragment) target;
                            FragmentActivity activity = fragment.getActivity_2();
                            if (activity instanceof ZMActivity) {
                                DialogUtils2.showResAlertDialog((ZMActivity) activity,
                                        R.string.zm_sip_delete_message_error_117773,
                                        R.string.zm_sip_try_later_117773,
                                        R.string.zm_btn_ok
                                );
                            }
                        } else {
                            // Any target that is not this fragment type is reported through
                            // ThrowUtils.
                            ThrowUtils.throwNullPointer("PbxSmsFragment OnRequestDoneForDeleteMessage");
                        }
                    }
                });
            }

        } else {
            if (messageListView != null) {
                messageListView.onDeleteMessagesDone(errorCode, requestId, targetSessionId, messageIds);
            }
        }
    }

    /**
     * Returns a session id, or "" when nothing is selected, there is no selected contact item, or
     * that item's number differs from recipientNumber. An existing session found for the number,
     * selection and level wins over a new id.
     */
    private String resolveDisplayName(ArrayList<String> selected, String recipientNumber) {
        if (CollectionUtils.isEmpty(selected)) {
            return "";
        }
        SelectableContactItem itemContact = getSelectedContactItem();
        if (itemContact == null) {
            return "";
        }
        PbxSessionContact sessionContact = itemContact.getItem();
        if (!StringUtils.isSameString(sessionContact.getPhoneNumber(), recipientNumber)) {
            return "";
        }
        SmsSession smsSession = CmmSIPMessageManager.getInstance().findSession(sessionContact.getPhoneNumber(), selected,
                sessionContact.getLevel());
        if (smsSession != null && !StringUtils.isEmptyOrNull(smsSession.getId())) {
            return smsSession.getId();
        }
        String newSessionId = CmmSIPMessageManager.getInstance().createSessionId(sessionContact.getPhoneNumber(), selected);
        // A freshly created id is used only when its status is non-zero; status 0 gives "".
        if (newSessionId != null && CmmSIPMessageManager.getInstance().getSessionStatus(newSessionId) != 0) {
            return newSessionId;
        }
        return "";
    }

    private void showSpamBanner(int textRes) {

        if (getActivity_2() == null) {
            return;
        }
        // The stub is inflated at most once. Later calls reuse spamBannerView, since an inflated
        // ViewStub is no longer in the view tree.
        if (this.spamBannerView == null) {
            View v = getView();
            if (v == null) {
                return;
            }
            ViewStub spanStub = v.findViewById(R.id.bannerSpamViewStub);
            v = spanStub.inflate();
            spamBannerView = v.findViewById(R.id.bannerSpamView);
        }
        if (this.spamBannerView == null) {
            return;
        }
        View view = (View) spamBannerView;
        view.setVisibility(View.VISIBLE);
        this.spamBannerView.setBackground(getResources().getColor(R.color.zm_v2_alert_view_warning_bg));
        this.spamBannerView.setImageResource(R.drawable.zm_ic_triangle_warning);
        this.spamBannerView.setText(textRes);
    }


    /**
     * The id only gates the call; the list is opened for this fragment's own sessionId.
     */
    @Override
    public void onViewScheduledMessages(String id) {
        if (!isAdded()) {
            return;
        }
        if (StringUtils.isEmptyOrNull(id)) {
            return;
        }

        SmsScheduleMsgListFragment.show(this, sessionId);
    }

    /**
     * Not shown for items without a scheduled time. Item positions follow the actions added: 0
     * sends now, 1 deletes.
     */
    public void showScheduledMessageMenu(SmsItem mmMessageItem) {

        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }

        if (StringUtils.isEmptyOrNull(mmMessageItem.getScheduledTime())) {
            return;
        }

        ContextMenuAdapter<SmsMenuItem> adapter = new ContextMenuAdapter<SmsMenuItem>(context) {
            @Override
            protected String getItemText(Object item) {
                return ChatAppHelper.getMenuItemText(MessengerModule.getInstance(), item);
            }

        };
        ArrayList<SmsMenuItem> items = new ArrayList<SmsMenuItem>(2);
        items.add(new SmsMenuItem(
                context.getString(R.string.zm_scheduled_message_menu_send_now_479453), 0));
        items.add(new SmsMenuItem(
                context.getString(R.string.zm_mm_lbl_delete_message_70196), 1));
        adapter.addAll(items);


        View titleAll = DialogUtils.createListDialogView(
                context, null,
                getString(R.string.zm_sip_sms_schedule_msg_not_be_sent_647297),
                2);

        SimpleContextMenuDialog createdDialog = new SimpleContextMenuDialog.Builder(context)
                .setTitleView(titleAll)
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // sessionId is read when the item is tapped, not when the menu was built,
                        // so a session cleared in between makes the tap do nothing.
                        if (TextUtils.isEmpty(sessionId)) {
                            return;
                        }
                        SmsMenuItem item = adapter.getItem(position);
                        if (item != null) {
                            int action = item.getAction();
                            // Sending now goes through resendMessage. The row is refreshed only
                            // when a non-empty guid comes back.
                            if (action == 0) {
                                String guid = CmmSIPMessageManager.getInstance().resendMessage(sessionId,
                                        mmMessageItem.getMessageId());
                                if (!TextUtils.isEmpty(guid)) {
                                    messageListView.refreshMessage(mmMessageItem.getMessageId(), true, false);
                                }
                            } else if (action == 1) {
                                deleteMessage(mmMessageItem);
                                CmmSIPCallManager.getInstance().reportEvent(null, 143, 52, 40, 255, 585, 196);

                            }
                        }
                    }
                }).build();
        createdDialog.show(fm);

    }

    /**
     * Returns true only when one of contactItems matches the session's contact. When nothing
     * matches, force skips the disabled-state UI, but the input state is still refreshed.
     */
    private boolean updateContactHeader(boolean force) {

        if (blankView == null || actionsView== null || statusText ==null ||
                !isAdded()) {
            return false;
        }
        // While allowAutoReply is true, the method only styles the From label as a picker when
        // there is more than one number and returns false. The session, spam banner and input
        // state are not touched.
        if (allowAutoReply) {
            if (contactItems.size() > 1) {
                this.fromLayout.setVisibility(View.VISIBLE);
                this.fromLabel.setTextColor(getResources().getColor(R.color.zm_v2_txt_action));
                this.fromLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zm_ic_down_arrow_blue), null);
            }
            return false;
        }
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return false;
        }

        PhoneProtos.PBXMessageSession currSession = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
        SmsSession session;
        // Falls back to building the session from its id when the manager has no record. If that
        // also fails, the header is left unchanged.
        if (currSession == null) {
            session = SmsSession.fromSessionId(sessionId);
            if (session == null) {
                return false;
            }
        } else {
            session = SmsSession.fromSession(currSession);
        }

        PhoneProtos.PBXMessageContact contact = session.getContact();
        if (contact == null) {
            return false;
        }

        // Runs before contact matching, so the spam warning reflects the session even when no
        // number ends up selected.
        updateSpamWarningFromSession(session);

        String phoneNumber = contact.getPhoneNumber();

        SelectableContactItem selected = null;
        for (SelectableContactItem item : contactItems) {
            if (PbxUtils.isSameNumber(phoneNumber, item.getLabel())) {
                // Here the first item with a matching number is taken whatever its level.
                if (session.ignoreExtensionLevel()) {
                    selected = item;
                    break;
                }
                // Only reached when the session does not ignore the extension level. If the
                // session has an extension, the item's level must equal it; with no extension,
                // levels 3 and 2 never fit. For example, extension level 1 with item level 1
                // selects the item, while item level 2 with no extension leaves selected null.
                int level = item.getItem().getLevel();
                PhoneProtos.PBXExtension pbxExtension = session.getExtension();
                // the first number that matches decides; it is used only if its level fits
                if (pbxExtension != null ? pbxExtension.getLevel() == level : level != 3 && level != 2) {
                    selected = item;
                }
                break;
            }
        }
        setSessionInfo(selected);


        if (selected != null) {
            if (chatInputFragment != null) {
                chatInputFragment.setSelectedNumber(phoneNumber, selected, true);
            }

            if (autoReplyAnchor != null && autoReplyHint != null) {
                List<PhoneProtos.PBXMessageContact> phoneNumbers = session.getToContacts();
                boolean enableTips = true;
                // Tips are turned off only when there is exactly one recipient and its number type
                // is 4, 5, 6 or 0. With no recipients or several, they stay on.
                if (!CollectionUtils.isEmpty(phoneNumbers) && phoneNumbers.size() == 1) {
                    int type = phoneNumbers.get(0).getNumberType();
                    if (type == 4 || type == 5 || type == 6 || type == 0) {
                        enableTips = false;
                    }
                }
                // The anchor appears only when the session has no auto reply yet, the selected
                // number allows it, tips are on and engageStatus is not 1. Otherwise it is hidden.
                if (!session.hasAutoReply()
                        && selected.getItem().isAutoReplyEnabled()
                        && enableTips
                        && engageStatus != 1) {
                    autoReplyAnchor.setVisibility(View.VISIBLE);
                    autoReplyAnchor.setContentDescription(getString(R.string.zm_sip_sms_auto_reply_646247) + " " + getString(R.string.zm_msg_button_292937));
                    autoReplyAnchor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //gen a auto reply message
                            CmmSIPMessageManager.getInstance().requestAutoReply(phoneNumber);
                            if (progressBar != null) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            // Disabled after the first tap so one tap sends one request while the
                            // progress bar shows.
                            autoReplyAnchor.setClickable(false);
                        }
                    });
                } else {
                    autoReplyAnchor.setVisibility(View.GONE);
                }
            }


            // Only hides the layout here. When engageStatus is 2 or messaging is disabled, it
            // keeps whatever visibility it had before.
            if (engageStatus != 2 && !session.isMessageDisabled()) {
                disableMsgLayout.setVisibility(View.GONE);
            }
            if (isSmsEnabled()) {
                if (!selected.getItem().isReadOnly()) {
                    // Actions are shown only for engageStatus 0 or 1, and only when SMS is enabled
                    // and the number is not read-only.
                    if (engageStatus == 0
                            || engageStatus == 1) {
                        this.actionsView.setVisibility(View.VISIBLE);

                        //from label
                        if (!allowAutoReply && contactItems.size() > 1 && session.getExtension() == null) {
                            this.fromLayout.setVisibility(View.VISIBLE);
                            fromLabel.setText(selected.getLabel());
                            fromLabel.setContentDescription(getString(R.string.zm_sip_sms_from_117773) + " " + selected.getLabel());
                            fromLabel.setTextColor(getResources().getColor(R.color.zm_v2_txt_secondary));
                            fromLabel.setCompoundDrawables(null, null, null, null);
                        }
                    } else {
                        this.actionsView.setVisibility(View.GONE);
                    }
                } else {
                    this.actionsView.setVisibility(View.GONE);
                }
            } else {
                this.actionsView.setVisibility(View.GONE);
            }

            updateInputState();
            return true;

        } else {
            if (chatInputFragment != null) {
                chatInputFragment.setSelectedNumber(null, null, true);
            }
            // When not forced, an unmatched session hides the actions and shows the disabled
            // layout with its reason.
            if (!force) {
                this.actionsView.setVisibility(View.GONE);
                this.disableMsgLayout.setVisibility(View.VISIBLE);
                this.statusText.setText(getDisabledReasonText());
            }
        }
        updateInputState();
        return false;
    }


    /**
     * checkExistingCall runs only after the positive choice in the dialog from checkJoinMeeting.
     * requireContext cannot throw here because getContext was checked just above.
     */
    private void joinMeeting(long meetingId) {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService == null) {
            return;
        }
        iMainService.checkJoinMeeting(requireContext(), new DefaultDialogClickListener() {
            @Override
            public void onPositiveClick() {
                checkExistingCall(meetingId);
            }
        });
    }



    /**
     * Same two-action layout as the scheduled menu: 0 retries through resendMessage and 1 deletes.
     * It is shown for any item, with no scheduled-time check.
     */
    public void showFailedMessageMenu(SmsItem mmMessageItem) {

        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        ContextMenuAdapter<SmsMenuItem> adapter = new ContextMenuAdapter<SmsMenuItem>(context) {
            @Override
            protected String getItemText(Object item) {
                return ChatAppHelper.getMenuItemText(MessengerModule.getInstance(), item);
            }
        };
        ArrayList<SmsMenuItem> items = new ArrayList<SmsMenuItem>(2);
        items.add(new SmsMenuItem(
                context.getString(R.string.zm_mm_lbl_try_again_70196), 0));
        items.add(new SmsMenuItem(
                context.getString(R.string.zm_mm_lbl_delete_message_70196), 1));
        adapter.addAll(items);


        View titleAll = DialogUtils.createListDialogView(
                context, null,
                getString(R.string.zm_sip_title_send_failed_117773));

        SimpleContextMenuDialog createdDialog = new SimpleContextMenuDialog.Builder(context)
                .setTitleView(titleAll)
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (TextUtils.isEmpty(sessionId)) {
                            return;
                        }
                        SmsMenuItem item = adapter.getItem(position);
                        if (item != null) {
                            int action = item.getAction();
                            if (action == 0) {
                                String guid = CmmSIPMessageManager.getInstance().resendMessage(sessionId,
                                        mmMessageItem.getMessageId());

                                if (!TextUtils.isEmpty(guid)) {
                                    messageListView.refreshMessage(mmMessageItem.getMessageId(), true, false);
                                }
                            } else if (action == 1) {
                                deleteMessage(mmMessageItem);
                                CmmSIPCallManager.getInstance().reportEvent(null, 143, 52, 40, 255, 585, 196);

                            }
                        }
                    }
                }).build();
        createdDialog.show(fm);


    }

    /**
     * The icon position is derived from the action. Only actions 2 and 3 get an icon, so the 0 and
     * 1 items used by the menus above get -1.
     */
    static class SmsMenuItem extends MenuItem2 {
        public static final int ITEM_TYPE_0 = 0;
        public static final int ACTION_DELETE = 1;
        public static final int ITEM_TYPE_2 = 2;
        public static final int ITEM_TYPE_3 = 3;
        public static final int ITEM_TYPE_4 = 4;
        public static final int ITEM_TYPE_5 = 5;
        public int contextIndex = -1;

        public SmsMenuItem(String name, int action) {
            super(action, name);
            setCheckable(true);
            setPosition(getIconForType(action));
        }

        private static int getIconForType(int action) {
            switch (action) {
                case ITEM_TYPE_2:
                    return ICON_COPY;
                case ITEM_TYPE_3:
                    return ICON_SAVE_IMAGE;

                default:
                    return -1;
            }

        }

        /**
         * contextIndex stays -1 unless this constructor is used.
         */
        public SmsMenuItem(String name, int action, int id, int index) {
            super(action, name, id);
            contextIndex = index;
            setCheckable(true);
            setPosition(getIconForType(action));
        }
    }

    /**
     * Only ACTION_COPY maps to an icon; every other action gets -1.
     */
    static class ActionMenuItem extends MenuItem2 {
        public static final int ACTION_CALL = 0;

        public static final int ACTION_COPY = 1;

        public static final int ACTION_SEND_MESSAGE = 2;

        public static final int ACTION_JOIN_MEETING = 3;

        public static final int ACTION_ADD_CONTACT = 4;


        public ActionMenuItem(String name, int action) {
            super(action, name);
            setCheckable(true);
            setPosition(getIconFor(action));
        }

        private static int getIconFor(int action) {
            switch (action) {
                case ACTION_COPY:
                    return ICON_COPY;

                default:
                    return -1;
            }

        }
    }


}
