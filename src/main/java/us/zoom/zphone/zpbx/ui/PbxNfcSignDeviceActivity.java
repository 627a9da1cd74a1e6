/*
 * Hosts the NFC device-signing dialog fragment and forwards new intents to it. onCreate sets the
 * orientation by device type and shows PBXNfcSignDeviceFragment, finishing when no fragment comes
 * back. onNewIntent looks the fragment up by its class-name tag and passes the intent on, so
 * intents delivered to the running activity reach the fragment.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;

public class PbxNfcSignDeviceActivity extends ZMActivity {

    private static final String TAG = "PbxNfcSignDeviceActivity";

    public static void show(Context context) {
        Intent intent = new Intent(context, PbxNfcSignDeviceActivity.class);
        ActivityLauncher.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ZmDeviceUtils.isTabletNew(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // A null result means no dialog is showing, leaving nothing on screen, so the activity
        // closes.
        if (PBXNfcSignDeviceFragment.showDialog(getSupportFragmentManager()) == null) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // The fragment is found only if it was added under its class name as tag; if it is absent,
        // the intent goes only to super.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PBXNfcSignDeviceFragment.class.getName());
        if (fragment instanceof PBXNfcSignDeviceFragment) {
            ((PBXNfcSignDeviceFragment) fragment).handleNewIntent(intent);
        }

        super.onNewIntent(intent);
    }

}
