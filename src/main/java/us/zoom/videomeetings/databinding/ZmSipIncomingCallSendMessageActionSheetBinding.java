/*
 * Inflates or wraps the zm_sip_incoming_call_send_message_action_sheet layout and exposes its
 * root, a Button and a ZMRecyclerView as final fields. Both inflate overloads end in bind, which
 * returns an instance only when both children are found.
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

public final class ZmSipIncomingCallSendMessageActionSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, since bind passes the root twice; there is no separate
     * lookup by ID for the container.
     */
    @NonNull
    public final ConstraintLayout actionSheetContainer;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final ZMRecyclerView menuList;

    private ZmSipIncomingCallSendMessageActionSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel,
            @NonNull ZMRecyclerView menuList) {
        this.rootView = rootView;
        this.actionSheetContainer = actionSheetContainer;
        this.btnCancel = btnCancel;
        this.menuList = menuList;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmSipIncomingCallSendMessageActionSheetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSipIncomingCallSendMessageActionSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Uses the same inflate-then-addView pattern: the parent supplies LayoutParams, while bind
        // still receives the inflated root rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.zm_sip_incoming_call_send_message_action_sheet, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmSipIncomingCallSendMessageActionSheetBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even if both children exist.
        ConstraintLayout rootView = (ConstraintLayout) view;
        // i tracks the current ID: if btnCancel is missing the message names btnCancel, and if
        // only the list is missing it names menu_list.
        int i = R.id.btnCancel;
        Button btnCancel = (Button) ViewBindings.findChildViewById(view, i);
        if (btnCancel != null) {
            i = R.id.menu_list;
            ZMRecyclerView menuList = (ZMRecyclerView) ViewBindings.findChildViewById(view, i);
            if (menuList != null) {
                return new ZmSipIncomingCallSendMessageActionSheetBinding(rootView, rootView, btnCancel, menuList);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
