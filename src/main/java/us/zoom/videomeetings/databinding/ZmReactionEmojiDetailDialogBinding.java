/*
 * Gives typed access to the reaction-emoji detail dialog layout: a LinearLayout root holding a
 * TabLayout and a ZMViewPager. inflate creates the tree from the layout resource and hands the
 * root to bind. bind looks up tablayout first, then viewpager, and throws with the name of the
 * first id it cannot find.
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

import com.google.android.material.tabs.TabLayout;

import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;

public final class ZmReactionEmojiDetailDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tablayout;

    @NonNull
    public final ZMViewPager viewpager;

    private ZmReactionEmojiDetailDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TabLayout tablayout, @NonNull ZMViewPager viewpager) {
        this.rootView = rootView;
        this.tablayout = tablayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmReactionEmojiDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmReactionEmojiDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by addView below, so bind
        // sees the same root either way.
        View root = inflater.inflate(R.layout.zm_reaction_emoji_detail_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmReactionEmojiDetailDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break exits with the missing view's id, e.g.
        // R.id.viewpager when the tab layout exists but the pager does not.
        missingId: {
            id = R.id.tablayout;
            TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
            if (tablayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ZMViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even when both children
            // were found.
            return new ZmReactionEmojiDetailDialogBinding((LinearLayout) rootView, tablayout,
                    viewpager);
        }
        // Converts the id left by the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
