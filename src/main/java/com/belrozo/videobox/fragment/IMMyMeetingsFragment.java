/*
 * Runs the meetings list screen. It inflates the meeting list, toolbar and side panels, connects
 * them to an activity-scoped ZmMeetingListViewModel, and updates them from meeting, calendar,
 * pairing and config callbacks coming from PTUI, ZMPTIMeetingMgr, ZRWhiteboardManager and the chat
 * service bridge. Registration is paired across the lifecycle: onCreate with onDestroy,
 * onCreateView with onDestroyView, and onResume with onPause. Several callbacks are pushed as
 * EventTasks onto the event task manager and run later against this fragment as the EventTarget.
 * The PMI entry builds a context menu whose actions start or return to the meeting, send an
 * invitation message, or request meeting details. The reply to that request, matched by a fixed
 * request id, opens the PMI editor.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.MeetingInfoActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.fragment.schedule.ZmPMIEditFragment;
import com.belrozo.videobox.fragment.tablet.home.ZmMeetingInfoDialogFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletPMIEditFragment;
import com.belrozo.videobox.monitorlog.MonitorLogHelper;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.MeetingInvitationUtil;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.util.ZmPtUtils;
import com.belrozo.videobox.utils.BrowserUtils;
import com.belrozo.videobox.utils.meeting.MeetingCallerInfoUtil;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.BaseMeetingToolbar;
import com.belrozo.videobox.view.meetinglist.ChatMeetToolbar;
import com.belrozo.videobox.view.meetinglist.ZmMeetingListView;
import com.belrozo.videobox.view.meetinglist.ZmMeetingListViewModel;
import com.belrozo.videobox.view.mm.pmi.PMIContextMenuDialog;
import com.belrozo.videobox.view.mm.pmi.PMIContextMenuListAdapter;
import com.belrozo.videobox.view.panel.ZmAlertPermissionCheckPanel;
import com.belrozo.videobox.zr.PairRoomStateListener;
import com.belrozo.videobox.zr.ZRWhiteboardManager;
import com.belrozo.videobox.zr.view.ZmPairRoomPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.pt.data.TabletTabGroup;
import us.zoom.aicplus.pt.data.TabletTabGroupVisibility;
import us.zoom.aicplus.pt.mgr.AicPtManager;
import us.zoom.aicplus.pt.viewmodel.AicPlusNormalViewModel;
import us.zoom.android.navigation.BackPressHandler;
import us.zoom.android.navigation.MenuItemsProvider;
import us.zoom.android.navigation.ZmNavigationItemContract;
import us.zoom.android.navigation.ZmNavigationViewModel;
import us.zoom.asyncview.ViewCacheManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.core.interfaces.PathReplaceInterceptor;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.business.interfaces.TabFragmentHost;
import us.zoom.business.tab.TabActionData;
import us.zoom.business.tab.TabReselectedEvent;
import us.zoom.business.tab.TabPageCallback;
import us.zoom.business.tab.ZMTabAction;
import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.helper.TemplateFormatter;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.ResourcesUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.bridge.aic.AicConfigCallback;
import us.zoom.module.api.bridge.aic.AicUIContextAdapter;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.common.IconItem;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment;
import us.zoom.uicommon.fragment.ZMSendMessageFragment;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.ActionMenuItem;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zspaces.ZmSpacesZrHelper;

/**
 * Implements the click, menu provider, back press, tab host and several PTUI listener interfaces
 * itself, so this instance is what gets registered with PTUI and ZMPTIMeetingMgr; many of those
 * listener methods below have empty bodies.
 */
public class IMMyMeetingsFragment extends ZMLazyLoadDialogFragment implements View.OnClickListener,
        MenuItemsProvider, BackPressHandler, TabFragmentHost, PTUI.ICalendarAuthListener, PTUI.IPTMeetingListener,
        TabPageCallback, PTUI.IMeetingMgrListener {

    /**
     * Log tag for most Logger2 calls here; a few log lines use the method name as their tag
     * instead.
     */
    @NonNull
    private static final String TAG = "IMMyMeetingsFragment";

    /**
     * Argument key read in onCreateView; only an explicit true keeps the back button visible, and
     * both static show helpers at the end of the class set it to true.
     */
    @NonNull
    public static final String SHOW_BACK_BUTTON_KEY = "showBackButton";

    /**
     * Passed to getMeetingDetailForScheduler and compared again in handleMeetingDetailResult, so
     * only detail replies carrying this id open the PMI editor.
     */
    private static final String PMI_DETAILS_REQUEST_ID = "request_pmi_meeting_details";

    /**
     * Has the value 1004, which is one of the two request codes that handlePermissionResult
     * forwards to the meeting toolbar.
     */
    public static final int PERMISSION_REQUEST_CODE = 1004;

    /**
     * Stored as the MenuItem2 index in onCreateMenuItems and matched in onMenuItemClick, so the
     * two ids must stay distinct from each other.
     */
    private static final int MENU_ID_PMI = 1000;
    private static final int MENU_ID_PAIR_ROOM = 1001;

    /**
     * titleView, btnBack, btnPMI, btnAicPlus and pairRoomPanel are only looked up in the tablet
     * branch of onCreateView; on other devices they stay null, and every later use checks for
     * null.
     */
    private TextView titleView;

    private View btnBack;

    private View btnPMI;
    private AppCompatImageView btnAicPlus;

    private ZmPairRoomPanel pairRoomPanel;

    /**
     * Shows the calendar auth status text chosen by updateCalendarAuthMessage; tapping it opens
     * the profile's calendar auth URL.
     */
    private TextView calAuthMsgView;

    /**
     * Receives this fragment as parent in onCreateView and loses it in onDestroyView; permission
     * results for codes 111 and 1004 are routed to it.
     */
    private ChatMeetToolbar meetToolbar;

    private View meetingListContainer;
    /**
     * The list view gets its parent fragment manager in onCreateView and loses it in
     * onDestroyView.
     */
    private ZmMeetingListView meetingListView;
    /**
     * Activity-scoped view model, attached as an activity lifecycle observer in onCreate and
     * detached and set to null in onDestroy.
     */
    private ZmMeetingListViewModel meetingListViewModel;
    /**
     * Used only to refresh the "meetings" navigation item; it is null before onCreate assigns it
     * and after onDestroy clears it, so callers check it.
     */
    private ZmNavigationViewModel navigationViewModel;

    /**
     * Visibility is set by refreshBiSyncCalendar and closeBiSyncTips.
     */
    private View biSyncTipPanel;

    /**
     * Container into which onCreateView adds one ZmAlertPermissionCheckPanel;
     * refreshPermissionCheckPanel toggles the container, not the child.
     */
    private LinearLayout permissionCheckPanel;

    private TextView biDirectionalView;

    private AppCompatImageView closeBiButton;

    /**
     * Added to ZRWhiteboardManager in onCreateView and removed in onDestroyView. Device and room
     * state changes refresh the pair panel with an immediate push, while a conference change uses
     * the deferred pushLater path.
     */
    private PairRoomStateListener zrStateListener = new PairRoomStateListener() {
        @Override
        public void onDetectZoomRoomStateChange() {
            postPairZrChange(true);
        }

        @Override
        public void onMyDeviceListUpdate() {
            postPairZrChange(true);
        }

        @Override
        public void onPairedZRInfoCleared() {
            postPairZrChange(true);
        }

        @Override
        public void onZRConfChange() {
            postPairZrChange(false);
        }
    };

    /**
     * Registered with the chat service in onCreateView and unregistered in onDestroyView. It
     * recomputes the AIC button visibility with the same rule used in onCreate and onCreateView,
     * so the three places must stay in step.
     */
    private final AicConfigCallback aicConfigCallback = new AicConfigCallback() {
        @Override
        public void onConfigUpdated() {
            // The LiveData value can be null before any visibility event, and events from other
            // tab groups are ignored; in both cases showAicInput stays true and only
            // AicPtManager's enabled flag decides.
            TabletTabGroupVisibility groupVisibility = (TabletTabGroupVisibility) ViewModelRegistry.getInstance()
                    .getViewModel(requireActivity(), AicPlusNormalViewModel.class).getEventsLiveData().getValue();
            boolean showAicInput = true;
            if (groupVisibility != null && groupVisibility.getSource() == TabletTabGroup.MEETINGS) {
                showAicInput = groupVisibility.getShow();
            }
            if (btnAicPlus != null) {
                btnAicPlus.setVisibility(showAicInput && AicPtManager.getInstance().isEnabled()
                        ? View.VISIBLE : View.GONE);
            }
        }
    };

    /**
     * Dispatches by view id. Only these five ids are wired to this listener, and any other id
     * falls through with no action.
     */
    @Override
    public void onClick(@NonNull View v) {
        final int id = v.getId();
        if (id == R.id.btnPMI) {
            onClickBtnPMI2();
        } else if (id == R.id.btnBack) {
            closeFragment();
        } else if (id == R.id.txtCalAuthExpiredMsg) {
            openCalendarAuthExpiredLink();
        } else if (id == R.id.imCloseBi) {
            closeBiSyncTips();
        } else if (id == R.id.btn_meetings_aic_plus) {
            initAicPlusContext();
        }
    }

    /**
     * Lazy loading is unused; the list loads through its view model instead.
     */
    @Override
    public void lazyLoadData() {
    }

    /**
     * Unregisters the three listeners added in onCreate and onCreateView, then undoes the view
     * model's activity attachment. The detach and observer removal only run when the activity is
     * still reachable; the field is set to null afterwards so later callbacks see no model.
     */
    @Override
    public void onDestroy() {
        ZMPTIMeetingMgr.getInstance().removeIPTUIStatusListener(this);
        PTUI.getInstance().removePTMeetingListener(this);
        PTUI.getInstance().removeMeetingMgrListener(this);
        FragmentActivity activity = getActivity();
        if (activity != null && meetingListViewModel != null) {
            Logger2.debug(TAG, " onDestroy mMeetingListViewModel==" + meetingListViewModel);
            meetingListViewModel.detach(activity);
            activity.getLifecycle().removeObserver(meetingListViewModel);
            meetingListViewModel = null;
        }
        navigationViewModel = null;
        super.onDestroy();
    }

    /**
     * onCreate calls setShowsDialog(false), so unless that flag is changed later the back button
     * finishes the host activity instead of dismissing a dialog.
     */
    private void closeFragment() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Needs a ZMActivity context; a null context returns quietly, while any other context type is
     * reported through ThrowUtils.wrapAndThrow.
     */
    private void onScheduleSuccess(final ScheduledMeetingItem meetingItem) {
        if (this.getContext() == null) {
            return;
        } else if (!(this.getContext() instanceof ZMActivity)) {
            ThrowUtils.wrapAndThrow(new ClassCastException("IMMyMeetingsFragment-> onScheduleSuccess: " + this.getContext()));
            return;
        }
        ZMActivity zmActivity = (ZMActivity)this.getContext();
        // The task is queued on the activity's event task manager, so MeetingInfoActivity opens
        // with request code 104 only when that manager runs the task with a ZMActivity as its
        // target.
        zmActivity.getNonNullEventTaskManagerOrThrowException().push(new EventTask("onScheduleSuccess") {
            @Override
            public void run(@NonNull EventTarget eventTarget) {
                if (eventTarget instanceof ZMActivity) {
                    MeetingInfoActivity.show((ZMActivity)eventTarget, meetingItem, true, 104);
                    return;
                }
            }
        });

    }

    /**
     * Builds and shows the PMI context menu. Each missing precondition (the PMI button is not
     * allowed, there is no PMI item, context, or fragment manager) logs the reason and returns
     * without showing anything.
     */
    private void onClickBtnPMI2() {
        Logger2.debug(TAG, "onClickBtnPMI() called");

        if (!MeetingUtils.canShowPMIButton()) {
            Logger2.debug(TAG, "onClickBtnPMI() return, !canShowPMIButton()");
            return;
        }

        ScheduledMeetingItem pmiItem = MeetingUtils.getPmiMeetingItem();
        if (pmiItem == null) {
            Logger2.debug(TAG, "onClickBtnPMI() return, pmiItem == null");
            return;
        }

        Context context = getContext();
        if (context == null) {
            Logger2.debug(TAG, "onClickBtnPMI() return, context == null");
            return;
        }

        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            Logger2.debug(TAG, "onClickBtnPMI() return, fragmentManager == null");
            return;
        }

        // Entries are added in a fixed order: an optional start or return entry, then send
        // invitation, then edit.
        final PMIContextMenuListAdapter<ContextMenuItem> adapter = new PMIContextMenuListAdapter<>(getContext(), pmiItem);
        long tempMeetingNo = ZmPTApp.getInstance().getConfApp().getActiveMeetingNo();
        String activeCallId = ZmPTApp.getInstance().getConfApp().getActiveCallId();
        int status = AppConfigHolder.getInstance().getConfApp().getCallStatus();
        // Call status 2 offers a return to the running meeting, status 1 offers no start entry
        if (tempMeetingNo != pmiItem.getMeetingNo()
                && (activeCallId == null || !activeCallId.equals(pmiItem.getId()))) {
            if (status != 1) {
                adapter.add(new ContextMenuItem(pmiItem,
                        context.getString(R.string.zm_btn_start_meeting),
                        ContextMenuItem.TYPE_START));
            }
        } else if (status == 2) {
            adapter.add(
                    new ContextMenuItem(pmiItem,
                            context.getString(R.string.zm_btn_return_to_conf),
                            ContextMenuItem.TYPE_RETURN_TO_CONF));
        } else if (status != 1) {
            adapter.add(new ContextMenuItem(pmiItem,
                    context.getString(R.string.zm_btn_start_meeting),
                    ContextMenuItem.TYPE_START));
        }
        // The invitation and edit entries are added whatever the call status is.
        adapter.add(new ContextMenuItem(pmiItem,
                context.getString(R.string.zm_btn_send_invitation),
                ContextMenuItem.TYPE_SEND_INVITATION));
        adapter.add(new ContextMenuItem(pmiItem,
                context.getString(R.string.zm_title_edit_meeting),
                ContextMenuItem.TYPE_EDIT));

        // Title resource 0 leaves the built-in title empty; the inflated header from
        // createPmiContextMenuTitle serves as the anchor view instead.
        PMIContextMenuDialog.PMIContextMenuDialogBuilder pmiContextMenuDialogBuilder = new PMIContextMenuDialog.PMIContextMenuDialogBuilder(context)
                .setTitleResId(0)
                .setAnchorView(createPmiContextMenuTitle(context, pmiItem))
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Items come back from the adapter by position and are cast to
                        // ContextMenuItem; a null item is ignored.
                        ContextMenuItem contextMenuItem = (ContextMenuItem) adapter.getItem(position);
                        if (contextMenuItem != null) {
                            onClickContextMenuItem2(contextMenuItem);
                        }
                    }
                });

        PMIContextMenuDialog pmiContextMenuDialog = pmiContextMenuDialogBuilder.build();
        pmiContextMenuDialog.showDialog(fm);
    }

    /**
     * Inflates the header for the PMI menu: a formatted meeting number plus the user's vanity URL
     * when one exists.
     */
    private View createPmiContextMenuTitle(Context context, ScheduledMeetingItem pmiItem) {
        View view = View.inflate(context, R.layout.zm_pmi_meeting_context_menu_title, null);
        TextView txtMeetingNo = (TextView) view.findViewById(R.id.txtMeetingNo);
        TextView txtVanityUrl = (TextView) view.findViewById(R.id.txtVanityURL);
        if (txtMeetingNo != null) {
            long meetingNo = pmiItem.getMeetingNo();
            String strFullMeetingNum = String.valueOf(meetingNo);
            // Numbers longer than 10 digits use the format type from the integer resource, which
            // falls back to 0. For example, 12345678901 has 11 digits and uses the configured
            // type, while 1234567890 has 10 digits and always uses type 0.
            boolean forceTypeLong = strFullMeetingNum.length() > 10;
            int formatForceType;
            if (forceTypeLong) {
                formatForceType = ResourcesUtils.getInteger(context, R.integer.zm_config_long_meeting_id_format_type, 0);
            } else {
                formatForceType = 0;
            }
            strFullMeetingNum = StringUtils.formatMeetingNumber(meetingNo, formatForceType);
            txtMeetingNo.setText(strFullMeetingNum);
        }
        if (txtVanityUrl != null) {
            PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
            // The vanity URL row is hidden when there is no current profile or the URL is null or
            // empty.
            String vanityUrl = userProfile == null ? null : userProfile.getVanityUrl();
            if (StringUtils.isEmptyOrNull(vanityUrl)) {
                txtVanityUrl.setVisibility(View.GONE);
            } else {
                txtVanityUrl.setVisibility(View.VISIBLE);
                txtVanityUrl.setText(vanityUrl);
            }
        }
        return view;
    }

    /**
     * Dispatches by the action stored in the item; an action outside the four TYPE_ constants does
     * nothing.
     */
    private void onClickContextMenuItem2(@NonNull ContextMenuItem item) {
        Logger2.debug(TAG, "onClickContextMenuItem() called with: item = [" + item + "]");

        if (item.getAction() == ContextMenuItem.TYPE_START) {
            startPmiMeeting(item);
        } else if (item.getAction() == ContextMenuItem.TYPE_RETURN_TO_CONF) {
            returnToConference(item);
        } else if (item.getAction() == ContextMenuItem.TYPE_SEND_INVITATION) {
            sendPmiInvitation(item);
        } else if (item.getAction() == ContextMenuItem.TYPE_EDIT) {
            editPmiMeeting(item);
        }
    }

    /**
     * The item is not used; editing always targets MeetingUtils' current PMI item through the
     * detail request.
     */
    private void editPmiMeeting(@NonNull ContextMenuItem item) {
        requestMeetingDetailsInfo();
    }

    /**
     * Returning to the conference goes through the same startOrJoinMeeting path as starting it.
     */
    private void returnToConference(@NonNull ContextMenuItem item) {
        startPmiMeeting(item);
    }

    /**
     * Builds an invitation message for the PMI and opens ZMSendMessageFragment with it; an .ics
     * file is created on the way when a MeetingHelper exists.
     */
    private void sendPmiInvitation(@NonNull ContextMenuItem item) {
        Context context = getContext();
        if (context == null) {
            Logger2.debug(TAG, "onClickPMIStartMeeting() return, context = null");
            return;
        }

        final ScheduledMeetingItem pmiItem = item.getMeetingItem();
        MeetingInvitationUtil.getInvitationContent(context, pmiItem, true);

        // The message topic is the invitation email topic string formatted with the PMI topic.
        String meetingTopic = context.getString(R.string.zm_title_meeting_invitation_email_topic, pmiItem.getTopic());
        String myName = context.getString(R.string.zm_lbl_add_invitees);
        ZmPTApp zmPTApp = ZmPTApp.getInstance();
        MeetingHelper meetingHelper = zmPTApp.getConfApp().getMeetingHelper();
        if (meetingHelper != null) {
            // add .ics file
            pmiItem.setInvitationEmailContentWithTime(MeetingInvitationUtil.getInvitationContent(context, pmiItem, true));
            MeetingInfoProtos.MeetingInfoProto meetingInfoProto = pmiItem.toMeetingInfo();
            ZmMimeTypeUtils.EventRepeatType eventRepeatType = ScheduledMeetingItem.zoomRepeatTypeToNativeRepeatType(pmiItem.getRepeatType());
            // The .ics file is created only when the extend meeting type is not 1 and the meeting
            // is either non-recurring or has a repeat type that maps to something other than NONE.
            // It uses the device's default time zone id.
            if (pmiItem.getExtendMeetingType() != 1) {
                if (!pmiItem.isRecurring() || eventRepeatType != ZmMimeTypeUtils.EventRepeatType.NONE) {
                    meetingHelper.createIcsFileFromMeeting(meetingInfoProto,
                            new String[]{context.getString(R.string.zm_meeting_invitation_ics_name)}, TimeZone.getDefault().getID(), 0, "");
                }
            }
        }
        String joinMeetingUrl = pmiItem.getJoinMeetingUrl();

        long pmiMeetingNum = pmiItem.getMeetingNo();
        // These two keys fill the SMS invitation template: the join URL and the meeting number as
        // decimal text.
        HashMap<String, String> params = new HashMap<>();
        params.put("joinMeetingUrl", joinMeetingUrl);
        params.put("meetingId", String.valueOf(pmiMeetingNum));

        TemplateFormatter templateFormatter = new TemplateFormatter(context.getString(R.string.zm_msg_sms_invite_scheduled_meeting));
        String meetingContent = templateFormatter.format(params);
        // The context is cast to ZMActivity here, so this path requires a ZMActivity host.
        ZMSendMessageFragment.show(meetingTopic, meetingContent, (ZMActivity) context);
        MonitorLogHelper.logSendInvitation();
    }

    /**
     * Starts the meeting or joins it through MeetingCallerInfoUtil, then logs the start; it
     * returns early with no context.
     */
    private void startPmiMeeting(@NonNull ContextMenuItem item) {
        Context context = getContext();
        if (context == null) {
            Logger2.debug(TAG, "onClickPMIStartMeeting() return, context = null");
            return;
        }

        MeetingCallerInfoUtil.startOrJoinMeeting(context, item.getMeetingItem());

        MonitorLogHelper.logStartMeeting();
    }

    /**
     * Menu entry for the PMI context menu that carries its meeting item along with the action type
     * used for dispatch.
     */
    public static class ContextMenuItem extends ActionMenuItem {

        /**
         * These values are both the ActionMenuItem action and the key for toMenuIconRes, so a new
         * type needs a new icon case as well.
         */
        public static final int TYPE_START            = 1;
        public static final int TYPE_RETURN_TO_CONF   = 2;
        public static final int TYPE_SEND_INVITATION  = 3;
        public static final int TYPE_EDIT             = 4;

        public ScheduledMeetingItem meetingItem;

        /**
         * Passes the action, the label, true and the matching icon resource to ActionMenuItem.
         */
        public ContextMenuItem(ScheduledMeetingItem meetingItem, String menuText, int action) {
            super(action, menuText, true, toMenuIconRes(action));

            this.meetingItem = meetingItem;
        }

        /**
         * Maps each of the four types to an ActionMenuItem icon constant; any other value yields
         * -1.
         */
        private static int toMenuIconRes(int action) {
            switch (action) {
                case TYPE_START:
                    return ActionMenuItem.ICON_PMI_START_MEETING;
                case TYPE_RETURN_TO_CONF:
                    return ActionMenuItem.ICON_MARK_NOT_SPAM_COPY_2;
                case TYPE_SEND_INVITATION:
                    return ActionMenuItem.ICON_SHARE_COPY;
                case TYPE_EDIT:
                    return ActionMenuItem.ICON_EDIT_COPY;
            }
            return -1;
        }

        public ScheduledMeetingItem getMeetingItem() {
            return meetingItem;
        }
    }

    /**
     * updateUIElement, onStart and onStop add no behaviour of their own.
     */
    @Override
    public void updateUIElement() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Removes the calendar auth listener that onResume adds, so calendar auth events only reach
     * this fragment while it is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        PTUI.getInstance().removeCalendarAuthListener(this);
    }

    /**
     * Permission results are not handled directly; they are queued as an EventTask and run through
     * handlePermissionResult when this fragment is the task's target.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        getNonNullEventTaskManagerOrThrowException().push(new EventTask() {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof IMMyMeetingsFragment) {
                    ((IMMyMeetingsFragment)target).handlePermissionResult(requestCode, permissions, grantResults);
                }
            }
        });
    }

    /**
     * Each resume refreshes the pair room state, re-adds the calendar auth listener, reports a
     * home tab interaction with fixed arguments, refreshes the permission panel and the toolbar,
     * and may show the summary tip.
     */
    @Override
    public void onResume() {
        super.onResume();
        postPairZrChange(true);
        PTUI.getInstance().addCalendarAuthListener(this);
        ZmPTApp.getInstance().getCommonApp().trackingHomeTabInteract(0, 1, 3, false, false, false, false, false);
        refreshPermissionCheckPanel();

        if (meetToolbar != null) {
            meetToolbar.refreshState();
        }
        // A stored value of 0, which is also the default when nothing is stored, means there is no
        // meeting to show the summary tip for.
        long lastF2fMeetingNum = PreferenceUtil.readLongValue("LAST_F2F_SUMMARY_TIP_MEETINGNUM", 0L);
        Logger2.debug(TAG, ",ShowF2fSummaryTip lastF2fMeetingNum=" + lastF2fMeetingNum);
        if (lastF2fMeetingNum != 0) {
            showF2fSummaryTip(lastF2fMeetingNum);
        }
    }

    /** 展示会议摘要标记 */
    private void showF2fSummaryTip(long lastF2fMeetingNum) {
        // Stops once the stored count reaches 3. This method only reads the counter, so it depends
        // on the list view or other code increasing it.
        int allReadyShowCount = PreferenceUtil.readIntValue("F2F_SUMMARY_TIP_COUNT", 0);
        Logger2.debug(TAG, ",ShowF2fSummaryTip allReadyShowCount=" + allReadyShowCount);
        if (allReadyShowCount >= 3) {
            return;
        }
        Logger2.debug(TAG, ",ShowF2fSummaryTip lastF2fMeetingNum=" + lastF2fMeetingNum);
        if (lastF2fMeetingNum == 0) {
            return;
        }
        if (meetingListView == null) {
            return;
        }
        meetingListView.showF2fSummaryTip(lastF2fMeetingNum);
    }

    /**
     * Forwards toolbar-related permission results to the meet toolbar and every result to the pair
     * room panel.
     */
    private void handlePermissionResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        // 1004 is PERMISSION_REQUEST_CODE; 111 is the other request code the toolbar handles.
        if (requestCode == 111 || requestCode == 1004) {
            if (meetToolbar != null) {
                meetToolbar.handleRequestPermissionResult(requestCode, permissions, grantResults);
            }
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            // The pair room panel receives every request code and gets entrance type 0, matching
            // the value set on pairRoomPanel in onCreateView.
            ZmPairRoomPanel.handlePermissionResult((ZMActivity) activity, requestCode, permissions, grantResults, 0);
        }
    }


    /**
     * Only the meeting log tracking action is handled. Returning false reports every action,
     * including that one, as not consumed.
     */
    @Override
    public boolean onZMTabHandleTabAction(ZMTabAction zMTabAction, TabActionData tabActionData) {
        if (zMTabAction == ZMTabAction.TAB_ACTION_ON_MEETING_LOG_EVENT_TRACK) {
            ZoomLogEventTracking.eventTrackSwitchTabToMeeting();
        }
        return false;
    }

    @Override
    public int onZMTabGetPAAPNavigateLocate() {
        return 4;
    }

    /**
     * Called through the EventBus registration made in onCreateView; tab reselection currently has
     * no effect here.
     */
    @Subscribe
    public void onTabEventReceived(@NonNull TabReselectedEvent events) {
    }

    /**
     * Creates the activity-scoped view models and subscribes to their events before any view
     * exists, which is why the observers null-check the view fields.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes closeFragment finish the activity rather than dismiss a dialog.
        setShowsDialog(false);

        // Paired with removeIPTUIStatusListener in onDestroy.
        ZMPTIMeetingMgr.getInstance().addIPTUIStatusListener(this);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The ViewModelProvider is keyed on the activity, so the same list view model instance
            // is shared with anything else using that activity scope and outlives this fragment.
            meetingListViewModel = new ViewModelProvider(activity).get(ZmMeetingListViewModel.class);
            Logger2.debug(TAG, " onCreate mMeetingListViewModel==" + meetingListViewModel);
            activity.getLifecycle().addObserver(meetingListViewModel);
            // The activity is passed as owner for these three subscriptions, while the AIC
            // visibility observer below uses this fragment.
            meetingListViewModel.getMeetingListChangedEvent().subscribe(activity, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    // Only hidden buttons are re-evaluated on a list change; a visible PMI or AIC
                    // button is left as it is.
                    if (btnPMI != null && btnPMI.getVisibility() != View.VISIBLE) {
                        updatePMI2();
                    }

                    if (btnAicPlus != null && btnAicPlus.getVisibility() != View.VISIBLE) {
                        TabletTabGroupVisibility groupVisibility = (TabletTabGroupVisibility) ViewModelRegistry.getInstance()
                                .getViewModel(requireActivity(), AicPlusNormalViewModel.class).getEventsLiveData().getValue();
                        boolean showAicInput = true;
                        if (groupVisibility != null && groupVisibility.getSource() == TabletTabGroup.MEETINGS) {
                            showAicInput = groupVisibility.getShow();
                        }
                        btnAicPlus.setVisibility(showAicInput && AicPtManager.getInstance().isEnabled()
                                ? View.VISIBLE : View.GONE);
                    }

                    if (navigationViewModel != null) {

                        ZmNavigationItemContract contract = navigationViewModel.navigationItemByUniqueId("meetings");
                        if (contract != null) {
                            contract.refresh();
                        }
                    }
                }
            });
            // Assigned after the list-change subscription, so that observer null-checks
            // navigationViewModel.
            navigationViewModel = new ViewModelProvider(activity).get(ZmNavigationViewModel.class);
            // Each reminder-check event re-runs checkAndJoinReminderMeeting against the pending
            // flags held in ZmPtUtils.
            meetingListViewModel.getCheckReminderAction().subscribe(activity, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    Logger2.debug(TAG, " getCheckReminderAction onChange==");
                    checkAndJoinReminderMeeting();
                }
            });
            // Same detail request as the edit entry in the PMI menu.
            meetingListViewModel.getEditPmiEvent().subscribe(activity, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    requestMeetingDetailsInfo();
                }
            });

            // Events from tab groups other than MEETINGS are ignored; for MEETINGS the event's
            // show flag and AicPtManager's enabled flag together decide visibility.
            ViewModelRegistry.getInstance().getViewModel(activity, AicPlusNormalViewModel.class).getEventsLiveData()
                    .observe(this, groupVisibility -> {
                        if (btnAicPlus != null && groupVisibility.getSource() == TabletTabGroup.MEETINGS) {
                            btnAicPlus.setVisibility(groupVisibility.getShow() && AicPtManager.getInstance().isEnabled()
                                    ? View.VISIBLE : View.GONE);
                        }
                    });
        }
    }

    /**
     * Acts on a pending reminder action stored in ZmPtUtils. A pending join takes precedence over
     * a pending detail view, and both look up the meeting by the number kept in getLastActionTime.
     */
    private void checkAndJoinReminderMeeting() {
        boolean needJoinReminder = ZmPtUtils.getInviteCallPending();
        boolean needGoDetails = ZmPtUtils.getPendingRoutingFlag();
        Logger2.info(TAG, ",checkAndJoinReminderMeeting needJoinReminder==" + needJoinReminder
                + ",needGoDetails==" + needGoDetails + ",ZmPtUtils.getReminderJoinMeetingNum()==" +
                ZmPtUtils.getLastActionTime());
        // 需要加入会议
        if (needJoinReminder) {
            // If the meeting is not in the list, nothing happens and the pending flags remain set
            // for a later check.
            final ScheduledMeetingItem item = MeetingUtils.getMeetingItemByNumber(ZmPtUtils.getLastActionTime());
            if (item != null) {
                ZMActivity activity = ZMActivity.getActivity(IMActivity.class.getName());
                if (activity != null) {
                    // Cancels notification id 20, starts or joins the meeting, and only then
                    // clears the pending join flag and the stored number; without an IMActivity
                    // both are kept.
                    NotificationMgr.cancelNotification(activity, 20);
                    MeetingCallerInfoUtil.startOrJoinMeeting(activity, item);
                    ZmPtUtils.setInviteCallPending(false);
                    ZmPtUtils.setLastActionTime(0L);
                }
            }
        } else if (needGoDetails) { // 查看会议详情
            final ScheduledMeetingItem item = MeetingUtils.getMeetingItemByNumber(ZmPtUtils.getLastActionTime());
            if (item != null) {
                Logger2.info(TAG, ",checkAndJoinReminderMeeting go details item!=null");
                // Returning here keeps the pending routing flag and the number, so a meeting that
                // cannot show details is tried again on the next check.
                if (!item.ismIsCanViewDetail()) {
                    return;
                }
                // From this point the flags are cleared even if no IMActivity is found below.
                ZmPtUtils.setPendingRoutingFlag(false);
                ZmPtUtils.setLastActionTime(0L);
                final ZMActivity activity = ZMActivity.getActivity(IMActivity.class.getName());
                if (activity instanceof IMActivity) {
                    // A Face2Face-enabled meeting starts that meeting only when the common app
                    // supports it and otherwise does nothing; other meetings show details in a
                    // dialog on tablets or in MeetingInfoActivity with request code 104.
                    if (item.isEnableFace2FaceMeeting()) {
                        if (ZmPTApp.getInstance().getCommonApp().isSupportFace2FaceMeeting()) {
                            MeetingCallerInfoUtil.startFace2FaceMeeting(item.getMeetingNo(), activity);
                        }
                    } else {
                        if (ZmDeviceUtils.isTabletNew(activity)) {
                            ZmMeetingInfoDialogFragment.show(activity.getSupportFragmentManager(), item, false);
                        } else {
                            MeetingInfoActivity.show(activity, item, false, 104);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only events 26 and 27 carry a calendar auth result; every other event is just logged.
     */
    @Override
    public void onCalendarEventResult(int event, int result) {
        Logger2.debug(TAG, "onCalendarEventResult event==" + event + " result==" + result);
        if (event == 26 || event == 27) {
            updateCalendarAuthMessage(result);
        }
    }

    /**
     * Builds the view, collects views into fields, registers listeners and callbacks, and finishes
     * by initialising the bi-directional text, the permission panel and the calendar auth message.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated through ViewCacheManager rather than directly through the
        // inflater.
        View view = ViewCacheManager.Companion.getInstanceLazy().inflate2(inflater, container, R.layout.zm_my_meetings);
        // Only tablets look up the title bar controls; the check uses the application context, not
        // the activity.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            titleView = (TextView) view.findViewById(R.id.txtTitle);
            btnBack = view.findViewById(R.id.btnBack);
            btnPMI = view.findViewById(R.id.btnPMI);
            btnAicPlus = (AppCompatImageView) view.findViewById(R.id.btn_meetings_aic_plus);
            pairRoomPanel = (ZmPairRoomPanel) view.findViewById(R.id.panelPairRoom);

            if (btnBack != null) {
                btnBack.setOnClickListener(this);
            }
            if (btnPMI != null) {
                btnPMI.setOnClickListener(this);
            }
            if (pairRoomPanel != null) {
                pairRoomPanel.setEntranceType(0);
                pairRoomPanel.setAttachedFragment(this);
            }
        } else {
            // Other devices hide the whole title bar, which is why the title-bar fields stay null
            // there.
            View titleBarView = view.findViewById(R.id.titleBar);
            if (titleBarView != null) {
                titleBarView.setVisibility(View.GONE);
            }
        }

        calAuthMsgView = (TextView) view.findViewById(R.id.txtCalAuthExpiredMsg);
        meetToolbar = (ChatMeetToolbar) view.findViewById(R.id.linearMeetToolbar);
        meetingListContainer = view.findViewById(R.id.meetingListContainer);
        meetingListView = (ZmMeetingListView) view.findViewById(R.id.scheduledMeetingsView);
        biSyncTipPanel = view.findViewById(R.id.panelBiDirectional);
        permissionCheckPanel = (LinearLayout) view.findViewById(R.id.panelPermissionCheck);
        // A new check panel is added each time the view is created; its visibility is managed by
        // refreshPermissionCheckPanel.
        permissionCheckPanel.addView(new ZmAlertPermissionCheckPanel(getActivity(),
                true, false));
        biDirectionalView = (TextView) view.findViewById(R.id.txtBiDirectional);
        closeBiButton = view.findViewById(R.id.imCloseBi);

        if (meetingListView != null) {
            // The list receives the fragment manager returned for type 1, the same type
            // showPMIEditMeetingView uses to post the tablet route result.
            meetingListView.setParentFragmentMgr(getFragmentManagerByType(1));
        }

        // The icon is chosen by device type, then visibility follows the AIC rule shared with
        // aicConfigCallback and the onCreate observer.
        if (btnAicPlus != null) {
            btnAicPlus.setImageResource(
                    ZmDeviceUtils.isTabletNew(getActivity()) ? R.drawable.icon_pt_aic_plus_white_dark : R.drawable.icon_pt_aic_plus
            );
            TabletTabGroupVisibility groupVisibility = (TabletTabGroupVisibility) ViewModelRegistry.getInstance()
                    .getViewModel(requireActivity(), AicPlusNormalViewModel.class).getEventsLiveData().getValue();
            boolean showAicInput = true;
            if (groupVisibility != null && groupVisibility.getSource() == TabletTabGroup.MEETINGS) {
                showAicInput = groupVisibility.getShow();
            }
            btnAicPlus.setVisibility(showAicInput && AicPtManager.getInstance().isEnabled()
                    ? View.VISIBLE : View.GONE);
            btnAicPlus.setOnClickListener(this);
        }

        // Undone in onDestroyView, which also unregisters the AIC UI context set up in
        // initAicPlusContext.
        IChatAicService aicService = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (aicService != null) {
            aicService.registerAicConfigCallback(aicConfigCallback);
        }

        if (calAuthMsgView != null) {
            calAuthMsgView.setOnClickListener(this);
        }

        // The whiteboard listener is removed in onDestroyView, while the two PTUI listeners are
        // removed in onDestroy.
        ZRWhiteboardManager.getInstance().addListener(zrStateListener);
        PTUI.getInstance().addPTMeetingListener(this);
        PTUI.getInstance().addMeetingMgrListener(this);

        if (meetToolbar != null) {
            meetToolbar.setParentFragment(this);
            // Reports the toolbar to accessibility services as a collection with zero rows, one
            // column per visible button, no hierarchy and selection mode 0.
            meetToolbar.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(0,
                            meetToolbar.getVisibilityBtnCount(), false, 0));
                }
            });
            meetToolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        // Second tablet pass: makes the title bar transparent, uses the primary text colour and
        // hides the toolbar and PMI button, which are replaced there by other entries.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            view.findViewById(R.id.titleBar).setBackgroundColor(getResources().getColor(R.color.zm_transparent));
            if (titleView != null) {
                titleView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            }
            if (meetToolbar != null) {
                meetToolbar.setVisibility(View.GONE);
            }
            if (btnPMI != null) {
                btnPMI.setVisibility(View.GONE);
            }
        }

        if (meetingListContainer != null) {
            meetingListContainer.setVisibility(View.VISIBLE);
        }

        // Hides the back button unless the arguments carry SHOW_BACK_BUTTON_KEY set to true;
        // missing arguments count as false.
        Bundle args = getArguments();
        if (args == null || !args.getBoolean(SHOW_BACK_BUTTON_KEY, false)) {
            if (btnBack != null) {
                btnBack.setVisibility(View.GONE);
            }
        }

        // Paired with unregister in onDestroyView; it delivers the @Subscribe method
        // onTabEventReceived.
        EventBus.getInstance().register(this);

        initBiDirectionalView();

        refreshPermissionCheckPanel();

        checkCalendarAuthResult();

        return view;
    }

    /**
     * Reverses the registrations made in onCreateView and clears the view references handed to the
     * toolbar and the list.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ZRWhiteboardManager.getInstance().removeListener(zrStateListener);
        EventBus.getInstance().unregister(this);

        if (meetToolbar != null) {
            meetToolbar.setParentFragment(null);
        }

        if (meetingListView != null) {
            meetingListView.setParentFragmentMgr(null);
        }
        IChatAicService aicService = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (aicService != null) {
            aicService.unregisterAicUIContext();
            aicService.unregisterAicConfigCallback(aicConfigCallback);
        }
    }

    /**
     * A PMI-disabling profile change re-evaluates the PMI button and the navigation entry.
     */
    @Override
    public void onProfileChangeDisablePMI(long result) {
        updatePMI2();
    }

    /**
     * This and the following empty overrides satisfy the listener interfaces; the events they
     * receive have no effect on this screen.
     */
    @Override
    public void onListMeetingResult(int result) {
    }

    @Override
    public void onRequestMeetingInfoFromCalendar(String requestId, int result, MeetingInfoProtos.MeetingInfoProto meeting) {

    }

    @Override
    public void notifyMergedCalendarDataUpdated(int state) {
    }

    @Override
    public void onRequestMergedCalendarDataResult(HashMap<String, HashMap<String, byte[]>> hashMap) {
    }

    @Override
    public void onDeleteMeetingResult(int meetingNo) {
    }

    @Override
    public void onRefreshMyNotes() {
    }

    @Override
    public void onCallStatusChanged(long status) {
    }

    @Override
    public void onStartFailBeforeLaunch(int reason) {
    }

    @Override
    public void onPMIEvent(int event, int result, MeetingInfoProtos.MeetingInfoProto meeting, String requestId) {
    }

    /**
     * Events 38 and 53 both end in onTransferMeetingTimeout through a queued EventTask; any other
     * event type is ignored.
     */
    @Override
    public void onPTMeetingEvent(int eventType, long reason) {
        if (eventType == 38) {
            getNonNullEventTaskManagerOrThrowException().push(new EventTask("sinkTrandferMeeting") {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof IMMyMeetingsFragment) {
                        ((IMMyMeetingsFragment) target).onTransferMeetingTimeout();
                    }
                }
            });
        } else if (eventType == 53) {
            getNonNullEventTaskManagerOrThrowException().push(new EventTask("sinkAvSettings") {
                @Override
                public void run(@NonNull EventTarget eventTarget) {
                    if (eventTarget instanceof IMMyMeetingsFragment) {
                        ((IMMyMeetingsFragment)eventTarget).onTransferMeetingTimeout();
                    }
                }
            });
        }
    }

    @Override
    public void onScheduleMeetingResult(int result, MeetingInfoProtos.MeetingInfoProto meeting, String requestId) {
    }

    @Override
    public void onUpdateMeetingResult(int result, MeetingInfoProtos.MeetingInfoProto meeting, String requestId) {
    }

    /**
     * Passes every detail result on; filtering by request id happens in handleMeetingDetailResult.
     */
    @Override
    public void onGetMeetingDetailResult(String requestId, int reason) {
        Logger2.debug(TAG, " result==" + reason + " requestId==" + StringUtils.safeString(requestId));
        handleMeetingDetailResult(requestId, reason);

    }

    @Override
    public void onListCalendarEventsResult( final int result) {
    }

    /**
     * After a web login the PMI availability and the bi-sync tips may change, so both are
     * refreshed.
     */
    @Override
    public void onWebLogin(long result) {
        updatePMI2();

        refreshBiSyncCalendar();
    }

    @Override
    public void onCalendarConfigReady(long result) {
    }

    /**
     * Uses the same two conditions as onCreateMenuItems, so the more menu is offered exactly when
     * it would have at least one item.
     */
    @Override
    public boolean shouldShowMoreMenu() {
        return MeetingUtils.canShowPMIButton() || ZmSpacesZrHelper.isPairButtonVisible();
    }

    @Override
    public int moreMenuWindowWidth() {
        return 700;
    }

    @Override
    public void onRequestNoFixTimeMeetingsResult(String requestId, int result,
            byte[]    data) {
    }

    /**
     * Returns a single group holding up to two items, PMI and pair room, each tagged with its
     * MENU_ID_ index for onMenuItemClick.
     */
    @Override
    public List<List<MenuItem2>> onCreateMenuItems(Fragment fragment, MenuPopup menuPopup) {
        List<List<MenuItem2>> arrResult = new ArrayList<>();
        List<MenuItem2> items = new ArrayList<>();

        MenuItem2 pmiMeetingItem = null;
        if (MeetingUtils.canShowPMIButton()) {
            pmiMeetingItem = new MenuItem2(getString(R.string.zm_meeting_list_menu_pmi_901284));
            pmiMeetingItem.setIndex(MENU_ID_PMI);
            IconItem pmiMeetingIcon = new IconItem(R.drawable.icon_pmi);
            pmiMeetingItem.setTrailingIcon(pmiMeetingIcon);
            items.add(pmiMeetingItem);
        }


        if (ZmSpacesZrHelper.isPairButtonVisible()) {
            String zrName = "";
            int iconId = 0;
            // When paired, the label includes the paired room name, the selected icon is used, and
            // a bind listener colours only the pair room title.
            if (ZRWhiteboardManager.getInstance().isPaired()) {
                zrName = this.getString(R.string.zm_meeting_list_menu_pair_zr_paired_901284, ZRWhiteboardManager.getInstance().getPairedRoomName());
                iconId = R.drawable.zm_btn_room_controller_primary;//选中态
                menuPopup.setOnBindListener((holder,item, pos) -> {
                    if (item.getIndex() == MENU_ID_PAIR_ROOM) {
                        int colorId = getResources().getColor(R.color.fill_fill_primary, null);
                        holder.getTitle().setTextColor(colorId);
                    }
                });
            } else {
                zrName = getString(R.string.zm_title_setting_pair_with_zr_862361);
                iconId = R.drawable.zm_btn_room_controller;
            }
            MenuItem2 pairZrItem = new MenuItem2(zrName);
            pairZrItem.setIndex(MENU_ID_PAIR_ROOM);
            IconItem pairZrIcon = new IconItem(iconId);
            pairZrItem.setTrailingIcon(pairZrIcon);
            items.add(pairZrItem);
        }

        // The group is added even when empty, so the result always has exactly one inner list.
        arrResult.add(items);

        return arrResult;
    }

    /**
     * The PMI item opens the same context menu as the PMI button; the pair item starts pairing
     * through the panel with its permission request.
     */
    @Override
    public void onMenuItemClick(Fragment fragment, MenuItem2 item) {
        switch (item.getIndex()) {
            case MENU_ID_PMI: {
                onClickBtnPMI2();
                break;
            }
            case MENU_ID_PAIR_ROOM: {
                FragmentActivity activity = getActivity();
                if (activity instanceof ZMActivity) {
                    ZmPairRoomPanel.requestPairWithPermission((ZMActivity) activity, this, 0);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Tablets skip this entirely; otherwise it refreshes the "meetings" navigation item and sets
     * the PMI button from canShowPMIButton.
     */
    private void updatePMI2() {
        Logger2.debug(TAG, "updatePMI() called");

        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            Logger2.debug(TAG, "updatePMI() returned, isTabletNew == true, no need to update");
            return;
        }
        if (navigationViewModel != null) {

            ZmNavigationItemContract contract = navigationViewModel.navigationItemByUniqueId("meetings");
            if (contract != null) {
                contract.refresh();
            }
        }
        if (btnPMI == null) {
            Logger2.debug(TAG, "updatePMI() returned, mBtnPMI == null");
            return;
        }
        btnPMI.setVisibility(MeetingUtils.canShowPMIButton() ? View.VISIBLE : View.GONE);
    }

    // Shows the calendar auth message that matches the given auth result code
    private void updateCalendarAuthMessage(int result) {
        // Negative results are ignored and 0 hides the message. The three listed codes and 5037
        // each pick their own text, and 5037 adds the user's email or an empty string. Any other
        // positive code, for example 7, shows the service disconnect text.
        if (result < 0) {
            return;
        }

        if (calAuthMsgView == null) {
            return;
        }

        if (result == 0) {
            calAuthMsgView.setVisibility(View.GONE);
        } else if (result == 5037) {
            calAuthMsgView.setVisibility(View.VISIBLE);
            PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
            String userEmail = "";
            if (userProfile != null) {
                    userEmail = userProfile.getEmail();
                    userEmail = StringUtils.safeString(userEmail);
            } else {
                userEmail = "";
            }
            calAuthMsgView.setText(getString(R.string.zm_lbl_calendar_ews_auth_unsupported_332614, userEmail));
        } else if (result == 30096105) {
            calAuthMsgView.setVisibility(View.VISIBLE);
            calAuthMsgView.setText(getString(R.string.zm_calendar_auth_365_expired_834461));
        } else if (result == 30096119) {
            calAuthMsgView.setVisibility(View.VISIBLE);
            calAuthMsgView.setText(getString(R.string.zm_calendar_auth_failed_834461));
        } else if (result == 30096110) {
            calAuthMsgView.setVisibility(View.VISIBLE);
            calAuthMsgView.setText(getString(R.string.zm_calendar_auth_policy_failed_834461));
        } else {
            calAuthMsgView.setVisibility(View.VISIBLE);
            calAuthMsgView.setText(R.string.zm_lbl_calendar_service_disconnect_184563);
        }
    }

    /** 处理转移会议超时的事件。
    *
    */
    private void onTransferMeetingTimeout() {
       // Runs from the EventTask queued in onPTMeetingEvent; it does nothing once the fragment is
       // detached.
       Logger2.debug(TAG, "transferTimeOut==");
       if (!isAdded()) {
           return;
       }

       FragmentManager fragmentManager = getFragmentManager();
       if (fragmentManager != null) {
           // Closes the waiting dialog by its tag before showing the timeout message with showNow,
           // which commits immediately under the class name as tag.
           DialogUtils2.dismissDialogByTag(fragmentManager, "join_onzoom_waiting_dialog");
           String message = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_transfer_meeting_timeout_msg_273688);
           String title = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_transfer_meeting_timeout_title_273688);
           SimpleMessageDialog simpleMessageDialog = SimpleMessageDialog.newInstance(message, title);
           simpleMessageDialog.showNow(fragmentManager, SimpleMessageDialog.class.getName());
       }
   }

    /**
     * Takes the scheduled meeting from the result intent and passes it to onScheduleSuccess, which
     * opens its info screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code with a success result opens the scheduled meeting.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            ScheduledMeetingItem meetingItem = (ScheduledMeetingItem) data.getSerializableExtra("meetingItem");
            onScheduleSuccess(meetingItem);
        }
    }

    /**
     * Opens the profile's calendar auth URL; it returns without a profile, a non-empty URL or a
     * context.
     */
    private void openCalendarAuthExpiredLink() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile == null) {
            return;
        }
        String caURL = userProfile.getCalendarAuthUrl();
        if (!StringUtils.isEmptyOrNull(caURL)) {
            Context context = this.getContext();
            if (context != null) {
                UiUtils.openUrl(context, caURL);
            }
        }
    }

    /**
     * Registers an AIC UI context that reports mode "meetings", then initialises AicPtManager with
     * the current activity; the context is unregistered in onDestroyView.
     */
    private void initAicPlusContext() {
        IChatAicService aicService = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (aicService != null) {
            aicService.registerAicUIContext(new AicUIContextAdapter() {
                @NonNull
                @Override
                public String getUiMode() {
                    return "meetings";
                }
            });
        }
        //初始化
        AicPtManager.getInstance().init(getActivity());
    }

    /**
     * Changing the bi-sync option re-evaluates whether the tips panel is shown.
     */
    @Override
    public void onCalendarBiSyncOptionChanged(long status) {
        refreshBiSyncCalendar();
    }

    /**
     * Persists the closed state through MeetingUtils, so refreshBiSyncCalendar keeps the panel
     * hidden afterwards.
     */
    private void closeBiSyncTips() {
        if (biSyncTipPanel != null) {
            biSyncTipPanel.setVisibility(View.GONE);
            MeetingUtils.setBiSyncTipsClosed();
        }
    }

    /**
     * Shows the tips only when the profile asks for them and the user has not closed them. It runs
     * only from onWebLogin and onCalendarBiSyncOptionChanged, and returns early without a profile.
     */
    private void refreshBiSyncCalendar() {
        if (biSyncTipPanel == null) {
            return;
        }
        PTUserProfile currentUserProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (currentUserProfile == null) {
            return;
        }
        boolean isShowCalendarBiSyncFeatureTips = currentUserProfile.isShowCalendarBiSyncFeatureTips();
        Logger2.debug(TAG, ",refreshBiSyncCalendar isShowCalendarBiSyncFeatureTips==" +
                isShowCalendarBiSyncFeatureTips);
        if (!isShowCalendarBiSyncFeatureTips || MeetingUtils.isBiSyncTipsClosed()) {
            biSyncTipPanel.setVisibility(View.GONE);
        } else {
            biSyncTipPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The panel is visible only when the reminder permission is missing, the denied flag is stored
     * as true, and the check preference is still true (its default); every other case hides it.
     */
    private void refreshPermissionCheckPanel() {
        if (!MeetingUtils.hasReminderPermission()) {
            boolean isPermissionDenied = PreferenceUtil.readBooleanValue(MeetingUtils.getPermissionDeniedKey(), false);
            boolean isShowPanel = PreferenceUtil.readBooleanValue("meeting_reminder_permission_check", true);
            if (isPermissionDenied && isShowPanel) {

                if (permissionCheckPanel != null) {
                    permissionCheckPanel.setVisibility(View.VISIBLE);
                }

                return;
            }
        }
        if (permissionCheckPanel != null) {
            permissionCheckPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the auth result stored in the current profile at view creation, before any calendar
     * event arrives.
     */
    private void checkCalendarAuthResult() {
        PTUserProfile currentUserProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (currentUserProfile == null) {
            return;
        }
        int result = currentUserProfile.getCalendarAuthResult();
        Logger2.debug(TAG, "getCalendarAuthResult result==" + result);
        updateCalendarAuthMessage(result);
    }

    /**
     * Wires the close button, then builds the warning text with two clickable links; the text part
     * is skipped without the sign service or the text view.
     */
    private void initBiDirectionalView() {
        if (closeBiButton != null) {
            closeBiButton.setOnClickListener(this);
        }
        IZmSignService zmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (biDirectionalView == null || zmSignService == null) {
            return;
        }

        // The setting link is the HTTPS scheme, the login web domain and a path taken from a
        // string resource.
        String thisSettingUrl = "https://" + zmSignService.getLoginApp().getWebDomain()
                + getString(R.string.zm_bi_directional_this_setting_827368);

        String learnMoreUrl = getString(R.string.zm_bi_directional_learn_more_827368);

        Logger2.debug(TAG, "initBiDirectionalView thisSettingUrl==" + thisSettingUrl + ",learnMoreUrl==" +
                learnMoreUrl);
        String content = getString(R.string.zm_lbl_bi_directional_service_warn_827368,
                thisSettingUrl,
                learnMoreUrl
        );

        // 文本点击事件监听 - 先设置MovementMethod
        biDirectionalView.setMovementMethod(LinkMovementMethod.getInstance());
        // Link clicks open the URL in the in-app browser only when the activity is a ZMActivity.
        SpannableStringBuilder stringBuilder = TextUtil.buildLinkText(getActivity(), content, new TextUtil.OnLinkClickListener() {
            @Override
            public void onLinkClick(View view, @NonNull String url, String contentDescription) {
                FragmentActivity activity = getActivity();
                if (activity instanceof ZMActivity) {
                    BrowserUtils.openUrl((ZMActivity)activity, url, contentDescription);
                }
            }
        }, R.color.zm_v2_txt_action, true);
        Logger2.debug(TAG, "initBiDirectionalView stringBuilder==" + stringBuilder);
        biDirectionalView.setText(stringBuilder);

        // With spoken feedback on, tapping the text opens a dialog that offers both links as
        // buttons.
        if (AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
            biDirectionalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBiDirectionalDialog(thisSettingUrl, learnMoreUrl);
                }
            });
        }
    }

    /**
     * The positive button opens the setting link and the negative button opens the learn-more
     * link; each passes its button label as the content description.
     */
    private void showBiDirectionalDialog(String thisSettingUrl, String learnMoreUrl) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmDialog dialog = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(R.string.zm_context_menu_title_130965)
                .setCancelable(true)
                .setVerticalOptionStyle(true)
                .setPositiveButton(R.string.zm_ax_bi_directional_this_setting_827368,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openBiSyncSettingUrl(thisSettingUrl,
                                        getString(R.string.zm_ax_bi_directional_this_setting_827368));
                            }
                        }
                )
                .setNegativeButton(R.string.zm_subscription_dialog_btn_ok_287238,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openBiSyncSettingUrl(learnMoreUrl,
                                        getString(R.string.zm_subscription_dialog_btn_ok_287238));
                            }
                        }
                )
                .create();

        // The dialog can be cancelled with back, but not by touching outside it.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    /**
     * A dialog button can be pressed after the fragment has left its activity, so this returns
     * when the fragment is not added.
     */
    private void openBiSyncSettingUrl(@NonNull String url, String contentDescription) {
        if (!isAdded()) {
            return;
        }
        BrowserUtils.openUrl(this, url, contentDescription);
    }

    /**
     * Requests PMI details using PMI_DETAILS_REQUEST_ID and shows a waiting dialog. The reply
     * arrives through onGetMeetingDetailResult, which leads to showPMIEditMeetingView.
     */
    private void requestMeetingDetailsInfo() {
        ScheduledMeetingItem pmiItem = MeetingUtils.getPmiMeetingItem();
        if (pmiItem == null) {
            Logger2.debug(TAG, "onClickBtnPMI() return, pmiItem == null");
            return;
        }
        Logger2.debug("requestMeetingDetailsInfo", "mMeetingItem.getInvitationEmailContentWithTime()==\n"+
                pmiItem.getInvitationEmailContentWithTime());

        ZmPTApp zmPTApp = ZmPTApp.getInstance();
        MeetingHelper meetingHelper = zmPTApp.getConfApp().getMeetingHelper();
        if (meetingHelper == null) {
            return;
        }
        // The real meeting number is compared as text; "0" means there is no number to request, so
        // nothing is sent.
        String meetingNumber = "" + pmiItem.getmRealMeetingNo();
        if (StringUtils.isSameString(meetingNumber, "0")) {
            return;
        }
        meetingHelper.getMeetingDetailForScheduler(meetingNumber, pmiItem.getmOccurenceTime(),
                pmiItem.getMeetingMasterEventId(), PMI_DETAILS_REQUEST_ID);
        FragmentManager fm = getFragmentManager();
        // The waiting dialog's tag is the one showPMIEditMeetingView dismisses.
        DialogUtils2.showWaitingDialogById(fm, R.string.zm_msg_waiting, "meeting_details_request_dialog");

    }

    /**
     * Ignores replies without an event task manager, a request id, or a matching request id. A
     * match is queued with pushLater and runs when this fragment is the target.
     */
    private void handleMeetingDetailResult(String requestId, final int result) {
        EventTaskManager manager = getEventTaskManager();
        if (manager == null) {
            return;
        }
        if (requestId == null) {
            return;
        }
        if (!StringUtils.isSameString(requestId, PMI_DETAILS_REQUEST_ID)) {
            return;
        }
        manager.pushLater(
                new EventTask("sinkGetMeetingDetailsFromWeb") {
                    @Override
                    public void run(EventTarget target) {
                        if (target instanceof IMMyMeetingsFragment) {
                            showPMIEditMeetingView(requestId, result);
                        }
                    }
                }
        );
    }


    /**
     * Dismisses the waiting dialog and opens the PMI editor. The reason is only logged, so the
     * editor opens whatever the detail result was.
     */
    private void showPMIEditMeetingView(String requestId, int reason) {
        Logger2.debug("showPMIEditMeetingView", "requestId==" + requestId + ",result==" + reason);
        FragmentManager fm = getFragmentManager();
        DialogUtils2.dismissDialogByTag(fm, "meeting_details_request_dialog");

        FragmentActivity activity = getActivity();
        if (activity == null) {
            Logger2.debug(TAG, "onClickPMIStartMeeting() return, context = null");
            return;
        }


        // Tablets post a route request as a fragment result on the type 1 manager for whatever
        // listens to "tablet_meetings_fragment_route"; other devices open ZmPMIEditFragment in
        // SimpleActivity.
        if (activity instanceof ZMActivity) {
            if (ZmDeviceUtils.isTabletNew(activity)) {
                Bundle args = new Bundle();
                args.putString("route_classname", ZmTabletPMIEditFragment.class.getName());
                args.putString("route_action", "fragment_route_open");
                args.putBoolean("fragment_route_args_returnable", true);
                args.putBoolean("fragment_route_args_clear_all_stack", true);
                FragmentManager fm2 = getFragmentManagerByType(1);
                if (fm2 != null) {
                    fm2.setFragmentResult("tablet_meetings_fragment_route", args);
                }
            } else {
                SimpleActivity.show((ZMActivity)activity, ZmPMIEditFragment.class.getName(), null, 0, true);
            }
        }
    }

    /**
     * Refreshes the pair panel through the event task manager: immediate uses push and the other
     * path uses pushLater. Without a manager the change is dropped.
     */
    private void postPairZrChange(boolean immediate) {
        EventTaskManager emanager = this.getEventTaskManager();
        if (emanager == null) {
            return;
        } else {
            if (immediate) {
                emanager.push(new EventTask("onPairZRChange") {
                    @Override
                    public void run(@NonNull EventTarget target) {
                        if (!(target instanceof IMMyMeetingsFragment)) {
                            return;
                        } else {
                            ((IMMyMeetingsFragment)target).onPairRoomChanged();
                        }
                    }
                });
            } else {
                emanager.pushLater(new EventTask("onPairZRChange") {
                    @Override
                    public void run(@NonNull EventTarget target) {
                        if (!(target instanceof IMMyMeetingsFragment)) {
                            return;
                        } else {
                            ((IMMyMeetingsFragment)target).onPairRoomChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * Public because the queued EventTask calls it on the target instance.
     */
    public void onPairRoomChanged() {
        if (pairRoomPanel != null) {
            pairRoomPanel.refreshPairState();
        }
    }

    /**
     * Maps the IM_MY_MEETINGS exportable page value to this screen's route path.
     */
    public static class IMMyMeetingPathReplaceService implements PathReplaceInterceptorRegisterService {

        @Override
        public void registerPathReplaceInterceptor(@NonNull Map<String, PathReplaceInterceptor> interceptorMap) {
            interceptorMap.put(ExportablePageEnum.IM_MY_MEETINGS.getUiVal(),
                    new PathReplaceInterceptor() {
                        @Override
                        public String replace(String originalPath) {
                            // Every watched path is replaced with the same fixed route, whatever
                            // the original path was.
                            return "/zschedule/fragment/imMyMeeting";
                        }

                        @Override
                        public boolean watch(String originalPath) {
                            // Always true, so the interceptor claims every path looked up under
                            // its key.
                            return true;
                        }
                    });
        }
    }

    /**
     * Opens this fragment in SimpleActivity with the back button shown; showInFragment does the
     * same from a host fragment.
     */
    public static void showInActivity(@NonNull ZMActivity zmActivity) {
        Bundle param = new Bundle();
        param.putBoolean(SHOW_BACK_BUTTON_KEY, true);
        SimpleActivity.show(zmActivity, IMMyMeetingsFragment.class.getName(), param, 0, true);
    }

    public static void showInFragment(@NonNull Fragment hostFragment) {
        Bundle param = new Bundle();
        param.putBoolean(SHOW_BACK_BUTTON_KEY, true);
        SimpleActivity.show(hostFragment, IMMyMeetingsFragment.class.getName(), param, 0, true);
    }

}
