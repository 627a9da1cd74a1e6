/*
 * Dialog fragment telling the user to open the contacts permission in settings. Its OK button
 * opens the app's system details screen, and Cancel simply closes it.
 */
package us.zoom.zimmsg.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/***********************************************************************
 * Dialog for the user when has no READ_CONTACTS permission
 *
 ***********************************************************************/
public class ContactsPermissionFailedDialog extends ZMDialogFragment {

    public ContactsPermissionFailedDialog() {
        super();
    }
    
    /**
     * The arguments bundle is empty; the fragment is shown under its class name as the tag.
     */
    public static void show(FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        ContactsPermissionFailedDialog fragment = new ContactsPermissionFailedDialog();
        fragment.setArguments(args);
        fragment.show(fragmentManager, ContactsPermissionFailedDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without a host activity there is no context to build the alert or launch settings, so an
        // empty dialog is returned.
        if (activity == null) {
            return createEmptyDialog();
        }

        Dialog dlg = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(R.string.zm_lbl_open_contacts_permission_33300)
                .setPositiveButton(R.string.zm_btn_open_settings_33300, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A "package:" URI with this app's package name makes the details-settings
                        // intent open this app's own settings page.
                        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        ActivityLauncher.startActivity(activity, intent);
                    }
                }).setNegativeButton(R.string.zm_btn_cancel, null)
        .create();
        // A touch outside dismisses it like Cancel, without opening settings.
        dlg.setCanceledOnTouchOutside(true);
        
        return dlg;
    }
}
