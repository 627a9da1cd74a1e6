/*
 * Binds a label action sheet: a RelativeLayout root with a cancel button, a content
 * ConstraintLayout, an extra-info FrameLayout slot and two ZMRecyclerView lists. inflate creates
 * the tree and passes it to bind. bind resolves five children by ID and uses the root itself as
 * dialogView. A returned binding has every field non-null, and rootView and dialogView are the
 * same object.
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

public final class ZmPhoneLabelActionSheetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RelativeLayout dialogView;

    @NonNull
    public final FrameLayout extraInfoSlot;

    @NonNull
    public final ZMRecyclerView menuList;

    @NonNull
    public final ZMRecyclerView subMenuList;

    private ZmPhoneLabelActionSheetBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
            @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout dialogView,
            @NonNull FrameLayout extraInfoSlot, @NonNull ZMRecyclerView menuList,
            @NonNull ZMRecyclerView subMenuList) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.contentLayout = contentLayout;
        this.dialogView = dialogView;
        this.extraInfoSlot = extraInfoSlot;
        this.menuList = menuList;
        this.subMenuList = subMenuList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPhoneLabelActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPhoneLabelActionSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching happens below on request, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_phone_label_action_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPhoneLabelActionSheetBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID, which is reported below.
        int id;
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // IDs from here on use underscores, such as content_layout, while fields use camel
            // case; a failure message reports the underscore form.
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // dialogView is the root, cast without a lookup and placed between lookups; it cannot
            // trigger the missing-view error, only ClassCastException if the root is not a
            // RelativeLayout.
            RelativeLayout dialogView = (RelativeLayout) rootView;

            id = R.id.extra_info_slot;
            FrameLayout extraInfoSlot = ViewBindings.findChildViewById(rootView, id);
            if (extraInfoSlot == null) {
                break missingId;
            }

            // menu_list and sub_menu_list are separate IDs and both must exist; if menu_list is
            // missing the block breaks here and sub_menu_list is never searched.
            id = R.id.menu_list;
            ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            id = R.id.sub_menu_list;
            ZMRecyclerView subMenuList = ViewBindings.findChildViewById(rootView, id);
            if (subMenuList == null) {
                break missingId;
            }

            // rootView and dialogView receive the same object, so changes made through either
            // affect the other.
            return new ZmPhoneLabelActionSheetBinding((RelativeLayout) rootView, btnCancel, contentLayout, dialogView,
                    extraInfoSlot, menuList, subMenuList);
        }
        // id still holds the last ID assigned before the break; the dialogView step does not
        // change it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
