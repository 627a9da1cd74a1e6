package us.zoom.zimmsg.view.mm;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The members list of a group chat (group jid in "groupJid"); the tablet form is its dialog subclass. */
public class MMSessionMembersListFragment extends ZMDialogFragment {

    /** Phone form: opens the list as a page for the group {@code groupJid}. */
    public static void start(@NonNull Fragment fragment, @NonNull String groupJid, int requestCode, boolean ignoreKeyboard) {
        Bundle args = new Bundle();
        args.putString("groupJid", groupJid);
        SimpleActivity.show(fragment, MMSessionMembersListFragment.class.getName(), args, requestCode, ignoreKeyboard);
    }
}
