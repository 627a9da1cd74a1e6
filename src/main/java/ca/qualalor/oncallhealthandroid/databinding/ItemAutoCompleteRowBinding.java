/*
 * Binds the auto-complete row layout, whose LinearLayout root holds one required TextView; inflate
 * delegates to bind, which builds the binding or throws NullPointerException naming the missing
 * ID.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

public final class ItemAutoCompleteRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView autoCompleteTextView;

    private ItemAutoCompleteRowBinding(@NonNull LinearLayout rootView,
            @NonNull TextView autoCompleteTextView) {
        this.rootView = rootView;
        this.autoCompleteTextView = autoCompleteTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAutoCompleteRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAutoCompleteRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for its LayoutParams but attaches only when asked; parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_auto_complete_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAutoCompleteRowBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block runs one lookup; on null, the break skips the return so the code below
        // can report id.
        missingId: {
            id = R.id.auto_complete_text_view;
            TextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteTextView == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type throws ClassCastException
            // instead of the missing-ID error.
            return new ItemAutoCompleteRowBinding((LinearLayout) rootView, autoCompleteTextView);
        }
        // Converts the numeric id into its resource name for a readable error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
