/*
 * Binds the zm_video_emoji_reaction layout, whose LinearLayout root contains three ImageViews, a
 * TextView and a nested LinearLayout panel. inflate builds the tree and passes the root to bind.
 * bind resolves the five children by id and constructs the binding only when all are found;
 * otherwise it throws, naming the first missing id.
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

public final class ZmVideoEmojiReactionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView emojiNormal;

    @NonNull
    public final ImageView emojiNvf;

    @NonNull
    public final TextView emojiNvfText;

    @NonNull
    public final ImageView emojiRaiseHand;

    /**
     * A separate LinearLayout found below the root; it is not rootView, and getRoot does not
     * return it.
     */
    @NonNull
    public final LinearLayout panelEmojiNvf;

    private ZmVideoEmojiReactionBinding(@NonNull LinearLayout rootView,
                                        @NonNull ImageView emojiNormal, @NonNull ImageView emojiNvf,
                                        @NonNull TextView emojiNvfText, @NonNull ImageView emojiRaiseHand,
                                        @NonNull LinearLayout panelEmojiNvf) {
        this.rootView = rootView;
        this.emojiNormal = emojiNormal;
        this.emojiNvf = emojiNvf;
        this.emojiNvfText = emojiNvfText;
        this.emojiRaiseHand = emojiRaiseHand;
        this.panelEmojiNvf = panelEmojiNvf;
    }

    /**
     * Returns the inflated root, narrowed to LinearLayout by the cast in bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmVideoEmojiReactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmVideoEmojiReactionBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the returned view the layout root, which bind casts. When
        // attachToParent is true the root is added to parent by hand, so parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.zm_video_emoji_reaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmVideoEmojiReactionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its resource id, so after any break id names the child that
        // failed. E.g. if emoji_raise_hand is missing, emojiNormal, emojiNvf and emojiNvfText are
        // found but discarded, and panel_emoji_nvf is never searched.
        missingId: {
            id = R.id.emoji_normal;
            ImageView emojiNormal = ViewBindings.findChildViewById(rootView, id);
            if (emojiNormal == null) {
                break missingId;
            }

            id = R.id.emoji_nvf;
            ImageView emojiNvf = ViewBindings.findChildViewById(rootView, id);
            if (emojiNvf == null) {
                break missingId;
            }

            id = R.id.emoji_nvf_text;
            TextView emojiNvfText = ViewBindings.findChildViewById(rootView, id);
            if (emojiNvfText == null) {
                break missingId;
            }

            id = R.id.emoji_raise_hand;
            ImageView emojiRaiseHand = ViewBindings.findChildViewById(rootView, id);
            if (emojiRaiseHand == null) {
                break missingId;
            }

            id = R.id.panel_emoji_nvf;
            LinearLayout panelEmojiNvf = ViewBindings.findChildViewById(rootView, id);
            if (panelEmojiNvf == null) {
                break missingId;
            }

            return new ZmVideoEmojiReactionBinding((LinearLayout) rootView, emojiNormal, emojiNvf,
                    emojiNvfText, emojiRaiseHand, panelEmojiNvf);
        }
        // The readable resource name of the missing id goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
