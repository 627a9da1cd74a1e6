/*
 * Gives typed access to the reaction-emoji detail header layout: an ImageView and three TextViews
 * under a LinearLayout root. inflate builds the tree from the layout resource and passes the root
 * to bind. bind finds explanationText, image, nameText and normalEmojiText in that order. It
 * returns a binding only when all four exist and otherwise throws for the first one missing.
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

public final class ZmReactionEmojiDetailHeaderBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView explanationText;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView normalEmojiText;

    private ZmReactionEmojiDetailHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView explanationText, @NonNull ImageView image,
            @NonNull TextView nameText, @NonNull TextView normalEmojiText) {
        this.rootView = rootView;
        this.explanationText = explanationText;
        this.image = image;
        this.nameText = nameText;
        this.normalEmojiText = normalEmojiText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmReactionEmojiDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is returned detached and without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmReactionEmojiDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the parent, when given, only supplies layout params; the
        // conditional addView below is the only attachment.
        View root = inflater.inflate(R.layout.zm_reaction_emoji_detail_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmReactionEmojiDetailHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching, so a break carries the first missing id;
        // e.g. if explanationText and image exist but nameText does not, id is R.id.nameText and
        // normalEmojiText is never searched.
        missingId: {
            id = R.id.explanationText;
            TextView explanationText = ViewBindings.findChildViewById(rootView, id);
            if (explanationText == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.normalEmojiText;
            TextView normalEmojiText = ViewBindings.findChildViewById(rootView, id);
            if (normalEmojiText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException for any root that is not a LinearLayout.
            return new ZmReactionEmojiDetailHeaderBinding((LinearLayout) rootView, explanationText,
                    image, nameText, normalEmojiText);
        }
        // Reached only through a break; the message carries the full resource name of the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
