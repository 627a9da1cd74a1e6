/*
 * Binds zm_top_indicator_sheet, whose root is a NestedScrollView, to a poll indicator image and a
 * poll text view. inflate builds the layout and passes it to bind. bind checks pollIndicator and
 * then pollText, throws for the first one absent, and only then calls the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmTopIndicatorSheetBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView pollIndicator;

    @NonNull
    public final TextView pollText;

    private ZmTopIndicatorSheetBinding(@NonNull NestedScrollView rootView,
            @NonNull ImageView pollIndicator, @NonNull TextView pollText) {
        this.rootView = rootView;
        this.pollIndicator = pollIndicator;
        this.pollText = pollText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmTopIndicatorSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmTopIndicatorSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attachment is left to the addView below, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.zm_top_indicator_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmTopIndicatorSheetBinding bind(@NonNull View rootView) {
        // On the first missing child, leave the block and report its id.
        int id;
        // Lookups run in field order, so if both children are missing the error names
        // pollIndicator, because the break happens before pollText is tried.
        missingId: {
            id = R.id.pollIndicator;
            ImageView pollIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pollIndicator == null) {
                break missingId;
            }

            id = R.id.pollText;
            TextView pollText = ViewBindings.findChildViewById(rootView, id);
            if (pollText == null) {
                break missingId;
            }

            // Succeeds only when the root is a NestedScrollView; otherwise a ClassCastException is
            // thrown instead of the missing-view error.
            return new ZmTopIndicatorSheetBinding((NestedScrollView) rootView, pollIndicator,
                    pollText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
