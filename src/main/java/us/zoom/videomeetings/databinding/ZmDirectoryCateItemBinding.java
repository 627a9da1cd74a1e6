/*
 * Wraps the zm_directory_cate_item layout, a LinearLayout root holding one emoji-capable text
 * view, and exposes that view as txtCateName. inflate hands the inflated layout to bind, which
 * looks up the single child and throws if it is absent.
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

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmDirectoryCateItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMSimpleEmojiTextView txtCateName;

    private ZmDirectoryCateItemBinding(@NonNull LinearLayout linearLayout, @NonNull ZMSimpleEmojiTextView emojiTextView) {
        this.rootView = linearLayout;
        this.txtCateName = emojiTextView;
    }

    @NonNull
    public static ZmDirectoryCateItemBinding bind(@NonNull View view) {
        // With only one lookup, i always holds R.id.txtCateName when the throw runs, so every
        // failure message names that ID.
        int i = R.id.txtCateName;
        ZMSimpleEmojiTextView emojiTextView = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(view, i);
        if (emojiTextView != null) {
            return new ZmDirectoryCateItemBinding((LinearLayout) view, emojiTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmDirectoryCateItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmDirectoryCateItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is inflated unattached so that bind gets the layout root. When z is true it
        // is then added to viewGroup, which must be non-null in that case.
        View inflate = layoutInflater.inflate(R.layout.zm_directory_cate_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
