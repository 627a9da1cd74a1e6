/*
 * Hosts the dial keyboard dialog fragment for a given integer action and closes itself once that
 * dialog is dismissed. show() puts the action into the intent and onCreate reads it back. onCreate
 * then sets the orientation by device type, asks SipDialKeyboardFragment to show the dialog, and
 * ties the dialog's dismissal to finish(), so the activity lives only as long as the dialog.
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
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneContainerDialogFragment;
import com.belrozo.videobox.utils.ActivityTransitionUtils;

public class PbxDialKeyboardMeetingDialogActivity extends ZMActivity {

    public final static String ARG_ACTION = "ARG_ACTION";

    public static void show(Context context, int action) {
        Intent intent = new Intent(context, PbxDialKeyboardMeetingDialogActivity.class);
        intent.putExtra(ARG_ACTION, action);
        // NEW_TASK lets callers start this activity from a context that is not an activity, such
        // as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.startActivity(context, intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish() so the closing transition fades, matching the pair onCreate
        // applies on opening.
        ActivityTransitionUtils.overrideTransition(this, R.anim.zm_fade_in, R.anim.zm_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityTransitionUtils.overrideTransition(this, R.anim.zm_fade_in, R.anim.zm_fade_out);
        super.onCreate(savedInstanceState);
        // -1 is the fallback when no action extra was passed.
        int action = getIntent().getIntExtra(ARG_ACTION, -1);
        if (action == -1) {
            finish();
        }

        // Tablets follow the sensor, phones stay in portrait.
        if (ZmDeviceUtils.isTabletNew(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        PhoneContainerDialogFragment fragment = SipDialKeyboardFragment.showDialog(getSupportFragmentManager(), action, false);

        // A null result means no dialog is showing, so the activity would sit empty; it finishes
        // at once instead.
        if (fragment == null) {
            finish();
            return;
        }

        // However the fragment gets dismissed, the host activity ends with it.
        fragment.setOnDismissListener(
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            }
        );
    }
}
