/*
 * Binds the views of the R.layout.zm_pbx_reaction_context_menu_dialog layout, whose root is a
 * RelativeLayout, to typed, final fields. inflate builds the view tree and passes it to bind. bind
 * finds five required children by id and uses the root itself for dialogView. A missing child
 * stops binding with an exception naming that child's id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.sms.PBXReactionContextMenuHeaderView;

public final class ZmPbxReactionContextMenuDialogBinding implements ViewBinding {
    /**
     * The same object as dialogView; both come from the one root view passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Filled from the root view in bind, with no id lookup.
     */
    @NonNull
    public final RelativeLayout dialogView;
    /**
     * Required by bind like every other field; absent from the layout, it makes binding throw.
     */
    @NonNull
    public final FrameLayout extraInfoSlot;
    @NonNull
    public final PBXReactionContextMenuHeaderView headerView;
    @NonNull
    public final ZMRecyclerView menuList;

    /**
     * Private, so instances are built only after bind has found every child.
     */
    private ZmPbxReactionContextMenuDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnCancel, @NonNull ConstraintLayout contentLayout,
            @NonNull RelativeLayout dialogView, @NonNull FrameLayout extraInfoSlot,
            @NonNull PBXReactionContextMenuHeaderView headerView,
            @NonNull ZMRecyclerView menuList) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.contentLayout = contentLayout;
        this.dialogView = dialogView;
        this.extraInfoSlot = extraInfoSlot;
        this.headerView = headerView;
        this.menuList = menuList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout_ attributes get no parent LayoutParams, and the
     * caller attaches the returned root.
     */
    @NonNull
    public static ZmPbxReactionContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxReactionContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always called with attach false, so the inflater returns the dialog root rather than
        // parent.
        View root = inflater.inflate(R.layout.zm_pbx_reaction_context_menu_dialog, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxReactionContextMenuDialogBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return, so control reaches the throw with id naming
        // the missing view.
        missingId: {
            // id is set before each lookup; e.g. if btnCancel and content_layout are found but
            // extra_info_slot is not, the error names extra_info_slot.
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // This cast runs between lookups, so a root that is not a RelativeLayout throws
            // ClassCastException before the last three children are checked.
            RelativeLayout dialogView = (RelativeLayout) rootView;

            id = R.id.extra_info_slot;
            FrameLayout extraInfoSlot = ViewBindings.findChildViewById(rootView, id);
            if (extraInfoSlot == null) {
                break missingId;
            }

            id = R.id.header_view;
            // The result is cast to PBXReactionContextMenuHeaderView; a view of another class
            // under this id throws ClassCastException instead of breaking.
            PBXReactionContextMenuHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.menu_list;
            ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            // The root is passed both as the binding's root and as dialogView.
            return new ZmPbxReactionContextMenuDialogBinding((RelativeLayout) rootView, btnCancel,
                    contentLayout, dialogView, extraInfoSlot, headerView, menuList);
        }
        // Turns the failed numeric id into its package:type/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
