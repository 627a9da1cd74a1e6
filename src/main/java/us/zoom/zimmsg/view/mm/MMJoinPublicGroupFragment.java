package us.zoom.zimmsg.view.mm;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The join-a-public-channel page; phones host it in a SimpleActivity, tablets use its dialog subclass. */
public class MMJoinPublicGroupFragment extends ZMDialogFragment {

    public static void start(@NonNull Fragment fragment, int requestCode) {
        SimpleActivity.show(fragment, MMJoinPublicGroupFragment.class.getName(), new Bundle(), requestCode, false, 1);
    }
}
