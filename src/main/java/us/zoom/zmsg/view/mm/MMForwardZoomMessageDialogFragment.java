/*
 * Builds a confirm dialog from the arguments, or returns createEmptyDialog when the activity or a
 * required value is missing. Pressing forward hands the session, the single message id, the note
 * and the sharees to ChatForwardHelper.forwardMessages. If that returns true, RESULT_OK is sent to
 * the target fragment.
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

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.util.ChatForwardHelper;

/**
 * Asks to forward the message "xmppid" of the session "sessionid" to the sessions in "sharee", with the optional
 * "note". The module subclass binds the messenger.
 */
public abstract class MMForwardZoomMessageDialogFragment extends ZMDialogFragment implements ChatContext {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        Activity activity = getActivity();
        if (args == null || activity == null) {
            return createEmptyDialog();
        }
        final ArrayList<String> sharees = args.getStringArrayList("sharee");
        final String messageId = args.getString("xmppid");
        final String sessionId = args.getString("sessionid");
        // sharee must be non-empty and both ids must be non-empty; note may be null.
        if (CollectionUtils.isEmpty(sharees) || StringUtils.isEmptyOrNull(messageId)
                || StringUtils.isEmptyOrNull(sessionId)) {
            return createEmptyDialog();
        }
        final String note = args.getString("note");
        return new ZmAlertDialogBuilder(activity)
                .setPositiveButton(R.string.zm_btn_forward_716238, (dialog, which) -> {
                    // The activity is fetched again at click time, because the fragment may have
                    // been detached after the dialog was built.
                    Activity host = getActivity();
                    if (host == null) {
                        return;
                    }
                    boolean done = ChatForwardHelper.forwardMessages(host, this, sessionId,
                            Collections.singletonList(messageId), note, sharees);
                    Fragment target = getTargetFragment();
                    // No result is sent when the forward fails or there is no target fragment; the
                    // result carries no intent data.
                    if (done && target != null) {
                        target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }
}
