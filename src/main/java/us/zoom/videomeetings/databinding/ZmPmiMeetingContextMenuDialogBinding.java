/*
 * Holds typed references to a RelativeLayout root and its Button, ConstraintLayout, FrameLayout
 * and ZMRecyclerView children from one layout resource. It also exposes the root a second time as
 * dialogView. Both inflate overloads create the tree and delegate to bind. bind looks up the four
 * children by id and throws on the first one missing, so every field of a returned instance is
 * non-null.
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

public final class ZmPmiMeetingContextMenuDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Same object as rootView and getRoot(); it is taken from the root by cast, not looked up by
     * id.
     */
    @NonNull
    public final RelativeLayout dialogView;

    @NonNull
    public final FrameLayout extraInfoSlot;

    @NonNull
    public final ZMRecyclerView menuList;

    private ZmPmiMeetingContextMenuDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnCancel, @NonNull ConstraintLayout contentLayout,
            @NonNull RelativeLayout dialogView, @NonNull FrameLayout extraInfoSlot,
            @NonNull ZMRecyclerView menuList) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.contentLayout = contentLayout;
        this.dialogView = dialogView;
        this.extraInfoSlot = extraInfoSlot;
        this.menuList = menuList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPmiMeetingContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPmiMeetingContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. Attachment happens through addView, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_pmi_meeting_context_menu_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPmiMeetingContextMenuDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup but not for dialogView, so a missing view is always
        // reported by one of the four looked-up ids. With menu_list absent, the message names
        // R.id.menu_list.
        missingId: {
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

            // The root view itself is the dialog view.
            RelativeLayout dialogView = (RelativeLayout) rootView;

            id = R.id.extra_info_slot;
            FrameLayout extraInfoSlot = ViewBindings.findChildViewById(rootView, id);
            if (extraInfoSlot == null) {
                break missingId;
            }

            id = R.id.menu_list;
            ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException at the dialogView
            // cast. That cast runs only after btnCancel and content_layout were found, so a
            // missing one of those two is reported first.
            return new ZmPmiMeetingContextMenuDialogBinding((RelativeLayout) rootView, btnCancel,
                    contentLayout, dialogView, extraInfoSlot, menuList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
