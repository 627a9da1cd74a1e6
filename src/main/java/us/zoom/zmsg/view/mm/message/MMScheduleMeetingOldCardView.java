/*
 * Renders a chat card for a scheduled meeting and keeps it in step with the meeting's status bits.
 * setMmMessageItem stores the messenger, meeting info and session id, then bindMeetingInfo runs
 * setStatus, the chat button, the date, time and recurring lines, the title, the members panel and
 * the avatars in that order. A one-to-one reduced layout is applied last when the meeting type
 * equals TYPE_ONE. Status bits 0x1 and 0x10 start a MeetingTimer whose callbacks write into the
 * duration and status texts. The timer is stopped on detach and in some states. attendeeJids is
 * shared state: setStatus fills it before the members panel and avatar row read it, and clicks go
 * through onClick to handlers that report actions to the listener.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.AvatarView;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.model.ScheduleMeetingBean;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.ScheduleChannelMeetingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.channelmeeting.MeetingTimer;
import us.zoom.zmsg.view.channelmeeting.TimeCallback;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.MeetingActionPayload;

/**
 * Inflates its own layout into itself and acts as the click listener for its own children, so
 * callers only bind data and set the action listener.
 */
public class MMScheduleMeetingOldCardView extends ConstraintLayout implements View.OnClickListener {
    private static final String LOG_TAG = "MMScheduleMeetingOldCardView";
    /**
     * Caps how many AvatarView children are shown; attendees past this number are summarised in
     * moreCountText instead.
     */
    public static final int MAX_AVATAR_COUNT = 7;
    @Nullable
    private TextView statusText;
    @Nullable
    private View timerPanel;
    @Nullable
    private TextView durationText;
    @Nullable
    private TextView joinedCountText;
    @Nullable
    private TextView dateText;
    @Nullable
    private ImageView recurringIcon;
    @Nullable
    private TextView meetingTimeText;
    @Nullable
    private TextView titleText;
    @Nullable
    private LinearLayout membersPanel;
    @Nullable
    private TextView moreCountText;
    @Nullable
    private LinearLayout avatarsPanel;
    @Nullable
    private TextView actionButton;

    @Nullable
    private ImageView chatWithEveryoneButton;
    @Nullable
    private View unreadBubble;

    @Nullable
    private View chatButtonLayout;
    /**
     * Created lazily by bindChannelMeeting and then reused across rebinds; stopped on detach, in
     * hideAllViews and when status bit 0x2 is handled.
     */
    private MeetingTimer meetingTimer;
    /**
     * Null until a bound item supplies it; most binding and click methods return early while it is
     * null.
     */
    private IMProtos.ScheduleMeetingInfo meetingInfo;
    private MessengerInstance messageApp;
    /**
     * Bit set taken from meetingInfo.getStatus() and narrowed to int; bits 0x1, 0x2, 0x4, 0x8 and
     * 0x10 each switch parts of the layout, and zero skips every status branch in setStatus.
     */
    private int meetingStatus;

    @Nullable
    private AbsMessageView.MessageActionListener mmScheduleActionCallback;

    /**
     * Cleared on each bind and refilled by setStatus, from the manager's attendee search when bit
     * 0x1 is set, or from the message's attendee list when 0x1 is clear and 0x2 is set; otherwise
     * it stays null and the members panel is hidden.
     */
    @Nullable
    private List<String> attendeeJids; // jids to fetch avatars

    /**
     * Session id of the bound message; passed to joinMeeting and action payloads, and looked up by
     * setOneOneInstantMeetingCardInfo.
     */
    private String meetingSessionId;

    public static final int TYPE_NONE = -1;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_THREE = 3;

    /**
     * Field initializers run after the ConstraintLayout constructor returns but before each
     * constructor body calls initViews, so this value is ready when initViews applies it.
     */
    int padding = getResources().getDimensionPixelSize(R.dimen.zm_padding_smaller_size);

    /**
     * All four constructors inflate and wire the card the same way through initViews.
     */
    public MMScheduleMeetingOldCardView(Context context) {
        super(context);
        initViews();
    }

    public MMScheduleMeetingOldCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MMScheduleMeetingOldCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public MMScheduleMeetingOldCardView(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Returns without a manager or meeting info. It creates the timer once, replaces its callback,
     * and starts it from a time chosen by status bit. It can run twice in one bind when bits 0x10
     * and 0x1 are both set, and the later call's callback and start time win.
     */
    private void bindChannelMeeting(MessengerInstance messengerInstance) {
        ScheduleChannelMeetingMgr pmc = messengerInstance.getScheduleChannelMeetingMgr();
        if (pmc == null || meetingInfo == null) {
            return;
        }
        if (meetingTimer == null) {
            meetingTimer = new MeetingTimer();
        }

        // Only with bit 0x1 is the attendee list fetched from the manager by meeting number; the
        // result replaces attendeeJids, which bindMeetingInfo reads afterwards.
        if ((meetingStatus & 1) == 1) {
            attendeeJids = pmc.searchMeetingAttendees("", meetingInfo.getNumber());
        }

        meetingTimer.setTimeCallback(new TimeCallback() {
            @Override
            public void onElapsedTimeText(String elapsedTimeText) {
                // The duration view is kept out of accessibility focus because the joined-count
                // delegate reads its text together with the count.
                if (durationText != null) {
                    durationText.setFocusable(false);
                    durationText.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
                    durationText.setText(elapsedTimeText);
                }
            }

            @Override
            public void onElapsedMinutes(int minuets) {
                if (statusText != null) {
                    // Zero or negative minutes show the now string; for example 5 selects the
                    // plural form for 5 with 5 formatted into it. Both cases use the same colour.
                    if (minuets <= 0) {
                        statusText.setText(getResources().getString(R.string.zm_schedule_meeting_status_now_404978));
                    } else {
                        statusText.setText(getResources().getQuantityString(R.plurals.zm_schedule_meeting_count_donw_404978,
                                minuets, minuets));
                    }
                    statusText.setTextColor(ContextCompat
                            .getColor(getContext(), R.color.zm_schedule_meeting_now));
                }
            }
        });

        // Bit 0x1 takes precedence and counts from the started time; with only 0x10 set the
        // scheduled start time is the reference, and with neither the timer is not started, though
        // status and refresh still apply.
        if ((meetingStatus & 1) == 1) {
            meetingTimer.start(meetingInfo.getStartedTime());
        } else if ((meetingStatus & 0x10) == 0x10) {
            meetingTimer.start(meetingInfo.getStartTime());
        }
        meetingTimer.setStatus(meetingStatus);

        meetingTimer.refreshTimer();
    }

    /**
     * Needs messenger, manager and meeting info, and returns silently otherwise. Both branches
     * call joinMeeting with the same arguments; only the reported action differs, start when the
     * current user is the host and join otherwise. The listener is told only when joinMeeting
     * returns true.
     */
    private void onJoinMeetingClick() {
        if (messageApp == null) {
            return;
        }
        ScheduleChannelMeetingMgr pmc = messageApp.getScheduleChannelMeetingMgr();
        if (pmc == null) {
            return;
        }
        if (meetingInfo == null) {
            return;
        }
        if (messageApp.isMyself(meetingInfo.getHostId())) {
            if (pmc.joinMeeting(meetingSessionId, meetingInfo.getNumber(), meetingInfo.getPassword())) {
                if (mmScheduleActionCallback != null) {
                    mmScheduleActionCallback.onMessageAction(
                            MessageItemAction.ScheduleMeetingStartMeeting,
                            new MeetingActionPayload(meetingInfo, meetingSessionId));
                }
            }
        } else if (pmc.joinMeeting(meetingSessionId, meetingInfo.getNumber(), meetingInfo.getPassword())) {
            if (mmScheduleActionCallback != null) {
                mmScheduleActionCallback.onMessageAction(
                        MessageItemAction.ScheduleMeetingJoinMeeting,
                        new MeetingActionPayload(meetingInfo, meetingSessionId));
            }
        }
    }

    private void onChatWithEveryoneClick() {
        if (mmScheduleActionCallback != null) {
            // This payload carries the meeting info without the session id, unlike the join and
            // member-list payloads.
            mmScheduleActionCallback.onMessageAction(
                    MessageItemAction.ScheduleMeetingChatWithEveryOne,
                    new MeetingActionPayload(meetingInfo));
        }
    }

    private void onShowMemberListClick() {
        if (mmScheduleActionCallback != null) {
            mmScheduleActionCallback.onMessageAction(
                    MessageItemAction.ScheduleMeetingShowMemberList,
                    new MeetingActionPayload(meetingInfo, meetingSessionId));
        }
    }

    /**
     * Reports only when the ScheduleMeetingBean built from the meeting info has a non-empty string
     * form; the bean itself is not passed on, as the payload carries the raw meeting info.
     */
    private void onShowRecurringTipClick() {
        if (mmScheduleActionCallback != null) {
            ScheduleMeetingBean meetingBean = new ScheduleMeetingBean(meetingInfo);
            String pastOccurrencesString = meetingBean.toString();
            if (StringUtils.isEmptyOrNull(pastOccurrencesString)) {
                return;
            }
            mmScheduleActionCallback.onMessageAction(
                    MessageItemAction.ScheduleMeetingShowRecurringTip,
                    new MeetingActionPayload(meetingInfo));
        }
    }

    /**
     * Inflates the layout into this view, caches its children and registers this view as listener
     * on four of them. Every cached view is null-checked where it is used, so a missing id leaves
     * that part of the card inert.
     */
    protected void initViews() {
        inflate(getContext(), R.layout.zm_meeting_schedule_for_old_card, this);
        statusText = (TextView) findViewById(R.id.txtStatus);
        timerPanel = findViewById(R.id.timerPanel);
        durationText = (TextView) findViewById(R.id.txtDuration);
        joinedCountText = (TextView) findViewById(R.id.txtJoinedCount);
        dateText = (TextView) findViewById(R.id.txtDate);
        recurringIcon = (ImageView) findViewById(R.id.recurring);
        meetingTimeText = (TextView) findViewById(R.id.txtMeetingTime);
        titleText = (TextView) findViewById(R.id.txtMeetingTitle);
        membersPanel = (LinearLayout) findViewById(R.id.panelMembers);
        moreCountText = (TextView) findViewById(R.id.txtMoreCount);
        avatarsPanel = (LinearLayout) findViewById(R.id.panelAvatars);
        actionButton = (TextView) findViewById(R.id.btnAction);
        chatWithEveryoneButton = (ImageView) findViewById(R.id.ivChatWithEveryone);
        unreadBubble = (View) findViewById(R.id.unreadBubble);
        chatButtonLayout = (View) findViewById(R.id.rlChatBtn);

        if (actionButton != null) {
            actionButton.setOnClickListener(this);
        }
        if (membersPanel != null) {
            membersPanel.setOnClickListener(this);
        }
        if (recurringIcon != null) {
            recurringIcon.setOnClickListener(this);
        }
        if (chatWithEveryoneButton != null) {
            chatWithEveryoneButton.setOnClickListener(this);
        }
        // Uses the padding resolved at construction time, equal on all four sides.
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void onClick(View v) {
        // Matches by identity against the cached children; clicks from any other view are ignored.
        if (v == actionButton) {
            onJoinMeetingClick();
        } else if (v == membersPanel) {
            onShowMemberListClick();
        } else if (v == recurringIcon) {
            onShowRecurringTipClick();
        } else if (v == chatWithEveryoneButton) {
            onChatWithEveryoneClick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking once the card leaves the window so the callbacks no longer update it; the
        // timer object is kept and reused if the card is bound again.
        super.onDetachedFromWindow();
        if (meetingTimer != null) {
            meetingTimer.stopTimer();
        }
    }

    /**
     * Entry point for each message. attendeeJids is cleared first so a previous item's list cannot
     * reach the new card; when the item has no meeting info the fields are stored but the views
     * keep whatever they last showed.
     */
    public void setMmMessageItem(MessageItem item) {
        messageApp = item.getMessengerInstance();
        meetingInfo = item.getScheduleMeetingInfo();
        attendeeJids = null;
        this.meetingSessionId = item.sessionId;
        if (meetingInfo == null) {
            return;
        }

        meetingStatus = (int) meetingInfo.getStatus();
        bindMeetingInfo(messageApp);
    }

    public void setMmScheduleMeetingCallback(
            @NonNull AbsMessageView.MessageActionListener callback) {
        mmScheduleActionCallback = callback;
    }

    /**
     * Reuses AvatarView children: it adds missing ones, hides the surplus and refills the first
     * maxCount. For example, 3 jids with 7 existing children gives maxCount 3, hides children 3 to
     * 6 and fills 0 to 2. With 10 jids and 4 children, maxCount is 7 and 3 views are added.
     */
    private void updateAvatars(final MessengerInstance messengerInstance) {
        if (avatarsPanel == null || membersPanel == null || meetingInfo == null
                || CollectionUtils.isEmpty(attendeeJids)) {
            return;
        }

        LayoutParams params;
        int avatarWidth = UiUtils.dpToPxWithContext(getContext(), 24.0f);
        int avatarHeight = UiUtils.dpToPxWithContext(getContext(), 24.0f);

        int maxCount = Math.min(MAX_AVATAR_COUNT, attendeeJids.size());
        final int childCount = avatarsPanel.getChildCount();
        if (childCount < maxCount) {// Add more
            for (int i = 0; i < maxCount - childCount; i++) {
                params = new LayoutParams(avatarWidth, avatarHeight);
                params.rightMargin = UiUtils.dpToPxWithContext(getContext(), 4.0f);
                avatarsPanel.addView(new AvatarView(getContext()), params);
            }
        } else if (avatarsPanel.getChildCount() > maxCount) { // Hide more
            for (int i = maxCount; i < avatarsPanel.getChildCount(); i++) {
                View view = avatarsPanel.getChildAt(i);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }

        for (int i = 0; i < maxCount; i++) {
            // The cast holds because this method is the only code shown that adds children to
            // avatarsPanel, and it adds only AvatarViews.
            AvatarView avatarView = (AvatarView) avatarsPanel.getChildAt(i);
            avatarView.setVisibility(View.VISIBLE);
            String jid = attendeeJids.get(i);
            // The name stays empty and the no-avatar drawable is used when the jid is empty or no
            // buddy info is found.
            String name = "";
            AvatarView.AvatarInfo avatarInfo = null;
            if (!StringUtils.isEmptyOrNull(jid)) {
                ZmBuddyMetaInfo metaInfo = messengerInstance.getBuddyMetaInfoProvider().getBuddyByJid(jid);
                if (metaInfo != null) {
                    avatarInfo = ChatAppHelper.getAvatarInfo(metaInfo);
                    name = metaInfo.getScreenName();
                }
            }

            if (avatarInfo == null) {
                avatarInfo = new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_no_avatar, null);
            }
            avatarView.setAvatarInfo(avatarInfo);
            avatarView.setFocusable(true);
            avatarView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            // Format arguments are the name, the 1-based position and the shown count; for example
            // the second of five visible avatars gets 2 and 5.
            avatarView.setContentDescription(String
                    .format(getContext().getString(R.string.zm_sub_cmc_meeting_card_ax_participant_list_589214), name, i + 1,
                            maxCount));
        }

        if (moreCountText != null) {
            // Overflow text, for example: 10 attendees give "+3", 106 give "+99", and 107 or more
            // give "99+" because the cutoff is a size above 106.
            if (attendeeJids.size() > MAX_AVATAR_COUNT) {
                moreCountText.setVisibility(View.VISIBLE);
                if (attendeeJids.size() > MAX_AVATAR_COUNT + 99) {
                    moreCountText.setText("99+");
                } else {
                    moreCountText.setText("+" + (attendeeJids.size() - MAX_AVATAR_COUNT));
                }
            } else {
                moreCountText.setVisibility(GONE);
            }
        }

    }

    /**
     * Order matters: setStatus runs first because it may fill attendeeJids and start the timer.
     * The members panel and avatars read attendeeJids afterwards. The one-to-one override comes
     * last so it can hide what the earlier steps showed.
     */
    private void bindMeetingInfo(@NonNull MessengerInstance messengerInstance) {
        if (meetingInfo == null) {
            return;
        }
        Logger2.info(LOG_TAG, "mScheduleMeetingInfo _type:" + meetingInfo.getType());
        setStatus(messengerInstance);
        setChatWithEveryOneBtn(messengerInstance);
        // All three views are required; without any one of them the date, time and recurring icon
        // are left untouched.
        if (meetingTimeText != null && dateText != null && recurringIcon != null) {
            // When both start and end are zero the date line shows the recurring string and the
            // time line goes INVISIBLE, keeping its space.
            if (meetingInfo.getStartTime() == 0 && meetingInfo.getEndTime() == 0) {
                dateText.setText(getContext().getString(R.string.zm_schedule_meeting_recurring_397534));
                meetingTimeText.setVisibility(INVISIBLE);
            } else {
                // Recurring type -1 shows the full start date. Any other value also shows the full
                // start date when bit 0x10 is set, and otherwise shows a range from start time to
                // recurring end time.
                if (meetingInfo.getRecurringType() == -1) {
                    dateText.setText(
                            DateTimeUtils.formatFullDate(getContext(), meetingInfo.getStartTime()));
                } else {
                    if ((meetingStatus & 0x10) == 0x10) {
                        dateText.setText(
                                DateTimeUtils.formatFullDate(getContext(), meetingInfo.getStartTime()));
                    } else {
                        dateText.setText(DateTimeUtils
                                .formatRangeDate(getContext(), meetingInfo.getStartTime()) + " - " + DateTimeUtils
                                .formatRangeDate(getContext(), meetingInfo.getRecurringEndTime()));
                    }
                }

                String date = DateTimeUtils
                        .formatTime(getContext(), meetingInfo.getStartTime());
                String endDate = DateTimeUtils
                        .formatTime(getContext(), meetingInfo.getEndTime());
                meetingTimeText.setVisibility(VISIBLE);
                meetingTimeText.setText(getContext().getString(R.string.zm_time_duration_format_287600,
                        date, endDate));
            }

            // With bit 0x10 set the icon shows only when the meeting type is 3; without it the
            // icon shows whenever the recurring type is not -1.
            if (((meetingStatus & 0x10) == 0x10)
                    ? meetingInfo.getMeetingType() == 3L
                    : meetingInfo.getRecurringType() != -1) {
                recurringIcon.setVisibility(View.VISIBLE);
            } else {
                recurringIcon.setVisibility(View.GONE);
            }
        }

        if (titleText != null) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(meetingInfo.getTopic());
        }

        if (membersPanel != null) {
            // The attendee count is used both as the plural quantity and as the number formatted
            // into the joined string.
            if (CollectionUtils.isEmpty(attendeeJids)) {
                membersPanel.setVisibility(View.GONE);
            } else {
                membersPanel.setVisibility(View.VISIBLE);
                if (joinedCountText != null) {
                    String txt = getContext().getResources()
                            .getQuantityString(R.plurals.zm_schedule_meeting_member_joined_311995,
                                    attendeeJids.size(), attendeeJids.size());
                    joinedCountText.setText(txt);
                    final String finalTxt = txt;
                    // The node text is built each time accessibility queries the view, so it picks
                    // up the current timer text; when that text is non-empty it is joined before
                    // the count with a comma.
                    joinedCountText.setAccessibilityDelegate(new AccessibilityDelegate() {
                        @Override
                        public void onInitializeAccessibilityNodeInfo(View host,
                                AccessibilityNodeInfo info) {
                            super.onInitializeAccessibilityNodeInfo(host, info);
                            if (durationText != null && !StringUtils.isEmptyOrNull(durationText.getText())) {
                                info.setText(durationText.getText() + ", " + finalTxt);
                            } else {
                                info.setText(finalTxt);
                            }
                        }
                    });
                }
            }
        }
        updateAvatars(messengerInstance);

        if (meetingInfo.getMeetingType() == TYPE_ONE) {
            setOneOneInstantMeetingCardInfo(messengerInstance);
        }
    }

    /**
     * First hides the status and timer panel and removes any strike-through, so a card rebound to
     * another item does not keep the previous item's state.
     */
    private void setStatus(@NonNull MessengerInstance messengerInstance) {
        if (meetingInfo == null) {
            return;
        }

        if (statusText != null) {
            statusText.setVisibility(View.GONE);
        }
        if (timerPanel != null) {
            timerPanel.setVisibility(View.GONE);
        }
        if (titleText != null) {
            titleText.setPaintFlags(titleText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        if (actionButton != null) {

            // Bit 0x2 or 0x8 hides the action button outright.
            if ((meetingStatus & 2) == 2 || (meetingStatus & 8) == 8) {

                actionButton.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
                // The button is enabled only while the current user is not in the meeting. If the
                // manager, messenger or own buddy is missing, the button is still shown but its
                // text and enabled state are left untouched.
                ScheduleChannelMeetingMgr pmc = messengerInstance.getScheduleChannelMeetingMgr();
                if (pmc != null) {
                    ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
                    if (zoomMessenger != null) {
                        ZoomBuddy buddy = zoomMessenger.getMyself();
                        if (buddy != null) {
                            boolean isInMeeting =
                                    pmc.isUserInMeeting(buddy.getJid(), meetingInfo.getNumber());
                            actionButton.setEnabled(!isInMeeting);

                            // The host gets start strings and everyone else join strings, each
                            // with a variant for when they are already in the meeting.
                            if (messengerInstance.isMyself(meetingInfo.getHostId())) {
                                actionButton.setText(getContext().getString(
                                        isInMeeting ? R.string.zm_lbl_start_a_meeting_403153 :
                                                R.string.zm_btn_start));
                            } else {
                                actionButton.setText(getContext().getString(
                                        isInMeeting ? R.string.zm_lbl_join_a_meeting_403153 :
                                                R.string.zm_lbl_join_a_meeting_21854));
                            }
                        }
                    }
                }
            }
        }
        if (statusText == null) {
            return;
        }

        // The branches below are not exclusive, and later ones override earlier visibility; for
        // example status 0x11 shows the status text in the 0x10 branch, then the 0x1 branch hides
        // it and shows the timer panel.
        if (meetingStatus != 0) {
            if ((meetingStatus & 0x10) == 0x10) {
                statusText.setVisibility(View.VISIBLE);
                // Once the current time has passed the start time the now string is shown at once;
                // before that, bindChannelMeeting drives a countdown through the timer callback.
                if (CmmTime.now() - meetingInfo.getStartTime() > 0) {
                    statusText.setText(R.string.zm_schedule_meeting_status_now_404978);
                    statusText.setTextColor(ContextCompat
                            .getColor(getContext(), R.color.zm_schedule_meeting_now));
                } else {
                    bindChannelMeeting(messengerInstance);
                }
            }

            if ((meetingStatus & 1) == 1) {
                statusText.setVisibility(View.GONE);
                if (timerPanel != null) {
                    timerPanel.setVisibility(View.VISIBLE);
                }
                bindChannelMeeting(messengerInstance);
            } else if ((meetingStatus & 2) == 2) {
                statusText.setVisibility(View.GONE);
                if (meetingTimer != null) {
                    meetingTimer.stopTimer();
                }
                // With 0x1 clear and 0x2 set, attendees come from the message itself rather than
                // the manager search.
                attendeeJids = meetingInfo.getAttendeeListList();
            }

            // Bits 0x4 and 0x8 show the status text even if an earlier branch hid it; 0x4 wins
            // when both are set, and only 0x8 strikes through the title.
            if ((meetingStatus & 4) == 4) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(R.string.zm_schedule_meeting_status_changed_311995);
                statusText.setTextColor(ContextCompat
                        .getColor(getContext(), R.color.zm_schedule_meeting_changed));
            } else if ((meetingStatus & 8) == 8) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(R.string.zm_schedule_meeting_status_cancelled_311995);
                statusText.setTextColor(ContextCompat
                        .getColor(getContext(), R.color.zm_schedule_meeting_now));
                if (titleText != null) {
                    titleText.setPaintFlags(titleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        }
    }

    /**
     * The chat button appears only when a session exists for the channel id, is a group and its
     * group reports isSubCmc. Every other path hides the container, icon and bubble together.
     */
    private void setChatWithEveryOneBtn(@NonNull MessengerInstance messengerInstance) {
        if (chatWithEveryoneButton == null) {
            return;
        }

        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (meetingInfo == null || zoomMessenger == null) {
            setChatIconAndUnreadBubbleVisibility(View.GONE);
            return;
        }

        ZoomChatSession mSession =
                zoomMessenger.getSessionById(meetingInfo.getCmcChannelId());
        if (mSession == null) {
            setChatIconAndUnreadBubbleVisibility(View.GONE);
            return;
        }

        ZoomGroup group = mSession.isGroup() ? mSession.getSessionGroup() : null;
        if (group == null) {
            setChatIconAndUnreadBubbleVisibility(View.GONE);
            return;
        }

        if (group.isSubCmc()) {
            setChatIconAndUnreadBubbleVisibility(View.VISIBLE);

            // After all three are shown, the bubble is narrowed to sessions with more than zero
            // unread messages.
            if (unreadBubble != null) {
                unreadBubble.setVisibility(
                        mSession.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
            }
        } else {
            setChatIconAndUnreadBubbleVisibility(View.GONE);
        }

    }

    /**
     * Applies one visibility to the chat container, icon and unread bubble together.
     */
    private void setChatIconAndUnreadBubbleVisibility(int viewVisibility) {
        if (chatButtonLayout != null) {
            chatButtonLayout.setVisibility(viewVisibility);
        }

        if (chatWithEveryoneButton != null) {
            chatWithEveryoneButton.setVisibility(viewVisibility);
        }

        if (unreadBubble != null) {
            unreadBubble.setVisibility(viewVisibility);
        }
    }

    /**
     * Applies only when meetingSessionId names a non-group session; otherwise the card stays as
     * bound. It hides most views and reuses the time line for a call summary: the outgoing-call
     * string when the host is the current user, otherwise the other string, followed by " - " and
     * the formatted real duration.
     */
    private void setOneOneInstantMeetingCardInfo(@NonNull MessengerInstance messengerInstance) {
        if (meetingInfo == null) {
            return;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomChatSession mSession =
                zoomMessenger.getSessionById(meetingSessionId);
        if (mSession == null || mSession.isGroup() == true) {
            return;
        }

        hideAllViews();
        Context context = getContext();
        if (meetingTimeText != null && context != null) {
            String cardTitle = zoomMessenger.isMyself(meetingInfo.getHostId()) ?
                    context.getString(R.string.zm_msg_video_calling_out_895990)
                    : context.getString(R.string.zm_mm_video_unknown_call_895990);
            String videoCallDuration = DateTimeUtils
                    .formatDuration(meetingInfo.getRealDuration());
            cardTitle += " - " + videoCallDuration;
            meetingTimeText.setVisibility(VISIBLE);
            meetingTimeText.setTextColor(context.getColor(R.color.zm_v2_one_one_instant_meeting_card_txt));
            meetingTimeText.setText(cardTitle);

            // The date text set by bindMeetingInfo is kept and only recoloured to match the
            // summary line.
            if (dateText != null) {
                dateText.setVisibility(VISIBLE);
                dateText.setTextColor(context.getColor(R.color.zm_v2_one_one_instant_meeting_card_txt));
            }
        }
    }

    /**
     * Stops the timer before hiding the timer panel, action, status, title, members and recurring
     * icon. The date, time and chat button views are left as they are for the caller to adjust.
     */
    private void hideAllViews() {
        if (meetingTimer != null) {
            meetingTimer.stopTimer();
        }

        if (timerPanel != null) {
            timerPanel.setVisibility(GONE);
        }

        if (actionButton != null) {
            actionButton.setVisibility(View.GONE);
        }

        if (statusText != null) {
            statusText.setVisibility(View.GONE);
        }

        if (titleText != null) {
            titleText.setVisibility(GONE);
        }

        if (membersPanel != null) {
            membersPanel.setVisibility(View.GONE);
        }

        if (recurringIcon != null) {
            recurringIcon.setVisibility(GONE);
        }
    }
}
