/*
 * Binds the zm_date_picker_dialog layout, whose root is itself the DatePicker, so there are no
 * children to look up. bind only checks for null and casts the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmDatePickerDialogBinding implements ViewBinding {

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    private final DatePicker rootView;

    /**
     * bind passes the same DatePicker for both parameters, so the datePicker field and getRoot()
     * are one object.
     */
    private ZmDatePickerDialogBinding(@NonNull DatePicker datePicker, @NonNull DatePicker datePicker2) {
        this.rootView = datePicker;
        this.datePicker = datePicker2;
    }

    @NonNull
    public static ZmDatePickerDialogBinding bind(@NonNull View view) {
        // Explicit null check despite the NonNull annotation. A null view throws
        // NullPointerException with message rootView instead of a missing-id message, and a view
        // that is not a DatePicker throws ClassCastException.
        if (view != null) {
            DatePicker datePicker = (DatePicker) view;
            return new ZmDatePickerDialogBinding(datePicker, datePicker);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ZmDatePickerDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmDatePickerDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The root is added to viewGroup only when attachToParent is true, which needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.zm_date_picker_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public DatePicker getRoot() {
        return this.rootView;
    }
}
