/*
 * Wraps the layout zm_pair_zr_action_sheet, a ConstraintLayout root with a Button, a
 * ZMRecyclerView and a TextView as required children. inflate builds the tree and passes its root
 * to bind. bind casts the root first and then finds the three children by ID in a fixed order. The
 * root is stored twice, as rootView and as actionSheetContainer, so both fields and getRoot refer
 * to one object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmPairZrActionSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Holds the same object as rootView, because bind casts the root itself to fill this field.
     */
    @NonNull
    public final ConstraintLayout actionSheetContainer;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final ZMRecyclerView menuList;
    @NonNull
    public final TextView pairTitle;

    private ZmPairZrActionSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel,
            @NonNull ZMRecyclerView menuList, @NonNull TextView pairTitle) {
        this.rootView = rootView;
        this.actionSheetContainer = actionSheetContainer;
        this.btnCancel = btnCancel;
        this.menuList = menuList;
        this.pairTitle = pairTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmPairZrActionSheetBinding bind(@NonNull View rootView) {
        // The root cast happens before any child lookup, so a root that is not a ConstraintLayout
        // throws ClassCastException even when children are also missing.
        String missingId;
        // The root view itself is the action sheet container.
        ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;
        // i holds the ID of the lookup in progress, in the order btnCancel, menu_list, pairTitle;
        // if menu_list is absent, the message names menu_list even if pairTitle is missing too.
        int i = R.id.btnCancel;
        Button btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
        if (btnCancel != null) {
            i = R.id.menu_list;
            ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, R.id.menu_list);
            if (menuList != null) {
                i = R.id.pairTitle;
                TextView pairTitle = ViewBindings.findChildViewById(rootView, R.id.pairTitle);
                if (pairTitle != null) {
                    return new ZmPairZrActionSheetBinding((ConstraintLayout) rootView, actionSheetContainer,
                            btnCancel, menuList, pairTitle);
                }
            }
        }
        // The resource name of the first missing child becomes part of the NullPointerException
        // message.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPairZrActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPairZrActionSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_pair_zr_action_sheet, parent, false);
        // parent must be non-null when attachToParent is true; the inflater is always told not to
        // attach, so attachment happens only here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
