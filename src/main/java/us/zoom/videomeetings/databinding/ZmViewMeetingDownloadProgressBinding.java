/*
 * Binds the zm_view_meeting_download_progress layout: a LinearLayout root holding two TextViews,
 * displayText and percentage. The inflate overloads create the root and pass it to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when every lookup finds a
 * view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmViewMeetingDownloadProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView displayText;

    @NonNull
    public final TextView percentage;

    private ZmViewMeetingDownloadProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView displayText, @NonNull TextView percentage) {
        this.rootView = rootView;
        this.displayText = displayText;
        this.percentage = percentage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmViewMeetingDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmViewMeetingDownloadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater take layout params from parent, while
        // attaching is left to addView below. That call needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.zm_view_meeting_download_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmViewMeetingDownloadProgressBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the id that was
        // not found. For example, if displayText is found but percentage is not, id equals
        // R.id.percentage, and the message names percentage.
        missingId: {
            id = R.id.displayText;
            TextView displayText = ViewBindings.findChildViewById(rootView, id);
            if (displayText == null) {
                break missingId;
            }

            id = R.id.percentage;
            TextView percentage = ViewBindings.findChildViewById(rootView, id);
            if (percentage == null) {
                break missingId;
            }

            return new ZmViewMeetingDownloadProgressBinding((LinearLayout) rootView, displayText, percentage
            );
        }
        // Only the first missing view, in lookup order, is reported, even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
