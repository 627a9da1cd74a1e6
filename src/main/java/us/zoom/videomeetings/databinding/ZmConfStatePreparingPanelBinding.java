/*
 * Binds the zm_conf_state_preparing_panel layout, rooted in a ConstraintLayout, and exposes eight
 * views. They are a cancel button, a Group, a progress bar, a ZMTipLayer, a nested
 * ConstraintLayout named topbar, a TextView, a plain View, and the root again as
 * confStatePreparePanel. inflate creates the tree and delegates to bind, which looks up seven
 * descendants by id in a fixed order. bind stops and throws at the first missing one, and
 * otherwise builds the binding in one step. Ids such as btnCancelLeaveMeeting, leaveCancelGroup,
 * placehoder and topbar share names with those in the on-hold binding, but each binding searches
 * only under its own root.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

public final class ZmConfStatePreparingPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancelLeaveMeeting;

    /**
     * Alias of rootView, assigned by casting the root in bind.
     */
    @NonNull
    public final ConstraintLayout confStatePreparePanel;

    /**
     * Typed as the ConstraintLayout Group helper; the lookup fails with ClassCastException if this
     * id belongs to another kind of view.
     */
    @NonNull
    public final Group leaveCancelGroup;

    /**
     * Declared as plain View, so any view class under the placehoder id satisfies the lookup.
     */
    @NonNull
    public final View placehoder;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ZMTipLayer tipLayerForPreparing;

    @NonNull
    public final ConstraintLayout topbar;

    @NonNull
    public final TextView txtConnecting;

    private ZmConfStatePreparingPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCancelLeaveMeeting,
            @NonNull ConstraintLayout confStatePreparePanel,
            @NonNull Group leaveCancelGroup, @NonNull View placehoder,
            @NonNull ProgressBar progressBar, @NonNull ZMTipLayer tipLayerForPreparing,
            @NonNull ConstraintLayout topbar, @NonNull TextView txtConnecting) {
        this.rootView = rootView;
        this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
        this.confStatePreparePanel = confStatePreparePanel;
        this.leaveCancelGroup = leaveCancelGroup;
        this.placehoder = placehoder;
        this.progressBar = progressBar;
        this.tipLayerForPreparing = tipLayerForPreparing;
        this.topbar = topbar;
        this.txtConnecting = txtConnecting;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmConfStatePreparingPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to derive layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfStatePreparingPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater itself; parent only feeds layout params, and attaching,
        // if asked for, follows below.
        View root = inflater.inflate(R.layout.zm_conf_state_preparing_panel, parent, false);
        // attachToParent true with a null parent fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmConfStatePreparingPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnCancelLeaveMeeting;
            Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelLeaveMeeting == null) {
                break missingId;
            }

            // Taken directly from the root between two lookups. id still holds
            // R.id.btnCancelLeaveMeeting here, which does no harm because the next step reassigns
            // it before any break.
            ConstraintLayout confStatePreparePanel = (ConstraintLayout) rootView;

            id = R.id.leaveCancelGroup;
            Group leaveCancelGroup = ViewBindings.findChildViewById(rootView, id);
            if (leaveCancelGroup == null) {
                break missingId;
            }

            id = R.id.placehoder;
            View placehoder = ViewBindings.findChildViewById(rootView, id);
            if (placehoder == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tipLayerForPreparing;
            ZMTipLayer tipLayerForPreparing = ViewBindings.findChildViewById(rootView, id);
            if (tipLayerForPreparing == null) {
                break missingId;
            }

            id = R.id.topbar;
            // A ConstraintLayout inside the root, distinct from it, found by id like the others.
            ConstraintLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.txtConnecting;
            TextView txtConnecting = ViewBindings.findChildViewById(rootView, id);
            if (txtConnecting == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null.
            return new ZmConfStatePreparingPanelBinding((ConstraintLayout) rootView,
                    btnCancelLeaveMeeting, confStatePreparePanel, leaveCancelGroup, placehoder,
                    progressBar, tipLayerForPreparing, topbar, txtConnecting);
        }
        // id names the first missing view; a layout lacking progressBar, for example, gives a
        // message ending in :id/progressBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
