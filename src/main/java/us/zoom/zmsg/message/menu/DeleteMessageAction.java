/*
 * Deletes or removes a message after confirmation. populateMenu sends telemetry, requires a
 * messenger with a good connection and reads a force-remove flag from the menu item's data.
 * deleteMessage then splits by message kind: a top-pinned message gets an alert dialog from
 * confirmDeleteTopPin that deletes the message directly, while any other message gets a
 * DeleteMessageConfirmDialog built by the overridable createDeleteDialog. A lost connection shows
 * a network-unavailable toast, both when the menu item is chosen and again when the top-pin dialog
 * is confirmed.
 */
package us.zoom.zmsg.message.menu;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import us.zoom.core.helper.ResourceHelper;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.MessageUtils;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

public class DeleteMessageAction extends MessageModule implements MessageMenuHandler {

    public DeleteMessageAction(@Nullable MessageHost host) {
        super(host);
    }

    /**
     * Returns without a dialog when the messenger or the group for the message's session id is
     * missing, so top-pinned messages outside a group cannot be deleted this way.
     */
    private void confirmDeleteTopPin(final MessageItem message) {
        ZoomMessenger zm = getMessengerInst().getZoomMessenger();
        if (zm == null) {
            return;
        }
        ZoomGroup group = zm.getGroupById(message.sessionId);
        if (group == null) {
            return;
        }
        // A room group gets the top-pin confirm text; any other group gets the multi-user chat
        // variant.
        String msgDelTopPin = ResourceHelper.getString(
                group.isRoom() ? R.string.zm_lbl_delete_top_pin_confirm_msg_196619
                        : R.string.zm_lbl_delete_top_pin_confirm_msg_muc_207418);
        if (getActivity() != null) {
            ZmDialog alertDialog = new ZmDialog.ZmAlertDialogBuilder(getActivity()).setTitle(
                            R.string.zm_lbl_delete_top_pin_196619)
                    .setMessageText(msgDelTopPin)
                    .setPositiveButton(R.string.zm_lbl_context_menu_delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ZoomMessenger zmsg = getMessengerInst().getZoomMessenger();
                            if (zmsg == null) {
                                return;
                            }
                            // The connection is checked again at confirm time because it may have
                            // dropped while the dialog was open.
                            if (zmsg.isConnectionGood()) {
                                // deleteMessage runs before the message is removed from the buddy
                                // meta info.
                                message.deleteMessage(getActivity());
                                BuddyMetaInfoHelper.removeMessage(message, message.threadKey);
                            } else {
                                ZmToast.show(
                                        ResourceHelper.getString(
                                                R.string.zm_mm_msg_network_unavailable),
                                        1);
                            }
                        }
                    }).setNegativeButton(R.string.zm_btn_cancel, null).create();
            // Tapping outside or cancelling closes the dialog without deleting.
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem message) {

        // Sent before any check, so it is recorded even when the action then stops for a null menu
        // item, no messenger or a bad connection.
        ChatInteractTelemetry.sendChatInteractSrc98Sub8Evt139(getMessengerInst());

        if (menuItem == null) {
            return;
        }

        ZoomMessenger zm = getMessengerInst().getZoomMessenger();
        if (zm == null) {
            return;
        }
        if (zm.isConnectionGood()) {
            // Only a Boolean in the menu item's data is read; for Boolean.TRUE the remove wording
            // is used, and null or any other type means false.
            boolean forceRemove = menuItem.getData() instanceof Boolean ? (boolean)menuItem.getData() : false;
            deleteMessage(message, forceRemove);
        } else {
            ZmToast.show(ResourceHelper.getString(R.string.zm_mm_msg_network_unavailable),
                    1);
        }
    }

    /**
     * Callable directly; needs an attached activity and a non-null session id, otherwise it does
     * nothing. It does not check the connection itself.
     */
    public void deleteMessage(@NonNull MessageItem message, boolean forceRemove) {

        AppCompatActivity act = getActivity();
        if (act == null || message.sessionId == null) {
            return;
        }

        // Top-pinned messages take the alert-dialog path, which ignores forceRemove and always
        // uses delete wording.
        if (MessageUtils.isTopPinMessage(getMessengerInst(), message)) {
            confirmDeleteTopPin(message);
        } else {
            DeleteMessageConfirmDialog dlg = createDeleteDialog(message.messageId, message.sessionId);
            // Only the dialog's texts change; the dialog is still built from the same message and
            // session ids.
            if (forceRemove) {
                dlg.setTitleResId(R.string.zm_msg_remove_title_416576);
                dlg.setMessageResId(R.string.zm_msg_remove_confirm_416576);
                dlg.setDeleteLabelResId(R.string.zm_btn_remove);
            }
            // The dialog class name is used as the fragment tag.
            dlg.show(act.getSupportFragmentManager(), dlg.getClass().getName());
        }
    }

    /**
     * Subclasses can override this to supply a differently configured dialog for non-top-pinned
     * messages.
     */
    protected DeleteMessageConfirmDialog createDeleteDialog(String messageId, String sessionId) {
        return DeleteMessageConfirmDialog.newInstance(host, messageId, sessionId);
    }

    @Override
    public int getMenuType() {
        return 72;
    }
}
