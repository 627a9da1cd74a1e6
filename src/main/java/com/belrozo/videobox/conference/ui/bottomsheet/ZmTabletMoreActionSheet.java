/*
 * Builds the tablet version of the in-meeting "more" bottom sheet. The base class calls hooks here
 * to fill the menu with chat, docs, notes and dashboard entries, plus caption or live-transcript,
 * record and AI companion entries, and this class adds a reaction-emoji panel above the menu.
 * Conference, user, live-data, UI-command and annotation observers each react to an event by
 * calling updateIfExists, refreshReactionStatus, refreshReactionPanel or updateRecordEntries.
 * onActionClick handles an item by its MenuItemModel action number and then always passes the item
 * on to the base class. The reaction panel and the QA listener are set up in onViewCreated and
 * released in onDestroyView, and the static showSheet and dismissSheet find the sheet by TAG.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.TrackingHelper;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionSendingPanel;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.confapp.qa.ZmAbsQAUI;
import com.belrozo.videobox.confapp.qa.ZoomQAUI;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.service.AiCompanionService;
import com.belrozo.videobox.conference.ui.dialog.ZmNewBOEndAllBORoomsDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewEndAllBORoomsDialog;
import com.belrozo.videobox.conference.ui.record.ZmScrollRecordActionSheet;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ListInfo;
import com.belrozo.videobox.dialog.conf.ZMHostDeclineRequestLiveTrascriptDialog;
import com.belrozo.videobox.dialog.conf.ZMRequestLiveTrascriptDialog;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.monitorlog.MonitorLogHelper;
import com.belrozo.videobox.sdk.ConfSdkManager;
import com.belrozo.videobox.utils.BusinessUtils;
import com.belrozo.videobox.utils.CommonMeetingWebWbUtils;
import com.belrozo.videobox.utils.MonitorEventTracker;
import com.belrozo.videobox.utils.ZoomDocsHelper;
import com.belrozo.videobox.utils.ZoomNotesHelper;
import com.belrozo.videobox.utils.meeting.MeetingStateHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.HashMap;

import us.zoom.bridge.ServiceBridge;
import us.zoom.captions.LiveTranslationHelper;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.toolbar.controller.ToolbarController;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntents;
import us.zoom.module.api.zapp.IZmZappConfService;
import us.zoom.module.data.model.PollingStatusData;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.model.MenuItemModel;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

/**
 * Each createXxxExtraItem hook returns a model only when its feature check passes and null
 * otherwise. The action numbers given to these models are the ones that onActionClick switches on.
 */
public class ZmTabletMoreActionSheet extends ZmBaseMoreActionSheet {
    /**
     * Used as the fragment tag by showSheet and dismissSheet and returned by getLogTag, so
     * changing it changes which sheet the static helpers find.
     */
    private static final String TAG = "ZmTabletMoreActionSheet";

    /**
     * Stays null until onViewCreated looks it up, and stays null if the layout has no view with
     * that id, so every use checks it for null first.
     */
    @Nullable
    private ZmEmojiReactionSendingPanel reactionPanel;
    /**
     * Assigned anew on each registerQaListener call and removed from the QA singleton in
     * onDestroyView.
     */
    @Nullable
    private ZmAbsQAUI.IZoomQAUIListener qaListener;

    @Override
    @Nullable
    protected MenuItemModel createFirstExtraItem(@NonNull Context context, int index) {
        // The chat entry is left out whenever the chat panel is not visible, whatever the unread
        // count.
        if (!ZmMoreActionMultiInstHelper.getInstance().isChatPanelVisible()) {
            return null;
        }
        int chatUnredCount = ZmChatMultiInstHelper.getInstance().getUnreadCount();
        String string = context.getString(R.string.zm_btn_chat_109011);
        // The label changes to the unread-count form only when the count is nonzero. For example,
        // a count of 3 is formatted into the unread-message string, and a count of 0 keeps the
        // plain chat label.
        if (chatUnredCount != 0) {
            string = String.format(context.getString(R.string.zm_lbl_unread_message_147675), chatUnredCount);
        }
        // Action 40 is handled in onActionClick by openMoreActionSettings.
        return new MenuItemModel(string, 40, index);
    }

    @Override
    @Nullable
    protected MenuItemModel createSecondExtraItem(@NonNull Context context, int index) {
        // This constructor also takes a boolean flag and an icon. Action 140 reaches the docs home
        // page through onActionClick.
        return ZoomDocsHelper.DocsShareState.isZoomDocsAvailable() ? new MenuItemModel(context.getString(R.string.zm_docs_title_625304), 140, true, R.drawable.zm_icon_zoomdocs, index) : null;
    }

    @Override
    @Nullable
    protected MenuItemModel createThirdExtraItem(@NonNull Context context, int index) {
        // Action 137 reaches showZoomNotesPage through onActionClick.
        return ZoomNotesHelper.isZoomNotesAvailable() ? new MenuItemModel(context.getString(R.string.zm_notes_title_522966), 137, true, R.drawable.zm_icon_zoomnotes, index) : null;
    }

    @Override
    @Nullable
    protected MenuItemModel createFourthExtraItem(@NonNull Context context, int index) {
        // Both conditions must hold: the dashboard is enabled and it is not restricted. Action 93
        // is handled by openHostDashboard.
        return (CommonMeetingWebWbUtils.isDashboardEnabled() && !ConfHelper2.isDashboardRestricted()) ? new MenuItemModel(context.getString(R.string.zm_dashboard_title_new_296308), 93, index) : null;
    }

    @Override
    @Nullable
    protected MenuItemModel createItemAfterPoll(@NonNull Context context, int index) {
        // The slot after the poll item is always empty on tablet.
        return null;
    }

    @Override
    protected boolean shouldShowPanel() {
        // Always false on this tablet sheet.
        return false;
    }

    @Override
    protected int onGetlayout() {
        return R.layout.zm_more_action_sheet;
    }

    @Override
    protected int getContainerHeight(@NonNull ZMActivity activity) {
        // Full-screen layouts use the whole display height. Every other case uses the height the
        // base class computes.
        if (ConfLayoutHelper.useFullScreenHeight((FragmentActivity) activity)) {
            return UiUtils.getDisplayHeightPixels(activity);
        }
        return super.getContainerHeight(activity);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super runs first so the inflated tree and the base setup exist before the panel is
        // looked up.
        super.onViewCreated(view, savedInstanceState);
        reactionPanel = view.findViewById(R.id.reaction_emoji_sample_view);
        if (reactionPanel != null) {
            // When allowed, the panel is shown and given this sheet as its listener. Otherwise it
            // is set to GONE and gets no listener, so it can never call back.
            if (isReactionPanelAllowed()) {
                reactionPanel.setVisibility(View.VISIBLE);
                reactionPanel.setListener(this);
            } else {
                reactionPanel.setVisibility(View.GONE);
            }
        }
        // Registered once per view creation and balanced by unregisterQaListener in onDestroyView.
        registerQaListener();
    }

    private boolean isReactionPanelAllowed() {
        // The panel is blocked when the SDK hides emoji reactions. Outside the bullet-emoji scene
        // the second condition is always true. Inside that scene the panel shows only while bullet
        // emoji are allowed right now.
        return (!ConfSdkManager.getInstance().isEmojiReactionHidden()
                && (!ZmVideoMultiInstHelper.isBulletEmojiScene() || ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow()));
    }

    @Override
    public void onDestroyView() {
        // The panel's listener is cleared before super.onDestroyView, so the panel no longer
        // points at this sheet once the view is gone.
        if (reactionPanel != null) {
            reactionPanel.setListener(null);
        }
        unregisterQaListener();
        super.onDestroyView();
    }

    @Override
    public void updateIfExists() {
        // The base refresh runs first, then the panel's button visibility is refreshed. This does
        // not call updateCurrentStatus; refreshReactionPanel does both steps.
        super.updateIfExists();
        if (reactionPanel != null) {
            reactionPanel.refreshBtnVisibility();
        }
    }

    /**
     * Updates only the panel's current status, for hand and feedback changes that do not change
     * which buttons are shown.
     */
    protected void refreshReactionStatus() {
        if (reactionPanel != null) {
            reactionPanel.updateCurrentStatus();
        }
    }

    /**
     * Refreshes both button visibility and current status, for changes such as raise-hand
     * permission that can change both.
     */
    protected void refreshReactionPanel() {
        if (reactionPanel != null) {
            reactionPanel.refreshBtnVisibility();
            reactionPanel.updateCurrentStatus();
        }
    }

    private void unregisterQaListener() {
        // If onViewCreated never ran, qaListener is null and nothing is removed.
        if (qaListener != null) {
            ZoomQAUI.getInstance().removeListener(qaListener);
        }
    }

    private void registerQaListener() {
        // Only the webinar hand-raise and hand-lower callbacks are overridden here, and both
        // refresh the whole reaction panel. Every other callback keeps the SimpleZoomQAUIListener
        // default.
        qaListener = new ZmAbsQAUI.SimpleZoomQAUIListener() {
            @Override
            public void onWebinarAttendeeRaisedHand(long userId) {
                refreshReactionPanel();
            }

            @Override
            public void onWebinarAttendeeLowerHand(long userId) {
                refreshReactionPanel();
            }
        };
        ZoomQAUI.getInstance().addListener(qaListener);
    }

    @Override
    public int getExtraHeight() {
        // With no panel there is no extra height.
        if (reactionPanel == null) {
            return 0;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) reactionPanel.getLayoutParams();
        // AT_MOST with Integer.MAX_VALUE on both axes measures the panel at its own wrapped size,
        // with no limit from the sheet.
        reactionPanel.measure(View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST));
        // The margins come from the cast layout params, so the panel's parent must give it
        // MarginLayoutParams. For example, margins of 8 and 12 around a measured height of 56 give
        // 76.
        return layoutParams.topMargin + layoutParams.bottomMargin + reactionPanel.getMeasuredHeight();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void openHostDashboard(FragmentActivity activity) {
        // Same path as the dashboard entry (action 93) in onActionClick.
        CommonMeetingWebWbUtils.showDashboard(activity);
    }

    @Override
    protected void addCustomItems(@NonNull Context context, @NonNull IDefaultConfContext confContext,
                                 @NonNull IDefaultConfStatus confStatus,
                                 @NonNull CmmUser user, int index) {
        // Adds nothing when the adapter does not exist yet.
        if (mMenuAdapter == null) {
            return;
        }
        boolean isInGR = GRMgr.getInstance().isInGR();
        boolean isWebinarRestricted = ConfHelper2.isLiveTranscriptRestricted();
        ConfHelper2.isCloseCaptionBoFeatureOn();

        // At most one caption or transcript entry is chosen. It is then stored in the adapter
        // under its own action number.
        MenuItem2 transcriptAction = null;
        // Whenever the captions feature is on, the caption entry (action 1126) is always the one
        // built and the live-transcript checks below are skipped. Its label starts as "show
        // captions". If captions are enabled, the label is "hide" when they are shown and "show"
        // otherwise. If they are not enabled but may be requested, the label is "request".
        if (CaptionHelper.isCaptionsFeatureOn()) {
            String capStr = context.getString(R.string.zm_btn_show_captions_877437);
            if (CaptionHelper.isCaptionsEnabled()) {
                if (LiveTranslationHelper.isCaptionsShown()) {
                    capStr = context.getString(R.string.zm_btn_hide_captions_877437);
                } else {
                    capStr = context.getString(R.string.zm_btn_show_captions_877437);
                }
            } else if (LiveTranslationHelper.isAllowRequestCaptions()) {
                capStr = context.getString(R.string.zm_btn_request_captions_940554);
            }
            transcriptAction = new MenuItemModel(capStr, 1126, index);
        } else if (!isInGR && !isWebinarRestricted && confContext.isLiveTranscriptionFeatureOn() && user.isHost()) {
            if (confStatus.getLiveTranscriptionStatus() == 1) {
                transcriptAction = new MenuItemModel(context.getString(R.string.zm_btn_disable_live_transcript_82883), 47, index);
            } else {
                transcriptAction = new MenuItemModel(context.getString(R.string.zm_btn_enable_live_transcript_82883), 46, index);
            }
        }
        // This fallback runs only when nothing was chosen above, which means the captions feature
        // is off. Every listed condition must hold for the non-host request entry (59): not in GR,
        // not restricted, feature on, not host, request supported, no request already sent,
        // requests not disabled, and status not 1.
        if (transcriptAction == null && !isInGR && !isWebinarRestricted && confContext.isLiveTranscriptionFeatureOn() && !user.isHost() &&
                user.isSupportRequestLiveTranscript() && !CaptionHelper.isCaptionRequestSent() && !ConfHelper2.isLiveTranscriptRequestDisabled() &&
                confStatus.getLiveTranscriptionStatus() != 1) {
            transcriptAction = new MenuItemModel(context.getString(R.string.zm_btn_request_live_transcription_254512), 59, index);
        }
        if (transcriptAction != null) {
            // The model's own action is the key, so a later call replaces the earlier entry
            // instead of adding a duplicate.
            mMenuAdapter.updateAction(transcriptAction.getAction(), transcriptAction);
        }
    }

    @Override
    protected void observeConfUiCommands() {
        // The base observers are registered first. The ones below are added alongside them in a
        // SparseArray keyed by command number.
        super.observeConfUiCommands();
        SparseArray<Observer> observers = new SparseArray<>();
        observers.put(120, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                // A null payload goes to ThrowUtils.throwNullPointer with a label string. A
                // non-null payload refreshes only the reaction status.
                if (changed == null) {
                    ThrowUtils.throwNullPointer("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                } else {
                    refreshReactionStatus();
                }
            }
        });
        observers.put(177, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                if (changed == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                } else if (MeetingUtils2.isLiveTranscriptionEnabled()) {
                    updateIfExists();
                }
            }
        });
        observers.put(95, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                if (changed == null) {
                    ThrowUtils.throwNullPointer("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                } else {
                    updateIfExists();
                }
            }
        });
        observers.put(34, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                if (changed == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                } else {
                    // Command 34 refreshes both button visibility and status, because it can
                    // change which reaction buttons appear.
                    refreshReactionPanel();
                }
            }
        });
        observers.put(262, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                if (changed == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_MEETING_QA_STATUS_CHANGED");
                } else {
                    updateIfExists();
                }
            }
        });
        // All five command observers are registered at once against the activity and the
        // fragment's lifecycle owner from UiUtils.
        confLiveData.addConfCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observers);
    }

    @Override
    protected void observeConfStatus() {
        // User-command observers follow one pattern. Commands 53, 1 and 29 rebuild the sheet
        // through updateIfExists. Commands 43, 44 and 48 only refresh the reaction status.
        super.observeConfStatus();
        SparseArray<Observer> observers = new SparseArray<>();
        observers.put(53, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_ASSIGNCOHOST");
                } else {
                    updateIfExists();
                }
            }
        });
        observers.put(1, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("CMD_HOST_CHANGED");
                } else {
                    updateIfExists();
                }
            }
        });
        observers.put(29, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("CMD_BO_MODERATOR_CHANGED");
                } else {
                    updateIfExists();
                }
            }
        });

        observers.put(43, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_RAISE_HAND");
                } else {
                    refreshReactionStatus();
                }
            }
        });
        observers.put(44, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_LOWER_HAND");
                } else {
                    refreshReactionStatus();
                }
            }
        });
        observers.put(48, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_FEEDBACK_CHANGED");
                } else {
                    refreshReactionStatus();
                }
            }
        });
        // Registered through addUserCmdObservers, separately from the conference commands above.
        confLiveData.addUserCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observers);
    }

    @Override
    protected void observeConfLiveData() {
        // Every observer except the record-view one checks its payload for null before acting.
        super.observeConfLiveData();
        HashMap<ZmConfLiveDataType, Observer> liveDataMap = new HashMap<>();
        liveDataMap.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED, new Observer<PollingStatusData>() {
            @Override
            public void onChanged(PollingStatusData t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("ON_POLLING_STATUS_CHANGED");
                } else {
                    updateIfExists();
                }
            }
        });
        // A rebuild on new chat messages lets createFirstExtraItem pick up the new unread count
        // for the chat label.
        liveDataMap.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED, new Observer<ListInfo>() {
            @Override
            public void onChanged(ListInfo listInfo) {
                if (listInfo == null) {
                    ThrowUtils.throwNullPointer("CHAT_MESSAGES_RECEIVED");
                } else {
                    updateIfExists();
                }
            }
        });
        liveDataMap.put(ZmConfLiveDataType.ON_CAPTION_STATUS_UPDATE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                if (changed == null) {
                    ThrowUtils.throwNullPointer("ON_CAPTION_STATUS_UPDATE");
                } else {
                    // The toast appears only when needShowCaptionDisabledTip says so.
                    // markCaptionDisabledTipShown is called right after it, and the sheet is
                    // rebuilt in either case.
                    if (CaptionHelper.needShowCaptionDisabledTip()) {
                        ZmToast.show(getString(R.string.zm_legal_notice_tip_host_disabled_captions_439476), Toast.LENGTH_LONG);
                        CaptionHelper.markCaptionDisabledTipShown();
                    }
                    updateIfExists();
                }
            }
        });
        // The payload is not read, so it is not checked for null. Only the record entries are
        // refreshed, through updateRecordEntries.
        liveDataMap.put(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hide) {
                updateRecordEntries();
            }
        });
        confLiveData.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), liveDataMap);
    }

    @Override
    protected void observeLiveUrl() {
        // Despite the name, this registers UI-command observers, one for the view-only talk change
        // and one for chat-message deletion.
        super.observeLiveUrl();

        HashMap<ZmConfUICmdType, Observer> liveDataMap = new HashMap<>();
        liveDataMap.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Neither observer here reads its value, so neither checks for null.
                updateRecordEntries();
            }
        });
        liveDataMap.put(ZmConfUICmdType.CHAT_MESSAGE_DELETED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean deleted) {
                // Deleting a chat message can change the unread count shown on the chat entry, so
                // the sheet is rebuilt.
                updateIfExists();
            }
        });

        confLiveData.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), liveDataMap);
    }

    @Override
    protected void observeAnnotationLiveData() {
        // Annotation status changes rebuild the sheet through updateIfExists when the payload is
        // non-null.
        super.observeAnnotationLiveData();

        HashMap<ZmAnnotationLiveDataType, Observer> liveDataMap = new HashMap<>();
        liveDataMap.put(ZmAnnotationLiveDataType.ANNOTATE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isEnabled) {
                if (isEnabled == null) {
                    ThrowUtils.throwNullPointer("ANNOTATE_STATUS_CHANGED");
                } else {
                    updateIfExists();
                }
            }
        });
        annotationLiveData.addObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), liveDataMap);
    }

    @Override
    protected void addZoomAppItem(@NonNull CmmUser user) {
        Context context = getContext();
        // Adds only record-related entries. It stops early when there is no context or adapter,
        // when recording is not supported, or when there is no record manager.
        if (context == null || mMenuAdapter == null) {
            return;
        }

        if (!ConfHelper2.isRecordSupported()) {
            return;
        }

        boolean isMeCoHost = user.isHostCoHost();
        boolean isMeBOModerator = user.isBOModerator();
        int textEnableColor = context.getResources().getColor(R.color.zm_v2_txt_primary);

        // The record manager comes from the current conference instance. The attendee branch below
        // reads its conf context through the chat helper's instance instead.
        RecordMgr recordMgr = ConfInstMgr.getInstance().getCurrentConfInst().getRecordMgr();
        if (recordMgr == null) {
            return;
        }
        // A user who is neither host/co-host nor BO moderator takes the attendee path. Everyone
        // else takes the host path in the else branch below.
        if (!isMeCoHost && !isMeBOModerator) {
            // additional options available for attendee
            IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (confStatus == null) {
                // A missing conf status dismisses the whole sheet instead of only skipping the
                // record entries.
                dismiss();
                return;
            }
            // When a host is present and request-record is enabled, the only item is the request
            // item 138. STATE_HIDDEN skips it, and any state other than STATE_ENABLED shows it
            // greyed out.
            if (confStatus.hasHostinMeeting() && ConfHelper2.isRequestHostRecordEnabled()) {
                int state = MeetingStateHelper.getRequestRecordState();
                if (state == MeetingStateHelper.STATE_HIDDEN) {
                    return;
                }
                // greyed out unless the request state is enabled
                int color;
                if (state == MeetingStateHelper.STATE_ENABLED) {
                    color = textEnableColor;
                } else {
                    color = context.getResources().getColor(R.color.zm_text_disable);
                }
                mMenuAdapter.updateAction(138, new MenuItemModel(context.getString(R.string.zm_menu_request_host_record_608902), 138, color));
            } else {
                // The claim-host entry is updated before the conf-context lookup. A null context
                // therefore still leaves that entry in place.
                updateClaimHostItem(context, user, confStatus);
                IDefaultConfContext confContext = ZmChatMultiInstHelper.getInstance().getConfInst().getConfContext();
                if (confContext == null) {
                    return;
                }

                if (confContext.isAllowParticipantStartCMR()) {
                    // When a participant may start CMR and no recording is in progress, action 161
                    // is added, and its clicks go to showRecordAction. Only if that fails and the
                    // user can control CMR is the pause or recording state shown instead.
                    if (recordMgr.canStartCMR() && !recordMgr.isRecordingInProgress()) {
                        mMenuAdapter.updateAction(161, new MenuItemModel(context.getString(R.string.zm_msg__record_to_host_account_769647), 161, textEnableColor));
                    } else if (recordMgr.canControlCMR()) {
                        // While paused, the entry uses action 1125 with the start label.
                        // onActionClick has no case for 1125, so a click on it goes straight to
                        // super.onActionClick.
                        if (recordMgr.isCMRPaused()) {
                            mMenuAdapter.updateAction(1125, new MenuItemModel(context.getString(R.string.zm_record_btn_start_record), 1125, textEnableColor));
                        } else {
                            // getActionPosition returns -1 when action 35 is not in the adapter.
                            // In that case the entry is stored under 1125; otherwise the existing
                            // 35 slot is replaced.
                            int resumeIndex = mMenuAdapter.getActionPosition(35);
                            if (resumeIndex != -1) {
                                mMenuAdapter.updateAction(35, new MenuItemModel(context.getString(R.string.zm_record_status_recording), 1125, textEnableColor));
                            } else {
                                mMenuAdapter.updateAction(1125, new MenuItemModel(context.getString(R.string.zm_record_status_recording), 1125, textEnableColor));
                            }
                        }
                    }
                }
            }
        } else {
            // additional options available for host, co-host or BO moderator
            if (ConfSdkManager.getInstance().isRecordDisabled()) {
                return;
            }

            // The isBOModerator check means any BO moderator gets no record entry here, even one
            // who is also host or co-host.
            if (!user.isBOModerator() && recordMgr.canStartCMR()) {
                boolean isRecordingStarted = recordMgr.isRecordingInProgress();
                boolean isPaused = recordMgr.isCMRPaused();
                // Before recording starts, the start entry carries action 35 so a click reaches
                // showRecordAction. It reuses the 35 slot when it exists and the 1125 slot
                // otherwise.
                if (!isRecordingStarted) {
                    int resumeIndex = mMenuAdapter.getActionPosition(35);
                    if (resumeIndex != -1) {
                        mMenuAdapter.updateAction(35, new MenuItemModel(context.getString(R.string.zm_record_btn_start_record), 35, textEnableColor));
                    } else {
                        mMenuAdapter.updateAction(1125, new MenuItemModel(context.getString(R.string.zm_record_btn_start_record), 35, textEnableColor));
                    }
                } else if (recordMgr.isMyRecordIndicatorAvailable()) {
                    if (isPaused) {
                        mMenuAdapter.updateAction(1125, new MenuItemModel(context.getString(R.string.zm_record_btn_start_record), 1125, textEnableColor));
                    } else {
                        int resumeIndex = mMenuAdapter.getActionPosition(35);
                        if (resumeIndex != -1) {
                            mMenuAdapter.updateAction(35, new MenuItemModel(context.getString(R.string.zm_record_status_recording), 1125, textEnableColor));
                        } else {
                            mMenuAdapter.updateAction(1125, new MenuItemModel(context.getString(R.string.zm_record_status_recording), 1125, textEnableColor));
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onActionClick(@NonNull Object item) {
        FragmentActivity activity = getActivity();
        // The method returns true without calling super in three cases: no adapter, an item that
        // is not a MenuItemModel, or an activity that is not a ZMActivity.
        if (mMenuAdapter == null) {
            return true;
        }
        if (!(item instanceof MenuItemModel)) {
            return true;
        }

        if (!(activity instanceof ZMActivity)) {
            return true;
        }
        int action = ((MenuItemModel) item).getAction();
        // Action numbers match those given to items built earlier in this class. After any case,
        // or when no case matches, the item still goes to super.onActionClick.
        switch (action) {
            case 46:
                // After tracking, actions 46 and 47 send commands 175 and 176 to conference
                // instance 1.
                MonitorEventTracker.trackEnableLiveTranscript();
                ConfInstMgr
                        .getInstance()
                        .getConfInst(1)
                        .handleConfCmd(175);
                break;
            case 47:
                MonitorEventTracker.trackDisableLiveTranscript();
                ConfInstMgr
                        .getInstance()
                        .getConfInst(1)
                        .handleConfCmd(176);
                break;
            case 59:
                if (getActivity() instanceof ZMActivity) {
                    // When a live-transcript request is not allowed, the decline dialog is shown
                    // instead of the request dialog.
                    if (!MeetingUtils2.canRequestLiveTranscript()) {
                        ZMHostDeclineRequestLiveTrascriptDialog.show((ZMActivity) getActivity());
                    } else {
                        ZMRequestLiveTrascriptDialog.show((ZMActivity) getActivity());
                    }
                }
                break;

            case 40:
                // Action 40 is the chat entry built in createFirstExtraItem.
                openMoreActionSettings((ZMActivity) activity);
                TrackingHelper.trackEvent(46, 144, 6);
                break;
            case 161:
            case 35:
                // Both the participant entry (161) and the host start entry (35) go through the
                // same record flow.
                showRecordAction((ZMActivity) activity);
                TrackingHelper.trackEvent(246, 144, 27);
                break;
            case 95:
                showZappInConf();
                break;
            case 93:
                openHostDashboard(activity);
                break;
            case 140:
                ZoomDocsHelper.DocsShareActions.showZoomDocsHomePage();
                break;
            case 137:
                ZoomNotesHelper.showZoomNotesPage();
                break;
            case 114:
                startAiCompanion();
                break;
            case 170:
            case 1126:
                if (CaptionHelper.isCaptionsEnabled()) {
                    // When captions are enabled, a toolbar reset intent is sent before
                    // onCaptionsClick. onCaptionsClick then runs with the activity's content root
                    // for both caption actions, 170 and 1126.
                    ToolbarController.sendIntent(getActivity(), ToolbarIntents.Reset.INSTANCE);
                }
                CaptionHelper.onCaptionsClick(activity, android.R.id.content);
                break;
        }

        return super.onActionClick(item);
    }

    private void showZappInConf() {
        // Nothing happens when the service is not registered with ServiceBridge or when
        // BusinessUtils.isZappAvailable(true) returns false.
        IZmZappConfService service = ServiceBridge.getInstance().getService(IZmZappConfService.class);
        if (service != null && BusinessUtils.isZappAvailable(true)) {
            service.showZappInConf(service.getZappOpenLauncherArguments());
        }
    }

    private void openMoreActionSettings(@NonNull ZMActivity activity) {
        // Logs the click, opens the meeting chat with this sheet's fragment arguments, and then
        // tracks a second event.
        MonitorLogHelper.logMoreActionClick();
        MeetingUtils2.showMeetingChat(activity, getArguments());
        TrackingHelper.trackEvent(46, 6);
    }

    private void showRecordAction(@NonNull ZMActivity activity) {
        // The information-barrier check comes first. When recording is blocked, only a message
        // dialog is shown and recording does not start.
        if (MeetingUtils2.isRecordDisabledByInfoBarrier(1)) {
            ZMDialogFragment dlg = SimpleMessageDialog.newInstance(R.string.zm_msg_record_disabled_by_infobarrier_240274, R.string.zm_title_record_disabled_by_infobarrier_240274);
            dlg.show(getFragmentManager(), dlg.getClass().getName());
        } else {
            IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
            // The scroll record sheet is shown only when both smart-recording flags are on. A null
            // conf status, or either flag off, starts recording directly.
            if (confStatus != null && confStatus.isSmartRecordingEnabled() &&
                    confStatus.isSmartRecordingEntranceEnabled()) {
                ZmScrollRecordActionSheet.show(activity.getSupportFragmentManager());
            } else {
                MeetingUtils2.startRecording(activity);
            }
        }
    }

    private boolean startAiCompanion() {
        AiCompanionService.getInstance().showAiCompanion(getActivity());
        // Always returns true. onActionClick ignores the result.
        return true;
    }

    private void updateRecordEntries() {
        // Dismisses instead of rebuilding when the conference is not connected or there is no own
        // user, because addZoomAppItem needs a non-null user.
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            dismiss();
            return;
        }
        CmmUser mySelf = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (mySelf == null) {
            dismiss();
            return;
        }
        // Updates only the record-related entries through addZoomAppItem.
        addZoomAppItem(mySelf);
    }

    @Override
    protected void beforeAddExtraItems() {
        Context context = getContext();
        // Nothing is added when there is no context or adapter, or when the AI companion is
        // unavailable.
        if (context == null || mMenuAdapter == null) {
            return;
        }
        if (!AiCompanionService.getInstance().isAiCompanionAvailable()) {
            return;
        }
        int textEnableColor = context.getResources().getColor(R.color.zm_v2_txt_primary);
        // Action 114 is handled by startAiCompanion in onActionClick.
        mMenuAdapter.updateAction(114, new MenuItemModel(context.getString(R.string.zm_ai_companion_576027), 114, textEnableColor));
    }

    @Override
    @Nullable
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected void endAllBreakoutRooms() {
        // The new-BO flag picks between the two end-all dialogs. Both are shown in the parent
        // fragment manager.
        if (ConfHelper2.isNewBOEnabled()) {
            ZmNewBOEndAllBORoomsDialog.show(getParentFragmentManager());
        } else {
            ZmNewEndAllBORoomsDialog.show(getParentFragmentManager());
        }
    }

    public static boolean dismissSheet(FragmentManager fragmentManager) {
        // Returns the result of the base dismiss lookup for the sheet tagged TAG.
        return ZmBaseActionSheet.dismiss(fragmentManager, TAG);
    }

    public static void showSheet(FragmentManager fragmentManager) {
        // A new sheet is created only when the base check for TAG allows it, so showing it is
        // skipped whenever that check returns false.
        if (ZmBaseActionSheet.shouldShow(fragmentManager, TAG, null)) {
            new ZmTabletMoreActionSheet().showNow(fragmentManager, TAG);
        }
    }
}
