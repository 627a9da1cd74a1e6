/*
 * Binds a time-picker layout made of three NumberPicker widgets and three TextView labels under a
 * ConstraintLayout root. Both inflate methods inflate the layout detached, optionally attach it,
 * and hand the root to bind. bind finds the six children by id in a fixed order, with the pickers
 * first. It constructs the binding only when all six exist, so its public fields are never null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class LayoutBillingHoursTimePickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NumberPicker npHour;

    @NonNull
    public final NumberPicker npMinute;

    @NonNull
    public final NumberPicker npSecond;

    @NonNull
    public final TextView tvHour;

    @NonNull
    public final TextView tvMinute;

    @NonNull
    public final TextView tvSecond;

    private LayoutBillingHoursTimePickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull NumberPicker npHour, @NonNull NumberPicker npMinute,
            @NonNull NumberPicker npSecond, @NonNull TextView tvHour, @NonNull TextView tvMinute,
            @NonNull TextView tvSecond) {
        this.rootView = rootView;
        this.npHour = npHour;
        this.npMinute = npMinute;
        this.npSecond = npSecond;
        this.tvHour = tvHour;
        this.tvMinute = tvMinute;
        this.tvSecond = tvSecond;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBillingHoursTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent, and the result is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBillingHoursTimePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the root rather than the parent. Attachment,
        // if requested, happens through addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_billing_hours_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBillingHoursTimePickerBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named.
        int id;
        // The pickers are looked up before the labels, so when both a picker and a label are
        // absent, the picker's id is the one reported. For example, a missing np_hour triggers the
        // first break with id equal to R.id.np_hour, and no further lookups run.
        missingId: {
            id = R.id.np_hour;
            NumberPicker npHour = ViewBindings.findChildViewById(rootView, id);
            if (npHour == null) {
                break missingId;
            }

            id = R.id.np_minute;
            NumberPicker npMinute = ViewBindings.findChildViewById(rootView, id);
            if (npMinute == null) {
                break missingId;
            }

            id = R.id.np_second;
            NumberPicker npSecond = ViewBindings.findChildViewById(rootView, id);
            if (npSecond == null) {
                break missingId;
            }

            id = R.id.tvHour;
            TextView tvHour = ViewBindings.findChildViewById(rootView, id);
            if (tvHour == null) {
                break missingId;
            }

            id = R.id.tvMinute;
            TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
            if (tvMinute == null) {
                break missingId;
            }

            id = R.id.tvSecond;
            TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            // This cast requires the layout root to be a ConstraintLayout.
            return new LayoutBillingHoursTimePickerBinding((ConstraintLayout) rootView, npHour,
                    npMinute, npSecond, tvHour, tvMinute, tvSecond);
        }
        // getResourceName turns the numeric id back into its package:type/name form for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
