/*
 * Wraps a long-answer row: a text view, a divider and an editable answer field under a
 * ConstraintLayout root. bind looks them up in that order, stops at the first missing one and
 * throws with its resource name. inflate builds the row from its layout and then binds it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPollingListItemLongAnswerBinding implements ViewBinding {
    @NonNull
    public final TextView available;
    @NonNull
    public final View divider;
    @NonNull
    public final EditText longAnswer;
    @NonNull
    private final ConstraintLayout rootView;

    private ZmPollingListItemLongAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView available, @NonNull View divider, @NonNull EditText longAnswer) {
        this.rootView = rootView;
        this.available = available;
        this.divider = divider;
        this.longAnswer = longAnswer;
    }

    @NonNull
    public static ZmPollingListItemLongAnswerBinding bind(@NonNull View view) {
        // Each lookup first stores its id, so after a failed lookup id names that view. A missing
        // longAnswer, for instance, is reported only after available and divider have been found.
        int id = R.id.available;
        TextView availableView = (TextView) ViewBindings.findChildViewById(view, id);
        if (availableView != null) {
            id = R.id.divider;
            View dividerView = ViewBindings.findChildViewById(view, id);
            if (dividerView != null) {
                id = R.id.longAnswer;
                EditText longAnswerText = (EditText) ViewBindings.findChildViewById(view, id);
                if (longAnswerText != null) {
                    // The root is cast here, after all lookups, so a root that is not a
                    // ConstraintLayout throws ClassCastException.
                    return new ZmPollingListItemLongAnswerBinding((ConstraintLayout) view, availableView, dividerView, longAnswerText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmPollingListItemLongAnswerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemLongAnswerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached, so the parent only lends layout parameters.
        View root = layoutInflater.inflate(R.layout.zm_polling_list_item_long_answer, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
