/*
 * Gives typed access to the three required child views of the zm_invite_call_input_menu_item
 * layout under a LinearLayout root. The inflate overloads inflate that layout and hand the result
 * to bind. bind checks btnSend, then edtMessage, then inputBox, and reports the first one it
 * cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmInviteCallInputMenuItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnSend;

    @NonNull
    public final EditText edtMessage;

    @NonNull
    public final LinearLayout inputBox;

    /**
     * Only bind calls this, and only after all three lookups have succeeded.
     */
    private ZmInviteCallInputMenuItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnSend, @NonNull EditText edtMessage,
            @NonNull LinearLayout inputBox) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.edtMessage = edtMessage;
        this.inputBox = inputBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmInviteCallInputMenuItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // The id is set before each lookup, so a break leaves the failing id in place; if both
        // btnSend and inputBox are absent, btnSend is the one reported.
        missingId: {
            id = R.id.btnSend;
            ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.edtMessage;
            EditText edtMessage = ViewBindings.findChildViewById(rootView, id);
            if (edtMessage == null) {
                break missingId;
            }

            id = R.id.inputBox;
            LinearLayout inputBox = ViewBindings.findChildViewById(rootView, id);
            if (inputBox == null) {
                break missingId;
            }

            // The cast to LinearLayout comes after the child checks, so a root of another class
            // that has all three children throws ClassCastException here.
            return new ZmInviteCallInputMenuItemBinding((LinearLayout) rootView, btnSend, edtMessage,
                    inputBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmInviteCallInputMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmInviteCallInputMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets matching layout params; attachToRoot is false
        // because attachment happens on the next branch.
        View root = inflater.inflate(R.layout.zm_invite_call_input_menu_item, parent, false);
        // Only this branch touches parent, so parent may be null only when attachToParent is
        // false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
