/*
 * Holds typed references to the seven views of the media_player_playback_control layout: four
 * ImageButtons, two TextViews and one plain View, under a LinearLayout root. Callers either
 * inflate the layout through one of the inflate overloads or pass an already inflated tree to
 * bind. Both paths end in bind, which looks up every child by id and builds an instance only when
 * all seven are present. The fields are final, so a binding stays tied to the one view tree it was
 * built from.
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

public final class MediaPlayerPlaybackControlBinding implements ViewBinding {
    /**
     * Root of the inflated tree; it is private, so callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView exoDuration;

    @NonNull
    public final ImageButton exoFfwd;

    @NonNull
    public final ImageButton exoPause;

    @NonNull
    public final ImageButton exoPlay;

    @NonNull
    public final TextView exoPosition;

    /**
     * Typed only as View, so bind accepts any widget class placed under exo_progress_placeholder.
     */
    @NonNull
    public final View exoProgressPlaceholder;

    @NonNull
    public final ImageButton exoRew;

    private MediaPlayerPlaybackControlBinding(@NonNull LinearLayout rootView, @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition, @NonNull View exoProgressPlaceholder, @NonNull ImageButton exoRew) {
        this.rootView = rootView;
        this.exoDuration = exoDuration;
        this.exoFfwd = exoFfwd;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
        this.exoPosition = exoPosition;
        this.exoProgressPlaceholder = exoProgressPlaceholder;
        this.exoRew = exoRew;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaPlayerPlaybackControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: there is no parent to supply layout params and nothing gets added, so
        // the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaPlayerPlaybackControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the returned view is the layout's own
        // root, which bind needs; parent only supplies layout parameters, and attaching is done by
        // hand below. A true attachToParent with a null parent throws at addView.
        View rootView = inflater.inflate(R.layout.media_player_playback_control, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static MediaPlayerPlaybackControlBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so when the block is left early it still holds the first id
        // that was not found.
        int id;
        // A break from this labeled block skips the constructor and falls through to the error
        // path below; only the return inside it yields a binding.
        missingId: {
            id = R.id.exo_duration;
            TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
            if (exoDuration == null) {
                break missingId;
            }

            id = R.id.exo_ffwd;
            ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
            if (exoFfwd == null) {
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

            id = R.id.exo_rew;
            ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
            if (exoRew == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned views; the cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new MediaPlayerPlaybackControlBinding((LinearLayout) rootView, exoDuration,
                    exoFfwd, exoPause, exoPlay, exoPosition, exoProgressPlaceholder, exoRew);
        }
        // getResourceName turns the numeric id into its full package:type/entry name. For example,
        // if exo_duration is found but exo_ffwd is not, the message ends with id/exo_ffwd.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
