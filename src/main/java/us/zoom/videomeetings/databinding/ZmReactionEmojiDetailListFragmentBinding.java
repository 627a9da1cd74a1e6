/*
 * Gives typed access to the reaction-emoji detail list layout, whose root is a NestedScrollView
 * holding a RecyclerView and a ProgressBar. inflate builds the tree from the layout resource and
 * hands its root to bind. bind finds list_view and then loading_progress, and throws for the first
 * one absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmReactionEmojiDetailListFragmentBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind requires it to be a NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ProgressBar loadingProgress;

    private ZmReactionEmojiDetailListFragmentBinding(@NonNull NestedScrollView rootView,
            @NonNull RecyclerView listView, @NonNull ProgressBar loadingProgress) {
        this.rootView = rootView;
        this.listView = listView;
        this.loadingProgress = loadingProgress;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmReactionEmojiDetailListFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmReactionEmojiDetailListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params; attaching happens only through the
        // addView below when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_reaction_emoji_detail_list_fragment, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmReactionEmojiDetailListFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Labeled so that any failed lookup can jump past the return to the exception with id
        // still set; e.g. a missing progress bar leaves id as R.id.loading_progress.
        missingId: {
            id = R.id.list_view;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.loading_progress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            // Both children must exist before the root is cast; a root of another type throws
            // ClassCastException here.
            return new ZmReactionEmojiDetailListFragmentBinding((NestedScrollView) rootView,
                    listView, loadingProgress);
        }
        // Turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
