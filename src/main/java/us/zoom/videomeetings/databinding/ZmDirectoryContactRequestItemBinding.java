/*
 * Holds the views of the zm_directory_contact_request_item layout: a RelativeLayout root with a
 * LinearLayout, two image views, an emoji-capable text view and a text view. inflate builds the
 * view tree and passes it to bind. bind resolves each child ID in sequence and builds the holder
 * only when all of them are present; otherwise it throws with the resource name of the first
 * missing one. rootView and rlGroup refer to the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmDirectoryContactRequestItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contactCountLayout;

    @NonNull
    public final ImageView dot;

    @NonNull
    public final ImageView imgCateExpand;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * This field has no lookup of its own: bind passes the root view here as well as for rootView.
     */
    @NonNull
    public final RelativeLayout rlGroup;

    @NonNull
    public final ZMSimpleEmojiTextView txtCateName;

    @NonNull
    public final TextView txtCount;

    private ZmDirectoryContactRequestItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull RelativeLayout relativeLayout2, @NonNull ZMSimpleEmojiTextView emojiTextView, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.contactCountLayout = linearLayout;
        this.dot = imageView;
        this.imgCateExpand = imageView2;
        this.rlGroup = relativeLayout2;
        this.txtCateName = emojiTextView;
        this.txtCount = textView;
    }

    @NonNull
    public static ZmDirectoryContactRequestItemBinding bind(@NonNull View view) {

        // Lookups run in the order contactCountLayout, dot, imgCateExpand, txtCateName, txtCount.
        // For example, with dot missing, i still equals R.id.dot when the nested ifs fall through,
        // so the message names dot.
        int i = R.id.contactCountLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.dot;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.imgCateExpand;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    // The root is cast only after the first three lookups succeed. A root of
                    // another type raises ClassCastException at this point instead of the
                    // missing-view error.
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    i = R.id.txtCateName;
                    ZMSimpleEmojiTextView emojiTextView = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(view, i);
                    if (emojiTextView != null) {
                        i = R.id.txtCount;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            return new ZmDirectoryContactRequestItemBinding(relativeLayout, linearLayout, imageView, imageView2, relativeLayout, emojiTextView, textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmDirectoryContactRequestItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmDirectoryContactRequestItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Unattached inflation returns the layout root itself, which bind needs. viewGroup
        // supplies layout params and, when z is true, must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.zm_directory_contact_request_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
