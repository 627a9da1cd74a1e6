/*
 * Gives typed access to the views of the zm_qa_webinar_attendee_item layout, a LinearLayout row
 * holding three ImageViews and two ZMCommonTextViews. bind finds those five children and throws if
 * any is missing. The inflate overloads produce a view and route it through bind, so each instance
 * holds only non-null, final references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmQaWebinarAttendeeItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView imgAttention;

    public final ImageView imgAudio;

    public final ImageView imgRaiseHand;

    public final ZMCommonTextView txtName;

    public final ZMCommonTextView txtRole;

    private ZmQaWebinarAttendeeItemBinding(LinearLayout rootView, ImageView imgAttention, ImageView imgAudio, ImageView imgRaiseHand, ZMCommonTextView txtName, ZMCommonTextView txtRole) {
        this.rootView = rootView;
        this.imgAttention = imgAttention;
        this.imgAudio = imgAudio;
        this.imgRaiseHand = imgRaiseHand;
        this.txtName = txtName;
        this.txtRole = txtRole;
    }

    public static ZmQaWebinarAttendeeItemBinding bind(View view) {
        // The ids are checked in the same order as the fields. i is updated before each lookup, so
        // a failure reports the id that was actually missing.
        int i = R.id.imgAttention;
        ImageView attentionView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (attentionView != null) {
            i = R.id.imgAudio;
            ImageView audioView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (audioView != null) {
                i = R.id.imgRaiseHand;
                ImageView raiseHandView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (raiseHandView != null) {
                    i = R.id.txtName;
                    ZMCommonTextView nameView = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                    if (nameView != null) {
                        i = R.id.txtRole;
                        ZMCommonTextView roleView = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                        if (roleView != null) {
                            // Passing view as the root means getRoot returns the exact view given
                            // to bind, which must be a LinearLayout for the cast to succeed.
                            return new ZmQaWebinarAttendeeItemBinding((LinearLayout) view, attentionView, audioView, raiseHandView, nameView, roleView);
                        }
                    }
                }
            }
        }
        // For example, if only imgRaiseHand is missing, the first two checks pass and the third
        // fails with i set to R.id.imgRaiseHand, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZmQaWebinarAttendeeItemBinding inflate(LayoutInflater layoutInflater) {
        // Uses no parent and no attachment, so the returned root is not in any view hierarchy
        // until the caller adds it.
        return inflate(layoutInflater, null, false);
    }

    public static ZmQaWebinarAttendeeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_qa_webinar_attendee_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
