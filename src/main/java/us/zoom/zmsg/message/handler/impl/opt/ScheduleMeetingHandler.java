/*
 * Turns schedule-meeting message actions into meeting and calendar operations: handleAction maps
 * each of eight actions to a private method that takes the payload's ScheduleMeetingInfo. Join and
 * start go through a PermissionCallback fetched once in the constructor, and do nothing when the
 * info, the fragment or that callback is missing. The two detail variants build a query string for
 * openCalendarEventDetailV2, and the post-meeting one adds the URL-encoded meeting id. The
 * remaining actions go to ChatSessionHelper, the threads navigator or an alert dialog.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.IMProtos;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import us.zoom.business.interfaces.PermissionCallback;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.handler.itf.opt.PollHandler;
import us.zoom.zmsg.model.ScheduleMeetingBean;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.view.mm.MeetingActionPayload;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public class ScheduleMeetingHandler extends MessageModule implements PollHandler {
    private final PermissionCallback meetingHelper;

    public ScheduleMeetingHandler(@NonNull MessageHost messageHost) {
        super(messageHost);
        this.meetingHelper = BuddyMetaInfoHelper.getPermissionCallback(false);
    }

    /**
     * Returns an empty string for null or on any encoding failure. Otherwise it applies UTF-8 form
     * encoding, so "a b/c" becomes "a+b%2Fc".
     */
    private String encodeUrl(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception unused) {
            return "";
        }
    }

    private void joinMeeting(IMProtos.ScheduleMeetingInfo scheduleMeetingInfo) {
        if (scheduleMeetingInfo == null || this.fragment == null || this.meetingHelper == null) {
            return;
        }
        // The meeting number is passed as its decimal string, with the other two arguments empty.
        this.meetingHelper.joinMeeting(this.fragment, String.valueOf(scheduleMeetingInfo.getNumber()), "", "");
    }

    private void showMeetingDetails(IMProtos.ScheduleMeetingInfo scheduleMeetingInfo) {
        ChatSessionHelper.openCalendarEventDetail(getActivity(), scheduleMeetingInfo);
    }

    private void showMemberList(@NonNull ScheduleMeetingBean scheduleMeetingBean) {
        getNavContext().getThreadsNavigator().showScheduleMemberList(this.fragment, scheduleMeetingBean, 0);
    }

    private void showPostMeetingDetails(IMProtos.ScheduleMeetingInfo scheduleMeetingInfo) {
        if (scheduleMeetingInfo == null) {
            return;
        } else {
            // The occurrence time is divided by 1000 with integer division, so 90500 gives 90. The
            // id is encoded because it becomes a query value.
            ChatSessionHelper.openCalendarEventDetailV2(getActivity(), scheduleMeetingInfo, String.format("meetingNo=%d&occurrenceTime=%d&eventId=%s&meetingIds=%s", Long.valueOf(scheduleMeetingInfo.getNumber()), Long.valueOf(scheduleMeetingInfo.getOccurrenceTime() / 1000), scheduleMeetingInfo.getMeetingMasterEventId(), encodeUrl(scheduleMeetingInfo.getId())));
        }
    }

    private void showRecurringTip(IMProtos.ScheduleMeetingInfo scheduleMeetingInfo) {
        // Uses the front activity instead of getActivity, and shows nothing when there is none or
        // it is not active.
        ZMActivity frontActivity = ZMActivity.getFrontActivity();
        if (frontActivity == null || !frontActivity.isActive()) {
            return;
        }
        // The message text is the bean's toString. A null listener on OK means the button only
        // closes the dialog.
        new ZmDialog.ZmAlertDialogBuilder(frontActivity).setMessageText(new ScheduleMeetingBean(scheduleMeetingInfo).toString()).setPositiveButton(R.string.zm_btn_ok, null).show();
    }

    private void showScheduleMeetingDetails(IMProtos.ScheduleMeetingInfo scheduleMeetingInfo) {
        if (scheduleMeetingInfo == null) {
            return;
        }
        // Same query as the post-meeting variant but without meetingIds.
        ChatSessionHelper.openCalendarEventDetailV2(getActivity(), scheduleMeetingInfo, String.format("meetingNo=%d&occurrenceTime=%d&eventId=%s", Long.valueOf(scheduleMeetingInfo.getNumber()), Long.valueOf(scheduleMeetingInfo.getOccurrenceTime() / 1000), scheduleMeetingInfo.getMeetingMasterEventId()));
    }

    private void startMeeting(IMProtos.ScheduleMeetingInfo scheduleMeetingInfo) {
        if (scheduleMeetingInfo == null || this.fragment == null || this.meetingHelper == null) {
            return;
        }
        // Unlike joinMeeting, the number is passed as the raw long here.
        this.meetingHelper.startMeeting(this.fragment, scheduleMeetingInfo.getNumber(), "", "");
    }

    @Override
    public boolean handleAction(Fragment fragment, AbsMessageView.MessageActionListener listener, MessageItemAction messageItemAction, MeetingActionPayload meetingActionPayload) {
        if (messageItemAction == MessageItemAction.ScheduleMeetingJoinMeeting) {
            joinMeeting(meetingActionPayload.getMeetingInfo());
        } else if (messageItemAction == MessageItemAction.ScheduleMeetingStartMeeting) {
            startMeeting(meetingActionPayload.getMeetingInfo());
        } else if (messageItemAction == MessageItemAction.ScheduleMeetingShowMemberList) {
            // The bean pairs the meeting info with the payload's session id for the member list
            // screen.
            showMemberList(new ScheduleMeetingBean(meetingActionPayload.getMeetingInfo(), meetingActionPayload.getSessionId()));
        } else if (messageItemAction == MessageItemAction.ScheduleMeetingShowRecurringTip) {
            showRecurringTip(meetingActionPayload.getMeetingInfo());
        } else if (messageItemAction == MessageItemAction.ScheduleMeetingChatWithEveryOne) {
            chatWithEveryone(meetingActionPayload.getMeetingInfo());
        } else if (messageItemAction == MessageItemAction.ScheduleMeetingShowMeetingDetails) {
            showMeetingDetails(meetingActionPayload.getMeetingInfo());
        } else if (messageItemAction == MessageItemAction.ScheduleMeetingShowMeetingDetailsForPostMeeting) {
            showPostMeetingDetails(meetingActionPayload.getMeetingInfo());
        } else if (messageItemAction == MessageItemAction.ScheduleMeetingShowMeetingDetailsForScheduleMeeting) {
            showScheduleMeetingDetails(meetingActionPayload.getMeetingInfo());
        }
        // Always returns false, for handled and unknown actions alike.
        return false;
    }

    private void chatWithEveryone(IMProtos.ScheduleMeetingInfo scheduleMeetingInfo) {
        ChatSessionHelper.openScheduleMeetingChat(getActivity(), scheduleMeetingInfo, getMessengerInst(), getNavContext());
    }

    /**
     * Mirrors the eight branches of handleAction.
     */
    @Override
    public List<MessageItemAction> getActions() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(MessageItemAction.ScheduleMeetingJoinMeeting);
        arrayList.add(MessageItemAction.ScheduleMeetingStartMeeting);
        arrayList.add(MessageItemAction.ScheduleMeetingShowMemberList);
        arrayList.add(MessageItemAction.ScheduleMeetingShowRecurringTip);
        arrayList.add(MessageItemAction.ScheduleMeetingChatWithEveryOne);
        arrayList.add(MessageItemAction.ScheduleMeetingShowMeetingDetails);
        arrayList.add(MessageItemAction.ScheduleMeetingShowMeetingDetailsForPostMeeting);
        arrayList.add(MessageItemAction.ScheduleMeetingShowMeetingDetailsForScheduleMeeting);
        return arrayList;
    }
}
