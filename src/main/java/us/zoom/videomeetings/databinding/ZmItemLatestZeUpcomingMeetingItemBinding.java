/*
 * Binds the zm_item_latest_ze_upcoming_meeting_item layout, exposing the same four child fields as
 * the other meeting-row binding but read from a different layout resource. inflate inflates the
 * layout and then calls bind, which finds the Button and the three text views by id. A new binding
 * is built around the LinearLayout root only if every child resolves; otherwise bind throws.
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

public final class ZmItemLatestZeUpcomingMeetingItemBinding implements ViewBinding {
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

    private ZmItemLatestZeUpcomingMeetingItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
            @NonNull ZMCommonTextView txtMeetingId, @NonNull ZMCommonTextView txtTime, @NonNull ZMCommonTextView txtTopic) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.txtMeetingId = txtMeetingId;
        this.txtTime = txtTime;
        this.txtTopic = txtTopic;
    }

    @NonNull
    public static ZmItemLatestZeUpcomingMeetingItemBinding bind(@NonNull View view) {
        // Each assignment to id precedes its lookup, so the failure message reports exactly the
        // child that came back null. For example, if btnStart is missing, the later lookups never
        // run and the message names R.id.btnStart.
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
                        // The same root object becomes rootView, so getRoot returns the view
                        // originally passed to bind, not a copy or a new wrapper.
                        return new ZmItemLatestZeUpcomingMeetingItemBinding(((LinearLayout)view), btnStart, txtMeetingId, txtTime, txtTopic);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmItemLatestZeUpcomingMeetingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ZmItemLatestZeUpcomingMeetingItemBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ZmItemLatestZeUpcomingMeetingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is supplied for layout params while attach stays false. Attachment is done
        // separately below, so the view returned by inflate is always the row root itself, which
        // bind requires.
        View view = inflater.inflate(R.layout.zm_item_latest_ze_upcoming_meeting_item, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }

        return ZmItemLatestZeUpcomingMeetingItemBinding.bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
