/*
 * Gives typed access to the PlayerView and ProgressBar inside the fragment_sip_videomail_player
 * layout, which is rooted in a ConstraintLayout. Callers use inflate to create the views or bind
 * to wrap an existing root; both paths end in bind, which returns only when both children exist.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import us.zoom.videomeetings.R;

public final class FragmentSipVideomailPlayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ProgressBar progress;

    private FragmentSipVideomailPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerView playerView, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSipVideomailPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentSipVideomailPlayerBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSipVideomailPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size root for that parent
        // without adding it; the addView below is the only attachment step.
        View root = inflater.inflate(R.layout.fragment_sip_videomail_player, parent, false);
        // Requires a non-null parent, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentSipVideomailPlayerBinding.bind(root);
    }

    @NonNull
    public static FragmentSipVideomailPlayerBinding bind(@NonNull View rootView) {
        int viewId;
        // viewId is set before each lookup so the throw below can report which id was missing;
        // with both views absent it reports playerView, because lookup stops at the first failure.
        missingId: {
            viewId = R.id.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, viewId);
            if (playerView == null) {
                break missingId;
            }

            viewId = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, viewId);
            if (progress == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs last, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            return new FragmentSipVideomailPlayerBinding((ConstraintLayout) rootView, playerView, progress);
        }

        // Only a break from the block above reaches this line.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
