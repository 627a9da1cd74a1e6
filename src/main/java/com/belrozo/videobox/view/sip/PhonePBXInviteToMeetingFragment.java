/*
 * Full-screen dialog shown during a phone call that invites the call's parties to a meeting,
 * either from a typed meeting link or from a tapped upcoming scheduled meeting. Both paths end in
 * sendInvitation: joinMeetingByUrl parses a link into meeting number, personal name and password,
 * while a list item with a meeting number goes there directly. The upcoming list reloads on resume
 * and on call, login and meeting-list events, and each reload schedules delayed reloads around
 * meeting start times. Call and data listeners live from onCreateView to onDestroyView,
 * meeting-manager listeners from onResume to onPause.
 */
package com.belrozo.videobox.view.sip;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.ZmPtUtils;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.adapter.ScheduledMeetingsAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.interfaces.TabFragmentHost;
import us.zoom.business.interfaces.PTUIStatusListener;
import us.zoom.business.model.SourceMeetingList;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.helper.StatusBarColorHelper;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;

public class PhonePBXInviteToMeetingFragment extends ZMDialogFragment implements View.OnClickListener, PTUIStatusListener, TabFragmentHost {
    /**
     * Argument key for the id of the call that was current when the dialog opened; OnCallTerminate
     * compares ended calls against it.
     */
    private static final String ARG_CUR_CALL_ID = "arg_cur_call_id";
    private static final String TAG = "PhonePBXInviteToMeetingFragment";

    private View closeButton;
    private EditText meetingLinkInput;
    private Button inviteButton;
    private TextView invalidUrlText;

    private TextView noScheduledMeetingText;
    private TextView inviteHintText;
    private RecyclerView upcomingListView;

    private ScheduledMeetingsAdapter adapter;

    private Handler handler = new Handler();

    /**
     * Posted with delays by refreshUpcomingMeetings; when paused it does nothing, so the delayed
     * chain stops until onResume reloads again.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (isResumed()) {
                Logger2.a(TAG, "start refresh");
                refreshUpcomingMeetings();
            }
        }
    };

    public static void show(ZMActivity activity) {
        Bundle arguments = new Bundle();
        // Records the current call now, so the dialog can later tell whether the call that ended
        // is its own.
        arguments.putString(ARG_CUR_CALL_ID, CmmSIPCallManager.getInstance().getCurrentCallId());
        SimpleActivity.show(activity, PhonePBXInviteToMeetingFragment.class.getName(), arguments, 0, 1, false, 1);
    }

    private void closeFragment() {
        finishFragment(true);
    }

    /**
     * Starts at 1 and adds every remote member of the current call, plus, in a conference, one per
     * participant and that participant call's remote members. Example: two remote members and
     * three conference participants with one member each gives 1 + 2 + 3 + 3 = 9. With no current
     * call the result is 1.
     */
    private int countInvitees() {
        int count = 1;

        CmmSIPCallManager sipCallMgr = CmmSIPCallManager.getInstance();
        SipCallItem curCall = sipCallMgr.getCurrentCallItem();
        if (curCall == null) {
            return count;
        }
        List<PhoneProtos.CmmSIPCallRemoteMemberProto> curMembers = curCall.getRemoteMembers();
        if (curMembers != null) {
            count += curMembers.size();
        }
        if (curCall.isInConference()) {
            int memberCount = curCall.getConferenceParticipantCount();
            count += memberCount;
            for (int i = 0; i < memberCount; ++i) {
                SipCallItem item = sipCallMgr.getCallItemById(curCall.getConferenceParticipantCallId(i));
                if (item == null) {
                    continue;
                }
                List<PhoneProtos.CmmSIPCallRemoteMemberProto> members = item.getRemoteMembers();
                if (members != null) {
                    count += members.size();
                }
            }
        }
        return count;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtils.applyStatusBarStyle(getActivity(),
                !UiUtils.isSystemNightMode(), R.color.zm_white,
                StatusBarColorHelper.isStatusBarColorLocked(getActivity()));
    }

    @Override
    public void onCallStatusChanged(long status) {
        refreshUpcomingMeetings();
    }

    @Override
    public void onCalendarBiSyncOptionChanged(long l) {
    }

    @Override
    public void onCalendarConfigReady(long l) {
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            closeFragment();
            // The close event is tracked after the dialog is asked to finish.
            CmmSIPCallManager.getInstance().trackInteractionEvent(
                    CmmSIPCallManager.getInstance().getCurrentCallId(),
                    194,
                    0,
                    40,
                    263,
                    436,
                    185
            );
        }
        if (v == inviteButton) {
            String url = meetingLinkInput.getText().toString();
            // The typed link is parsed with no separate password, so any password comes from the
            // link itself.
            if (joinMeetingByUrl(url, null)) {
                closeFragment();
            }
            // This event is tracked whether or not the invitation succeeded.
            CmmSIPCallManager.getInstance().trackInteractionEvent(
                    CmmSIPCallManager.getInstance().getCurrentCallId(),
                    194,
                    0,
                    40,
                    263,
                    453,
                    185
            );
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.zm_pbx_invite_to_meeting_fragment, container, false);
        closeButton = v.findViewById(R.id.btnClose);
        meetingLinkInput = v.findViewById(R.id.meetingLinkEditText);
        inviteButton = v.findViewById(R.id.inviteButton);
        invalidUrlText = v.findViewById(R.id.invalidUrlText);

        noScheduledMeetingText = v.findViewById(R.id.noScheduledMeetingText);
        inviteHintText = v.findViewById(R.id.inviteHintText);
        upcomingListView = v.findViewById(R.id.upComingListView);
        adapter = new ScheduledMeetingsAdapter(getContext(), true, new ScheduledMeetingsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View clickView) {
                ScheduledMeetingItem itemData = (ScheduledMeetingItem) clickView.getTag();
                if (itemData != null) {
                    if (getContext() == null) {
                        return;
                    }
                    inviteScheduledMeeting(itemData);
                }
            }

            @Override
            public void onItemLongClick(View clickView) {
            }
        });
        upcomingListView.setLayoutManager(new LinearLayoutManager(getContext()));
        upcomingListView.setItemAnimator(null);
        upcomingListView.setAdapter(adapter);

        closeButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);

        meetingLinkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Invite stays disabled while the box is empty, and any error shown for an earlier
                // link is hidden as soon as the text changes.
                inviteButton.setEnabled(s.length() != 0);
                if (invalidUrlText.getVisibility() == View.VISIBLE) {
                    invalidUrlText.setVisibility(View.GONE);
                }
            }
        });
        // The box starts empty, so Invite starts disabled to match the watcher's rule.
        inviteButton.setEnabled(false);

        // Registered here and removed in onDestroyView, so call-end and feature-option events
        // reach only a fragment that has a view.
        ICallServiceListenerUI.getInstance().addListener(callListener);
        IDataServiceListenerUI.getInstance().addListener(dataListener);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ICallServiceListenerUI.getInstance().removeListener(callListener);
        IDataServiceListenerUI.getInstance().removeListener(dataListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registrations made in onResume, so meeting-manager events stop while paused.
        ZMPTIMeetingMgr.getInstance().removeIPTUIStatusListener(this);
        ZMPTIMeetingMgr.getInstance().removeMySelfFromPTUIListener();

        ZMPTIMeetingMgr.getInstance().removeIMeetingStatusListener(this);
        ZMPTIMeetingMgr.getInstance().removeMySelfFromMeetingMgrListener();
    }

    @Override
    public void onRefreshMyNotes() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the list before the listeners are added, and this also reschedules the delayed
        // refreshes that stopped while paused.
        refreshUpcomingMeetings();

        ZMPTIMeetingMgr.getInstance().addMySelfToPTUIListener();
        ZMPTIMeetingMgr.getInstance().addMySelfToMeetingMgrListener();
        ZMPTIMeetingMgr.getInstance().addIMeetingStatusListener(this);
        ZMPTIMeetingMgr.getInstance().addIPTUIStatusListener(this);
    }

    @Override
    public void onWebLogin(long l) {
        refreshUpcomingMeetings();
    }

    @Override
    public void onProfileChangeDisablePMI(long notifyType) {
    }

    @Override
    public void onSourceMeetingListChanged(SourceMeetingList sourceMeetingList) {
        refreshUpcomingMeetings();
    }

    public void inviteScheduledMeeting(ScheduledMeetingItem itemData) {
        // A meeting number of 0 means the item has only a personal link, which goes through the
        // link parser like typed text.
        if (itemData.getMeetingNo() == 0) {
            if (joinMeetingByUrl(itemData.getPersonalLink(), null)) {
                closeFragment();
            }
        } else {
            if (sendInvitation(itemData.getMeetingNo(), null, itemData.getPassword())) {
                closeFragment();
            }
        }
    }

    /**
     * A nonzero meeting number is invited with its password. Otherwise a nonempty personal name is
     * sent only if the peer on the current call supports it; if not, the error text is shown. Any
     * false result, including both inputs empty, shows the failure toast. On success the toast's
     * plural form uses countInvitees.
     */
    private boolean sendInvitation(long meetingNo, String pmi, String passWord) {
        CmmSIPCallManager sipCallMgr = CmmSIPCallManager.getInstance();
        boolean result = false;
        if (meetingNo != 0) {
            result = sipCallMgr.inviteToMeeting(meetingNo, passWord);
        } else if (!TextUtils.isEmpty(pmi)){
            if (us.zoom.zphone.server.CmmSipApi.isPeerSupportPMILinkName(sipCallMgr.getCurrentCallId())) {
                result = sipCallMgr.updateCallInfo(pmi, passWord);
            } else {
                invalidUrlText.setVisibility(View.VISIBLE);
                invalidUrlText.setText(R.string.zm_pbx_invite_to_meeting_pmi_not_support_131469);
            }
        }
        if (result) {
            Context context = getContext();
            if (context != null) {
                int count = countInvitees();
                sipCallMgr.showToast2((CharSequence) context.getResources().getQuantityString(R.plurals.zm_pbx_invite_to_meeting_invitation_sent_131469, count, count));
            }
        } else {
            sipCallMgr.showToast(getString(R.string.zm_pbx_invite_to_meeting_send_fail_131469));
        }
        return result;
    }

    /**
     * Returns false without any message when no meeting helper exists. An unparsable link shows
     * the invalid-link error.
     */
    private boolean joinMeetingByUrl(String url, String pwd) {
        MeetingHelper helper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        if (helper == null) {
            return false;
        }
        MeetingInfoProtos.MeetingURLInfo info = helper.parseMeetingURL(url);
        if (info == null) {
            invalidUrlText.setVisibility(View.VISIBLE);
            invalidUrlText.setText(R.string.zm_pbx_invite_to_meeting_invalid_url_131469);
            return false;
        }

        long meetingNo = 0;
        try {
            // If the meeting number is missing or not numeric it stays 0, so sendInvitation falls
            // back to the personal name.
            meetingNo = Long.parseLong(info.getMeetingNumber());
        } catch (Exception e) {
        }
        String realPwd = pwd;
        // A password from the caller wins, and otherwise the link's own password is used; both
        // callers pass null.
        if (TextUtils.isEmpty(realPwd)) {
            realPwd = info.getMeetingPassword();
        }
        return sendInvitation(meetingNo, info.getPersonalName(), realPwd);
    }

    /**
     * Returns early before onCreateView has made the adapter, because the views are not there yet.
     */
    private void refreshUpcomingMeetings() {
        if (adapter == null) {
            return;
        }
        adapter.setData(ZmPtUtils.getUpcomingMeetings());
        // An empty list hides the list and hint and shows the no-meetings text instead.
        upcomingListView.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        noScheduledMeetingText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        inviteHintText.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);

        List<Long> intervals = collectRefreshIntervals(adapter.getData());

        // Clears every pending post of the same runnable first, so reloads do not pile up over
        // repeated refreshes.
        handler.removeCallbacks(refreshRunnable);

        if (!CollectionUtils.isEmpty(intervals)) {
            Logger2.a(TAG, "onRefresh");
            for (Long time : intervals) {
                if (time == null) {
                    continue;
                }
                Logger2.a(TAG, "onRefresh interval=" + time);
                // Each delay gets 2000 ms added. For example, a meeting starting in 5 minutes
                // posts reloads at 302000 and 902000 ms, and each of those reloads schedules
                // again.
                handler.postDelayed(refreshRunnable, time + 2000);
            }
        } else {
            Logger2.a(TAG, "onRefresh clear");
        }
    }

    /**
     * Returns delays in milliseconds from now for the adapter's meetings. A future meeting adds
     * its time-to-start and that plus ten minutes. A started meeting adds one delay only while it
     * is under ten minutes old. Example: started 4 minutes ago gives -240000 + 600000 = 360000,
     * while 15 minutes ago gives a negative value that is dropped.
     */
    private List<Long> collectRefreshIntervals(List<ScheduledMeetingItem> itemDatas) {
        List<Long> intervals = new ArrayList<>();
        if (itemDatas == null || itemDatas.size() == 0) {
            return intervals;
        }
        if (adapter == null || adapter.getItemCount() <= 0) {
            return intervals;
        }
        final long currentTime = System.currentTimeMillis();
        for (ScheduledMeetingItem item : itemDatas) {
            final long time = item.getRealStartTime() - currentTime;
            // already started meetings refresh once ten minutes after their start
            if (time < 0) {
                long interval = time + 10 * 60 * 1000;
                if (interval >= 0 && !intervals.contains(interval)) {
                    intervals.add(interval);
                }
            } else {
                if (!intervals.contains(time)) {
                    intervals.add(time);
                    intervals.add(time + 10 * 60 * 1000);
                }
            }
        }
        return intervals;
    }

    private final ICallServiceListenerUI.ICallServiceListener callListener = new ICallServiceListenerUI.EmptyCallServiceListener() {
        @Override
        public void OnCallTerminate(String callId, int errorCode) {
            super.OnCallTerminate(callId, errorCode);
            // While other calls remain, only the end of the call stored in the arguments closes
            // the dialog; once no call is left, it always closes.
            if (CmmSIPCallManager.getInstance().hasAnyCall()) {
                Bundle args = getArguments();
                if (args != null) {
                    if (TextUtils.equals(args.getString(ARG_CUR_CALL_ID), callId)) {
                        closeFragment();
                    }
                }
            } else {
                closeFragment();
            }
        }
    };

    private final IDataServiceListenerUI.IDataServiceListener dataListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
            if (list == null || list.size() == 0) {
                return;
            }
            // Closes only when this update reports option bit 47 and that option is now enabled;
            // updates that do not include it are ignored.
            boolean isFeatureChanged = PbxFeatureOptions.hasFeatureBit(list, 47);
            if (isFeatureChanged && PbxFeatureOptions.isFeatureEnabled(47L)) {
                closeFragment();
            }
        }
    };
}
