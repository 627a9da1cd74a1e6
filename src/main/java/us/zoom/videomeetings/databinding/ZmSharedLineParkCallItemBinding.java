/*
 * Inflates and binds R.layout.zm_shared_line_park_call_item and holds its eight looked-up child
 * views plus the root, which also serves as layoutLine. Both inflate overloads end in bind, which
 * checks each child id in turn and stops at the first one that is absent. The private constructor
 * runs only after every check has passed, so a returned object never has a null field. When a view
 * is missing, no object is built and a NullPointerException carries the absent id's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * The fields are final and set only from bind's results, so callers can use each one without null
 * checks.
 */
public final class ZmSharedLineParkCallItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZMPrismView bottomDivider;

    @NonNull
    public final ImageView btnPark;

    @NonNull
    public final ImageView btnPickup;

    @NonNull
    public final ZMPrismImageView imgStatus;

    @NonNull
    public final ConstraintLayout layoutLine;

    @NonNull
    public final ZMPrismTextView textParkPosition;

    @NonNull
    public final ZMPrismTextView tvDivider;

    @NonNull
    public final Chronometer tvDuration;

    @NonNull
    public final ZMPrismTextView tvParkedStatus;

    /**
     * Only bind calls this, once it has found all eight children and cast the root.
     */
    private ZmSharedLineParkCallItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZMPrismView bottomDivider, @NonNull ImageView btnPark,
            @NonNull ImageView btnPickup, @NonNull ZMPrismImageView imgStatus,
            @NonNull ConstraintLayout layoutLine, @NonNull ZMPrismTextView textParkPosition,
            @NonNull ZMPrismTextView tvDivider, @NonNull Chronometer tvDuration,
            @NonNull ZMPrismTextView tvParkedStatus) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.btnPark = btnPark;
        this.btnPickup = btnPickup;
        this.imgStatus = imgStatus;
        this.layoutLine = layoutLine;
        this.textParkPosition = textParkPosition;
        this.tvDivider = tvDivider;
        this.tvDuration = tvDuration;
        this.tvParkedStatus = tvParkedStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSharedLineParkCallItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the row keeps no parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSharedLineParkCallItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, even when a parent is given, so the returned View is
        // always the row root that bind expects.
        View root = inflater.inflate(R.layout.zm_shared_line_park_call_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSharedLineParkCallItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Checks run from bottom_divider to tv_parked_status, and id always holds the id being
            // checked, so a break reports exactly the first absent view.
            id = R.id.bottom_divider;
            ZMPrismView bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.btnPark;
            ImageView btnPark = ViewBindings.findChildViewById(rootView, id);
            if (btnPark == null) {
                break missingId;
            }

            id = R.id.btnPickup;
            ImageView btnPickup = ViewBindings.findChildViewById(rootView, id);
            if (btnPickup == null) {
                break missingId;
            }

            id = R.id.imgStatus;
            ZMPrismImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgStatus == null) {
                break missingId;
            }

            // The root fills layoutLine without a lookup; the cast fails with ClassCastException
            // only when the root is not a ConstraintLayout and the first four children were found.
            ConstraintLayout layoutLine = (ConstraintLayout) rootView;

            id = R.id.textParkPosition;
            ZMPrismTextView textParkPosition = ViewBindings.findChildViewById(rootView, id);
            if (textParkPosition == null) {
                break missingId;
            }

            id = R.id.tv_divider;
            ZMPrismTextView tvDivider = ViewBindings.findChildViewById(rootView, id);
            if (tvDivider == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            Chronometer tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_parked_status;
            ZMPrismTextView tvParkedStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvParkedStatus == null) {
                break missingId;
            }

            // All eight lookups have returned views by this point, and the root is cast a second
            // time for rootView.
            return new ZmSharedLineParkCallItemBinding((ConstraintLayout) rootView, bottomDivider,
                    btnPark, btnPickup, imgStatus, layoutLine, textParkPosition, tvDivider,
                    tvDuration, tvParkedStatus);
        }
        // getResourceName expands the numeric id into a readable package:id/entry string for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
