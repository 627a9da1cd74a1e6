/*
 * Binds the zm_remove_user_bottom_sheet layout, rooted at a NestedScrollView, with title and
 * description texts, an itemContainer LinearLayout and the Cancel, Remove and RemoveAndReport
 * buttons. bind checks the six children in field order and stops at the first one missing. Only a
 * complete set reaches the private constructor, so every public field of an instance is non-null.
 * getRoot returns the scroll view for the caller to place in its container.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmRemoveUserBottomSheetBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnRemove;
    @NonNull
    public final Button btnRemoveAndReport;
    /**
     * bind only checks that itemContainer exists; the binding holds no reference to any of its
     * children.
     */
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final ZMCommonTextView txtExpelDescription;
    @NonNull
    public final ZMCommonTextView txtExpelTitle;

    private ZmRemoveUserBottomSheetBinding(@NonNull NestedScrollView rootView,
            @NonNull Button btnCancel, @NonNull Button btnRemove,
            @NonNull Button btnRemoveAndReport, @NonNull LinearLayout itemContainer,
            @NonNull ZMCommonTextView txtExpelDescription, @NonNull ZMCommonTextView txtExpelTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnRemove = btnRemove;
        this.btnRemoveAndReport = btnRemoveAndReport;
        this.itemContainer = itemContainer;
        this.txtExpelDescription = txtExpelDescription;
        this.txtExpelTitle = txtExpelTitle;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmRemoveUserBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmRemoveUserBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so inflate returns the NestedScrollView itself; otherwise the parent
        // would come back and the cast in bind would fail.
        View root = inflater.inflate(R.layout.zm_remove_user_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmRemoveUserBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ZmRemindMeActionSheetBinding looks up the same R.id.btnCancel; this works because
            // each bind searches only beneath its own root.
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnRemove;
            Button btnRemove = ViewBindings.findChildViewById(rootView, id);
            if (btnRemove == null) {
                break missingId;
            }

            id = R.id.btnRemoveAndReport;
            Button btnRemoveAndReport = ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveAndReport == null) {
                break missingId;
            }

            id = R.id.itemContainer;
            LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) {
                break missingId;
            }

            id = R.id.txtExpelDescription;
            ZMCommonTextView txtExpelDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtExpelDescription == null) {
                break missingId;
            }

            id = R.id.txtExpelTitle;
            ZMCommonTextView txtExpelTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtExpelTitle == null) {
                break missingId;
            }

            // A NestedScrollView root is required here; a view from a layout with a different root
            // type throws ClassCastException before construction.
            return new ZmRemoveUserBottomSheetBinding((NestedScrollView) rootView, btnCancel,
                    btnRemove, btnRemoveAndReport, itemContainer, txtExpelDescription,
                    txtExpelTitle);
        }
        // For example, a layout without btnRemoveAndReport breaks out after two successful
        // lookups, and that ID's resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
