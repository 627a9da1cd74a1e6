/*
 * Confirms a mute-all request from a bottom sheet that also carries an allow-unmute checkbox. The
 * checkbox starts checked when the default conference instance does not disable attendee
 * self-unmute. Tapping the panel toggles it. Confirming sends the mute command and then one of two
 * conference commands, picked by the checkbox state, before the sheet closes.
 */
package us.zoom.plist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public class PListMuteAllBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {

    private Button muteAllButton;
    private Button cancelButton;
    private View allowUnmutePanel;
    private ZMCheckedTextView allowUnmuteCheck;

    private static final String TAG = "PListMuteAllBottomSheet";

    public static void dismissSheet(FragmentManager fm) {
        ZMBaseBottomSheetFragment.dismiss(fm, TAG);
    }

    public static void show(FragmentManager fm) {
        // Returns without showing when shouldShow refuses this tag; otherwise showNow commits the
        // sheet synchronously.
        if (!ZMBaseBottomSheetFragment.shouldShow(fm, TAG, null)) {
            return;
        }
        PListMuteAllBottomSheet fragment = new PListMuteAllBottomSheet();
        fragment.showNow(fm, TAG);
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_mute_all_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        muteAllButton = view.findViewById(R.id.btnMuteAll);
        cancelButton = view.findViewById(R.id.btnCancel);
        allowUnmutePanel = view.findViewById(R.id.panelAllowUnmute);
        allowUnmuteCheck = (ZMCheckedTextView) view.findViewById(R.id.chkAllowUnmute);

        // The initial state is read from the default conference instance, while the commands in
        // onClick go to the current instance.
        allowUnmuteCheck.setChecked(!ConfInstMgr.getInstance().getDefaultConfInst().disabledAttendeeUnmuteSelf());
        setTopbar(false);

        if (muteAllButton != null) {
            muteAllButton.setOnClickListener(this);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        if (allowUnmutePanel != null) {
            allowUnmutePanel.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view identity against the stored fields; a field whose view was
        // not found stays null and never matches.
        if (v == muteAllButton) {
            TelemetryHelper.getInstance().sendMeetingInteract(199, 73, 120, 258, 2);
            // The mute command runs first, then 102 when unmute is allowed or 103 when it is not;
            // a missing checkbox skips the second command.
            ConfInstMgr.getInstance().getCurrentConfInst().handleUserCmd(58, 0L);
            if (allowUnmuteCheck != null) {
                if (allowUnmuteCheck.isChecked()) {
                    ConfInstMgr.getInstance().getCurrentConfInst().handleConfCmd(102);
                } else {
                    ConfInstMgr.getInstance().getCurrentConfInst().handleConfCmd(103);
                }
            }
            dismiss();
        } else if (v == cancelButton) {
            dismiss();
        } else if (v == allowUnmutePanel && allowUnmuteCheck != null) {
            allowUnmuteCheck.toggle();
        }
    }

}
