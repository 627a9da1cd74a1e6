/*
 * Holds typed references to the views of the zm_pbx_handoff_room_info layout: a ConstraintLayout
 * root with three panels, two buttons, two labels, a progress bar and a room-name text. Callers
 * get an instance from either inflate overload, which inflates the layout and passes its root to
 * bind, or by calling bind on a view that is already inflated. bind looks up all nine child views
 * by id and throws if any is absent, so every public field is non-null once an instance exists.
 * All fields are final and set once, and the binding keeps no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPbxHandoffRoomInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnDetect;

    @NonNull
    public final TextView lblHandOffComplete;

    @NonNull
    public final TextView lblHandingOff;

    @NonNull
    public final ConstraintLayout panelHandOffCompleted;

    @NonNull
    public final ConstraintLayout panelHandingOff;

    @NonNull
    public final ConstraintLayout panelRoomInfo;

    @NonNull
    public final ProgressBar processBar;

    @NonNull
    public final TextView txtRoomName;

    /**
     * Private so instances come only from bind, which has already checked each argument for null.
     */
    private ZmPbxHandoffRoomInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnDetect, @NonNull TextView lblHandOffComplete,
            @NonNull TextView lblHandingOff, @NonNull ConstraintLayout panelHandOffCompleted,
            @NonNull ConstraintLayout panelHandingOff, @NonNull ConstraintLayout panelRoomInfo,
            @NonNull ProgressBar processBar, @NonNull TextView txtRoomName) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDetect = btnDetect;
        this.lblHandOffComplete = lblHandOffComplete;
        this.lblHandingOff = lblHandingOff;
        this.panelHandOffCompleted = panelHandOffCompleted;
        this.panelHandingOff = panelHandingOff;
        this.panelRoomInfo = panelRoomInfo;
        this.processBar = processBar;
        this.txtRoomName = txtRoomName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxHandoffRoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxHandoffRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent only lets the inflater build layout
        // parameters for root. Attaching is done separately below so that bind receives the
        // layout's own root and not the parent, which inflate would return if attachToRoot were
        // true.
        View root = inflater.inflate(R.layout.zm_pbx_handoff_room_info, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxHandoffRoomInfoBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a lookup fails it still names the view that was not
        // found.
        int id;
        // Labeled block: any failed lookup breaks out to the error path below, and only full
        // success returns from inside it.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnDetect;
            Button btnDetect = ViewBindings.findChildViewById(rootView, id);
            if (btnDetect == null) {
                break missingId;
            }

            id = R.id.lblHandOffComplete;
            TextView lblHandOffComplete = ViewBindings.findChildViewById(rootView, id);
            if (lblHandOffComplete == null) {
                break missingId;
            }

            id = R.id.lblHandingOff;
            TextView lblHandingOff = ViewBindings.findChildViewById(rootView, id);
            if (lblHandingOff == null) {
                break missingId;
            }

            id = R.id.panelHandOffCompleted;
            ConstraintLayout panelHandOffCompleted = ViewBindings.findChildViewById(rootView, id);
            if (panelHandOffCompleted == null) {
                break missingId;
            }

            id = R.id.panelHandingOff;
            ConstraintLayout panelHandingOff = ViewBindings.findChildViewById(rootView, id);
            if (panelHandingOff == null) {
                break missingId;
            }

            id = R.id.panelRoomInfo;
            ConstraintLayout panelRoomInfo = ViewBindings.findChildViewById(rootView, id);
            if (panelRoomInfo == null) {
                break missingId;
            }

            id = R.id.processBar;
            ProgressBar processBar = ViewBindings.findChildViewById(rootView, id);
            if (processBar == null) {
                break missingId;
            }

            id = R.id.txtRoomName;
            TextView txtRoomName = ViewBindings.findChildViewById(rootView, id);
            if (txtRoomName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a
            // ConstraintLayout.
            return new ZmPbxHandoffRoomInfoBinding((ConstraintLayout) rootView, btnCancel,
                    btnDetect, lblHandOffComplete, lblHandingOff, panelHandOffCompleted,
                    panelHandingOff, panelRoomInfo, processBar, txtRoomName);
        }
        // Reached only through a break. For example, if btnDetect is absent, id still holds
        // R.id.btnDetect, so the message ends with that id's full resource name. getResourceName
        // throws Resources.NotFoundException if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
