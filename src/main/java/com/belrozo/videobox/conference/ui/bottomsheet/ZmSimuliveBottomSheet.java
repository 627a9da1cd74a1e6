/*
 * Shows a bottom sheet with a countdown for a simulive session and controls to start it or to
 * leave GR, all driven by conference state read from ConfHelper2 and GRMgr. onViewCreated binds
 * the views, sets their visibility, paints the time and starts a one-second ticker that repaints
 * the time. onResume registers observers for conference commands 310 and 309 and user commands 53,
 * 54 and 1; these re-run the visibility logic or dismiss the sheet, and onPause removes them.
 * onDestroyView stops the ticker.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.dialog.ZmSimuliveStartReminderDialog;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.videomeetings.R;

public class ZmSimuliveBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {

    /**
     * The static show and dismiss methods use this tag to find the sheet in the FragmentManager;
     * show only creates a sheet when shouldShow passes for it.
     */
    private static final String SHEET_TAG = "ZmBaseInMeetingInfoBottomSheet";
    protected static final String COUNTDOWN_TIME_KEY = "isCountdownTime";
    /**
     * 倒计时不超过该值时高亮时间并显示提示
     */
    private static final int COUNTDOWN_THRESHOLD_SECONDS = 2 * 60;

    /**
     * Holds the observers added in onResume so onPause can remove all of them at once.
     */
    private ConfLiveDataRegistry liveDataHelper = new ConfLiveDataRegistry();
    
    private TextView startView;
    private TextView timeView;
    private View tipLayout;
    private TextView standardSimuliveView;
    private TextView contentTitleView;
    private TextView contentView;
    private TextView enterWebinarView;

    /**
     * Null until onViewCreated, so onCountdownChanged checks it before touching the ticker.
     */
    private Handler handler;
    // 每秒刷新一次倒计时
    private final Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            updateTimeText();
            // Removing this runnable before reposting it keeps at most one tick queued, even when
            // onCountdownChanged has also posted it.
            handler.removeCallbacks(this);
            handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
        }
    };

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_new_simulive_bottom_sheet, container, false);
    }

    @Override
    public void onPause() {
        liveDataHelper.removeAllObservers();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keyed by conference command id; each observer takes the value type of its command.
        SparseArray<Observer> observers1 = new SparseArray<>();
        observers1.put(
                310, new Observer<Long>() {
                    @Override
                    public void onChanged(Long aLong) {
                        onCountdownChanged(aLong);
                    }
                });
        observers1.put(
                309, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean event) {
                        // Only a false value closes the sheet; true leaves it as it is.
                        if (!event) {
                            dismiss();
                        }
                    }
                });
        // Bound to the fragment's lifecycle owner, so the observers stop with the fragment as well
        // as being removed in onPause.
        liveDataHelper.addConfCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observers1);

        SparseArray<Observer> observers = new SparseArray<>();
        observers.put(53, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData confCmdData) {
                // A null payload is reported through ThrowUtils and skips the refresh.
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("USER_STATUS_CHANGED");
                    return;
                }
                refreshOnUserStatus();
            }
        });
        observers.put(54, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("USER_STATUS_CHANGED");
                    return;
                }
                dismissOnUserStatus();
            }
        });
        observers.put(1, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("USER_STATUS_CHANGED");
                    return;
                }
                refreshOnStatusUpdate();
            }
        });
        liveDataHelper.addUserCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observers);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startView = view.findViewById(R.id.txtSimuliveStart);
        timeView = view.findViewById(R.id.txtSimuliveTime);
        tipLayout = view.findViewById(R.id.llSimuliveTip);
        standardSimuliveView = view.findViewById(R.id.txtStardardSimulive);
        contentTitleView = view.findViewById(R.id.txtSimuliveContentTitle);
        contentView = view.findViewById(R.id.txtSimuliveContent);
        enterWebinarView = (TextView) view.findViewById(R.id.txtSimuliveEnterWebinar);
        if (enterWebinarView != null) {
            enterWebinarView.setOnClickListener(this);
        }
        if (startView != null) {
            startView.setOnClickListener(this);
        }

        // Visibility and time are set before the first tick, so the time shows at once instead of
        // after one second.
        updateViewVisibility();
        updateTimeText();
        // The handler is created on the thread running onViewCreated, so every tick updates the
        // views on that thread.
        handler = new Handler();
        handler.postDelayed(timeUpdater, DateUtils.SECOND_IN_MILLIS);
    }

    /**
     * 定时器有改变
     */
    public void onCountdownChanged(long countdownTime) {
        updateViewVisibility();
        if (handler != null) {
            // Restarts the ticker so the next repaint comes one second after the change, with no
            // second tick still queued.
            handler.removeCallbacks(timeUpdater);
            handler.postDelayed(timeUpdater, DateUtils.SECOND_IN_MILLIS);
        }
    }

    public static void show(FragmentManager fragmentManager) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, SHEET_TAG, null)) {
            ZmSimuliveBottomSheet dialogFragment = new ZmSimuliveBottomSheet();
            dialogFragment.showNow(fragmentManager, SHEET_TAG);
        }
    }

    public static boolean dismiss(FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, SHEET_TAG);
    }

    /**
     * 更新View的可见性
     */
    private void updateViewVisibility() {
        // The highlight and tip apply only near the end of the countdown, and only while the
        // simulive can be started or is being waited for.
        if (ConfHelper2.getSimuliveCountdown() <= COUNTDOWN_THRESHOLD_SECONDS
                && (ConfHelper2.canStartSimulive() || ConfHelper2.isWaitingForSimulive())) {
            if (getActivity() != null && timeView != null) {
                timeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.zm_v1_yellow_B700));
            }
            if (ConfHelper2.isNonStandardSimulive()) {
                // The tip shows while waiting only outside GR; when the simulive can be started it
                // shows even in GR.
                if (tipLayout != null && ConfHelper2.isWaitingForSimulive() && !GRMgr.getInstance().isInGR()) {
                    tipLayout.setVisibility(View.VISIBLE);
                }
                if (ConfHelper2.canStartSimulive()) {
                    if (tipLayout != null) {
                        tipLayout.setVisibility(View.VISIBLE);
                    }

                    // The enter-webinar button also needs canEnterWebinar, which is true only
                    // inside GR.
                    if (enterWebinarView != null && canEnterWebinar()) {
                        enterWebinarView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // This method only makes views visible, except for the content views hidden in the
        // standard branch, so views shown by an earlier call stay shown.
        if (ConfHelper2.canStartSimulive() || ConfHelper2.isWaitingForSimulive()) {
            if (ConfHelper2.isNonStandardSimulive()) {
                // The start button shows only when the simulive can be started outside GR;
                // otherwise only the content title and text are shown.
                if (ConfHelper2.canStartSimulive() && !GRMgr.getInstance().isInGR()) {
                    if (this.startView != null) {
                        this.startView.setVisibility(View.VISIBLE);
                    }
                    if (contentTitleView != null) {
                        contentTitleView.setVisibility(View.VISIBLE);
                    }
                    if (contentView != null) {
                        contentView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (contentTitleView != null) {
                        contentTitleView.setVisibility(View.VISIBLE);
                    }
                    if (contentView != null) {
                        contentView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A standard simulive shows its own label in place of the content title and text.
                if (standardSimuliveView != null) {
                    standardSimuliveView.setVisibility(View.VISIBLE);
                }
                if (contentTitleView != null) {
                    contentTitleView.setVisibility(View.GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }
            }
        } else {
            // The sheet closes once the simulive can neither be started nor is being waited for,
            // which can happen during onViewCreated.
            dismiss();
        }
    }

    private void updateTimeText() {
        // The countdown is read fresh from ConfHelper2 on each tick rather than counted down
        // locally.
        String time = DateTimeUtils.formatDuration(ConfHelper2.getSimuliveCountdown());
        if (timeView != null) {
            timeView.setText(time);
        }
    }

    public boolean canEnterWebinar() {
        boolean isInGR = GRMgr.getInstance().isInGR();
        boolean canILeaveViaEntrance = false;
        // With no current user, canILeaveViaEntrance stays false, so this returns false even
        // inside GR.
        if (ConfInstMgr.getInstance().getCurrentConfInst().getMyself() != null) {
            canILeaveViaEntrance = GRMgr.getInstance().canILeaveViaEntrance();
        }
        if (isInGR) {
            return canILeaveViaEntrance;
        }

        return false;
    }

    public void refreshOnUserStatus() {
        updateViewVisibility();
    }

    public void dismissOnUserStatus() {
        dismiss();
    }

    public void refreshOnStatusUpdate() {
        updateViewVisibility();
    }

    @Override
    public void onClick(View v) {
        // The start button opens the reminder dialog and closes the sheet only when the host
        // activity is a ZMActivity; otherwise the click does nothing.
        if (v == this.startView) {
            if (getActivity() instanceof ZMActivity) {
                ZmSimuliveStartReminderDialog.showDialog((ZMActivity) getActivity());
                dismiss();
            }
        } else if (v == enterWebinarView) {
            // Leaving GR and closing the sheet both happen on the same click.
            GRMgr.getInstance().leaveGR();
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Stops the ticker before the views go away, so it does not keep repainting a
            // destroyed view.
            handler.removeCallbacks(timeUpdater);
        }
        super.onDestroyView();
    }
}
