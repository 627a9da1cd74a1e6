/*
 * Binds the zm_video_player_control layout, a LinearLayout holding a mute button, play and pause
 * buttons, position and duration texts, a divider and a progress placeholder. inflate builds it,
 * and bind resolves the seven children by id in declaration order, throwing with the name of the
 * first absent one. A binding therefore exists only when all seven views were found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmVideoPlayerControlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnMute;

    /**
     * Declared as a TextView even though it is named divider, so the view with this id must be a
     * TextView or subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final TextView divider;

    @NonNull
    public final TextView exoDuration;

    @NonNull
    public final ImageButton exoPause;

    @NonNull
    public final ImageButton exoPlay;

    @NonNull
    public final TextView exoPosition;

    /**
     * Typed as plain View, so any view type with this id satisfies the binding, and callers get
     * only View methods on it.
     */
    @NonNull
    public final View exoProgressPlaceholder;

    private ZmVideoPlayerControlBinding(@NonNull LinearLayout rootView,
                                        @NonNull ImageButton btnMute, @NonNull TextView divider, @NonNull TextView exoDuration,
                                        @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
                                        @NonNull View exoProgressPlaceholder) {
        this.rootView = rootView;
        this.btnMute = btnMute;
        this.divider = divider;
        this.exoDuration = exoDuration;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
        this.exoPosition = exoPosition;
        this.exoProgressPlaceholder = exoProgressPlaceholder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmVideoPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmVideoPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root that bind casts. With
        // attachToParent true the root is added by hand, and a null parent then throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.zm_video_player_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmVideoPlayerControlBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so the thrown message names the first missing child. E.g.
        // with exo_pause absent, btnMute, divider and exoDuration are found, then the block exits
        // with id equal to R.id.exo_pause, and exo_play, exo_position and exo_progress_placeholder
        // are never looked up.
        missingId: {
            id = R.id.btnMute;
            ImageButton btnMute = ViewBindings.findChildViewById(rootView, id);
            if (btnMute == null) {
                break missingId;
            }

            id = R.id.divider;
            TextView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.exo_duration;
            TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
            if (exoDuration == null) {
                break missingId;
            }

            id = R.id.exo_pause;
            ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
            if (exoPause == null) {
                break missingId;
            }

            id = R.id.exo_play;
            ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
            if (exoPlay == null) {
                break missingId;
            }

            id = R.id.exo_position;
            TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
            if (exoPosition == null) {
                break missingId;
            }

            id = R.id.exo_progress_placeholder;
            View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (exoProgressPlaceholder == null) {
                break missingId;
            }

            // Runs only after all seven lookups succeed; the cast needs the layout root to be a
            // LinearLayout.
            return new ZmVideoPlayerControlBinding((LinearLayout) rootView, btnMute, divider,
                    exoDuration, exoPause, exoPlay, exoPosition, exoProgressPlaceholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
