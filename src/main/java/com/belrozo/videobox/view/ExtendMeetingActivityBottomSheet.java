/*
 * Bottom sheet that prompts the user to extend a meeting, lets them request or cancel the
 * extension, and shows the remaining time. show stores a UI type and a remaining-seconds value as
 * arguments. onViewCreated binds the views, loads the user's credits through bindControls and
 * applies the UI type. It then joins the shared ZmUserEventTicker and starts a countdown whose
 * length depends on the UI type and the meeting kind. Ticks, and a live-data refresh command
 * observed between onResume and onPause, re-run applyUiType or update the countdown text. Any
 * button click dismisses the sheet, and onDestroyView stops the ticker.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.context.eventmodule.ZmUserEventTicker;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.business.interfaces.UserEventTickListener;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.videomeetings.R;

public class ExtendMeetingActivityBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener, UserEventTickListener {
    private static final String ARG_UI_TIME_KEY = "ARG_UI_TIME";
    private static final String ARG_UI_TYPE_KEY = "ARG_UI_TYPE";
    private static final String LOG_TAG = "ExtendMeetingActivityBottomSheet";
    /**
     * The UI_TYPE_ values select the layout in applyUiType; UI_TYPE_DEFAULT only resets the
     * credits view and switches to no other state.
     */
    public static final int UI_TYPE_CANCEL_EXTEND = 4;
    public static final int UI_TYPE_DEFAULT = 6;
    public static final int UI_TYPE_EXTENDED = 5;
    public static final int UI_TYPE_EXTEND_PROMPT = 1;
    public static final int UI_TYPE_TIME_LEFT = 2;
    public static final int UI_TYPE_UNDER_A_MINUTE = 3;
    Button cancelButton;
    TextView countdownView;
    TextView descriptionView;
    Button extendButton;
    private TextView extendedView;
    protected ConfLiveDataRegistry liveDataHelper = new ConfLiveDataRegistry();
    ImageView moreIcon;
    /**
     * Filled in bindControls from the default conference context; unusedCredits copies its unused
     * count and stays 0 when no credits are available.
     */
    ConfAppProtos.BasicPlusCredits userCredits;
    /**
     * Overwritten in onViewCreated from the arguments, where a missing value reads as 0, which no
     * UI_TYPE_ case matches.
     */
    private int uiType = UI_TYPE_DEFAULT;
    private int unusedCredits;

    private void showExtendPrompt(long remainingSeconds) {
        if (this.countdownView != null && this.descriptionView != null && this.extendButton != null) {
            Context context = getContext();
            if (context != null) {
                this.countdownView.setText(context.getString(R.string.zm_basic_plus_extend_meeting_bottom_sheet_title_528114, new Object[]{DateTimeUtils.formatDuration(remainingSeconds)}));
                // Basic Plus meetings show the credit count and hide the extend button, while PPM
                // meetings show their own message with the button visible. Any other meeting keeps
                // only the updated title.
                if (ConfHelper2.isBasicPlusMeeting()) {
                    this.descriptionView.setText(context.getString(R.string.zm_basic_plus_extend_meeting_bottom_sheet_description_528114, new Object[]{Integer.valueOf(this.unusedCredits)}));
                    this.descriptionView.setVisibility(View.VISIBLE);
                    this.extendButton.setVisibility(View.GONE);
                } else if (ConfHelper2.isPpmMeeting()) {
                    this.descriptionView.setText(context.getString(R.string.zm_ppm_extend_bottomsheet_msg_564531));
                    this.descriptionView.setVisibility(View.VISIBLE);
                    this.extendButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void applyUiType(long remainingSeconds) {
        // UI_TYPE_DEFAULT first resets the credits view; the switch below has no case for it and
        // returns.
        if (this.uiType == UI_TYPE_DEFAULT) {
            showCreditsState();
        }
        switch (this.uiType) {
            case UI_TYPE_EXTEND_PROMPT:
                showExtendPrompt(remainingSeconds);
                return;
            case UI_TYPE_TIME_LEFT:
                showTimeLeft(remainingSeconds);
                return;
            case UI_TYPE_UNDER_A_MINUTE:
                showUnderAMinute();
                return;
            case UI_TYPE_CANCEL_EXTEND:
                showCancelState();
                return;
            // This state is built from unusedCredits, and remainingSeconds is ignored.
            case UI_TYPE_EXTENDED:
                showExtendedMinutes(this.unusedCredits);
                return;
            default:
                return;
        }
    }

    private void bindControls() {
        // Nothing is bound unless both buttons were found. applyUiType runs only when a conference
        // context, credits and arguments all exist; otherwise the layout keeps its inflated state.
        if (this.extendButton != null && this.cancelButton != null) {
            this.extendButton.setOnClickListener(this);
            this.cancelButton.setOnClickListener(this);
            IDefaultConfContext confContext = ZmVideoMultiInstHelper.getDefaultConfContext();
            if (confContext != null) {
                this.userCredits = confContext.getUserBasicPlusCredits();
                if (this.userCredits != null) {
                    this.unusedCredits = this.userCredits.getUnused();
                    Bundle arguments = getArguments();
                    if (arguments != null) {
                        // The seconds come from ARG_UI_TIME, defaulting to 0 when absent.
                        applyUiType(arguments.getLong(ARG_UI_TIME_KEY, 0));
                    }
                }
            }
        }
    }

    private void observeRefreshTime() {
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfLiveDataType.CMD_ON_CLICK_REFRESH_EXTEND_BOTTOM_SHEET_TIME, new Observer<Long>() {
            @Override
            public void onChanged(Long l) {
                // A null refresh value is reported through ThrowUtils instead of being applied.
                if (l == null) {
                    ThrowUtils.throwNullPointer("CMD_REFRESH_EXTEND_BOTTOM_SHEET_TIME");
                } else {
                    ExtendMeetingActivityBottomSheet.this.applyUiType(l.longValue());
                }
            }
        });
        // onPause removes every observer and onResume calls this again, so each resume registers a
        // single fresh observer.
        this.liveDataHelper.addConfLiveDataObservers(getActivity(), getActivity(), hashMap);
    }

    private static long getRemainingMeetingSeconds() {
        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (defaultConfStatus == null) {
            return 0;
        }
        // The result is the extension's remaining seconds minus the gap between the countdown and
        // reminder minutes. With 600 seconds left, a 10-minute countdown and a 5-minute reminder,
        // it is 600 - 5 * 60 = 300. It can go negative, and it is 0 when there is no conference
        // status.
        return defaultConfStatus.getExtendMeetingRemainTimeInSecs() - ((ConfHelper2.getExtendCountdownMinutes() - ConfHelper2.getExtendReminderMinutes()) * 60L);
    }

    private void showCreditsState() {
        if (this.extendButton != null && this.countdownView != null && this.descriptionView != null) {
            Context context = getContext();
            if (context != null) {
                // With zero unused credits the extend button and countdown are hidden, the
                // no-credits text is shown and the method returns early.
                if (this.unusedCredits == 0) {
                    this.extendButton.setVisibility(View.GONE);
                    this.countdownView.setVisibility(View.GONE);
                    this.descriptionView.setText(context.getString(R.string.zm_basic_plus_extend_meeting_bottom_sheet_no_remain_description_528114));
                    return;
                }
                this.countdownView.setVisibility(View.GONE);
                if (ConfHelper2.isBasicPlusMeeting()) {
                    this.descriptionView.setText(context.getString(R.string.zm_basic_plus_extend_meeting_bottom_sheet_description_528114, new Object[]{Integer.valueOf(this.unusedCredits)}));
                } else if (ConfHelper2.isPpmMeeting()) {
                    this.descriptionView.setText(context.getString(R.string.zm_ppm_extend_bottomsheet_msg_564531));
                }
                // Any nonzero credit count ends with the extend button visible, whatever the
                // meeting kind.
                this.extendButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showUnderAMinute() {
        // Leaves only the under-a-minute title; the description and both buttons are hidden.
        if (this.extendedView != null && this.descriptionView != null && this.extendButton != null && this.cancelButton != null) {
            this.extendedView.setVisibility(View.VISIBLE);
            this.extendedView.setText(R.string.zm_basic_plus_extend_meeting_bottom_sheet_time_under_a_minute_title_528114);
            this.descriptionView.setVisibility(View.GONE);
            this.extendButton.setVisibility(View.GONE);
            this.cancelButton.setVisibility(View.GONE);
        }
    }

    private void showExtendedMinutes(int credits) {
        if (this.extendedView != null && this.countdownView != null && this.descriptionView != null && this.extendButton != null && this.cancelButton != null) {
            Context context = getContext();
            if (context != null) {
                this.extendedView.setVisibility(View.VISIBLE);
                this.extendedView.setText(R.string.zm_basic_plus_extended_meeting_bottom_sheet_title_528114);
                this.countdownView.setVisibility(View.GONE);
                this.extendButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.GONE);
                // Displays credits - 1, so 3 unused credits shows 2.
                this.descriptionView.setText(context.getString(R.string.zm_basic_plus_extend_meeting_bottom_sheet_remain_description_528114, new Object[]{Integer.valueOf(credits - 1)}));
            }
        }
    }

    private void requestExtend() {
        if (this.extendButton != null && this.cancelButton != null) {
            IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
            // The buttons switch to the cancel state only when requestExtendMeeting reports
            // success; onClick dismisses the sheet right after either way.
            if (defaultConfStatus != null && defaultConfStatus.requestExtendMeeting()) {
                this.extendButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void requestCancelExtend() {
        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (defaultConfStatus != null) {
            // No result is checked here; onClick dismisses the sheet afterwards regardless.
            defaultConfStatus.cancelExtendMeeting();
        }
    }

    private void showCancelState() {
        // The context is only checked for presence here because the text is set by resource id.
        if (this.descriptionView != null && this.cancelButton != null && this.extendButton != null && getContext() != null) {
            this.descriptionView.setText(R.string.zm_basic_plus_extend_meeting_up_cancel_description_528114);
            this.extendButton.setVisibility(View.GONE);
            this.cancelButton.setVisibility(View.VISIBLE);
        }
    }

    private void refreshCountdown() {
        if (this.countdownView != null) {
            try {
                if (ConfInstMgr.getInstance().getDefaultConfStatus() != null) {
                    Context context = getContext();
                    if (context != null) {
                        long remainingMeetingSeconds = getRemainingMeetingSeconds();
                        // In the cancel state a negative remainder dismisses the sheet rather than
                        // showing a negative duration.
                        if (remainingMeetingSeconds < 0 && this.uiType == UI_TYPE_CANCEL_EXTEND) {
                            dismiss();
                        } else {
                            this.countdownView.setText(context.getString(R.string.zm_basic_plus_extend_meeting_bottom_sheet_extend_in_528114, new Object[]{DateTimeUtils.formatDuration(remainingMeetingSeconds)}));
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while refreshing is wrapped in a RuntimeException and handed to
                // ThrowUtils.rethrowRuntime.
                ThrowUtils.rethrowRuntime(new RuntimeException(e));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.extendButton) {
            requestExtend();
        } else if (view == this.cancelButton) {
            requestCancelExtend();
        }
        // Dismissal follows every click, whether or not the extend request succeeded.
        dismiss();
    }

    @Override
    public void onTick(int type, long remainingMs) {
        // Type 4 equals UI_TYPE_CANCEL_EXTEND, the value onViewCreated passes to the ticker when
        // the sheet opens in the cancel state. Such ticks only refresh the countdown text.
        if (type == 4) {
            refreshCountdown();
            return;
        }
        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (defaultConfStatus != null) {
            // Other ticks re-apply the UI type with the raw remaining extension seconds, not the
            // adjusted value from getRemainingMeetingSeconds.
            applyUiType(defaultConfStatus.getExtendMeetingRemainTimeInSecs());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The ticker is stopped and this listener removed before the view goes away, pairing with
        // the start and addListener calls in onViewCreated.
        ZmUserEventTicker.getInstance().stop();
        ZmUserEventTicker.getInstance().removeListener(this);
        super.onDestroyView();
    }

    private void showTimeLeft(long remainingSeconds) {
        // Shows the remaining time in the extended view and hides the countdown, description and
        // extend button; the cancel button is left as it is.
        if (this.extendedView != null && this.countdownView != null && this.descriptionView != null && this.extendButton != null) {
            Context context = getContext();
            if (context != null) {
                this.extendedView.setVisibility(View.VISIBLE);
                this.extendedView.setText(context.getString(R.string.zm_basic_plus_extend_meeting_bottom_sheet_title_528114, new Object[]{DateTimeUtils.formatDuration(remainingSeconds)}));
                this.countdownView.setVisibility(View.GONE);
                this.descriptionView.setVisibility(View.GONE);
                this.extendButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected View onGetContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.zm_extend_meeting_activity_bottom_sheet, viewGroup, false);
    }

    @Override
    public void onPause() {
        // Removing observers here pairs with observeRefreshTime in onResume, so refresh commands
        // are ignored while the sheet is paused.
        this.liveDataHelper.removeAllObservers();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        observeRefreshTime();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // Without arguments no views are looked up, and the ticker is never joined or started.
        if (arguments != null) {
            this.moreIcon = (ImageView) view.findViewById(R.id.zm_menu_icon_more_extend_meeting_Img);
            this.countdownView = (TextView) view.findViewById(R.id.zm_show_count_down);
            this.descriptionView = (TextView) view.findViewById(R.id.zm_menu_icon_more_extend_meeting_discription);
            this.extendedView = (TextView) view.findViewById(R.id.zm_show_after_extended);
            this.extendButton = (Button) view.findViewById(R.id.zm_menu_icon_more_extend_meeting_btn);
            this.cancelButton = (Button) view.findViewById(R.id.zm_menu_icon_more_cancel_meeting_btn);
            this.uiType = arguments.getInt(ARG_UI_TYPE_KEY, 0);
            // bindControls needs the views found above and uiType already set, because it calls
            // applyUiType.
            bindControls();
            ZmUserEventTicker.getInstance().addListener(this);
            // Cancel-state sheets and Basic Plus meetings use the extend countdown minutes and PPM
            // meetings use the PPM countdown. Any other case starts the ticker with a zero
            // duration.
            long countdownMinutes = 0;
            if (this.uiType == UI_TYPE_CANCEL_EXTEND) {
                countdownMinutes = ConfHelper2.getExtendCountdownMinutes();
            } else if (ConfHelper2.isBasicPlusMeeting()) {
                countdownMinutes = ConfHelper2.getExtendCountdownMinutes();
            } else if (ConfHelper2.isPpmMeeting()) {
                countdownMinutes = ConfHelper2.getPpmExtendCountdownMinutes();
            }
            // countdown length in minutes converted to milliseconds, ticking every second
            ZmUserEventTicker.getInstance().start(this.uiType, countdownMinutes * 60000L, 1000);
        }
    }

    public static boolean isShowing(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(LOG_TAG);
        if (fragment instanceof ExtendMeetingActivityBottomSheet) {
            // True only for a visible instance of this class under LOG_TAG; an absent or hidden
            // sheet gives false.
            return fragment.isVisible();
        }
        return false;
    }

    /**
     * uiType is a UI_TYPE_ constant. remainingSeconds is stored as ARG_UI_TIME and passed to
     * applyUiType when the controls are bound.
     */
    public static void show(FragmentManager fragmentManager, int uiType, long remainingSeconds) {
        // If shouldShow refuses, no sheet is built. showNow commits immediately, so isShowing can
        // find the sheet by LOG_TAG afterwards once it is visible.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, LOG_TAG, null)) {
            ExtendMeetingActivityBottomSheet extendMeetingActivityBottomSheet = new ExtendMeetingActivityBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_UI_TYPE_KEY, uiType);
            bundle.putLong(ARG_UI_TIME_KEY, remainingSeconds);
            extendMeetingActivityBottomSheet.setArguments(bundle);
            extendMeetingActivityBottomSheet.showNow(fragmentManager, LOG_TAG);
        }
    }
}
