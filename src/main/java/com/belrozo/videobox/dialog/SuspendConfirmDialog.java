/*
 * Confirms suspending the meeting. A custom layout with suspend and cancel buttons sits inside an
 * alert dialog, and this fragment is the click handler for both buttons. show attaches one
 * instance under TAG when shouldShow allows. A suspend click calls suspendMeeting(0L) on the
 * default conference instance, and every click then dismisses. onCreateDialog needs a ZMActivity
 * host and cuts the description text at an embedded link marker.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.util.ActivityStateHelper;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SuspendConfirmDialog extends ZMDialogFragment implements View.OnClickListener {
    
    private static final String TAG = "SuspendConfirmDialog";
    
    public static void show(@NonNull FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new SuspendConfirmDialog().showNow(fragmentManager, TAG);
        }
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSuspend) {
            ConfInstMgr.getInstance().getDefaultConfInst().suspendMeeting(0L);
        } else if (id == R.id.btnCancel) {
        }
        
        // Reached for both buttons, so the dialog closes after the suspend call or straight after
        // cancel.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // A host that is not a ZMActivity gets the empty dialog, with no layout inflated and no
        // buttons wired.
        if (!(activity instanceof ZMActivity)) {
            return createEmptyDialog();
        }
        View view = View.inflate(getActivity(), R.layout.dialog_suspend_confirm, null);
        View btnCancel = view.findViewById(R.id.btnCancel);
        View btnSuspend = view.findViewById(R.id.btnSuspend);
        TextView txtMessage = (TextView) view.findViewById(R.id.txtMessage);
        btnCancel.setOnClickListener(this);
        btnSuspend.setOnClickListener(this);
        
        ActivityStateHelper.refresh();
        String message = getString(R.string.zm_lbl_suspend_activity_description_200528);
        if (!StringUtils.isEmptyOrNull(message)) {
            // Drop the trailing link part of the description
            int index = message.indexOf("<a href=");
            // Only a marker after position 0 cuts the text. For example, "Pause now<a
            // href=x>more</a>" becomes "Pause now". A marker at index 0, or no marker (-1), keeps
            // the whole string.
            if (index > 0) {
                message = message.substring(0, index);
            }
        }
        // A plain String is set, so the text is not parsed as HTML.
        txtMessage.setText(message);
        
        ZmDialog.ZmAlertDialogBuilder builder = new ZMAlertDialog.Builder(activity)
                .setTitle(R.string.zm_lbl_suspend_activity_title_200528)
                .setView(view, true);
        return builder.create();
    }
}
