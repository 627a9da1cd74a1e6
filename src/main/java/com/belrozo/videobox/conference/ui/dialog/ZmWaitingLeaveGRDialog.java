/*
 * A dialog that cannot be cancelled and shows a circular countdown before leaving. The bar is set
 * up at full progress for the whole wait in onViewCreated, and each onResume moves it to match the
 * remaining time from ConfUIStatusMgr and starts it. onStart makes the window background
 * transparent so only the inflated layout shows.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.ZmGRStatusChangeEvent;
import com.belrozo.videobox.conference.module.ConfUIStatusMgr;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.bar.ZmCircleProgressbar;
import us.zoom.videomeetings.R;

/**
 * This dialog will show before leaving
 */
public class ZmWaitingLeaveGRDialog extends ZMDialogFragment {

    /**
     * Tag value the class exposes for callers to identify the dialog by.
     */
    public static final String KEY_TAG = "com.belrozo.videobox.conference.ui.dialog.ZmWaitingLeaveGRDialog";

    private ZmCircleProgressbar progressBar;


    public static ZmWaitingLeaveGRDialog newInstance() {
        ZmWaitingLeaveGRDialog dialog = new ZmWaitingLeaveGRDialog();
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close the dialog; it must be dismissed in code.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inflate the Mainview
        View mainView = inflater.inflate(R.layout.zm_waiting_leave_gr_dialog, container, false);
        return mainView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onViewCreated has set up the bar, so it replaces the initial 100 with the
        // current remaining share.
        updateProgress();
    }

    private void updateProgress() {
        if (progressBar == null) {
            return;
        }
        ConfUIStatusMgr instance = ConfUIStatusMgr.getInstance();
        long leaveGrRemainingMs = instance.getLeaveGrRemainingMs();
        // Remaining time as a percentage of the full wait. The multiplication by 100 comes before
        // the division so integer division keeps the value: with a 10000 ms wait and 2500 ms left,
        // 2500*100/10000 gives 25, while dividing first would give 0.
        int progress = (int) (leaveGrRemainingMs * 100L / ZmGRStatusChangeEvent.WAITING_LEAVE_TIME_MS);
        progressBar.setProgress(progress);
        progressBar.start();

    }

    @Override
    public void onStart() {
        super.onStart();
        setTransparentBg();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View progressBar = view.findViewById(R.id.circleProgressBar);
        this.progressBar = (ZmCircleProgressbar)progressBar;
        // Starts full, with the total duration set to the complete wait, so updateProgress only
        // has to set how much is left before calling start.
        this.progressBar.setProgress(100);
        this.progressBar.setTimeMill(ZmGRStatusChangeEvent.WAITING_LEAVE_TIME_MS);
    }

    // Members the class's own code calls (its piece holding them is missing)

    /** Gives the dialog's window a transparent background, so only the content view shows. */
    private void setTransparentBg() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
