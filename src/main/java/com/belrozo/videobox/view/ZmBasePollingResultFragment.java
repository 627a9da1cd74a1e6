/*
 * Shows the results of the poll PollingManager reports as active, in an abstract dialog fragment.
 * Hosts get views that move the poll through its in-progress, ended and sharing stages; attendees
 * get a read-only result list. onCreateView reads the active poll, maps its state into
 * pollingState and fills the PollingResultAdapter; bindPollingState then sets which views are
 * visible. PollingManager callbacks and conference user events are not handled in place but pushed
 * as named tasks to the fragment's EventTaskManager, and those tasks rebuild the list, the
 * participant count or the state views. The host's end button steps pollingState through a fixed
 * cycle and shows a waiting dialog that applyPollingStatus dismisses once the new status arrives,
 * while subclasses supply the layout and its configuration-dependent adjustments.
 */
package com.belrozo.videobox.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Placeholder;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ItemGroup;
import com.belrozo.videobox.PollingDataProvider;
import com.belrozo.videobox.PollingInfo;
import com.belrozo.videobox.PollingListener;
import com.belrozo.videobox.PollingManager;
import com.belrozo.videobox.ZmPollingActivity;
import com.belrozo.videobox.adapter.PollingResultAdapter;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.entity.ItemInfo;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmAppUIUtils;
import us.zoom.module.data.types.ZmPollingEventType;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Acts as the click listener for its own buttons, as the ItemGroup that gets more-actions sheet
 * rows through onItemClick, and as a PollingListener added to PollingManager in onCreateView and
 * removed in onDestroyView.
 */
public abstract class ZmBasePollingResultFragment extends ZMDialogFragment implements View.OnClickListener, ItemGroup, PollingListener {

    private static final String TAG = "ZmBasePollingResultFragment";
    /**
     * Timer period for the elapsed display; elapsedTicker adds one second per run, so the shown
     * time keeps pace with real time only while this stays 1000.
     */
    public static final int POLL_INTERVAL_MS = 1000;
    /**
     * Conference UI command types the handler is registered for; registerConfHandler and
     * unregisterConfHandler pass this same set, so the subscription is undone in full.
     */
    @NonNull
    private static final HashSet<ZmConfUICmdType> CONF_CMD_TYPES = new HashSet<>();
    static {
        CONF_CMD_TYPES.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        CONF_CMD_TYPES.add(ZmConfUICmdType.USER_EVENTS);
        CONF_CMD_TYPES.add(ZmConfUICmdType.USER_STATUS_CHANGED);
    }


    /**
     * Argument key read in onCreateView into finishActivityOnClose, which defaults to false when
     * the key is absent.
     */
    protected static final String EXTRA_IS_FINISH_ACTIVITY = "IS_FINISH_ACTIVITY";

    @Nullable
    private TextView titleText;
    @Nullable
    private TextView stateText;
    @Nullable
    private TextView countText;
    @Nullable
    private ImageView timeLabel;
    @Nullable
    private RecyclerView recyclerView;
    @Nullable
    private ImageView launchMoreButton;
    @Nullable
    private Button endButton;
    @Nullable
    private Group shareResultInfoGroup;
    @Nullable
    private Placeholder participantPlaceholder;
    @Nullable
    private Group questionCountGroup;
    @Nullable
    private View divider;
    @Nullable
    private Group showCorrectAnswerGroup;
    @Nullable
    private TextView bannerText;
    @Nullable
    private TextView participatedPercentText;
    @Nullable
    private PollingResultAdapter resultAdapter;
    @Nullable
    private CheckBox actionCheckbox;

    // -1: poll in progress, -2: poll ended, -3: results being shared
    private int pollingState;
    /**
     * Seconds shown in stateText while the poll runs; startElapsedTimer seeds it from
     * PollingManager and only elapsedTicker advances it.
     */
    private long elapsedSeconds = 0L;
    /**
     * Set true when the host sees an in-progress or shared poll, or when the attendee view is
     * bound. While it is true, the close button and the back key finish the activity instead of
     * dismissing only this dialog.
     */
    private boolean resultShown = false;
    private boolean finishActivityOnClose = false;
    /**
     * Built once and re-targeted on later registrations, so unregisterConfHandler removes the same
     * object that was registered.
     */
    @Nullable
    private FragmentConfHandler confHandler;
    /**
     * Created lazily by startElapsedTimer on the calling thread's looper. The Timer fires on its
     * own thread, so its task posts elapsedTicker here instead of touching views directly.
     */
    @Nullable
    private Handler uiHandler;
    @Nullable
    private Timer elapsedTimer;
    /**
     * Adds one second, then formats the total. At 125 seconds, minuit is 2 and sec is 5, giving
     * 02:05; at 3725 the hour is 1 and the minutes wrap with minuit % 60, giving 01:02:05. The
     * count still advances when stateText is null.
     */
    private Runnable elapsedTicker = new Runnable() {
        @SuppressLint("DefaultLocale")
        public void run() {
            elapsedSeconds += 1;
            TextView tv_state = stateText;
            if (tv_state == null) {
                return;
            }
            long sec = elapsedSeconds;
            long minuit = sec / 60;
            sec %= 60;
            long hour = minuit / 60;
            if (hour > 0) {
                tv_state.setText(String.format("%02d:%02d:%02d", hour, minuit % 60, sec));
            } else {
                tv_state.setText(String.format("%02d:%02d", minuit, sec));
            }
        }
    };

    /**
     * Switches the header between the running and ended layouts. When isEnd is set in portrait,
     * the placeholder takes the participatedPercent view; in landscape it is left as it is.
     * Otherwise the placeholder is emptied and hidden, and the divider is shown. Nothing happens
     * until stateText, divider and participantPlaceholder are bound.
     */
    private void updateResultLayout(boolean isEnd) {
        if (stateText == null || divider == null || participantPlaceholder == null) {
            return;
        }
        Context context = getContext();
        if (isEnd) {
            if (context != null && !UiUtils.isLandscape(context)) {
                participantPlaceholder.setContentId(R.id.participatedPercent);
            }
        } else {
            participantPlaceholder.setEmptyVisibility(View.GONE);
            participantPlaceholder.setContentId(-1);

        }
        divider.setVisibility(isEnd ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams layoutParam = stateText.getLayoutParams();
        // Margins only apply through ConstraintLayout params, and the changed margin takes effect
        // only after setLayoutParams: the smallest margin is used when ended, the small one while
        // running.
        if (layoutParam instanceof ConstraintLayout.LayoutParams && context != null) {

            ((ConstraintLayout.LayoutParams) layoutParam).bottomMargin = isEnd ? context.getResources().getDimensionPixelSize(R.dimen.zm_margin_smallest_size) : context.getResources().getDimensionPixelSize(R.dimen.zm_margin_small_size);
            stateText.setLayoutParams(layoutParam);
        }

    }

    /**
     * Fills the banner string with votes, total participants and a percent; it returns silently
     * without the view or a context.
     */
    private void showParticipantCount(@NonNull PollingInfo pollingInfo) {
        if (participatedPercentText == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        int values = pollingInfo.getTotalVotedUserCount();
        int total = PollingManager.getInstance().getTotalParticipantCount();

        // Raising total to the vote count keeps the percent at most 100: 12 votes with a reported
        // total of 10 shows 12 of 12 and 100%.
        if (total < values) {
            total = values;
        }
        int percent = 0;
        // Integer division truncates, so 3 of 8 gives 300 / 8 = 37%; a total of 0 leaves 0% and
        // never divides by zero.
        if (values >= 0 && total > 0) {
            percent = (values * 100) / total;
        }

        participatedPercentText.setText(context.getResources().getString(R.string.zm_msg_polling_host_share_result_paticipans_banner_233656, values, total, String.format("%d%%", percent)));
    }


    /**
     * Rebuilds the list for the given poll id, picking host or attendee items by role, then
     * refreshes the participant count. Here host items come from buildHostItems, without the
     * show-answer flag that onCreateView and refreshActionChecker pass. An empty id, no adapter,
     * an unknown poll or no context leaves the list unchanged.
     */
    private void loadPollingResult(String pollId) {
        if (!StringUtils.isEmptyOrNull(pollId)) {
            if (resultAdapter == null) {
                return;
            }
            PollingInfo pollingInfo = PollingManager.getInstance().getPollingInfo(pollId);
            Context context = getContext();
            if (pollingInfo != null && context != null) {
                if (PollingManager.getInstance().isHost()) {
                    resultAdapter.setNewData(PollingDataProvider.buildHostItems(context, pollingInfo));
                } else {
                    resultAdapter.setNewData(PollingDataProvider.buildAttendeeItems(context, pollingInfo));
                }
                showParticipantCount(pollingInfo);
            }
        }
    }

    /**
     * Moves the host's local state one step per end-button press. -1 ends the poll, stops the
     * timer and goes to -2; -2 starts sharing results and goes to -3; -3 stops sharing and goes
     * back to -2. Only the first two steps record a tracking event. Views are not redrawn here;
     * that waits for onPollingStatusChanged.
     */
    private void endPolling() {
        switch (pollingState) {
            case -1:
                PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_END_POLL);
                PollingManager.getInstance().endPolling();
                stopElapsedTimer();
                pollingState = -2;
                break;
            case -2:
                PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_SHARE_RESULT);
                PollingManager.getInstance().shareResult();
                pollingState = -3;
                break;
            case -3:
                PollingManager.getInstance().stopShareResult();
                pollingState = -2;
                break;
            default:
                break;
        }

        // The waiting dialog stays up until applyPollingStatus dismisses it when PollingManager
        // reports a status.
        FragmentActivity activity = getActivity();
        if (activity instanceof ZmPollingActivity) {
            ((ZmPollingActivity) activity).showWaitingDialog();
        }
    }

    /**
     * Finishes the hosting activity, which closes this dialog with it; a detached fragment has no
     * activity, so nothing happens.
     */
    private void finishHost() {
        Activity prossingActivity = getActivity();
        if (prossingActivity != null) {
            prossingActivity.finish();
        }
    }

    /**
     * Flags 1, 2 and 3 are the keys onItemClick dispatches on. Relaunch is always offered;
     * download and browser view appear only when PollingManager has a non-empty URL for them, so
     * the list holds one to three entries.
     */
    @NonNull
    private List<ItemInfo> buildMoreActions() {
        List<ItemInfo> actions = new ArrayList<>();
        actions.add(new ItemInfo(getResources().getString(R.string.zm_msg_poll_action_re_launch_271813), 1, this));
        if (!StringUtils.isEmptyOrNull(PollingManager.getInstance().getReportDownloadLink())) {
            actions.add(new ItemInfo(getResources().getString(R.string.zm_msg_poll_action_download_results_271813), 2, this));
        }
        if (!StringUtils.isEmptyOrNull(PollingManager.getInstance().getViewDetailsURL())) {
            actions.add(new ItemInfo(getResources().getString(R.string.zm_msg_poll_action_view_results_form_browser_271813), 3, this));
        }
        return actions;

    }

    /**
     * Reuses an existing handler and points it back at this fragment, so the object registered
     * here is the one unregisterConfHandler later removes.
     */
    private void registerConfHandler() {
        if (confHandler == null) {
            confHandler = new FragmentConfHandler(this);
        } else {
            confHandler.setTarget(this);
        }
        ConfHandlerRegistry.register(this, ZmUISessionType.Dialog, confHandler, CONF_CMD_TYPES);
    }

    /**
     * Queued from onUserStatusChanged for the listed reasons. The task finishes the activity in
     * any meeting that is not a webinar and leaves the dialog open in webinars. Without an
     * EventTaskManager the event is dropped.
     */
    private void registerStatusSink() {
        EventTaskManager eventTaskMgr = getEventTaskManager();
        if (eventTaskMgr == null) {
            return;
        }
        eventTaskMgr.push("SINK_ON_USER_STATUS_CHANGED", new EventTask() {
            @Override
            public void run(EventTarget target) {
                boolean isWebinar = ConfHelper2.isWebinar();
                if (!isWebinar) {
                    finishHost();
                }
            }
        });
    }

    /**
     * Queued from onUserEvents so the participant count is recomputed from the active poll; when
     * there is no active poll or no EventTaskManager, the update is skipped.
     */
    private void registerUserEventsSink() {
        EventTaskManager eventTaskMgr = getEventTaskManager();
        if (eventTaskMgr == null) {
            return;
        }
        eventTaskMgr.push("SINK_ON_USER_EVENTS", new EventTask() {
            @Override
            public void run(EventTarget target) {
                PollingInfo poll = PollingManager.getInstance().getActivePolling();
                if (poll == null) {
                    return;
                }
                showParticipantCount(poll);
            }
        });
    }

    /**
     * Restarts the ticking display from the manager's elapsed time. Any running timer is cancelled
     * first, so repeated calls never leave two timers posting ticks.
     */
    private void startElapsedTimer() {
        if (elapsedTimer != null) {
            elapsedTimer.cancel();
            elapsedTimer = null;
        }
        if (uiHandler == null) {
            uiHandler = new Handler();
        }
        elapsedTimer = new Timer();
        // The manager's value is divided by 1000 to get seconds, so 65000 seeds 65. The first run
        // has no delay and the ticker increments before formatting, so the first value shown is
        // 01:06.
        long duration = PollingManager.getInstance().getElapsedTime();
        if (duration == 0L) {
            elapsedSeconds = 0L;
        } else {
            elapsedSeconds = duration / 1000;
        }
        elapsedTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                uiHandler.post(elapsedTicker);
            }
        }, 0L, POLL_INTERVAL_MS);
    }

    /**
     * Cancels the timer and also removes any tick already posted but not yet run, so the display
     * stops changing at once.
     */
    private void stopElapsedTimer() {
        if (elapsedTimer != null) {
            elapsedTimer.cancel();
            elapsedTimer = null;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacks(elapsedTicker);
        }
    }

    /**
     * Makes the back key act like the close button. The key is always consumed, so the dialog's
     * own back handling never runs, and the activity is finished only when resultShown or
     * finishActivityOnClose is set; otherwise back does nothing. Other keys pass through.
     */
    @SuppressWarnings({"unused", "deprecation"})
    protected void setupKeyListener(@NonNull Dialog dialog) {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Logger2.info(TAG, "onKey: ");
                    PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CLOSE);
                    if (resultShown || finishActivityOnClose) {
                        finishHost();
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Unregisters only when a handler was created; confHandler itself is kept, so a later
     * registerConfHandler re-targets it.
     */
    private void unregisterConfHandler() {
        if (confHandler != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog, confHandler, CONF_CMD_TYPES);
        }
    }

    /**
     * Host-only view switch driven by pollingState. It needs the active poll and every view it
     * touches, and otherwise returns without changes. It is called from bindPollingState and, for
     * hosts, after each status change.
     */
    private void refreshStateViews() {
        PollingInfo pollingInfo = PollingManager.getInstance().getActivePolling();
        if (pollingInfo == null || launchMoreButton == null || questionCountGroup == null || timeLabel == null || bannerText == null || countText == null || titleText == null || endButton == null || shareResultInfoGroup == null || stateText == null) {
            return;
        }
        switch (pollingState) {
            // Any value other than -2 or -3 falls here and gets the running layout, which also
            // restarts the elapsed timer from the manager's value.
            case -1:
            default:
                resultShown = true;
                bannerText.setVisibility(View.GONE);
                shareResultInfoGroup.setVisibility(View.VISIBLE);
                launchMoreButton.setVisibility(View.GONE);
                updateResultLayout(false);
                questionCountGroup.setVisibility(View.VISIBLE);
                timeLabel.setVisibility(View.VISIBLE);
                showParticipantCount(pollingInfo);
                startElapsedTimer();
                countText.setText(getResources().getQuantityString(R.plurals.zm_question_count_271813, pollingInfo.getQuestionCount(), pollingInfo.getQuestionCount()));
                // Polling type 3 selects the quiz strings for the title and the end button; every
                // other type uses the poll strings.
                if (pollingInfo.getPollingType() == 3) {
                    titleText.setText(R.string.zm_polling_msg_quiz_detail_271813);
                    endButton.setText(R.string.zm_polling_btn_end_quiz_271813);
                } else {
                    titleText.setText(R.string.zm_polling_msg_poll_detail_271813);
                    endButton.setText(R.string.zm_polling_btn_end_poll_271813);
                }
                endButton.setBackgroundResource(R.drawable.zm_end_poll_button_bg);
                break;
            // Ended poll: the more-actions button appears, the timer stops, and the end button
            // becomes the share button with the primary background. resultShown is left as it was.
            case -2:
                bannerText.setVisibility(View.GONE);
                shareResultInfoGroup.setVisibility(View.VISIBLE);
                showParticipantCount(pollingInfo);
                questionCountGroup.setVisibility(View.VISIBLE);
                launchMoreButton.setVisibility(View.VISIBLE);
                timeLabel.setVisibility(View.GONE);
                stopElapsedTimer();
                updateResultLayout(true);
                if (pollingInfo.getPollingType() == 3) {
                    stateText.setText(R.string.zm_polling_msg_quiz_end_271813);
                    titleText.setText(R.string.zm_msg_quiz_result_title_233656);
                } else {
                    stateText.setText(R.string.zm_polling_msg_poll_end_271813);
                    titleText.setText(R.string.zm_msg_poll_result_title_233656);
                }
                countText.setText(getResources().getQuantityString(R.plurals.zm_question_count_271813, pollingInfo.getQuestionCount(), pollingInfo.getQuestionCount()));
                endButton.setText(R.string.zm_polling_btn_share_result_271813);
                endButton.setBackgroundResource(R.drawable.zm_v2_bg_large_primary_btn);

                if (showCorrectAnswerGroup != null) {
                    showCorrectAnswerGroup.setVisibility(View.GONE);
                }
                break;
            // Sharing results: the question count is hidden, the end button becomes stop-share,
            // and the show-correct-answer group appears only for type 3.
            case -3:
                resultShown = true;
                bannerText.setVisibility(View.GONE);
                shareResultInfoGroup.setVisibility(View.VISIBLE);
                launchMoreButton.setVisibility(View.GONE);
                updateResultLayout(true);
                showParticipantCount(pollingInfo);
                countText.setText(getResources().getQuantityString(R.plurals.zm_question_count_271813, pollingInfo.getQuestionCount(), pollingInfo.getQuestionCount()));
                questionCountGroup.setVisibility(View.GONE);
                timeLabel.setVisibility(View.VISIBLE);
                if (pollingInfo.getPollingType() == 3) {
                    titleText.setText(R.string.zm_msg_quiz_result_title_233656);
                } else {
                    titleText.setText(R.string.zm_msg_poll_result_title_233656);
                }
                stateText.setText(R.string.zm_msg_polling_host_share_result_status_banner_233656);
                endButton.setText(R.string.zm_polling_btn_stop_share_271813);
                endButton.setBackgroundResource(R.drawable.zm_end_poll_button_bg);
                if (showCorrectAnswerGroup != null) {
                    if (pollingInfo.getPollingType() == 3) {
                        showCorrectAnswerGroup.setVisibility(View.VISIBLE);
                    } else {
                        showCorrectAnswerGroup.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }


    /**
     * Copies the conference's show-correct-answer setting into the checkbox and, for hosts,
     * rebuilds the list with answers marked to match. It skips everything when a view, the context
     * or the active poll is missing.
     */
    public void refreshActionChecker() {
        Context context = getContext();
        PollingInfo polling = PollingManager.getInstance().getActivePolling();
        if (actionCheckbox == null || resultAdapter == null || context == null || polling == null) {
            return;
        }
        boolean all = ConfHelper2.isShowCorrectAnswerToAll();
        actionCheckbox.setChecked(all);
        if (PollingManager.getInstance().isHost()) {
            resultAdapter.setNewData(PollingDataProvider.buildHostItemsWithAnswers(context, polling, all));
        }
    }

    @Override
    public void onClick(View v) {
        // Null views and clicks that isFastClickDefault rejects are ignored before any dispatch.
        if (v == null || ZmAppUIUtils.isFastClickDefault(v)) {
            return;
        }
        if (v.getId() == R.id.endBtn) {
            endPolling();

        } else if (v.getId() == R.id.launchMore) {
            PollingInfo pollingInfo = PollingManager.getInstance().getActivePolling();
            if (pollingInfo == null) {
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ZmPollingActionMoreSheet.show(activity.getSupportFragmentManager(), pollingInfo.getPollingName(), buildMoreActions());
            }
            return;
        } else {
            // The remaining listener target, btnClose, closes the dialog: it finishes the activity
            // when results were shown or the arguments asked for it, and otherwise dismisses only
            // this dialog.
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CLOSE);
            if (resultShown || finishActivityOnClose) {
                finishHost();
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void onPollingDocReceived() {

    }

    @Override
    public void onPollingImageDownloaded(String pollId, String imageUrl, String imagePath) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.info(TAG, "onConfigurationChanged: ");
        refreshLayoutForConfig();
    }

    /**
     * Returns null, so no view is shown, when arguments are missing, when the list, launchMore or
     * endBtn view is absent, or when there is no active poll. The listener and handler are
     * registered only on the full path.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return null;
        }
        // The answer to this request arrives through onGetPollingDocElapsedTime, which reseeds the
        // timer.
        PollingManager.getInstance().requestElapsedTime();
        finishActivityOnClose = bundle.getBoolean(EXTRA_IS_FINISH_ACTIVITY, false);
        root.findViewById(R.id.btnClose).setOnClickListener(this);
        root.findViewById(R.id.endBtn).setOnClickListener(this);
        TextView titleText = root.findViewById(R.id.pollingTitle);
        participatedPercentText = root.findViewById(R.id.participatedPercent);
        recyclerView = root.findViewById(R.id.pollRecyclerView);
        shareResultInfoGroup = root.findViewById(R.id.shareResultInfoGroup);
        participantPlaceholder = root.findViewById(R.id.particiPlaceHolder);
        questionCountGroup = root.findViewById(R.id.pollQuestionCountGroup);
        bannerText = root.findViewById(R.id.banner);
        endButton = root.findViewById(R.id.endBtn);
        timeLabel = root.findViewById(R.id.timeLabel);
        stateText = root.findViewById(R.id.pollStateText);
        countText = root.findViewById(R.id.pollCountText);
        divider = root.findViewById(R.id.divider2);
        launchMoreButton = root.findViewById(R.id.launchMore);
        this.titleText = root.findViewById(R.id.txtTitle);
        showCorrectAnswerGroup = root.findViewById(R.id.showCorrectAnswerGroup);
        actionCheckbox = root.findViewById(R.id.actionChecker);
        // The checkbox starts from the conference setting. Each tap sends conference command 220
        // when the box ends up checked and 223 when it ends up unchecked.
        boolean all = ConfHelper2.isShowCorrectAnswerToAll();
        actionCheckbox.setChecked(all);
        actionCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfInstMgr.getInstance().getDefaultConfInst().handleConfCmd(actionCheckbox.isChecked() ? 220 : 223);
            }
        });


        Context context = getContext();
        if (recyclerView == null || context == null || launchMoreButton == null || endButton == null) {
            return null;
        }
        launchMoreButton.setOnClickListener(this);
        endButton.setOnClickListener(this);

        PollingInfo pollingInfo = PollingManager.getInstance().getActivePolling();
        if (pollingInfo == null) {
            return null;
        }
        Logger2.info(TAG, "Polling <%s> state is %d", pollingInfo.getPollingName(), pollingInfo.getPollingState());
        // Maps the manager's state into pollingState: 3 becomes -3, 2 becomes -2, and any other
        // value becomes -1.
        int state = pollingInfo.getPollingState();
        if (state == 3) {
            pollingState = -3;
        } else if (state == 2) {
            pollingState = -2;
        } else {
            pollingState = -1;
        }
        titleText.setText(StringUtils.safeString(pollingInfo.getPollingName()));
        // With spoken feedback on, item animations are turned off and stable ids are enabled, and
        // the adapter gets the same flag through its constructor.
        boolean isSemDesktopMode = AccessibilityUtils.isSpokenFeedbackEnabled(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        resultAdapter = new PollingResultAdapter(Collections.emptyList(), isSemDesktopMode);
        if (isSemDesktopMode) {
            recyclerView.setItemAnimator(null);
            resultAdapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(resultAdapter);

        // Hosts get items built with the show-answer flag, and the title's gone-top margin is
        // cleared; attendees get the plain attendee items.
        if (PollingManager.getInstance().isHost()) {
            resultAdapter.setNewData(PollingDataProvider.buildHostItemsWithAnswers(context, pollingInfo, all));
            ViewGroup.LayoutParams layoutParams = titleText.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).goneTopMargin = 0;
                titleText.setLayoutParams(layoutParams);
            }
        } else {
            resultAdapter.setNewData(PollingDataProvider.buildAttendeeItems(context, pollingInfo));
        }

        // Registration comes after the list and state views are set up; both registrations are
        // undone in onDestroyView.
        bindPollingState(pollingInfo);
        PollingManager.getInstance().addListener(this);
        registerConfHandler();

        return root;
    }

    /**
     * Hosts are handed to refreshStateViews. Attendees get a fixed layout where only the banner
     * and the list stay visible, and resultShown is set. The banner text then depends on type 3
     * for both roles.
     */
    private void bindPollingState(@NonNull PollingInfo pollingInfo) {
        if (shareResultInfoGroup == null || bannerText == null || launchMoreButton == null || questionCountGroup == null || timeLabel == null) {
            return;
        }
        if (PollingManager.getInstance().isHost()) {
            refreshStateViews();
        } else {
            bannerText.setVisibility(View.VISIBLE);
            shareResultInfoGroup.setVisibility(View.GONE);
            launchMoreButton.setVisibility(View.GONE);
            updateResultLayout(false);
            questionCountGroup.setVisibility(View.GONE);
            timeLabel.setVisibility(View.GONE);
            resultShown = true;
        }
        if (pollingInfo.getPollingType() == 3) {
            bannerText.setText(R.string.zm_msg_quiz_participants_view_result_banner_233656);
        } else {
            bannerText.setText(R.string.zm_msg_polling_participants_view_result_banner_233656);
        }
    }

    /**
     * Stops the elapsed timer and removes any pending tick before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        stopElapsedTimer();
        super.onDestroy();
    }

    /**
     * Unregisters the conference handler before super and removes the PollingManager listener
     * after it, undoing both registrations made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        unregisterConfHandler();
        super.onDestroyView();
        PollingManager.getInstance().removeListener(this);
    }

    /**
     * Reply to requestElapsedTime from onCreateView; pollId and elapsedTime are only logged.
     */
    @Override
    public void onGetPollingDocElapsedTime(String pollId, long elapsedTime) {
        Logger2.info(TAG, "onGetPollingDocElapsedTime() called with: pid = [" + pollId + "], elapsedTime = [" + elapsedTime + "]");
        EventTaskManager eventTaskMgr = getEventTaskManager();
        if (eventTaskMgr == null) {
            return;
        }
        eventTaskMgr.push("SINK_GET_POLLING_DOC_ELAPSEDTIME", new EventTask() {
            @Override
            public void run(EventTarget target) {
                // Acts only for hosts while pollingState is -1, where restarting the timer reseeds
                // elapsedSeconds from getElapsedTime.
                if (!PollingManager.getInstance().isHost() || pollingState != -1) {
                    return;
                }
                stopElapsedTimer();
                startElapsedTimer();
            }
        });
    }

    /**
     * Empty ids are ignored; otherwise the list reload is queued with the id captured in the task.
     */
    @Override
    public void onPollingResultChanged(String pollingId) {
        if (StringUtils.isEmptyOrNull(pollingId)) {
            return;
        }
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager == null) {
            return;
        }
        eventTaskManager.push("handlePollingResultUpdate", new EventTask() {
            @Override
            public void run(EventTarget target) {
                loadPollingResult(pollingId);
            }
        });
    }

    @Override
    public void onPollingSubmitResult(int result) {

    }

    /**
     * Queues applyPollingStatus with the reported status captured, so the task applies the value
     * that was reported.
     */
    @Override
    public void onPollingStatusChanged(String pollId, int s) {
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager == null) {
            return;
        }
        eventTaskManager.push("handlePollingStatusChanged", new EventTask() {
            @Override
            public void run(EventTarget target) {
                applyPollingStatus(s);
            }
        });
    }

    /**
     * Closes the waiting dialog opened by endPolling or by a relaunch. It maps status 2 to -2, 3
     * to -3 and 1 to -1; other values leave pollingState unchanged. Hosts then redraw through
     * refreshStateViews, which also starts or stops the timer.
     */
    private void applyPollingStatus(int s) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZmPollingActivity) {
            ((ZmPollingActivity) activity).dismissWaitingDialog();
        }
        if (s == 2) {
            pollingState = -2;
        } else if (s == 3) {
            pollingState = -3;
            PollingInfo poll = PollingManager.getInstance().getActivePolling();
            // For status 3, a non-host gets the attendee list rebuilt, provided there is an active
            // poll, an adapter and an activity.
            if (poll != null && !PollingManager.getInstance().isHost() && resultAdapter != null && activity != null) {
                if (PollingManager.getInstance().isHost()) {
                    resultAdapter.setNewData(PollingDataProvider.buildHostItems(activity, poll));
                } else {
                    resultAdapter.setNewData(PollingDataProvider.buildAttendeeItems(activity, poll));
                }
            }
        } else if (s == 1) {
            pollingState = -1;
        }
        if (PollingManager.getInstance().isHost()) {
            refreshStateViews();
        }
    }


    /**
     * Applies the subclass's configuration-dependent layout each time the dialog starts, as
     * onConfigurationChanged does after a configuration change.
     */
    @Override
    public void onStart() {
        super.onStart();
        refreshLayoutForConfig();
    }

    /**
     * Handles rows from the more-actions sheet. The sheet is closed first, and nothing else
     * happens without an active poll id.
     */
    @Override
    public void onItemClick(ItemInfo action) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ZmPollingActionMoreSheet.dismiss(activity.getSupportFragmentManager());
        }
        String pollId = PollingManager.getInstance().getActivePollingId();
        if (StringUtils.isEmptyOrNull(pollId)) {
            return;
        }
        // Flag 1 relaunches and shows the waiting dialog, flag 2 opens the report download link,
        // and flag 3 opens the details URL. The URLs are read again here, and an empty one or a
        // missing activity only logs.
        if (action.getFlags() == 1) {
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_RELAUNCH);
            PollingManager.getInstance().relaunchPolling(pollId);

            if (activity instanceof ZmPollingActivity) {
                ((ZmPollingActivity) activity).showWaitingDialog();
            }
        } else if (action.getFlags() == 2) {
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_DOWNLOAD_RESULT);
            String url = PollingManager.getInstance().getReportDownloadLink();
            if (activity != null && !StringUtils.isEmptyOrNull(url)) {
                Logger2.info(TAG, "getReportDownloadLink ", url);
                ActivityUtils.openUrl(getActivity(), url);
            } else {
                Logger2.info(TAG, "can edit poll because of empty url or activity is null");
            }
        } else if (action.getFlags() == 3) {
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_VIEW_RESULT);
            String url = PollingManager.getInstance().getViewDetailsURL();
            if (activity != null && !StringUtils.isEmptyOrNull(url)) {
                Logger2.info(TAG, "getViewDetailsURL ", url);
                ActivityUtils.openUrl(getActivity(), url);
            } else {
                Logger2.info(TAG, "can edit poll because of empty url or activity is null");
            }
        }


    }

    /**
     * Layout inflated in onCreateView; it must define the ids looked up there, and without the
     * list, launchMore or endBtn views onCreateView returns null.
     */
    protected abstract int getLayoutId();

    /**
     * Called from onStart and onConfigurationChanged so subclasses can adjust the layout to the
     * current configuration.
     */
    protected abstract void refreshLayoutForConfig();

    /**
     * Conference callbacks reach the fragment only through this handler's reference. Each handled
     * case queues work on the fragment instead of changing views directly, and returns false when
     * the reference is missing or cleared or the fragment is no longer added.
     */
    private static class FragmentConfHandler extends WeakRefUiHandler<ZmBasePollingResultFragment> {
        public FragmentConfHandler(ZmBasePollingResultFragment target) {
            super(target);
        }

        /**
         * Returns false, so no generic UI command is handled here.
         */
        @Override
        public <T> boolean handleUICommand(@Nullable ConfUICommand<T> command) {
            return false;
        }

        /**
         * Returns true for each chat message batch without acting on it.
         */
        @Override
        public boolean onChatMessagesReceived(int reqId, boolean notification, @Nullable List<ChatMessage> msgList) {
            return true;
        }

        @Override
        public boolean onUserEvents(int instType, boolean bFrmPanelist, int eventType, @Nullable List<ZmConfUserEventInfo> list) {
            Logger2.info(TAG, "onUserEvents");

            if (mRef == null) {
                return false;
            }
            ZmBasePollingResultFragment fragment = mRef.get();
            if (fragment == null || !fragment.isAdded()) {
                return false;
            }

            // Event types 0 and 1 queue a participant count refresh and report the event as
            // handled; other types return false.
            switch (eventType) {
                case 0:
                case 1:
                    fragment.registerUserEventsSink();
                    return true;
            }
            return false;
        }

        @Override
        public boolean onUserStatusChanged(int instType, int reason, long uuid, int comments) {
            Logger2.info(TAG, "onUserStatusChanged");

            if (mRef == null) {
                return false;
            }
            ZmBasePollingResultFragment fragment = mRef.get();
            if (fragment == null || !fragment.isAdded()) {
                return false;
            }
            // Reasons 1, 53 and 54 queue the status check that may finish the activity; any other
            // reason is reported as unhandled.
            switch (reason) {
                case 1:
                case 53:
                case 54:
                    fragment.registerStatusSink();
                    return true;
            }

            return false;
        }
    }

}
