/*
 * Tablet variant of the room picker: it inherits all list, selection and dismiss logic from
 * ZmBORoomSelectFragment and changes only how the dialog window is built and how the view is
 * placed in it. It shows under its class-name tag instead of the parent's TAG.
 */
package us.zoom.feature.bo.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;

public class ZmTabletBORoomSelectFragment extends ZmBORoomSelectFragment {

    public ZmTabletBORoomSelectFragment() {
    }

    /**
     * Checks and shows under the class-name tag, so this variant's shouldShow check uses a
     * different tag from the parent's show.
     */
    public static void showDialog(@NonNull FragmentManager fm) {
        if (ZMDialogFragment.shouldShow(fm, getFragmentTag(), null)) {
            final ZmTabletBORoomSelectFragment dialog = new ZmTabletBORoomSelectFragment();
            dialog.showNow(fm, getFragmentTag());
        }
    }

    public static final String getFragmentTag() {
        return ZmTabletBORoomSelectFragment.class.getName();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds an inset dialog with factor 0.7f; outside touches are disabled, matching the
        // parent's non-cancelable setting.
        final Dialog dlg = DialogUtils2.createInsetDialog(requireContext(), 0.7f);
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.zm_v1_gray_1800);
        }
        return dlg;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The parent call runs first so the view-model observers are still registered.
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Only when the dialog is an AlertDialog shown as a dialog, the view gets bottom padding
        // and is set as the alert's content.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            view.setPadding(0, 0, 0, requireContext().getResources()
                    .getDimensionPixelSize(R.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);
        }
    }

}
