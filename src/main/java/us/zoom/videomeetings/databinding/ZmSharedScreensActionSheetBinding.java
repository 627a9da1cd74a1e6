/*
 * Inflates and binds R.layout.zm_shared_screens_action_sheet: a ConstraintLayout root used as
 * actionSheetContainer, with a cancel Button, a header TextView and a ZMRecyclerView menu list.
 * inflate always ends in bind, which casts the root first and then looks up the three children in
 * order. A missing child stops the lookups and raises NullPointerException with that child's
 * resource name.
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

/**
 * Only bind creates instances, so all four public views are non-null.
 */
public final class ZmSharedScreensActionSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout actionSheetContainer;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final TextView header;

    @NonNull
    public final ZMRecyclerView menuList;

    private ZmSharedScreensActionSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel,
            @NonNull TextView header, @NonNull ZMRecyclerView menuList) {
        this.rootView = rootView;
        this.actionSheetContainer = actionSheetContainer;
        this.btnCancel = btnCancel;
        this.header = header;
        this.menuList = menuList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSharedScreensActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached sheet with no LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSharedScreensActionSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater, so the sheet root, not the parent, reaches
        // bind.
        View root = inflater.inflate(R.layout.zm_shared_screens_action_sheet, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSharedScreensActionSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Unlike the row bindings, the root is cast before any lookup, so a root of the wrong
            // type throws ClassCastException even when children are also missing.
            ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

            // id is declared without a value, but each break follows an assignment to it, so id is
            // definitely assigned when the message is built.
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.menu_list;
            ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            // All three children were found; the root fills both rootView and
            // actionSheetContainer.
            return new ZmSharedScreensActionSheetBinding((ConstraintLayout) rootView,
                    actionSheetContainer, btnCancel, header, menuList);
        }
        // For example, a sheet without a menu list reports a name ending in id/menu_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
