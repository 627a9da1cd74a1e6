package us.zoom.zphone.server;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;

/** The phone's call dialogs on the front screen. */
public class SipCallDialogManager {
    private static SipCallDialogManager instance;

    public static synchronized SipCallDialogManager getInstance() {
        if (instance == null) {
            instance = new SipCallDialogManager();
        }
        return instance;
    }

    /** Closes every dialog of the phone (package us.zoom.zphone) that the front activity shows. */
    public void dismissAll() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getClass().getName().startsWith("us.zoom.zphone.")) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }
}
