/*
 * Binds the answer-divider list item, a LinearLayout root with a single child view named divider.
 * inflate creates the layout and can attach it, then bind finds the divider and wraps both views.
 * bind returns an instance only when the divider exists; otherwise it throws a
 * NullPointerException that names the missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPollingListItemAnswerDividerBinding implements ViewBinding {
    @NonNull
    public final View divider;
    @NonNull
    private final LinearLayout rootView;

    private ZmPollingListItemAnswerDividerBinding(@NonNull LinearLayout rootView, @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @NonNull
    public static ZmPollingListItemAnswerDividerBinding bind(@NonNull View view) {
        int id = R.id.divider;
        // No cast is applied, so any view class carrying R.id.divider is accepted.
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
            // The root must be a LinearLayout. Any other root fails this cast with
            // ClassCastException.
            return new ZmPollingListItemAnswerDividerBinding((LinearLayout) view, divider);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmPollingListItemAnswerDividerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemAnswerDividerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns this layout's own root, which bind
        // needs, rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.zm_polling_list_item_answer_divider, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
