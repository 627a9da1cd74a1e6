/*
 * Binds the zm_plist_invite_action_sheet layout, whose ConstraintLayout root doubles as the action
 * sheet container. It also holds a cancel Button, a header TextView and a ZMRecyclerView menu
 * list. The inflate overloads create the layout and pass it to bind. bind casts the root, then
 * looks up the three children in order and builds the binding only when all of them are present.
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

public final class ZmPlistInviteActionSheetBinding implements ViewBinding {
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

    private ZmPlistInviteActionSheetBinding(@NonNull ConstraintLayout rootView,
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
    public static ZmPlistInviteActionSheetBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

        // The container was cast from the root before any lookup. A root of another type therefore
        // fails with ClassCastException before any id is checked, and the container can never be
        // the id reported as missing.
        int id;
        missingId: {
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

            // The root view is passed twice, so rootView and actionSheetContainer name the same
            // object.
            return new ZmPlistInviteActionSheetBinding((ConstraintLayout) rootView,
                    actionSheetContainer, btnCancel, header, menuList);
        }
        // Only a break leads here. With btnCancel found and header missing, id holds header, the
        // message names it, and menu_list is not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPlistInviteActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPlistInviteActionSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent only shapes the layout params at inflation. The root is added to it below,
        // and only when attachToRoot is true.
        View root = inflater.inflate(R.layout.zm_plist_invite_action_sheet, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
