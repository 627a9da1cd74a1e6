/*
 * Renders a chat message that carries scheduled-meeting info as a card. bind stores the message
 * and its assets state in fields, then fills the title and time, attendees, recording preview,
 * attachments, summary text, pending-authorization actions and footer buttons. Title and time are
 * written by one of two nested binders, chosen by meeting type, which set this view's fields
 * directly. The click listeners installed at construction read messageItem, meetingInfo and
 * scheduleMeetingCallback only when clicked, so they act on the latest bind and do nothing until a
 * bind has stored meetingInfo. The share button sends an asynchronous request, and a listener
 * registered while the view is attached re-enables the button when a matching request fails.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.graphics.Outline;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;

import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.spans.SecondListLevelSpan;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ScheduleMeetingBean;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.callback.ScheduleChannelMeetingUICallback;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.ScheduleChannelMeetingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.tempbean.MessageAssetsBean;
import us.zoom.zmsg.util.ImageLoader;
import us.zoom.zmsg.util.MeetingCardUtils;
import us.zoom.zmsg.view.ZmViewWrapper;
import us.zoom.zmsg.view.mm.MeetingActionPayload;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;

/**
 * A vertical LinearLayout that inflates its own layout into itself. Every constructor runs
 * initViews, so children are looked up once and reused across binds.
 */
public class MMScheduleMeetingImprovementView extends LinearLayout {

    /**
     * Used where the attendee rules and the share button hide a view, in place of the plain GONE
     * constant.
     */
    private static final int HIDDEN_VISIBILITY = View.GONE;
    /**
     * Interaction type sent when the card body is clicked. The other handlers pass their own
     * literals: 3 for the recording preview, 5 for the summary text, 6 for share and 7 for the AI
     * button.
     */
    private static final int CLICK_INTERACTION_TYPE = 4;

    /**
     * Receives the card's user actions. When it is null, handlers that also track clicks still
     * send their tracking call, but nothing reaches the host.
     */
    @Nullable
    private AbsMessageView.MessageActionListener scheduleMeetingCallback;
    /**
     * Subtree dimmed to half alpha and recursively disabled when the meeting status has the cancel
     * bit. It is restored to full alpha and enabled otherwise.
     */
    private View cardRoot;

    // Section 1
    private TextView titleText;
    private View canceledText;
    /**
     * For a one-off scheduled meeting it shows the start and end passed to setDateTime. For a post
     * meeting it shows the real duration as plain text.
     */
    private DateTimeTextView dateTimeText;
    private TextView recurringLabel;
    private ViewGroup meetingInfoLayout;
    /**
     * Shown in place of dateTimeText for recurring meetings or meetings with no start time. A
     * click on it asks the callback to show the recurring tip.
     */
    private ViewGroup recurringLayout;

    // Section 2
    private ViewGroup recordingPreviewLayout;
    private ImageView recordingPreviewImage;
    private TextView timestampText;
    private ImageView pendingImage;
    private TextView pendingText;
    /**
     * Visible only in thumbnail state 1, alongside the loaded preview image.
     */
    private ImageView playImage;

    // Attachments
    private ViewGroup attachmentGroup;
    private View summaryImage;
    private View recordingImage;
    private View transcriptImage;
    private View attachmentImage;
    private TextView attachmentsText;

    private TextView docLabelText;
    /**
     * Its text is chosen in bindActions from the banner bits and from whether the current user is
     * the host.
     */
    private TextView recordStatusText;
    /**
     * Shows the summary, truncated with a colored action label that setEllipsisText supplies. A
     * click opens the post-meeting details.
     */
    private LimitLengthTextView messageText;
    private Button shareButton;
    private ViewGroup actionsGroup;
    /**
     * Visible when anything below the preview is visible: the summary, actions, AI button or chat
     * button. bind decides this only after those steps have run.
     */
    private View recordingPreviewDivider;
    /**
     * Visible only while the AI button or the chat button is visible.
     */
    private View bottomGroup;
    private View aiImage;
    private View chatButton;
    private LinearLayout avatarsPanel;
    private TextView moreCountText;
    private TextView participantsText;
    private ViewGroup membersPanel;
    private AvatarView hostAvatar;
    private View hostDivider;

    // State
    @Nullable
    private MessageItem messageItem;
    @Nullable
    private MessageAssetsBean cardState;
    @Nullable
    private IMProtos.ScheduleMeetingInfo meetingInfo;
    /**
     * Maps a single bit value to its icon view and two label string resources. LinkedHashMap
     * iterates in insertion order, which is 8, 4, 2, 1.
     */
    private final Map<Integer, Triple<View, Integer, Integer>> statusTriples = new LinkedHashMap<>();

    /**
     * Each constructor ends in initViews, so a view built from XML or from code is ready to bind.
     */
    public MMScheduleMeetingImprovementView(Context context) {
        super(context);
        initViews();
    }

    public MMScheduleMeetingImprovementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MMScheduleMeetingImprovementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The share-result listener is registered only while the view is attached. Results that arrive
     * while it is detached never reach this view.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ScheduleChannelMeetingUICallback.getInstance().addListener(meetingUiListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ScheduleChannelMeetingUICallback.getInstance().removeListener(meetingUiListener);
    }

    /**
     * Handlers read this field at click time, so it can be set before or after bind.
     */
    public void setScheduleMeetingCallback(@Nullable AbsMessageView.MessageActionListener callback) {
        this.scheduleMeetingCallback = callback;
    }

    /**
     * Finds every child once and installs the listeners that need no bound data, because they read
     * fields only when clicked. The status triples are built last, once the icon views they hold
     * have been found.
     */
    private void initViews() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.zm_meeting_schedule_improvement, this);
        // Section 1
        titleText = findViewById(R.id.txtMeetingTitle);
        dateTimeText = findViewById(R.id.dateTimeText);

        membersPanel = findViewById(R.id.panelMembers);
        hostAvatar = findViewById(R.id.hostImage);
        hostDivider = findViewById(R.id.hostDevider);
        avatarsPanel = findViewById(R.id.panelAvatars);
        moreCountText = findViewById(R.id.txtMoreCount);
        participantsText = findViewById(R.id.participantsText);

        recordingPreviewLayout = findViewById(R.id.recordingPreviewLayout);
        recordingPreviewImage = findViewById(R.id.recordingPreviewImage);
        playImage = findViewById(R.id.play_img);
        timestampText = findViewById(R.id.timestampText);
        pendingImage = findViewById(R.id.pendingImage);
        pendingText = findViewById(R.id.pendingText);

        // Attachment
        attachmentGroup = findViewById(R.id.attachmentGroupView);
        summaryImage = findViewById(R.id.summaryImage);
        recordingImage = findViewById(R.id.recordingImage);
        transcriptImage = findViewById(R.id.transcriptImage);
        attachmentImage = findViewById(R.id.attachmentImage);
        attachmentsText = findViewById(R.id.attachmentsText);
        docLabelText = findViewById(R.id.docLabelText);
        messageText = findViewById(R.id.messageText);
        recordingPreviewDivider = findViewById(R.id.recoredPreviewDivider);

        meetingInfoLayout = findViewById(R.id.meetingInfoLayout);
        recurringLayout = findViewById(R.id.recurringLayout);
        recurringLabel = findViewById(R.id.recurringLabel);

        // Actions
        actionsGroup = findViewById(R.id.actionsViewGroup);
        recordStatusText = findViewById(R.id.recordStatusText);
        shareButton = findViewById(R.id.shareButton);
        aiImage = findViewById(R.id.aiImage);
        chatButton = findViewById(R.id.btnChat);
        cardRoot = findViewById(R.id.cardRoot);

        canceledText = findViewById(R.id.txtCanceled);
        bottomGroup = findViewById(R.id.bottomViewGroup);

        if (recordingPreviewImage != null) {
            // Clips the preview to a rounded outline whose radius reuses the medium stroke
            // dimension. getOutline reads the view's current width and height, so the rounding
            // follows its laid-out size.
            final int strokeSize = getResources().getDimensionPixelSize(R.dimen.zm_stroke_medium_size);
            recordingPreviewImage.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), strokeSize);
                }
            });
            recordingPreviewImage.setClipToOutline(true);
        }

        // A click on the card body opens post-meeting details through the callback and,
        // separately, sends tracking. Each part checks its own conditions, so tracking is sent
        // even with no callback set.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AbsMessageView.MessageActionListener callback = scheduleMeetingCallback;
                if (callback != null && meetingInfo != null) {
                    callback.onMessageAction(MessageItemAction.ScheduleMeetingShowMeetingDetailsForPostMeeting, new MeetingActionPayload(meetingInfo));
                }

                if (messageItem != null && meetingInfo != null) {
                    MeetingCardUtils.trackCardClick(messageItem.getMessengerInst(), messageItem.sessionId, messageItem.messageId, CLICK_INTERACTION_TYPE);
                }
            }
        });

        if (recordingPreviewLayout != null) {
            // Same action as a card-body click, but tracked with interaction type 3.
            recordingPreviewLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AbsMessageView.MessageActionListener callback = scheduleMeetingCallback;
                    if (callback != null && meetingInfo != null) {
                        callback.onMessageAction(MessageItemAction.ScheduleMeetingShowMeetingDetailsForPostMeeting, new MeetingActionPayload(meetingInfo));
                    }

                    if (messageItem != null && meetingInfo != null) {
                        MeetingCardUtils.trackCardClick(messageItem.getMessengerInst(), messageItem.sessionId, messageItem.messageId, 3);
                    }
                }
            });

            // Announces the preview as a play action by setting both the node text and the content
            // description from one string, before the default node setup runs.
            ViewCompat.setAccessibilityDelegate(recordingPreviewLayout, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    String accessibility = host.getResources().getString(R.string.zm_im_meeting_card_accessbility_for_recording_play_779254);
                    info.setText(accessibility);
                    info.setContentDescription(accessibility);
                    super.onInitializeAccessibilityNodeInfo(host, info);
                }
            });
        }
        // Needs both a callback and bound meetingInfo. The request goes out only when the bean
        // built from meetingInfo has a non-empty string form.
        ZmViewWrapper.forView(recurringLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scheduleMeetingCallback != null && meetingInfo != null) {
                    ScheduleMeetingBean bean = new ScheduleMeetingBean(meetingInfo);
                    if (!StringUtils.isEmptyOrNull(bean.toString())) {
                        scheduleMeetingCallback.onMessageAction(MessageItemAction.ScheduleMeetingShowRecurringTip, new MeetingActionPayload(meetingInfo));
                    }
                }
            }
        });

        // Opens the same post-meeting details as a card-body click, tracked with interaction type
        // 5.
        ZmViewWrapper.forTextView(messageText).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scheduleMeetingCallback != null && meetingInfo != null) {
                    scheduleMeetingCallback.onMessageAction(MessageItemAction.ScheduleMeetingShowMeetingDetailsForPostMeeting, new MeetingActionPayload(meetingInfo));
                }

                if (messageItem != null && meetingInfo != null) {
                    MeetingCardUtils.trackCardClick(messageItem.getMessengerInst(), messageItem.sessionId, messageItem.messageId, 5);
                }
            }
        });

        // Keys are single bits in descending order. bindAttachmentsText receives the map together
        // with the assets type.
        statusTriples.put(8, new Triple<>(summaryImage, R.string.zm_im_meeting_card_summary_with_uppercase_823878, R.string.zm_im_meeting_card_summary_823878));
        statusTriples.put(4, new Triple<>(recordingImage, R.string.zm_im_meeting_card_recording_with_uppercase_823878, R.string.zm_im_meeting_card_recording_823878));
        statusTriples.put(2, new Triple<>(transcriptImage, R.string.zm_im_meeting_card_transcript_with_uppercase_823878, R.string.zm_im_meeting_card_transcript_823878));
        statusTriples.put(1, new Triple<>(attachmentImage, R.string.zm_im_meeting_card_attachments_with_uppercase_823878, R.string.zm_im_meeting_card_attachments_823878));
    }

    /**
     * Fills the whole card for one message. Order matters: the divider and bottom-group checks
     * near the end read the visibility set by the summary, actions, AI and chat steps above them.
     * The cancel pass runs last so that it decides the final enabled state and alpha of the card
     * subtree.
     */
    public void bind(@Nullable MessageItem msgItem, @NonNull MessageAssetsBean cardState) {
        this.messageItem = msgItem;
        this.cardState = cardState;

        // Both early returns leave all child views as the previous bind set them.
        if (messageItem == null) {
            return;
        }

        IMProtos.ScheduleMeetingInfo scheduleMeetingInfo = msgItem.getScheduleMeetingInfo();
        if (scheduleMeetingInfo == null) {
            return;
        }
        meetingInfo = scheduleMeetingInfo;

        // Meeting type 1 selects PostMeetingBinder, which shows the title with the start time and
        // the duration below it. Any other type uses ScheduledMeetingBinder.
        final MeetingInfoBinder meetingInfoBinder = scheduleMeetingInfo.getMeetingType() == 1
                ? new PostMeetingBinder(this)
                : new ScheduledMeetingBinder(this);
        meetingInfoBinder.bind(msgItem, scheduleMeetingInfo, cardState);

        // Recording
        bindRecordingState(cardState, cardState.getAssetsType());

        // Attendees
        bindAttendees(msgItem, scheduleMeetingInfo);

        // Attachments
        MeetingCardUtils.bindAttachmentsText(attachmentGroup, attachmentsText, statusTriples, cardState.getAssetsType());

        // docLabelText is shown only for a non-empty document summary.
        ZmViewWrapper.setVisibility(cardState.getDocSummaryEdited() && !StringUtils.isEmptyOrNull(cardState.getSummary()) ? VISIBLE : GONE, docLabelText);
        // An edited document summary gets the doc-summary text color, a SecondListLevelSpan over
        // its whole length and the update label as ellipsis. Otherwise the raw summary is shown
        // with the view-more label. A null summary is hidden by the visibility rule below in both
        // branches.
        if (messageText != null) {
            if (cardState.getDocSummaryEdited()) {
                messageText.setEllipsisText(getActionText(true));
                messageText.setTextColor(getContext().getColor(R.color.zm_v2_schedule_meeting_active_text_color_doc_summary));
                SpannableString summary = new SpannableString(StringUtils.safeString(cardState.getSummary()));
                summary.setSpan(new SecondListLevelSpan(), 0, summary.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                messageText.setText(summary);
            } else {
                messageText.setEllipsisText(getActionText(false));
                messageText.setTextColor(getContext().getColor(R.color.zm_schedule_meeting_active_text_color));
                messageText.setText(cardState.getSummary());
            }

            // safeString turns a null summary into a string before it is used as the content
            // description.
            messageText.setContentDescription(StringUtils.safeString(cardState.getSummary()));
            messageText.setVisibility(!StringUtils.isEmptyOrNull(cardState.getSummary()) ? VISIBLE : GONE);
        }

        // Action
        bindActions(cardState, StringUtils.safeString(scheduleMeetingInfo.getHostId()));

        // AI
        if (MeetingCardUtils.isAICompanionPlusAvailable(msgItem.getMessengerInst())) {
            ZmViewWrapper.forView(aiImage).setVisibility(VISIBLE).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MeetingCardUtils.showAicPlusMenu(msgItem, UiUtils.getFragmentActivity(MMScheduleMeetingImprovementView.this), scheduleMeetingCallback, 2);
                    if (meetingInfo != null) {
                        MeetingCardUtils.trackCardClick(msgItem.getMessengerInst(), msgItem.sessionId, msgItem.messageId, 7);
                    }
                }
            });
        } else {
            ZmViewWrapper.forView(aiImage).setVisibility(View.GONE).setOnClickListener(null);
        }

        // Chat Button
        if (scheduleMeetingInfo.getShowChatButton()) {
            ZmViewWrapper.forView(chatButton).setVisibility(VISIBLE).setOnClickListener(v -> {
                if (scheduleMeetingCallback != null && meetingInfo != null && messageItem != null) {
                    scheduleMeetingCallback.onMessageAction(MessageItemAction.ScheduleMeetingChatWithEveryOne, new MeetingActionPayload(meetingInfo, messageItem.sessionId));
                }
            });
        } else {
            ZmViewWrapper.forView(chatButton).setVisibility(View.GONE).setOnClickListener(null);
        }
        // Example: with no summary, no pending banner, no AI and no chat button, all four checks
        // are false, so the divider is hidden.
        if (ZmViewWrapper.isVisible(messageText) || ZmViewWrapper.isVisible(actionsGroup) || ZmViewWrapper.isVisible(aiImage) || ZmViewWrapper.isVisible(chatButton)) {
            ZmViewWrapper.setVisibility(VISIBLE, recordingPreviewDivider);
        } else {
            ZmViewWrapper.setVisibility(GONE, recordingPreviewDivider);
        }
        // Both branches set a value, so a reused view never keeps the footer state from an earlier
        // message.
        if (ZmViewWrapper.isVisible(aiImage) || ZmViewWrapper.isVisible(chatButton)) {
            ZmViewWrapper.setVisibility(VISIBLE, bottomGroup);
        } else {
            ZmViewWrapper.setVisibility(GONE, bottomGroup);
        }

        // Canceled meetings are shown dimmed and disabled.
        if ((scheduleMeetingInfo.getStatus() & 8) == 8) {
            if (cardRoot != null) {
                setViewsEnabled(cardRoot, false);
                cardRoot.setAlpha(0.5f);
            }

            ZmViewWrapper.forView(aiImage).setEnabled(false);
            ZmViewWrapper.setVisibility(canceledText, View.VISIBLE);
        } else {
            if (cardRoot != null) {
                setViewsEnabled(cardRoot, true);
                cardRoot.setAlpha(1.0f);
            }

            ZmViewWrapper.forView(aiImage).setEnabled(true);
            ZmViewWrapper.setVisibility(canceledText, View.GONE);
        }
    }

    /**
     * Depth-first walk that sets the view itself and then every descendant, so nested buttons
     * follow the card root.
     */
    private void setViewsEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewsEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Colors the whole label with the template link color. isUpdate picks the update text over the
     * view-more text.
     */
    private SpannableString getActionText(boolean isUpdate) {
        SpannableString spannable = new SpannableString(getContext().getString(isUpdate ? R.string.zm_im_btn_view_update : R.string.zm_btn_view_more));
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.zm_template_link)), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * Hides the members panel only when status bit 1 is clear and the attendee list is empty. If
     * bit 1 is set with an empty list, the panel still shows, but it has no host and no
     * participants.
     */
    private void bindAttendees(@NonNull MessageItem msgItem, @NonNull IMProtos.ScheduleMeetingInfo info) {
        int hasHost = (info.getStatus() & 1) == 1 ? 1 : 0;
        List<String> attendees = info.getAttendeeListList();
        if (hasHost == 0 && CollectionUtils.isEmpty(attendees)) {
            ZmViewWrapper.setVisibility(GONE, membersPanel);
            return;
        }

        ZmViewWrapper.setVisibility(VISIBLE, membersPanel);

        // The count comes from attendeeCount, not from the list size, so it can be larger than the
        // number of ids shown as avatars.
        long participantCount = info.getAttendeeCount();
        String hostId = info.getHostId();

        ZmBuddyMetaInfo host = null;
        // The proto's list is read-only, so it is copied before the host id is removed. Example:
        // attendeeCount 6 with the host in the list gives participantCount 5, and the remaining
        // ids go to the avatar row.
        if (!StringUtils.isEmptyOrNull(hostId) && attendees.contains(hostId)) {
            host = msgItem.getMessengerInst().getBuddyRepository().getBuddyByJid(info.getHostId());
            attendees = new ArrayList<>(attendees);
            attendees.remove(hostId);
            participantCount--;
        }

        // host stays null when the id is absent from the list or the buddy lookup returns nothing.
        // In either case the host avatar is hidden.
        if (host != null) {
            ZmViewWrapper.setVisibility(hostAvatar, VISIBLE);
            AvatarView.AvatarInfo hostAvatarVal = ChatAppHelper.getAvatarInfo(host);
            if (hostAvatar != null) {
                hostAvatar.setAvatar(hostAvatarVal);
                hostAvatar.setFocusable(true);
                hostAvatar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                hostAvatar.setContentDescription(getContext().getString(R.string.zm_sub_cmc_meeting_card_ax_participant_host_857876, host.getScreenName()));
            }

        } else {
            ZmViewWrapper.setVisibility(GONE, hostAvatar, hostDivider);
        }

        // This is the final say on hostDivider, so it overrides the GONE set in the no-host branch
        // above. A host with zero other participants hides both the divider and the label.
        ZmViewWrapper.setVisibility(participantCount > 0 ? VISIBLE : HIDDEN_VISIBILITY, hostDivider, participantsText);
        if (avatarsPanel != null && moreCountText != null) {
            MeetingCardUtils.bindParticipantAvatars(msgItem.getMessengerInst(), avatarsPanel, moreCountText, attendees, participantCount, 4);
        }
    }

    /**
     * Switches on the local thumbnail type. States 0 and 2 hide the preview, 1 shows the thumbnail
     * with play and timestamp, and 3 shows the pending icon and text. Any other value matches no
     * case and leaves the preview as the previous bind set it.
     */
    private void bindRecordingState(@NonNull MessageAssetsBean cardState, int assetsType) {
        int state = cardState.getThumbnailTypeLocal();
        switch (state) {
            case 0:
            case 2:
                ZmViewWrapper.setVisibility(GONE, recordingPreviewLayout);
                return;
            case 1:
                ZmViewWrapper.setVisibility(VISIBLE, recordingPreviewLayout, playImage);
                ZmViewWrapper.setVisibility(GONE, pendingImage, pendingText);

                // Only a null URL clears the image so that a reused view drops an old thumbnail. A
                // non-null URL, even an empty one, goes to ImageLoader, which falls back to the
                // same placeholder on error.
                if (cardState.getThumbnailUrl() == null) {
                    ZmViewWrapper.forImageView(recordingPreviewImage).setImageDrawable(null);
                } else if (recordingPreviewImage != null) {
                    ImageLoader.create(getContext())
                            .setPath(cardState.getThumbnailUrl())
                            .setPlaceholderResId(R.drawable.zm_bg_schedule_meeting_card_recording_v2)
                            .setErrorResId(R.drawable.zm_bg_schedule_meeting_card_recording_v2)
                            .into(recordingPreviewImage);
                }

                // The timestamp and its duration description are shown only for a non-empty value.
                // Otherwise the timestamp view is hidden so a reused view shows no earlier
                // timestamp.
                if (!StringUtils.isEmptyOrNull(cardState.getThumbnailTs())) {
                    ZmViewWrapper.forTextView(timestampText).setText(StringUtils.safeString(cardState.getThumbnailTs())).setVisibility(VISIBLE);
                    if (timestampText != null) {
                        String contentDesc = getResources().getString(R.string.zm_im_meeting_card_accessbility_for_recording_duration_779254, StringUtils.safeString(StringUtils.safeString(cardState.getThumbnailTs())));
                        timestampText.setContentDescription(contentDesc);
                    }
                } else {
                    ZmViewWrapper.setVisibility(GONE, timestampText);
                }
                return;
            case 3:
                // Pending state: the preview area stays visible, with the loading icon and text in
                // place of play and timestamp.
                ZmViewWrapper.setVisibility(VISIBLE, recordingPreviewLayout, pendingImage, pendingText);
                ZmViewWrapper.setVisibility(GONE, playImage, timestampText);
                ZmViewWrapper.forImageView(pendingImage).setImageResource(R.drawable.zm_bg_schedule_meeting_card_recording_loading);
                ZmViewWrapper.forTextView(pendingText).setText(R.string.zm_im_meeting_card_recording_recording_823878);
                return;
        }
    }

    private void addIconView(@NonNull ViewGroup parent, int drawableResId) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = UiUtils.dpToPx(4.0f);

        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(drawableResId);

        parent.addView(imageView, params);
    }

    /**
     * Picks the status text from the banner bits and shows the share button only to the host when
     * sharing is not restricted. When no pending bit matches, the whole action group is hidden and
     * no share listener is set.
     */
    private void bindActions(@NonNull final MessageAssetsBean cardState, @Nullable String hostId) {
        final boolean isHost = messageItem != null
                && messageItem.getMessengerInst().isMyself(hostId) ? true : false;

        // Checks run in order and the first match wins. Banner 3 passes the first check, since 3&3
        // is 3. Banner 2 fails it (2&3 is 2, 2&6 is 2) but passes the recording check (2&2 is 2).
        // Banner 5 fails the first check (5&3 is 1, 5&6 is 4) yet passes both later ones, so it
        // shows the recording text.
        final boolean isBothPendingAuthorization = (cardState.getBannerTypeLocal() & 3) == 3
                || (cardState.getBannerTypeLocal() & 6) == 6;
        final boolean isRecordingPendingAuthorization = (cardState.getBannerTypeLocal() & 2) == 2
                || (cardState.getBannerTypeLocal() & 5) == 5;
        final boolean isSummaryPendingAuthorization = (cardState.getBannerTypeLocal() & 1) == 1
                || (cardState.getBannerTypeLocal() & 4) == 4;

        if (isBothPendingAuthorization) {
            ZmViewWrapper.forTextView(recordStatusText).setText(isHost ? R.string.zm_im_meeting_card_recording_and_summary_pending_authorization_v3_823878 : R.string.zm_im_meeting_card_recording_and_summary_pending_authorization_for_not_host_823878);
        } else if (isRecordingPendingAuthorization) {
            ZmViewWrapper.forTextView(recordStatusText).setText(isHost ? R.string.zm_im_meeting_card_recording_pending_authorization_v3_823878 : R.string.zm_im_meeting_card_recording_pending_authorization_for_not_host_823878);
        } else if (isSummaryPendingAuthorization) {
            ZmViewWrapper.forTextView(recordStatusText).setText(isHost ? R.string.zm_im_meeting_card_summary_pending_authorization_v3_823878 : R.string.zm_im_meeting_card_summary_pending_authorization_for_not_host_823878);
        } else {
            ZmViewWrapper.setVisibility(GONE, actionsGroup);
            return;
        }
        ZmViewWrapper.setVisibility(VISIBLE, actionsGroup);

        // isShareRestricted keeps the share button hidden and without a listener, even for the
        // host.
        boolean isInMUC = messageItem != null && messageItem.getMessengerInst().isShareRestricted();
        ZmViewWrapper.setVisibility(isHost && !isInMUC ? VISIBLE : HIDDEN_VISIBILITY, shareButton);
        if (isHost && !isInMUC) {
            // setEnabled at the end applies cardState's flag, so a card whose request is still in
            // flight stays disabled after a rebind.
            ZmViewWrapper.forTextView(shareButton).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageItem != null && meetingInfo != null) {
                        MeetingCardUtils.trackCardClick(messageItem.getMessengerInst(), messageItem.sessionId, messageItem.messageId, 6);
                    }

                    // The button and cardState are disabled before the request goes out.
                    // meetingUiListener re-enables both only when the matching request reports
                    // failure.
                    ZmViewWrapper.forTextView(shareButton).setEnabled(false);
                    cardState.setEnabled(false);

                    if (messageItem != null && meetingInfo != null) {
                        final ScheduleChannelMeetingMgr mgr = messageItem.getMessengerInst().getScheduleChannelMeetingMgr();
                        // Returns without sending when there is no manager or the message has an
                        // empty session id or message id. The disabled state set above is kept.
                        if (mgr == null || StringUtils.isEmptyOrNull(messageItem.sessionId) || StringUtils.isEmptyOrNull(messageItem.messageId)) {
                            return;
                        }
                        // The two pending flags are computed in bindActions and captured by this
                        // listener. For banner 2, recording only is pending, so the flags are 10.
                        int flags = getShareFlags(isRecordingPendingAuthorization, isSummaryPendingAuthorization);
                        mgr.requestShareMeetingAssets(flags, messageItem.sessionId, StringUtils.safeString(meetingInfo.getId()), messageItem.messageId);
                    }
                }
            }).setEnabled(cardState.isEnabled());
        } else {
            ZmViewWrapper.forTextView(shareButton).setOnClickListener(null);
        }
    }

    // Maps the pending recording and summary states to the flags of the share request.
    private static int getShareFlags(boolean shareRecording, boolean transcriptEnabled) {
        // Both pending gives 14, recording only gives 10, and summary only gives 12. The 0 case is
        // never reached from bindActions, which wires the share listener only when at least one of
        // the two pending flags is true.
        if (shareRecording && transcriptEnabled) {
            return 14;
        } else if (shareRecording) {
            return 10;
        } else if (transcriptEnabled) {
            return 12;
        }
        return 0;
    }

    @Nullable
    private String getHostName(@NonNull MessageItem msgItem, @Nullable String hostId) {
        if (hostId == null) {
            return null;
        }

        ZoomMessenger zoomMessenger = msgItem.getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }

        ZoomBuddy host = zoomMessenger.getBuddyWithJID(hostId);
        if (host == null) {
            return null;
        }

        String hostNameByBuddy = BuddyNameUtils.getBuddyDisplayName(host, null);
        return hostNameByBuddy;
    }

    /**
     * Reacts only to failed share results for the message this view currently shows. Matching uses
     * both the session id and the message id, so results for other cards are ignored.
     */
    private final ScheduleChannelMeetingUICallback.IZoomScheduleChannelMeetingUIListener meetingUiListener = new ScheduleChannelMeetingUICallback.SimpleScheduleChannelMeetingUIListener() {
        @Override
        public void OnRequestShareMeetingAssets(ZMsgProtos.ShareMeetingAssetsSimpleInfo simpleInfo, String message, boolean isSuccess) {
            super.OnRequestShareMeetingAssets(simpleInfo, message, isSuccess);
            // cardState must be non-null, which it always is after the first bind. A success
            // result changes nothing here.
            if (messageItem != null && cardState != null && simpleInfo != null && StringUtils.isSameString(messageItem.sessionId, simpleInfo.getSessionId()) && StringUtils.isSameString(messageItem.messageId, simpleInfo.getMessageId()) && !isSuccess) {
                ZmViewWrapper.forTextView(shareButton).setEnabled(true);
                cardState.setEnabled(true);
            }
        }
    };

    /**
     * Helper created fresh on every bind. It writes into the host view's private fields, which
     * nested classes can access.
     */
    private static abstract class MeetingInfoBinder {
        protected final MMScheduleMeetingImprovementView hostView;

        public MeetingInfoBinder(MMScheduleMeetingImprovementView hostView) {
            this.hostView = hostView;
        }

        protected Context getContext() {
            return hostView.getContext();
        }

        abstract void bind(@NonNull MessageItem msgItem, @NonNull IMProtos.ScheduleMeetingInfo info, @NonNull MessageAssetsBean cardState);
    }

    /**
     * Shows the topic and either the recurring label or the start-end range of a single
     * occurrence.
     */
    private static class ScheduledMeetingBinder extends MeetingInfoBinder {

        public ScheduledMeetingBinder(MMScheduleMeetingImprovementView hostView) {
            super(hostView);
        }

        @Override
        void bind(@NonNull MessageItem msgItem, @NonNull IMProtos.ScheduleMeetingInfo info, @NonNull MessageAssetsBean cardState) {
            String topicValue = info.getTopic();
            // An empty topic hides the title. The topic also becomes the whole card's content
            // description.
            ZmViewWrapper.forTextView(hostView.titleText).setText(topicValue).setVisibility(StringUtils.isEmptyOrNull(topicValue) ? View.GONE : View.VISIBLE);
            ZmViewWrapper.forView(hostView).setContentDescription(topicValue);

            // Example: a meeting of type 3 with a valid start time still takes this branch. A
            // one-off meeting whose start time is 0 or less shows the recurring label text.
            if (isRecurringMeeting(info) || !(info.getStartTime() > 0)) {
                CharSequence dateTime = formatTimeRange(info.getStartTime(), info.getEndTime());

                ZmViewWrapper.setVisibility(GONE, hostView.dateTimeText);
                ZmViewWrapper.forView(hostView.recurringLayout).setVisibility(VISIBLE).setContentDescription(dateTime);
                ZmViewWrapper.forTextView(hostView.recurringLabel).setText(dateTime);
            } else {
                ZmViewWrapper.setVisibility(GONE, hostView.recurringLayout);
                Pair<String, String> timeStr = MeetingCardUtils.formatMeetingTimeRange(info, getContext(), true);
                ZmViewWrapper.forTextView(hostView.dateTimeText).setVisibility(VISIBLE);
                if (hostView.dateTimeText != null) {
                    hostView.dateTimeText.setDateTime(timeStr.getFirst(), timeStr.getSecond());
                }
            }
        }

        /**
         * Types 3 and 8 are treated as recurring. Every other type depends only on the start time.
         */
        private boolean isRecurringMeeting(@NonNull IMProtos.ScheduleMeetingInfo scheduleMeetingInfo) {
            final long meetingType = scheduleMeetingInfo.getMeetingType();
            return meetingType == 3 || meetingType == 8;
        }

        @NonNull
        private CharSequence formatTimeRange(long startTime, long endTime) {
            if (startTime <= 0) {
                return hostView.getContext().getString(R.string.zm_schedule_meeting_recurring_397534);
            }

            if (endTime <= 0) {
                return DateTimeUtils.formatDate(getContext(), startTime) + ", " + DateTimeUtils.formatTime(getContext(), startTime);
            }

            StringBuilder sb = new StringBuilder();
            if (DateTimeUtils.isSameDay(startTime, endTime)) {
                sb.append(DateTimeUtils.formatDate(getContext(), startTime))
                        .append(", ")
                        .append(DateTimeUtils.formatTime(getContext(), startTime))
                        .append(" - ")
                        .append(DateTimeUtils.formatTime(getContext(), endTime));
            } else {
                sb.append(DateTimeUtils.formatDate(getContext(), startTime) + ", " + DateTimeUtils.formatTime(getContext(), startTime))
                        .append(" - ")
                        .append(DateTimeUtils.formatDate(getContext(), endTime) + ", " + DateTimeUtils.formatTime(getContext(), endTime));
            }
            return sb;
        }
    }

    /**
     * Shows the topic joined to a relative start time as the title, and the real duration in
     * dateTimeText.
     */
    private static class PostMeetingBinder extends MeetingInfoBinder {

        public PostMeetingBinder(MMScheduleMeetingImprovementView hostView) {
            super(hostView);
        }

        @Override
        void bind(@NonNull MessageItem msgItem, @NonNull IMProtos.ScheduleMeetingInfo info, @NonNull MessageAssetsBean cardState) {
            // Example: topic "Sync" started today gives "Sync - " followed by the today label, a
            // comma and the time. An empty topic leaves only the start-time part.
            StringBuilder topicTime = new StringBuilder();
            if (!StringUtils.isEmptyOrNull(info.getTopic())) {
                topicTime.append(info.getTopic()).append(" - ");
            }
            final String startTime = formatStartTime(info.getStartedTime());
            topicTime.append(startTime);

            ZmViewWrapper.forTextView(hostView.titleText).setText(topicTime).setVisibility(VISIBLE);
            ZmViewWrapper.forView(hostView).setContentDescription(topicTime);
            // dateTimeText is hidden here together with recurringLayout, then shown again below
            // with the duration. Its final state is visible.
            ZmViewWrapper.setVisibility(GONE, hostView.recurringLayout, hostView.dateTimeText);

            long duration = info.getRealDuration();
            String durationStr = DateTimeUtils.formatDuration(duration);

            ZmViewWrapper.forTextView(hostView.dateTimeText).setText(durationStr).setVisibility(VISIBLE);
        }

        /**
         * Uses the today or yesterday label with only the time when the start falls on the current
         * day or the day 24 hours earlier. Otherwise it shows an abbreviated weekday, date and
         * time, adding the year only when the year differs from the current one. The labels are
         * joined to the time by a comma with no space.
         */
        private String formatStartTime(long startTime) {
            StringBuilder startTimeStr = new StringBuilder();
            final long currentTime = System.currentTimeMillis();
            final long yesterday = currentTime - DateUtils.DAY_IN_MILLIS;
            if (DateTimeUtils.isSameDay(startTime, currentTime)) {
                startTimeStr.append(getContext().getString(R.string.zm_lbl_today_196942));
                startTimeStr.append(",");
                startTimeStr.append(DateUtils.formatDateTime(getContext(), startTime, DateUtils.FORMAT_SHOW_TIME));
            } else if (DateTimeUtils.isSameDay(startTime, yesterday)) {
                startTimeStr.append(getContext().getString(R.string.zm_lbl_yesterday_196942));
                startTimeStr.append(",");
                startTimeStr.append(DateUtils.formatDateTime(getContext(), startTime, DateUtils.FORMAT_SHOW_TIME));
            } else if (DateTimeUtils.isSameYear(startTime, currentTime)) {
                startTimeStr.append(DateUtils.formatDateTime(getContext(), startTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
            } else {
                startTimeStr.append(DateUtils.formatDateTime(getContext(), startTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
            }
            return startTimeStr.toString();
        }
    }
}
