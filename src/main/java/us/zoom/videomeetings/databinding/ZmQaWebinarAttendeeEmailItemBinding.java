/*
 * Gives typed access to the views of the zm_qa_webinar_attendee_email_item layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and bind can also be called on a view inflated
 * elsewhere. bind looks up the six required children and passes them to the private constructor.
 * Once built, every public field is non-null and final, so callers can keep the object with the
 * row.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmQaWebinarAttendeeEmailItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView imgAttention;

    public final ImageView imgAudio;

    public final ImageView imgRaiseHand;

    public final ZMCommonTextView txtName;

    public final ZMCommonTextView txtRole;

    public final AppCompatImageView zmZeAttendeePlistItemListen;

    private ZmQaWebinarAttendeeEmailItemBinding(LinearLayout rootView, ImageView imgAttention, ImageView imgAudio, ImageView imgRaiseHand, ZMCommonTextView txtName, ZMCommonTextView txtRole, AppCompatImageView zmZeAttendeePlistItemListen) {
        this.rootView = rootView;
        this.imgAttention = imgAttention;
        this.imgAudio = imgAudio;
        this.imgRaiseHand = imgRaiseHand;
        this.txtName = txtName;
        this.txtRole = txtRole;
        this.zmZeAttendeePlistItemListen = zmZeAttendeePlistItemListen;
    }

    public static ZmQaWebinarAttendeeEmailItemBinding bind(View view) {
        // i always holds the id currently being looked up, so when a check fails the exception
        // below names that id. Lookups run in field order and stop at the first missing child.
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
                            i = R.id.zm_ze_attendee_plist_item_listen;
                            AppCompatImageView listenView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                            if (listenView != null) {
                                // The root cast requires the bound view itself to be a
                                // LinearLayout; otherwise a ClassCastException is thrown here even
                                // though every child was found.
                                return new ZmQaWebinarAttendeeEmailItemBinding((LinearLayout) view, attentionView, audioView, raiseHandView, nameView, roleView, listenView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. For example, if txtName is absent, i still equals
        // R.id.txtName, and getResourceName gives a message ending in id/txtName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZmQaWebinarAttendeeEmailItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ZmQaWebinarAttendeeEmailItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only supplies layout parameters. The view joins the
        // parent through addView only when z is true, and bind runs in both cases.
        View inflate = layoutInflater.inflate(R.layout.zm_qa_webinar_attendee_email_item, viewGroup, false);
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
