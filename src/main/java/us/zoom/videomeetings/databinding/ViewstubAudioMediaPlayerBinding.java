/*
 * Binds the viewstub_audio_media_player resource, whose only view is an ExoPlayer PlayerView root.
 * bind performs no ID lookups: it rejects null, casts, and stores the same object as both rootView
 * and playerView.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import us.zoom.videomeetings.R;

public final class ViewstubAudioMediaPlayerBinding implements ViewBinding {
    @NonNull
    private final PlayerView rootView;

    @NonNull
    public final PlayerView playerView;

    private ViewstubAudioMediaPlayerBinding(@NonNull PlayerView rootView,
            @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public PlayerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewstubAudioMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewstubAudioMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.viewstub_audio_media_player, parent, false);
        // Attaching is manual, so parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewstubAudioMediaPlayerBinding bind(@NonNull View rootView) {
        // A cast of null would pass silently, so this check keeps a binding with null fields from
        // being built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a PlayerView; getRoot and
        // playerView then give back this same instance.
        PlayerView playerView = (PlayerView) rootView;

        return new ViewstubAudioMediaPlayerBinding((PlayerView) rootView, playerView);
    }
}
