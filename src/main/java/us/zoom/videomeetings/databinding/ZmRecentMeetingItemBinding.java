/*
 * Gives typed access to the zm_recent_meeting_item layout, a LinearLayout root with two
 * ZMCommonTextView children, txtId and txtTopic. inflate creates the layout and bind pairs the
 * root with both children found by id.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmRecentMeetingItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCommonTextView txtId;

    @NonNull
    public final ZMCommonTextView txtTopic;

    private ZmRecentMeetingItemBinding(@NonNull LinearLayout rootView, @NonNull ZMCommonTextView txtId,
            @NonNull ZMCommonTextView txtTopic) {
        this.rootView = rootView;
        this.txtId = txtId;
        this.txtTopic = txtTopic;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmRecentMeetingItemBinding bind(@NonNull View view) {
        // Both children have the same type, so only the id used for each lookup and the argument
        // order below keep txtId and txtTopic from being swapped.
        int id = R.id.txtId;
        ZMCommonTextView commonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
        if (commonTextView != null) {
            id = R.id.txtTopic;
            ZMCommonTextView commonTextView2 = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
            if (commonTextView2 != null) {
                return new ZmRecentMeetingItemBinding((LinearLayout) view, commonTextView, commonTextView2);
            }
        }
        // Thrown at the first missing child; if both are absent it names txtId, since the lookups
        // stop there.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmRecentMeetingItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflater has no container from which to derive layout params for the
        // root.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmRecentMeetingItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_recent_meeting_item, viewGroup, false);
        if (z) {
            // viewGroup must be non-null when z is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
