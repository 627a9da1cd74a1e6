/*
 * Gives typed access to the zm_invite_call_send_message_action_sheet layout, whose root is a
 * ConstraintLayout. bind takes the root itself as actionSheetContainer and then looks up btnCancel
 * and menu_list as required children, throwing with the first id that is missing. The inflate
 * overloads inflate the layout and delegate to bind.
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

public final class ZmInviteCallSendMessageActionSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same ConstraintLayout object that getRoot returns, since bind takes it from
     * the root rather than from a child lookup.
     */
    @NonNull
    public final ConstraintLayout actionSheetContainer;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final ZMRecyclerView menuList;

    private ZmInviteCallSendMessageActionSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel,
            @NonNull ZMRecyclerView menuList) {
        this.rootView = rootView;
        this.actionSheetContainer = actionSheetContainer;
        this.btnCancel = btnCancel;
        this.menuList = menuList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmInviteCallSendMessageActionSheetBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The root is cast before any child lookup, so a root that is not a ConstraintLayout
            // fails with ClassCastException even when its children are missing. No id is stored
            // for this step because no lookup happens.
            ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // The resource id is spelled menu_list while the field is menuList; renaming either
            // side needs the other kept in step.
            id = R.id.menu_list;
            ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            // The root is passed twice, once as the private root and once as actionSheetContainer,
            // so both refer to the same view.
            return new ZmInviteCallSendMessageActionSheetBinding((ConstraintLayout) rootView,
                    actionSheetContainer, btnCancel, menuList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmInviteCallSendMessageActionSheetBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmInviteCallSendMessageActionSheetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that adding the root stays under the explicit attachToParent
        // check below.
        View root = inflater.inflate(R.layout.zm_invite_call_send_message_action_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
