/*
 * Asks the user to confirm turning an end-to-end encrypted phone call into a meeting. show()
 * passes the call id, meeting number and password as extras, and onCreate copies them into fields
 * that the button callbacks read later. Continue asks CmmSIPCallManager to upgrade the call with
 * those values. Cancel, or cancelling the dialog, reports a cancel result for the call through
 * CmmSipApi. The dismiss listener finishes the activity, so it lives only as long as the alert.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;

public class PbxE2EECallStartMeetingDialogActivity extends ZMActivity {

    public final static String ARG_CALL_ID = "ARG_CALL_ID";
    public final static String ARG_MEETING_NUM = "ARG_MEETING_NUM";
    public final static String ARG_PWD = "ARG_PWD";

    /**
     * Set once in onCreate from the intent extras and read only inside the dialog callbacks.
     */
    private String mCallId;
    private long mMeetingNum;
    private String mPwd;

    public static void show(Context context, String callId, long meetingNum, String pwd) {
        Intent intent = new Intent(context, PbxE2EECallStartMeetingDialogActivity.class);
        intent.putExtra(ARG_CALL_ID, callId);
        intent.putExtra(ARG_MEETING_NUM, meetingNum);
        intent.putExtra(ARG_PWD, pwd);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCallId = getIntent().getStringExtra(ARG_CALL_ID);
        // A missing meeting number extra becomes 0 and is passed on unchanged to upgradeToMeeting.
        mMeetingNum = getIntent().getLongExtra(ARG_MEETING_NUM, 0);
        mPwd = getIntent().getStringExtra(ARG_PWD);

        if (ZmDeviceUtils.isTabletNew(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ZmDialog dialog = new ZmDialog.ZmAlertDialogBuilder(this)
            .setTitle(R.string.zm_pbx_e2ee_call_meeting_alert_title_267074)
            .setMessage(R.string.zm_pbx_e2ee_call_meeting_alert_message_267074)
            .setPositiveButton(R.string.zm_btn_continue, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The upgrade request goes out before dismiss(), which in turn triggers the
                    // dismiss listener and ends the activity.
                    CmmSIPCallManager.getInstance().upgradeToMeeting(mCallId, mMeetingNum, mPwd);
                    dialog.dismiss();
                }
            })
            .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The Cancel button and the cancel listener below send the same result, so
                    // declining the upgrade by either path reports it for this call.
                    CmmSipApi.sendCancelMeetingResult(mCallId);
                    dialog.dismiss();
                }
            }).create();

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Covers the dialog being cancelled without either button being pressed.
                CmmSipApi.sendCancelMeetingResult(mCallId);
            }
        });

        // Runs whenever the dialog closes, including after either button's dismiss(), which ties
        // the activity's lifetime to the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }
}
