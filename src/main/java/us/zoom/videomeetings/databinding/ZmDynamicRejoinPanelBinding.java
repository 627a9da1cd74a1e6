/*
 * Inflates the rejoin panel layout and binds a progress bar and two text views, with the
 * ConstraintLayout root also held as dynamicRejoinPanel. inflate builds the tree and passes the
 * root to bind, which casts it and then looks up each child by id before calling the private
 * constructor. If a child is missing, binding ends with a NullPointerException naming it, so no
 * object is built with a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmDynamicRejoinPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout dynamicRejoinPanel;

    @NonNull
    public final ProgressBar progressBar3;

    @NonNull
    public final ZMCommonTextView txtRejoinMsgMessage;

    @NonNull
    public final ZMCommonTextView txtRejoinMsgTitle;

    private ZmDynamicRejoinPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout dynamicRejoinPanel, @NonNull ProgressBar progressBar3,
            @NonNull ZMCommonTextView txtRejoinMsgMessage,
            @NonNull ZMCommonTextView txtRejoinMsgTitle) {
        this.rootView = rootView;
        this.dynamicRejoinPanel = dynamicRejoinPanel;
        this.progressBar3 = progressBar3;
        this.txtRejoinMsgMessage = txtRejoinMsgMessage;
        this.txtRejoinMsgTitle = txtRejoinMsgTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmDynamicRejoinPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmDynamicRejoinPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only; when attachToParent is true, a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.zm_dynamic_rejoin_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmDynamicRejoinPanelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root of the wrong type fails with a
            // ClassCastException regardless of its children.
            ConstraintLayout dynamicRejoinPanel = (ConstraintLayout) rootView;

            // Checked in the order progressBar3, txtRejoinMsgMessage, txtRejoinMsgTitle; with the
            // last two both missing, txtRejoinMsgMessage is the one reported.
            id = R.id.progressBar3;
            ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar3 == null) {
                break missingId;
            }

            id = R.id.txtRejoinMsgMessage;
            ZMCommonTextView txtRejoinMsgMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtRejoinMsgMessage == null) {
                break missingId;
            }

            id = R.id.txtRejoinMsgTitle;
            ZMCommonTextView txtRejoinMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtRejoinMsgTitle == null) {
                break missingId;
            }

            // The same root object fills both rootView and dynamicRejoinPanel.
            return new ZmDynamicRejoinPanelBinding((ConstraintLayout) rootView,
                    dynamicRejoinPanel, progressBar3, txtRejoinMsgMessage, txtRejoinMsgTitle);
        }
        // id holds the failed lookup's id, which getResourceName turns into the name shown in the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
