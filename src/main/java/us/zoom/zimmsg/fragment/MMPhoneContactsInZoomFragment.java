/*
 * Offers two entry points, one from a Fragment and one from a ZMActivity. Each asks SimpleActivity
 * to host this fragment by its class name, with no arguments and the caller's request code passed
 * through.
 */
package us.zoom.zimmsg.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The list of phone contacts who are on the service, hosted in a SimpleActivity. */
public class MMPhoneContactsInZoomFragment extends ZMDialogFragment {

    public static void show(@NonNull Fragment fragment, int requestCode) {
        SimpleActivity.show(fragment, MMPhoneContactsInZoomFragment.class.getName(), null, requestCode);
    }

    public static void show(@NonNull ZMActivity activity, int requestCode) {
        SimpleActivity.show(activity, MMPhoneContactsInZoomFragment.class.getName(), null, requestCode);
    }
}
