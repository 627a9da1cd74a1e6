/*
 * Shows the search filters screen as a dialog and forwards its result to a target recorded in the
 * arguments. showFilters packs the filter type, session id and parameters into arguments and shows
 * the dialog directly or inside a container dialog. onViewCreated places the view in the dialog
 * and resizes it on layout changes. setTabletFragmentResult relays result bundles through
 * FragmentResultHelper.
 */
package us.zoom.zimmsg.search;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.mm.MMSearchFilterParams;

public class MMSearchFiltersDialogFragment extends MMSearchFiltersFragment {

    public static void showFilters(@NonNull Fragment parentFragment, @NonNull String searchSessionId, int filtersType,
            @Nullable MMSearchFilterParams filterParams, int requestCode, String targetFragmentClassName, boolean useContainer) {
        final FragmentManager fm = parentFragment.getParentFragmentManager();
        // Proceeds only when ZMDialogFragment.shouldShow allows this tag; a null filterParams
        // shows nothing.
        if (ZMDialogFragment.shouldShow(fm, "MMSearchFiltersFragment", null)) {
            if (filterParams == null) {
                return;
            }

            MMSearchFiltersDialogFragment dlg = new MMSearchFiltersDialogFragment();
            Bundle args = new Bundle();
            args.putInt("filtersType", filtersType);
            args.putString("filtersSessionId", searchSessionId);
            args.putSerializable("filterParams", filterParams);
            // Records the target class and request code so that setTabletFragmentResult can route
            // results back.
            FragmentResultHelper.putResultTarget(args, targetFragmentClassName, requestCode);
            dlg.setArguments(args);
            // A dialog parent passes on its container. If it has none and useContainer is set, the
            // screen is shown inside a new ZmContainerDialogFragment built from the class name and
            // args, and the instance created here is not used.
            if (parentFragment instanceof ZMDialogFragment) {
                ZmContainerDialogFragment containerDialogFragment = ((ZMDialogFragment) parentFragment).getContainerFragment();
                dlg.setContainer(containerDialogFragment);
                if (containerDialogFragment == null && useContainer) {
                    ZmContainerDialogFragment.showDialog(fm, MMSearchFiltersDialogFragment.class.getName(), args);
                    return;
                }
            }
            // showNow adds the dialog synchronously under the same tag the shouldShow check uses.
            dlg.showNow(fm, "MMSearchFiltersFragment");
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));

        Dialog dlg = getDialog();
        // The view is installed only into an AlertDialog shown as a dialog; the listener then
        // resizes the dialog after each layout change.
        if (dlg instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dlg).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dlg);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle data) {
        super.setTabletFragmentResult(data);

        // The base handling always runs; only a non-null bundle is forwarded to the recorded
        // target.
        if (data == null) {
            return;
        }

        FragmentResultHelper.setFragmentResult(this, data);
    }
}
