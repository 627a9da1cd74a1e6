/*
 * Binds a layout that consists of a single ZMPrismTextView with no children to look up. The root
 * itself is the only view the binding exposes, and bind only checks it for null and casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmScheduleMeetingAddCalendarItemBinding implements ViewBinding {
    @NonNull
    private final ZMPrismTextView rootView;

    /**
     * Stores only the root, since the layout has no separate child fields.
     */
    private ZmScheduleMeetingAddCalendarItemBinding(@NonNull ZMPrismTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ZMPrismTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmScheduleMeetingAddCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached binding; the caller is responsible for any layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmScheduleMeetingAddCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the ZMPrismTextView root rather than the parent.
        View root = inflater.inflate(R.layout.zm_schedule_meeting_add_calendar_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmScheduleMeetingAddCalendarItemBinding bind(@NonNull View rootView) {
        // There are no child ids to report, so a null root is the only failure named, using the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated or supplied view is not a ZMPrismTextView.
        return new ZmScheduleMeetingAddCalendarItemBinding((ZMPrismTextView) rootView);
    }
}
