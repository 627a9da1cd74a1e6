/*
 * Shows a confirm dialog for sharing one file, whiteboard link or message with the sessions in the
 * arguments. With no arguments, no activity or no sharees, it returns an empty dialog with no
 * buttons. The share button hands the work to ChatForwardHelper. On success it reports RESULT_OK
 * to the target fragment.
 */
package us.zoom.zmsg.view.mm;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.util.ChatForwardHelper;

/**
 * Asks to share a file, a whiteboard link or a message (arguments "fileId", "wblink", "xmppid" with "sessionid")
 * with the sessions in "sharee", with the optional "note". The module subclass binds the messenger.
 */
public abstract class MMShareZoomFileDialogFragment extends ZMDialogFragment implements ChatContext {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        Activity activity = getActivity();
        // Arguments and activity are both needed both to build the buttons and to share.
        if (args == null || activity == null) {
            return createEmptyDialog();
        }
        // Read once and captured by the button's lambda, so the share uses the list checked here.
        final ArrayList<String> sharees = args.getStringArrayList("sharee");
        if (CollectionUtils.isEmpty(sharees)) {
            return createEmptyDialog();
        }
        // Only the positive button shares. Cancel just dismisses.
        return new ZmAlertDialogBuilder(activity)
                .setPositiveButton(R.string.zm_btn_share, (dialog, which) -> share(args, sharees))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }

    private void share(@NonNull Bundle args, @NonNull List<String> sharees) {
        // The click comes later than onCreateDialog, so the fragment may have left its activity by
        // then.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String fileId = args.getString("fileId");
        String wbLink = args.getString("wblink");
        String messageId = args.getString("xmppid");
        String sessionId = args.getString("sessionid");
        String note = args.getString("note");
        boolean done;
        // A file id wins over a whiteboard link. When both are empty, the arguments are taken as a
        // message forward.
        if (!StringUtils.isEmptyOrNull(fileId) || !StringUtils.isEmptyOrNull(wbLink)) {
            String itemId = !StringUtils.isEmptyOrNull(fileId) ? fileId : wbLink;
            // forwardItems returning non-null counts as success.
            done = ChatForwardHelper.forwardItems(activity, this, Collections.singletonList(itemId), note, sharees) != null;
        } else {
            // The message branch needs "sessionid" and "xmppid". Neither is checked for emptiness
            // here.
            done = ChatForwardHelper.forwardMessages(activity, this, sessionId, Collections.singletonList(messageId), note, sharees);
        }
        Fragment target = getTargetFragment();
        // The target hears only of a share that succeeded. A failed or cancelled share sends
        // nothing.
        if (done && target != null) {
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }
}
