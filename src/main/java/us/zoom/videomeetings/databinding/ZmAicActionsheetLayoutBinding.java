/*
 * Gives typed access to the views of the zm_aic_actionsheet_layout resource. inflate builds the
 * tree and hands its root to bind, or a caller passes an existing tree to bind. bind checks three
 * required children in order and builds the holder only if all are found, using the root itself as
 * actionSheetContainer; otherwise it throws naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

/**
 * Implements ViewBinding, so getRoot is reachable through that interface.
 */
public final class ZmAicActionsheetLayoutBinding implements ViewBinding {
    /**
     * The root itself, the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout actionSheetContainer;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final ZMRecyclerView menuList;

    /**
     * Plain View, so any view class at spacePanel is accepted.
     */
    @NonNull
    public final View spacePanel;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind.
     */
    private ZmAicActionsheetLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout actionSheetContainer,
            @NonNull Button btnCancel,
            @NonNull ZMRecyclerView menuList,
            @NonNull View spacePanel) {
        this.rootView = rootView;
        this.actionSheetContainer = actionSheetContainer;
        this.btnCancel = btnCancel;
        this.menuList = menuList;
        this.spacePanel = spacePanel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmAicActionsheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmAicActionsheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches by hand because LayoutInflater would return the parent, not the root, if it
        // attached.
        View root = inflater.inflate(R.layout.zm_aic_actionsheet_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmAicActionsheetLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            // A root that is not a ConstraintLayout throws a ClassCastException here, before any
            // child lookup.
            ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.menu_list;
            ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            id = R.id.spacePanel;
            View spacePanel = ViewBindings.findChildViewById(rootView, id);
            if (spacePanel == null) {
                break missingId;
            }

            // Reached only when btnCancel, menuList and spacePanel were all found.
            return new ZmAicActionsheetLayoutBinding((ConstraintLayout) rootView,
                    actionSheetContainer, btnCancel, menuList, spacePanel);
        }
        // getResourceName gives a package:type/entry name, so a missing spacePanel yields a
        // message ending in :id/spacePanel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
