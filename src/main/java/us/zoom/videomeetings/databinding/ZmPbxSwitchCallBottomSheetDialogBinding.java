/*
 * Binds a bottom-sheet layout rooted in a ConstraintLayout and exposes a divider, a ListView and
 * title and close text views. The inflate overloads build the view and hand it to bind. bind
 * requires all four children and, on the first one missing, throws a NullPointerException naming
 * its resource entry.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPbxSwitchCallBottomSheetDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class carrying the divider2 id satisfies the lookup.
     */
    @NonNull
    public final View divider2;

    @NonNull
    public final ListView listView;

    @NonNull
    public final ZMCommonTextView tvClose;

    @NonNull
    public final ZMCommonTextView tvTitle;

    private ZmPbxSwitchCallBottomSheetDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View divider2, @NonNull ListView listView, @NonNull ZMCommonTextView tvClose, @NonNull ZMCommonTextView tvTitle) {
        this.rootView = rootView;
        this.divider2 = divider2;
        this.listView = listView;
        this.tvClose = tvClose;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxSwitchCallBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent with attachToParent false; the caller places
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxSwitchCallBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and attaching below keeps parent-derived layout params on the root
        // while the flag alone decides attachment.
        View root = inflater.inflate(R.layout.zm_pbx_switch_call_bottom_sheet_dialog, parent, false);
        // A true flag requires a non-null parent, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxSwitchCallBottomSheetDialogBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // Lookup order is divider2, listView, tvClose, tvTitle. For example, if listView is
        // absent, the block exits with id equal to R.id.listView and tvClose is never searched
        // for.
        missingId: {
            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.tvClose;
            ZMCommonTextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            ZMCommonTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all children are found; any other root
            // type throws ClassCastException here.
            return new ZmPbxSwitchCallBottomSheetDialogBinding((ConstraintLayout) rootView, divider2, listView, tvClose,
                    tvTitle);
        }
        // Converts the id recorded at the failed lookup into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
