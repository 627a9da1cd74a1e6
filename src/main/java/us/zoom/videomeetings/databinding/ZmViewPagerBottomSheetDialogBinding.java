/*
 * Binds the zm_view_pager_bottom_sheet_dialog layout, whose CoordinatorLayout root must contain a
 * FrameLayout design_bottom_sheet and a View touch_outside. Both inflate paths funnel into bind.
 * bind finds the two children by id in that order and throws if either is absent, so a returned
 * binding holds non-null references to both plus the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmViewPagerBottomSheetDialogBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout designBottomSheet;

    @NonNull
    public final View touchOutside;

    private ZmViewPagerBottomSheetDialogBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout designBottomSheet, @NonNull View touchOutside) {
        this.rootView = rootView;
        this.designBottomSheet = designBottomSheet;
        this.touchOutside = touchOutside;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmViewPagerBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmViewPagerBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attach stays false. The explicit addView below
        // does the attaching, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_view_pager_bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmViewPagerBottomSheetDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run design_bottom_sheet first, then touch_outside. A break leaves id set to the
        // one not found, so when both are missing only design_bottom_sheet is named in the
        // exception.
        missingId: {
            id = R.id.design_bottom_sheet;
            // The generic lookup result is cast to FrameLayout on assignment. An element of
            // another type under this id throws ClassCastException instead of taking the
            // missing-id path.
            FrameLayout designBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (designBottomSheet == null) {
                break missingId;
            }

            id = R.id.touch_outside;
            View touchOutside = ViewBindings.findChildViewById(rootView, id);
            if (touchOutside == null) {
                break missingId;
            }

            // The root cast runs only after both children are found. It assumes the layout's top
            // element is a CoordinatorLayout and throws ClassCastException otherwise.
            return new ZmViewPagerBottomSheetDialogBinding((CoordinatorLayout) rootView, designBottomSheet, touchOutside
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
