package us.zoom.zmsg.view.mm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmMmSessionScheduleMeetingParticipantBinding;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.model.ScheduleMeetingBean;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.callback.ScheduleChannelMeetingUICallback;

/**
 * Attendees of a scheduled meeting card (argument "schedule_meeting_bean"): one buddy row per
 * attendee jid. Subclasses bind the messenger instance and may add views of their own
 * (initExtraViews, refreshed by refreshExtraViews when a share-assets request of the meeting
 * answers) and register the schedule-meeting callback.
 */
public abstract class MMScheduleMemberListFragment extends ZMDialogFragment implements ChatContext, View.OnClickListener {

    private static final String ARG_SCHEDULE_MEETING_BEAN = "schedule_meeting_bean";

    protected final ScheduleChannelMeetingUICallback.IZoomScheduleChannelMeetingUIListener scheduleChannelMeetingListener =
            new ScheduleChannelMeetingUICallback.SimpleScheduleChannelMeetingUIListener() {
                @Override
                public void OnRequestShareMeetingAssets(ZMsgProtos.ShareMeetingAssetsSimpleInfo simpleInfo, String message,
                                                        boolean isSuccess) {
                    refreshExtraViews();
                }
            };

    @Nullable
    private ZmMmSessionScheduleMeetingParticipantBinding binding;
    @Nullable
    private ParticipantListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = ZmMmSessionScheduleMeetingParticipantBinding.inflate(inflater, container, false);
        binding.btnBack.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        adapter = new ParticipantListAdapter(getMessengerInst(), requireContext(), getNavContext());
        binding.membersRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.membersRecyclerView.setAdapter(adapter);
        initExtraViews();
        loadMembers();
        registerUICallback();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        unregisterUICallback();
        binding = null;
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (binding != null && (v == binding.btnBack || v == binding.btnClose)) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    /** Attendees of the meeting in the arguments, each as the buddy the messenger knows for its jid. */
    private void loadMembers() {
        if (binding == null || adapter == null) {
            return;
        }
        binding.progressbar.setVisibility(View.GONE);
        Bundle args = getArguments();
        Serializable bean = args != null ? args.getSerializable(ARG_SCHEDULE_MEETING_BEAN) : null;
        if (!(bean instanceof ScheduleMeetingBean)) {
            return;
        }
        IMProtos.ScheduleMeetingInfo info = ((ScheduleMeetingBean) bean).getMeetingInfo();
        List<ZmBuddyMetaInfo> members = new ArrayList<>();
        for (String jid : info.getAttendeeListList()) {
            ZmBuddyMetaInfo buddy = getMessengerInst().getBuddyMetaInfoHelper().getBuddyByJid(jid);
            if (buddy != null) {
                members.add(buddy);
            }
        }
        adapter.setData(members);
    }

    /** Views a subclass adds to the list screen; none by default. */
    protected void initExtraViews() {
    }

    /** Updates the subclass's own views; nothing by default. */
    protected void refreshExtraViews() {
    }

    /** Registers scheduleChannelMeetingListener with the subclass's callback; nothing by default. */
    protected void registerUICallback() {
    }

    protected void unregisterUICallback() {
    }
}
