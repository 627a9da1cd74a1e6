/*
 * Binds the zm_view_voice_recorder_reminder layout: a FrameLayout root holding two arrow views and
 * two ZMPrismTextViews for title and content. Inflation funnels into bind. bind looks up arrow,
 * contentView, downArrow and titleView in that order. It returns a binding only when all four
 * exist and otherwise throws a NullPointerException naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmViewVoiceRecorderReminderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View arrow;

    @NonNull
    public final ZMPrismTextView contentView;

    @NonNull
    public final View downArrow;

    @NonNull
    public final ZMPrismTextView titleView;

    private ZmViewVoiceRecorderReminderBinding(@NonNull FrameLayout rootView, @NonNull View arrow, @NonNull ZMPrismTextView contentView, @NonNull View downArrow, @NonNull ZMPrismTextView titleView) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.contentView = contentView;
        this.downArrow = downArrow;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmViewVoiceRecorderReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmViewVoiceRecorderReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attach stays false. The addView call below
        // attaches the root and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_view_voice_recorder_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmViewVoiceRecorderReminderBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks here with id holding that lookup's id. For example, if arrow and
        // contentView are found but downArrow is not, the exception names downArrow, and titleView
        // is not searched.
        missingId: {
            id = R.id.arrow;
            // arrow and downArrow are typed as plain View, so any element type under those ids is
            // accepted. The two ZMPrismTextView lookups instead throw ClassCastException on a
            // mismatched type.
            View arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.contentView;
            ZMPrismTextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.downArrow;
            View downArrow = ViewBindings.findChildViewById(rootView, id);
            if (downArrow == null) {
                break missingId;
            }

            id = R.id.titleView;
            ZMPrismTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all four children resolve.
            return new ZmViewVoiceRecorderReminderBinding((FrameLayout) rootView, arrow, contentView,
                    downArrow, titleView);
        }
        // The numeric id is converted to its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
