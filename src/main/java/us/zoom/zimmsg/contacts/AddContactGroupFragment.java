package us.zoom.zimmsg.contacts;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The page for creating a contact group; phones host it in a SimpleActivity, tablets use its dialog subclass. */
public class AddContactGroupFragment extends ZMDialogFragment {

    public static void show(@NonNull Fragment fragment, int requestCode) {
        SimpleActivity.show(fragment, AddContactGroupFragment.class.getName(), null, requestCode);
    }
}
