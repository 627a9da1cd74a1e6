/*
 * Inflates one emoji counts item and binds its count text, image and emoji text view, with the
 * LinearLayout root also held as emojiCountsItem. inflate builds the tree and calls bind, which
 * finds each child by id and builds the binding. If one is missing, it throws a
 * NullPointerException naming the first absent id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmEmojiCountsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView emojiCount;

    @NonNull
    public final LinearLayout emojiCountsItem;

    @NonNull
    public final ImageView emojiImg;

    @NonNull
    public final CommonEmojiTextView emojiTextView;

    private ZmEmojiCountsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView emojiCount,
            @NonNull LinearLayout emojiCountsItem, @NonNull ImageView emojiImg,
            @NonNull CommonEmojiTextView emojiTextView) {
        this.rootView = rootView;
        this.emojiCount = emojiCount;
        this.emojiCountsItem = emojiCountsItem;
        this.emojiImg = emojiImg;
        this.emojiTextView = emojiTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmEmojiCountsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmEmojiCountsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params; a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.zm_emoji_counts_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmEmojiCountsItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // emojiCount is checked before the root cast, so a layout lacking it reports the
            // missing id even when the root is not a LinearLayout.
            id = R.id.emojiCount;
            TextView emojiCount = ViewBindings.findChildViewById(rootView, id);
            if (emojiCount == null) {
                break missingId;
            }

            // A root of another type, with emojiCount present, throws a ClassCastException here
            // before emojiImg and emojiTextView are checked.
            LinearLayout emojiCountsItem = (LinearLayout) rootView;

            id = R.id.emojiImg;
            ImageView emojiImg = ViewBindings.findChildViewById(rootView, id);
            if (emojiImg == null) {
                break missingId;
            }

            id = R.id.emojiTextView;
            CommonEmojiTextView emojiTextView = ViewBindings.findChildViewById(rootView, id);
            if (emojiTextView == null) {
                break missingId;
            }

            // rootView and emojiCountsItem receive the same object.
            return new ZmEmojiCountsItemBinding((LinearLayout) rootView, emojiCount,
                    emojiCountsItem, emojiImg, emojiTextView);
        }
        // id is the value from the failed lookup; with emojiImg and emojiTextView both missing,
        // emojiImg is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
