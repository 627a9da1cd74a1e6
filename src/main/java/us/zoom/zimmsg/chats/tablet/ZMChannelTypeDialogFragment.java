/*
 * Shows the channel-type screen from ZMChannelTypeFragment as a dialog. showChannelTypeDialog
 * checks the group id and whether the tag may be shown, then packs the arguments and shows the
 * fragment. onCreateDialog supplies an inset dialog. Once the view exists, onViewCreated pads it,
 * puts it into that dialog and keeps resizing the dialog as the content lays out again.
 */
package us.zoom.zimmsg.chats.tablet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.mm.ZMChannelTypeFragment;

public class ZMChannelTypeDialogFragment extends ZMChannelTypeFragment {

    @NonNull
    private static final String TAG = "ZMChannelTypeDialogFragment";

    public static void showChannelTypeDialog(
            @NonNull FragmentManager fragmentManager,
            @Nullable String groupId,
            boolean isPublic
    ) {
        // An empty or null group id returns before any fragment is created, so nothing appears.
        if (StringUtils.isEmptyOrNull(groupId)) {
            return;
        }

        // When ZMDialogFragment.shouldShow refuses this tag, the call returns without creating or
        // showing anything.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        ZMChannelTypeDialogFragment fragment = new ZMChannelTypeDialogFragment();
        Bundle args = new Bundle();
        args.putString("group_id", groupId);
        args.putBoolean("public_channel", isPublic);
        fragment.setArguments(args);
        // showNow commits the transaction at once, so the fragment is already added when this
        // method returns.
        fragment.showNow(fragmentManager, TAG);
    }

    @Override
    public void dismiss() {
        // Dismissal goes through finishFragment(true) instead of the plain dialog dismiss.
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onViewCreated attaches the content only when this dialog is an AlertDialog.
        return DialogUtils2.createInsetDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Without an application context the view gets no padding, is not put into the dialog and
        // gets no resize listener.
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            v.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));

            final Dialog dialog = getDialog();
            // If getShowsDialog is false the fragment is shown inline, so the view is not handed
            // to the dialog.
            if (dialog instanceof AlertDialog && getShowsDialog()) {
                ((AlertDialog) dialog).setView(v);

                // Resize the dialog whenever its content is laid out again
                v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v,
                                               int left, int top, int right, int bottom,
                                               int ol, int ot, int or, int ob) {
                        adjustDialogSize(dialog);
                    }
                });
            }
        }
    }
}
