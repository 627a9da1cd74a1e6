/*
 * Binds the fragment_sip_video_player layout, whose ConstraintLayout root holds a ToastView, a
 * PlayerView and a ProgressBar, to final typed fields. inflate builds the view tree and passes its
 * root to bind. bind resolves the three children by id in order and either returns a fully
 * populated binding or throws a NullPointerException naming the first id it could not find.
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
import us.zoom.zphone.zpbx.ui.ToastView;

public final class FragmentSipVideoPlayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToastView message;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ProgressBar progress;

    private FragmentSipVideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ToastView message, @NonNull PlayerView playerView, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.message = message;
        this.playerView = playerView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSipVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentSipVideoPlayerBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSipVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, when given, only supplies LayoutParams for root here; the view is added to it
        // below, and only if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_sip_video_player, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentSipVideoPlayerBinding.bind(root);
    }

    @NonNull
    public static FragmentSipVideoPlayerBinding bind(@NonNull View rootView) {
        int viewId;
        missingId: {
            // The lookup order decides which id the exception reports when several are missing:
            // message first, then playerView, then progress.
            viewId = android.R.id.message;
            ToastView message = ViewBindings.findChildViewById(rootView, viewId);
            if (message == null) {
                break missingId;
            }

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

            // Cast of the root; a layout whose root is not a ConstraintLayout fails here with
            // ClassCastException, after all three children were found.
            return new FragmentSipVideoPlayerBinding((ConstraintLayout) rootView, message, playerView, progress);
        }

        // viewId holds the id of the lookup that returned null, since each lookup sets it before
        // searching.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
