/*
 * Binds a row layout holding six emoji text views plus delete and more actions, each action being
 * an image button inside its own relative layout. inflate creates the tree and always passes it to
 * bind. bind checks ten IDs in a fixed order and stores each found view in a final field. If any
 * lookup fails, control leaves the labelled block and an exception names that ID, so a returned
 * binding always has every view field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmReactionEmojiSampleViewBinding implements ViewBinding {
    /**
     * The LinearLayout root, reachable only through getRoot.
     */
    private final LinearLayout rootView;
    public final ImageView btnDel;
    public final ImageView btnMore;
    public final RelativeLayout delActionLayout;
    /**
     * emoji1 to emoji6 are six separate fields, each resolved by its own ID lookup in bind.
     */
    public final TextView emoji1;
    public final TextView emoji2;
    public final TextView emoji3;
    public final TextView emoji4;
    public final TextView emoji5;
    public final TextView emoji6;
    /**
     * Last of the ten views that bind looks up.
     */
    public final RelativeLayout moreActionLayout;

    private ZmMmReactionEmojiSampleViewBinding(LinearLayout rootView, ImageView btnDel, ImageView btnMore,
            RelativeLayout delActionLayout, TextView emoji1, TextView emoji2, TextView emoji3, TextView emoji4,
            TextView emoji5, TextView emoji6, RelativeLayout moreActionLayout) {
        this.rootView = rootView;
        this.btnDel = btnDel;
        this.btnMore = btnMore;
        this.delActionLayout = delActionLayout;
        this.emoji1 = emoji1;
        this.emoji2 = emoji2;
        this.emoji3 = emoji3;
        this.emoji4 = emoji4;
        this.emoji5 = emoji5;
        this.emoji6 = emoji6;
        this.moreActionLayout = moreActionLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ZmMmReactionEmojiSampleViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attach false, so a non-null parent only shapes the layout parameters.
     * The view is added to parent afterwards only when attachToParent is true, which then requires
     * a non-null parent.
     */
    public static ZmMmReactionEmojiSampleViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_reaction_emoji_sample_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmMmReactionEmojiSampleViewBinding bind(View rootView) {
        // id is overwritten before each of the ten lookups, so after a break it names the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.btn_del;
            ImageView btnDel = ViewBindings.findChildViewById(rootView, id);
            if (btnDel == null) {
                break missingId;
            }

            id = R.id.btn_more;
            ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.delActionLayout;
            RelativeLayout delActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (delActionLayout == null) {
                break missingId;
            }

            id = R.id.emoji1;
            TextView emoji1 = ViewBindings.findChildViewById(rootView, id);
            if (emoji1 == null) {
                break missingId;
            }

            id = R.id.emoji2;
            TextView emoji2 = ViewBindings.findChildViewById(rootView, id);
            if (emoji2 == null) {
                break missingId;
            }

            id = R.id.emoji3;
            TextView emoji3 = ViewBindings.findChildViewById(rootView, id);
            if (emoji3 == null) {
                break missingId;
            }

            // Example: if emoji4 is missing, btnDel, btnMore, delActionLayout and emoji1 to emoji3
            // have already been found. id now equals R.id.emoji4, the break discards the earlier
            // results, and the message reports emoji4. emoji5, emoji6 and moreActionLayout are
            // never searched.
            id = R.id.emoji4;
            TextView emoji4 = ViewBindings.findChildViewById(rootView, id);
            if (emoji4 == null) {
                break missingId;
            }

            id = R.id.emoji5;
            TextView emoji5 = ViewBindings.findChildViewById(rootView, id);
            if (emoji5 == null) {
                break missingId;
            }

            id = R.id.emoji6;
            TextView emoji6 = ViewBindings.findChildViewById(rootView, id);
            if (emoji6 == null) {
                break missingId;
            }

            id = R.id.moreActionLayout;
            RelativeLayout moreActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreActionLayout == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the cast still throws ClassCastException
            // if the root is not a LinearLayout.
            return new ZmMmReactionEmojiSampleViewBinding((LinearLayout) rootView, btnDel, btnMore, delActionLayout,
                    emoji1, emoji2, emoji3, emoji4, emoji5, emoji6, moreActionLayout);
        }
        // Only a break reaches this line. getResourceName turns the stored numeric ID into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
