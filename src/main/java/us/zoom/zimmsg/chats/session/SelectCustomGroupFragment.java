package us.zoom.zimmsg.chats.session;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The page for picking a custom contact group for a buddy; phones host it in a SimpleActivity, tablets use its dialog subclass. */
public class SelectCustomGroupFragment extends ZMDialogFragment {

    public static void show(@NonNull Fragment fragment, String title, @Nullable Bundle extras, int requestCode, @Nullable String buddyJid) {
        Bundle args = new Bundle();
        if (extras != null) {
            args.putBundle("EXTRA_DATA", extras);
            args.putAll(extras);
        }
        args.putString("EXTRA_TITLE", title);
        args.putString("EXTRA_BUDDY_JID", buddyJid);
        SimpleActivity.show(fragment, SelectCustomGroupFragment.class.getName(), args, requestCode, false, 1);
    }
}
