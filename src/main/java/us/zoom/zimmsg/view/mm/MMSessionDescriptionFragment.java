/*
 * Opens a group chat's description page and picks the form by device. Tablets get the dialog
 * fragment in the caller's parent fragment manager. Phones get this fragment hosted in an
 * activity, with the jid stored under "groupJid".
 */
package us.zoom.zimmsg.view.mm;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.os.Bundle;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.chats.tablet.MMSessionDescriptionDialogFragment;

/** The description page of a group chat (group jid in "groupJid"); tablets show it as MMSessionDescriptionDialogFragment. */
public class MMSessionDescriptionFragment extends ZMDialogFragment {

    public static void show(@Nullable Fragment fragment, String groupJid, int requestCode) {
        // A null caller or a null or empty jid opens nothing and reports no error.
        if (fragment == null || StringUtils.isEmptyOrNull(groupJid)) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            // The dialog is attached to the caller's parent fragment manager, not to the caller's
            // own child manager.
            MMSessionDescriptionDialogFragment.showSessionDescription(fragment.getParentFragmentManager(), groupJid, requestCode);
        } else {
            Bundle args = new Bundle();
            args.putString("groupJid", groupJid);
            SimpleActivity.show(fragment, MMSessionDescriptionFragment.class.getName(), args, requestCode, false, 1);
        }
    }
}
