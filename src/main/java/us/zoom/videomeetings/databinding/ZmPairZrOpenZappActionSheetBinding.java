/*
 * Wraps the layout zm_pair_zr_open_zapp_action_sheet, which has the same shape as the pair action
 * sheet layout. Its ConstraintLayout root holds a Button, a ZMRecyclerView and a TextView with the
 * IDs btnCancel, menu_list and pairTitle. inflate creates the tree and passes its root to bind.
 * bind casts the root, then requires all three children before it builds the binding. rootView and
 * actionSheetContainer refer to the same object.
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

public final class ZmPairZrOpenZappActionSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Same reference as rootView, taken from the cast of the root in bind, so layout changes made
     * through either field apply to one view.
     */
    @NonNull
    public final ConstraintLayout actionSheetContainer;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final ZMRecyclerView menuList;
    @NonNull
    public final TextView pairTitle;

    private ZmPairZrOpenZappActionSheetBinding(@NonNull ConstraintLayout rootView,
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
    public static ZmPairZrOpenZappActionSheetBinding bind(@NonNull View rootView) {
        // Because the root is cast before the lookups, a wrong root type ends in
        // ClassCastException rather than the missing-view message.
        String missingId;
        // The root view itself is the action sheet container.
        ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;
        // Lookups run btnCancel, then menu_list, then pairTitle, with i updated before each, so
        // the exception below names the first one that returned null.
        int i = R.id.btnCancel;
        Button btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
        if (btnCancel != null) {
            i = R.id.menu_list;
            ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, R.id.menu_list);
            if (menuList != null) {
                i = R.id.pairTitle;
                TextView pairTitle = ViewBindings.findChildViewById(rootView, R.id.pairTitle);
                if (pairTitle != null) {
                    // Reached only when all three lookups succeeded, so every field of the new
                    // binding is non-null.
                    return new ZmPairZrOpenZappActionSheetBinding((ConstraintLayout) rootView,
                            actionSheetContainer, btnCancel, menuList, pairTitle);
                }
            }
        }
        // getResourceName converts the integer in i into the readable resource name used in the
        // message.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPairZrOpenZappActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment; the caller must add the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPairZrOpenZappActionSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_pair_zr_open_zapp_action_sheet, parent, false);
        // Needs a non-null parent when attachToParent is true, or this line throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
