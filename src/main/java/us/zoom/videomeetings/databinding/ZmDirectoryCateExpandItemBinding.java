/*
 * Binds the zm_directory_cate_expand_item layout, whose root is a RelativeLayout, to typed fields:
 * two image views, a LinearLayout, an emoji-capable text view and two text views. The inflate
 * overloads inflate the layout and hand the result to bind. bind resolves each child ID in turn
 * and either builds the holder or throws, naming the first ID it could not find. rootView and
 * rlGroup end up as the same object.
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

public final class ZmDirectoryCateExpandItemBinding implements ViewBinding {
    @NonNull
    public final ImageView btnRefresh;

    @NonNull
    public final LinearLayout contactCountLayout;

    @NonNull
    public final ImageView imgCateExpand;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is the same instance as rootView, because bind passes the root for both, so this field
     * has no child lookup of its own.
     */
    @NonNull
    public final RelativeLayout rlGroup;

    @NonNull
    public final ZMSimpleEmojiTextView txtCateName;

    @NonNull
    public final TextView txtCount;

    @NonNull
    public final TextView txtUnreadCount;

    private ZmDirectoryCateExpandItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView2, @NonNull RelativeLayout relativeLayout2, @NonNull ZMSimpleEmojiTextView emojiTextView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.btnRefresh = imageView;
        this.contactCountLayout = linearLayout;
        this.imgCateExpand = imageView2;
        this.rlGroup = relativeLayout2;
        this.txtCateName = emojiTextView;
        this.txtCount = textView;
        this.txtUnreadCount = textView2;
    }

    @NonNull
    public static ZmDirectoryCateExpandItemBinding bind(@NonNull View view) {
        // Lookups run btnRefresh, contactCountLayout, imgCateExpand, txtCateName, txtCount, then
        // txtUnreadCount. i is reassigned before each one, so the exception names the first
        // missing ID in that order; for example, txtCount absent with all earlier IDs present puts
        // R.id.txtCount in the message.
        int i = R.id.btnRefresh;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.contactCountLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.imgCateExpand;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    // The root cast comes after three children were found but before txtCateName
                    // is searched. A root that is not a RelativeLayout therefore raises
                    // ClassCastException only once those first three IDs exist.
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    i = R.id.txtCateName;
                    ZMSimpleEmojiTextView emojiTextView = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(view, i);
                    if (emojiTextView != null) {
                        i = R.id.txtCount;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.txtUnreadCount;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                return new ZmDirectoryCateExpandItemBinding(relativeLayout, imageView, linearLayout, imageView2, relativeLayout, emojiTextView, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmDirectoryCateExpandItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmDirectoryCateExpandItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that inflate returns the layout root rather than the parent;
        // the parent is still passed so the inflater can build matching layout params.
        View inflate = layoutInflater.inflate(R.layout.zm_directory_cate_expand_item, viewGroup, false);
        // Attaching needs a non-null parent whenever z is true.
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
