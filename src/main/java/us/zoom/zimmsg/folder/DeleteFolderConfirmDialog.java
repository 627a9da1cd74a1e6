/*
 * Asks the user to confirm deleting a personal folder and, on confirmation, deletes it through the
 * messenger's personal folder manager. newInstance stores the folder id and name in the fragment
 * arguments. onCreateDialog reads them back to build an alert whose message includes the name. The
 * positive button either calls deleteFolder or, when the messenger reports a bad connection, shows
 * a network-failure message. Cancelling always sends a telemetry event; confirming sends one only
 * when the delete request actually reaches the manager.
 */
package us.zoom.zimmsg.folder;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.SimpleMessageDialog;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.telemetry.ReactionInteractTelemetry;

public class DeleteFolderConfirmDialog extends ZMDialogFragment {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreateDialog, which reads
     * them; changing only one side leaves the dialog with a null id and name.
     */
    private static final String FOLDER_ID_KEY = "folder_id";
    private static final String FOLDER_NAME_KEY = "folder_name";


    /**
     * Returns silently if the messenger, its folder manager or the id is missing, so a click can
     * end with no visible effect.
     */
    private void deleteFolder(String folderId) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomPersonalFolderMgr folderMgr = zoomMessenger.getZoomPersonalFolderMgr();
        if (folderMgr == null) {
            return;
        }

        // A null or empty id, for example from newInstance(null, name), stops here, so neither the
        // event nor the delete call happens.
        if (StringUtils.isEmptyOrNull(folderId)) {
            return;
        }
        // The event is sent only after every check has passed, so it counts real delete requests,
        // not clicks.
        ReactionInteractTelemetry.sendSourceVariant58Event(MessengerModule.getInstance(), 89);
        folderMgr.deleteFolder(folderId);

    }

    /**
     * Stores the id and name as arguments rather than fields, so they survive the system
     * recreating the fragment.
     */
    public static DeleteFolderConfirmDialog newInstance(String folderId, String folderName) {
        DeleteFolderConfirmDialog fragment = new DeleteFolderConfirmDialog();
        // When cancelable, back or an outside tap closes the dialog without running either
        // button's action, so no telemetry is sent.
        fragment.setCancelable(true);
        Bundle arguments = new Bundle();
        arguments.putString(FOLDER_ID_KEY, folderId);
        arguments.putString(FOLDER_NAME_KEY, folderName);
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments or an attached activity there is nothing to show, but onCreateDialog
        // must not return null, so an empty dialog stands in.
        if (arguments == null || getActivity() == null) {
            return createEmptyDialog();
        }
        String folderId = arguments.getString(FOLDER_ID_KEY);
        String folderName = arguments.getString(FOLDER_NAME_KEY);

        return new ZmDialog.ZmAlertDialogBuilder(getActivity())
                .setMessage(getString(R.string.zm_mm_delete_folder_dialog_message_357393, folderName))
                .setTitle(R.string.zm_mm_delete_folder_357393)
                .setPositiveButton(R.string.zm_mm_delete_folder_357393, (dialog, i) -> {

                    // The messenger is looked up again at click time instead of being captured
                    // when the dialog was built; if it is gone, the click only closes the dialog.
                    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                    if (zoomMessenger == null) {
                        return;
                    }

                    // With a bad connection the delete is not attempted; a separate message dialog
                    // explains why, shown only if the activity is still attached.
                    if (zoomMessenger.isConnectionGood()) {
                        deleteFolder(folderId);
                    } else {
                        if (getActivity() != null) {
                            SimpleMessageDialog.newInstance(R.string.zm_mm_folder_network_failed_357393).show(getActivity().getSupportFragmentManager(), "deleteFolderNetwork");
                        }
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel_160917, (dialog, i) -> {
                    // Cancel only records telemetry; the builder's button handling closes the
                    // dialog.
                    ReactionInteractTelemetry.sendSourceVariant55Event(MessengerModule.getInstance(), 89);
                })
                .create();

    }

}
