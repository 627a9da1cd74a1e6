package us.zoom.zimmsg.view.mm;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The create-channel page; phones host it in a SimpleActivity, tablets use its dialog subclass. */
public class MMCreateGroupFragment extends ZMDialogFragment {

    public static void start(@NonNull Fragment fragment, int requestCode) {
        SimpleActivity.show(fragment, MMCreateGroupFragment.class.getName(), new Bundle(), requestCode, false, 1);
    }
}
