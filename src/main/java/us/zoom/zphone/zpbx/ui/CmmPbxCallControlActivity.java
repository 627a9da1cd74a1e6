/*
 * Hosts the call-control dialog. show starts this activity in a new task, carrying a
 * DirectCallControl extra. onCreate sets the orientation and adds CmmPbxCallControlDialogFragment
 * with that extra.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.zpbx.DirectCallControl;

public class CmmPbxCallControlActivity extends ZMActivity {

    public static final String ARG_CALL_CONTROL_ITEM = "ARG_CALL_CONTROL_ITEM";

    public static void show(Context context, DirectCallControl call) {
        // A null context or call returns without launching. The NEW_TASK flag lets a non-activity
        // context start the activity.
        if (call == null || context == null) return;
        Intent intent = new Intent(context, CmmPbxCallControlActivity.class);
        intent.putExtra(ARG_CALL_CONTROL_ITEM, call);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.startActivity(context, intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets follow the sensor orientation, and all other devices are locked to portrait.
        if (ZmDeviceUtils.isTabletNew(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The dialog is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, so adding it again would stack a second dialog.
        if (savedInstanceState == null) {
            CmmPbxCallControlDialogFragment.show(this, getIntent().getParcelableExtra(ARG_CALL_CONTROL_ITEM));
        }
        // Touches outside the window do not finish the activity.
        setFinishOnTouchOutside(false);
    }
}
