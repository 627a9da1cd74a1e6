/*
 * Binds a LinearLayout holding an ImageView, a ProgressBar and a TextView. Both inflate overloads
 * hand their root to bind, which resolves the three ids in turn. It throws a NullPointerException
 * naming the first id not found, so a successful bind fills every field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmMessageTemplateDatepickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView templateDatePickerError;

    @NonNull
    public final ProgressBar templateDatePickerProgress;

    @NonNull
    public final TextView templateDateTxt;

    private ZmMmMessageTemplateDatepickerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView templateDatePickerError,
            @NonNull ProgressBar templateDatePickerProgress, @NonNull TextView templateDateTxt) {
        this.rootView = rootView;
        this.templateDatePickerError = templateDatePickerError;
        this.templateDatePickerProgress = templateDatePickerProgress;
        this.templateDateTxt = templateDateTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateDatepickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateDatepickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_message_template_datepicker, parent, false);
        // The inflater never attaches the view; this addView does so only on request. It throws if
        // attachToParent is true while parent is null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateDatepickerBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last attempted lookup, so on failure it identifies the absent view. For
        // example, a layout without templateDatePickerProgress passes the first check and is
        // reported by that id.
        missingId: {
            id = R.id.templateDatePickerError;
            ImageView templateDatePickerError = ViewBindings.findChildViewById(rootView, id);
            if (templateDatePickerError == null) {
                break missingId;
            }

            id = R.id.templateDatePickerProgress;
            // The ProgressBar type is enforced by this assignment. A view of another class with
            // this id throws ClassCastException here instead of the missing-id error.
            ProgressBar templateDatePickerProgress = ViewBindings.findChildViewById(rootView, id);
            if (templateDatePickerProgress == null) {
                break missingId;
            }

            id = R.id.templateDateTxt;
            TextView templateDateTxt = ViewBindings.findChildViewById(rootView, id);
            if (templateDateTxt == null) {
                break missingId;
            }

            return new ZmMmMessageTemplateDatepickerBinding((LinearLayout) rootView,
                    templateDatePickerError, templateDatePickerProgress, templateDateTxt);
        }
        // Resolves id to its package-qualified resource name for the message; this lookup runs
        // only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
