/*
 * Gives typed access to the playback-control layout: a logo, position and duration texts, play,
 * pause, rewind and fast-forward buttons, an info row, a progress placeholder and a control group.
 * inflate builds the tree and passes its root to bind, and bind can also run on an existing tree.
 * bind resolves all ten IDs in order, and any missing one aborts with a NullPointerException
 * naming it. Each lookup result is assigned to a typed local, so a view of the wrong class under a
 * required ID throws ClassCastException instead.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class AudioMediaPlayerPlaybackControlBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so the layout root must be that class or a
   * subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioLogo;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final LinearLayout exoInfoLayout;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as plain View, so any view class under this ID satisfies the lookup, unlike the more
   * specific fields.
   */
  @NonNull
  public final View exoProgressPlaceholder;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final LinearLayout playerControlGroup;

  /**
   * Private, so only bind creates instances, after checking all ten lookups for null.
   */
  private AudioMediaPlayerPlaybackControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioLogo, @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd,
      @NonNull LinearLayout exoInfoLayout, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull View exoProgressPlaceholder, @NonNull ImageButton exoRew,
      @NonNull LinearLayout playerControlGroup) {
    this.rootView = rootView;
    this.audioLogo = audioLogo;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoInfoLayout = exoInfoLayout;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.exoRew = exoRew;
    this.playerControlGroup = playerControlGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent: no container layout parameters are applied, and the root is returned unattached.
   */
  @NonNull
  public static AudioMediaPlayerPlaybackControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the layout root that bind expects.
   * Attaching happens afterwards only when requested, and then parent must be non-null.
   */
  @NonNull
  public static AudioMediaPlayerPlaybackControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_media_player_playback_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioMediaPlayerPlaybackControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips construction and goes to the error path. Since id is
    // updated before each lookup, a missing exo_play after the first five succeed leaves id as
    // R.id.exo_play, and that name is reported.
    missingId: {
      id = R.id.audioLogo;
      ImageView audioLogo = ViewBindings.findChildViewById(rootView, id);
      if (audioLogo == null) {
        break missingId;
      }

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

      id = R.id.exo_info_layout;
      LinearLayout exoInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (exoInfoLayout == null) {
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

      id = R.id.player_control_group;
      LinearLayout playerControlGroup = ViewBindings.findChildViewById(rootView, id);
      if (playerControlGroup == null) {
        break missingId;
      }

      return new AudioMediaPlayerPlaybackControlBinding((ConstraintLayout) rootView, audioLogo,
          exoDuration, exoFfwd, exoInfoLayout, exoPause, exoPlay, exoPosition, exoProgressPlaceholder,
          exoRew, playerControlGroup);
    }
    // Only reached on a failed lookup. The numeric id becomes its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
