/*
 * Wraps one inflated row layout in an object whose final fields hold its child views, so callers
 * can reach them without their own lookups. Both inflate overloads inflate
 * R.layout.zm_shared_line_monitor_call_item without attaching it, optionally add it to a parent,
 * and pass the root to bind. bind looks up nine child ids in a fixed order and reuses the root
 * itself as layoutLine. It then either builds the object through the private constructor or throws
 * with the name of the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Instances come only from bind, so every public field below is a non-null view found under one
 * root.
 */
public final class ZmSharedLineMonitorCallItemBinding implements ViewBinding {
    @NonNull
    private final ZMPrismConstraintLayout rootView;

    @NonNull
    public final ZMPrismView bottomDivider;

    @NonNull
    public final ZMPrismButton ivAction1;

    @NonNull
    public final ZMPrismButton ivAction2;

    @NonNull
    public final ZMPrismButton ivMoreOptions;

    @NonNull
    public final ZMPrismConstraintLayout layoutLine;

    @NonNull
    public final ZMPrismView lineVerticalDivider;

    @NonNull
    public final ZMPrismTextView tvCalleeUserName;

    @NonNull
    public final ZMPrismTextView tvCallerUserName;

    @NonNull
    public final ZMPrismTextView tvDivider;

    @NonNull
    public final Chronometer tvDuration;

    /**
     * Private so that only bind, after all its lookups succeed, can create an instance; it stores
     * each reference once and nothing reassigns it.
     */
    private ZmSharedLineMonitorCallItemBinding(@NonNull ZMPrismConstraintLayout rootView,
            @NonNull ZMPrismView bottomDivider, @NonNull ZMPrismButton ivAction1,
            @NonNull ZMPrismButton ivAction2, @NonNull ZMPrismButton ivMoreOptions,
            @NonNull ZMPrismConstraintLayout layoutLine, @NonNull ZMPrismView lineVerticalDivider,
            @NonNull ZMPrismTextView tvCalleeUserName, @NonNull ZMPrismTextView tvCallerUserName,
            @NonNull ZMPrismTextView tvDivider, @NonNull Chronometer tvDuration) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.ivAction1 = ivAction1;
        this.ivAction2 = ivAction2;
        this.ivMoreOptions = ivMoreOptions;
        this.layoutLine = layoutLine;
        this.lineVerticalDivider = lineVerticalDivider;
        this.tvCalleeUserName = tvCalleeUserName;
        this.tvCallerUserName = tvCallerUserName;
        this.tvDivider = tvDivider;
        this.tvDuration = tvDuration;
    }

    @Override
    @NonNull
    public ZMPrismConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSharedLineMonitorCallItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup to build LayoutParams from, so the layout_
        // sizes declared on the row's root are not applied here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSharedLineMonitorCallItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams; attaching is
        // left to the explicit addView below, so the inflated row, not the parent, is what bind
        // receives.
        View root = inflater.inflate(R.layout.zm_shared_line_monitor_call_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null; with null, this call throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSharedLineMonitorCallItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The ids are tried in this order, and the first null ends the block, so later ids are
            // never searched. For example, if iv_action2 is absent, id still holds R.id.iv_action2
            // at the break and the message names that id.
            id = R.id.bottom_divider;
            ZMPrismView bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.iv_action1;
            ZMPrismButton ivAction1 = ViewBindings.findChildViewById(rootView, id);
            if (ivAction1 == null) {
                break missingId;
            }

            id = R.id.iv_action2;
            ZMPrismButton ivAction2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAction2 == null) {
                break missingId;
            }

            id = R.id.iv_more_options;
            ZMPrismButton ivMoreOptions = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreOptions == null) {
                break missingId;
            }

            // The cast throws ClassCastException for any other root type, but only after the four
            // lookups above succeed; a missing earlier view is reported as NullPointerException
            // first.
            ZMPrismConstraintLayout layoutLine = (ZMPrismConstraintLayout) rootView;

            id = R.id.line_vertical_divider;
            ZMPrismView lineVerticalDivider = ViewBindings.findChildViewById(rootView, id);
            if (lineVerticalDivider == null) {
                break missingId;
            }

            id = R.id.tv_callee_user_name;
            ZMPrismTextView tvCalleeUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvCalleeUserName == null) {
                break missingId;
            }

            id = R.id.tv_caller_user_name;
            ZMPrismTextView tvCallerUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvCallerUserName == null) {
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

            // Reached only when all nine lookups returned views.
            return new ZmSharedLineMonitorCallItemBinding((ZMPrismConstraintLayout) rootView,
                    bottomDivider, ivAction1, ivAction2, ivMoreOptions, layoutLine,
                    lineVerticalDivider, tvCalleeUserName, tvCallerUserName, tvDivider, tvDuration);
        }
        // Turns the id left at the break into its full resource name, in the package:id/entry
        // form, so the message ends with id/tv_duration when only the chronometer is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
