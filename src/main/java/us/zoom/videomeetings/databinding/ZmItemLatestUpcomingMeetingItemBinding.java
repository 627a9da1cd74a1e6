/*
 * Binds a meeting row layout whose LinearLayout root holds a Button and three ZMCommonTextViews.
 * The one-argument inflate delegates with no parent. The three-argument inflate inflates the
 * layout, optionally attaches it, then passes the root to bind. bind resolves the four children in
 * a fixed order and returns a binding only when every one of them is present.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmItemLatestUpcomingMeetingItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnStart;

    @NonNull
    public final ZMCommonTextView txtMeetingId;

    @NonNull
    public final ZMCommonTextView txtTime;

    @NonNull
    public final ZMCommonTextView txtTopic;

    private ZmItemLatestUpcomingMeetingItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
            @NonNull ZMCommonTextView txtMeetingId, @NonNull ZMCommonTextView txtTime, @NonNull ZMCommonTextView txtTopic) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.txtMeetingId = txtMeetingId;
        this.txtTime = txtTime;
        this.txtTopic = txtTopic;
    }

    @NonNull
    public static ZmItemLatestUpcomingMeetingItemBinding bind(@NonNull View view) {
        // The lookups run in the order btnStart, txtMeetingId, txtTime, txtTopic and stop at the
        // first miss. id always tracks the lookup in progress, so the thrown message names that
        // child, e.g. R.id.txtTime when only the first two are found.
        int id = R.id.btnStart;
        Button btnStart = (Button)ViewBindings.findChildViewById(view, id);
        if(btnStart != null) {
            id = R.id.txtMeetingId;
            ZMCommonTextView txtMeetingId = (ZMCommonTextView)ViewBindings.findChildViewById(view, id);
            if(txtMeetingId != null) {
                id = R.id.txtTime;
                ZMCommonTextView txtTime = (ZMCommonTextView)ViewBindings.findChildViewById(view, id);
                if(txtTime != null) {
                    id = R.id.txtTopic;
                    ZMCommonTextView txtTopic = (ZMCommonTextView)ViewBindings.findChildViewById(view, id);
                    if(txtTopic != null) {
                        // The root is cast only after all four children are found, so a missing
                        // child produces the NullPointerException below rather than a
                        // ClassCastException. A root of any type other than LinearLayout fails at
                        // this cast.
                        return new ZmItemLatestUpcomingMeetingItemBinding(((LinearLayout)view), btnStart, txtMeetingId, txtTime, txtTopic);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmItemLatestUpcomingMeetingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ZmItemLatestUpcomingMeetingItemBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ZmItemLatestUpcomingMeetingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_item_latest_upcoming_meeting_item, parent, false);
        // parent is dereferenced only on this branch. A null parent is therefore acceptable only
        // with attachToParent false, which is what the single-argument inflate passes.
        if(attachToParent) {
            parent.addView(view);
        }

        return ZmItemLatestUpcomingMeetingItemBinding.bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
