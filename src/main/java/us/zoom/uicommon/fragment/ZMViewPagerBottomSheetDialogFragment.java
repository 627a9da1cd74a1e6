/*
 * Shows its content in a ZMBottomSheetDialog themed with the fragment's theme. addPagerListener
 * climbs from a ViewPager to the sheet view whose CoordinatorLayout behavior is a
 * ZMViewPagerBottomSheetBehavior, then ties the two together with a BottomSheetPageListener.
 * createDismissDialog gives a placeholder dialog and sets a flag, so that onResume closes the
 * fragment.
 */
package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import us.zoom.uicommon.dialog.ZMBottomSheetDialog;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.model.BottomSheetPageListener;
import us.zoom.uicommon.model.ZMViewPagerBottomSheetBehavior;

public class ZMViewPagerBottomSheetDialogFragment extends AppCompatDialogFragment {
    /**
     * Set by createDismissDialog and read in onResume.
     */
    private boolean dismissOnResume;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new ZMBottomSheetDialog(this.getContext(), this.getTheme());
    }

    /**
     * Does nothing unless the pager sits under a sheet with that behavior, so it must be called
     * once the pager is attached inside the dialog.
     */
    public void addPagerListener(@NonNull ViewPager viewPager) {
        View bottomSheetView = this.findBottomSheetParent(viewPager);
        if (bottomSheetView != null) {
            viewPager.addOnPageChangeListener(new BottomSheetPageListener(viewPager, bottomSheetView));
        }

    }

    @Nullable
    private View findBottomSheetParent(@Nullable View view) {
        // The check includes the starting view itself. The walk ends with null when it reaches a
        // parent that is not a View.
        while (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams)params).getBehavior();
                if (behavior instanceof ZMViewPagerBottomSheetBehavior) {
                    return view;
                }
            }
            ViewParent viewParent = view.getParent();
            view = viewParent instanceof View ? (View)viewParent : null;
        }

        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes a fragment whose dialog came from createDismissDialog as soon as it resumes.
        if (this.dismissOnResume) {
            this.dismiss();
        }

    }

    /**
     * Subclasses can return this from onCreateDialog when no real sheet can be built; the flag
     * makes onResume dismiss it.
     */
    protected Dialog createDismissDialog() {
        this.dismissOnResume = true;
        return (new ZmDialog.ZmAlertDialogBuilder(this.getActivity())).create();
    }
}
