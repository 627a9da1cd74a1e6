/*
 * Binds the zm_conf_state_silent_panel layout and composes three other bindings for sub-trees
 * inside it. bind casts the root to ConstraintLayout. Then, for each nested section, it finds the
 * container view by id, passes it to that section's own bind, and stores the resulting binding
 * object instead of the raw view. The tip layer and status text are plain lookups. Lookups run in
 * a fixed order, and each nested bind runs as soon as its container is found, so an exception from
 * one propagates before later ids here are checked.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

public final class ZmConfStateSilentPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout confStateSilent;

    /**
     * Holds a ZmConfOnHoldViewBinding and not a View; its getRoot() is the view found under the
     * onHoldView id.
     */
    @NonNull
    public final ZmConfOnHoldViewBinding onHoldView;

    @NonNull
    public final ZMTipLayer tipLayerForSilentMode;

    @NonNull
    public final TextView txtPipStatus;

    @NonNull
    public final ZmConfNoHostViewBinding vNoHostView;

    @NonNull
    public final ZmConfWaitingRoomViewBinding vWaitingRoomView;

    private ZmConfStateSilentPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout confStateSilent,
            @NonNull ZmConfOnHoldViewBinding onHoldView,
            @NonNull ZMTipLayer tipLayerForSilentMode, @NonNull TextView txtPipStatus,
            @NonNull ZmConfNoHostViewBinding vNoHostView,
            @NonNull ZmConfWaitingRoomViewBinding vWaitingRoomView) {
        this.rootView = rootView;
        this.confStateSilent = confStateSilent;
        this.onHoldView = onHoldView;
        this.tipLayerForSilentMode = tipLayerForSilentMode;
        this.txtPipStatus = txtPipStatus;
        this.vNoHostView = vNoHostView;
        this.vWaitingRoomView = vWaitingRoomView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmConfStateSilentPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfStateSilentPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_conf_state_silent_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmConfStateSilentPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of the wrong type fails with
            // ClassCastException before any id is checked.
            ConstraintLayout confStateSilent = (ConstraintLayout) rootView;

            id = R.id.onHoldView;
            // Fetched as plain View because the typed wrapper comes from the nested bind right
            // after.
            View onHoldView = ViewBindings.findChildViewById(rootView, id);
            if (onHoldView == null) {
                break missingId;
            }
            // ZmConfOnHoldViewBinding.bind needs this view to be a ConstraintLayout holding all
            // nine of its own children; otherwise it throws there, naming its own missing id such
            // as :id/btnLeave rather than onHoldView.
            ZmConfOnHoldViewBinding binding_onHoldView = ZmConfOnHoldViewBinding.bind(onHoldView);

            id = R.id.tipLayerForSilentMode;
            ZMTipLayer tipLayerForSilentMode = ViewBindings.findChildViewById(rootView, id);
            if (tipLayerForSilentMode == null) {
                break missingId;
            }

            id = R.id.txtPipStatus;
            TextView txtPipStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtPipStatus == null) {
                break missingId;
            }

            id = R.id.vNoHostView;
            View vNoHostView = ViewBindings.findChildViewById(rootView, id);
            if (vNoHostView == null) {
                break missingId;
            }
            // Only the container's presence is checked here; anything beyond that is left to
            // ZmConfNoHostViewBinding.bind.
            ZmConfNoHostViewBinding binding_vNoHostView = ZmConfNoHostViewBinding.bind(vNoHostView);

            id = R.id.vWaitingRoomView;
            View vWaitingRoomView = ViewBindings.findChildViewById(rootView, id);
            if (vWaitingRoomView == null) {
                break missingId;
            }
            ZmConfWaitingRoomViewBinding binding_vWaitingRoomView = ZmConfWaitingRoomViewBinding
                    .bind(vWaitingRoomView);

            // The fields for the three sections receive the nested binding objects, not the
            // container views found above.
            return new ZmConfStateSilentPanelBinding((ConstraintLayout) rootView, confStateSilent,
                    binding_onHoldView, tipLayerForSilentMode, txtPipStatus, binding_vNoHostView,
                    binding_vWaitingRoomView);
        }
        // Only ids checked in this method reach here; a missing vWaitingRoomView, for example,
        // yields a message ending in :id/vWaitingRoomView after the no-host section has already
        // been bound.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
