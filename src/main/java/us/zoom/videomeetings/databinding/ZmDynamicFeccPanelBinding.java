/*
 * Inflates the fecc panel layout and binds its required views into final fields. The static
 * inflate overloads build the view tree and pass its root to bind, which looks up each child by id
 * and hands the set to the private constructor. The result holds only these references, each set
 * once. If any required child is absent, bind throws a NullPointerException naming that id instead
 * of returning a partly filled object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMPieView;

import us.zoom.videomeetings.R;

public final class ZmDynamicFeccPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView btnSwitch;

    @NonNull
    public final ImageView btnZoomIn;

    @NonNull
    public final ImageView btnZoomOut;

    /**
     * Same object as rootView: bind gets it by casting the root itself, not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout dynamicFecc;

    @NonNull
    public final ZMPieView pieView;

    private ZmDynamicFeccPanelBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ImageView btnClose, @NonNull ImageView btnSwitch,
                                      @NonNull ImageView btnZoomIn, @NonNull ImageView btnZoomOut,
                                      @NonNull ConstraintLayout dynamicFecc,
                                      @NonNull ZMPieView pieView) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSwitch = btnSwitch;
        this.btnZoomIn = btnZoomIn;
        this.btnZoomOut = btnZoomOut;
        this.dynamicFecc = dynamicFecc;
        this.pieView = pieView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmDynamicFeccPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until the
        // caller adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmDynamicFeccPanelBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from the parent
        // while leaving attachment to the next step; when attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.zm_dynamic_fecc_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmDynamicFeccPanelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Lookups run in field order, so if several children are absent the error names the first
        // missing one: a layout lacking both btnSwitch and pieView reports btnSwitch.
        missingId: {
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnSwitch;
            ImageView btnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitch == null) {
                break missingId;
            }

            id = R.id.btnZoomIn;
            ImageView btnZoomIn = ViewBindings.findChildViewById(rootView, id);
            if (btnZoomIn == null) {
                break missingId;
            }

            id = R.id.btnZoomOut;
            ImageView btnZoomOut = ViewBindings.findChildViewById(rootView, id);
            if (btnZoomOut == null) {
                break missingId;
            }

            // The cast comes after four lookups, so a wrong root type with those children present
            // fails here with a ClassCastException, not the missing-id error.
            ConstraintLayout dynamicFecc = (ConstraintLayout) rootView;

            id = R.id.pieView;
            ZMPieView pieView = ViewBindings.findChildViewById(rootView, id);
            if (pieView == null) {
                break missingId;
            }

            return new ZmDynamicFeccPanelBinding((ConstraintLayout) rootView, btnClose, btnSwitch,
                    btnZoomIn, btnZoomOut, dynamicFecc, pieView);
        }
        // id still holds the value assigned just before the failed lookup, which is how the
        // message names the right view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
