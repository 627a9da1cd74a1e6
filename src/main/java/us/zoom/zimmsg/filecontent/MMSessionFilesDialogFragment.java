/*
 * A dialog-styled variant of the session files fragment. showSessionFiles packs the session id,
 * file mode, optional storage folder and result request code into arguments and shows the fragment
 * at once under one tag. Once the view exists, it is placed inside an AlertDialog and resized on
 * each layout change. dismiss goes through finishFragment instead of the default dialog dismissal.
 */
package us.zoom.zimmsg.filecontent;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmFolder;

public class MMSessionFilesDialogFragment extends MMSessionFilesFragment {
    /**
     * The tag is built from the parent class's name. It is used both as the show tag and as the
     * key given to shouldShow.
     */
    private static final String TAG = MMSessionFilesFragment.class.getName();

    public static void showSessionFiles(final FragmentManager fm,
                                        final String sessionId, final int fileMode, final ZmFolder zoomStorageFileInfo,
                                        final int requestCode) {
        // The method returns without creating anything when shouldShow declines for this tag.
        if (!ZMDialogFragment.shouldShow(fm, TAG, null)) {
            return;
        }

        MMSessionFilesDialogFragment fragment = new MMSessionFilesDialogFragment();
        Bundle args = new Bundle();
        args.putString("sessionId", sessionId);
        args.putInt("fileMode", fileMode);
        // A null folder leaves the fileStorageInfo key out of the arguments.
        if (zoomStorageFileInfo != null) {
            args.putSerializable("fileStorageInfo", zoomStorageFileInfo);
        }
        args.putInt("fragment_result_request_code", requestCode);
        fragment.setArguments(args);
        // showNow commits the transaction synchronously, so the fragment is added before this
        // method returns.
        fragment.showNow(fm, TAG);
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A small bottom padding is added before the view is placed in the dialog.
        view.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));

        Dialog dialog = getDialog();
        // The view goes into the dialog only when it is an AlertDialog and the fragment is showing
        // as a dialog. Each later layout change reruns adjustDialogSize on that dialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
