/*
 * Shows a bottom sheet with suspend options during a meeting: suspend and report, suspend alone,
 * or cancel. onViewCreated binds the views, then updateButtons sets which buttons are visible and
 * clickable, and loadDescription fills in the text. onClick runs the chosen action and then always
 * dismisses the sheet. The static show and dismiss methods find the sheet by TAG.
 */
package com.belrozo.videobox.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.report.ZmInMeetingReportMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.dialog.SuspendConfirmDialog;
import com.belrozo.videobox.util.ActivityStateHelper;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class SuspendActivityBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {
    private static final String TAG = "SuspendActivityBottomSheet";
    private TextView descriptionText;
    private View suspendAndReportView;
    private View suspendView;
    private View cancelView;

    public SuspendActivityBottomSheet() {
    }

    /**
     * Delegates to the base class dismiss with this sheet's TAG and returns its result.
     */
    public static boolean dismiss(FragmentManager fragmentManager) {
        return dismiss(fragmentManager, TAG);
    }

    private void updateButtons() {

        if (suspendAndReportView != null) {
            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
            // The suspend-and-report button is visible only when a conference context exists,
            // issue reporting is enabled and GRMgr reports not isInGR. A click listener is
            // attached only in that visible case.
            if (defaultConfContext != null && defaultConfContext.isReportIssueEnabled() && !GRMgr.getInstance().isInGR()) {
                suspendAndReportView.setVisibility(View.VISIBLE);
                suspendAndReportView.setOnClickListener(this);
            } else {
                suspendAndReportView.setVisibility(View.GONE);
            }
        }

        if (suspendView != null) {
            suspendView.setOnClickListener(this);
        }

        if (cancelView != null) {
            cancelView.setOnClickListener(this);
        }
    }

    /**
     * The text is loaded only when the host activity is a ZMActivity; otherwise the description
     * view keeps its layout text.
     */
    private void loadDescription() {
        if (getActivity() instanceof ZMActivity) {
            ActivityStateHelper.refresh();
            String desc = getString(R.string.zm_lbl_suspend_activity_description_200528);
            if (!StringUtils.isEmptyOrNull(desc)) {
                // Keep only the text before the embedded link markup.
                int pos = desc.indexOf("<a href=");
                // Trims only when the markup starts after position 0. For example, "Stop all
                // activity. <a href=...>More</a>" becomes "Stop all activity. ". A string that
                // starts with the markup is kept whole.
                if (pos > 0) {
                    desc = desc.substring(0, pos);
                }
            }

            if(descriptionText != null) {
                descriptionText.setText(desc);
            }
        }

    }

    /**
     * With no activity, neither the suspend nor the report starts. The report start needs the
     * activity.
     */
    private void suspendAndReport() {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        // Suspends before starting the report, passing 0L to suspendMeeting.
        ConfInstMgr.getInstance().getDefaultConfInst().suspendMeeting(0L);
        ZmInMeetingReportMgr.getInstance().startReport(activity);
    }

    public static void show(FragmentManager fragmentManager) {
        boolean shouldShow = ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null);
        if (shouldShow) {
            new SuspendActivityBottomSheet().showNow(fragmentManager, TAG);
        }
    }

    /**
     * Cancel has no branch of its own; it falls through to the dismiss that every click reaches.
     */
    @Override
    public void onClick(View v) {
        if (v == suspendAndReportView) {
            suspendAndReport();
        } else if (v == suspendView) {
            // The confirm dialog is opened while this sheet is still attached, so
            // getFragmentManager is still available.
            SuspendConfirmDialog.show(getFragmentManager());
        }
        dismiss();
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_suspend_activity_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        descriptionText = view.findViewById(R.id.txtSuspendDescription);
        suspendAndReportView = view.findViewById(R.id.btnSuspendAndReport);
        suspendView = view.findViewById(R.id.btnSuspend);
        cancelView = view.findViewById(R.id.btnCancel);
        // Runs after all four views are looked up, since both helpers check those fields for null.
        updateButtons();
        loadDescription();
    }
}
