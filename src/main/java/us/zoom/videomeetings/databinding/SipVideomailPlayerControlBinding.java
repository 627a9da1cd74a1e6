/*
 * Binds a player-control layout with a ConstraintLayout root, and exposes a LinearLayout and an
 * ImageButton found under exo_center_controls and exo_play. The one-argument inflate delegates
 * with a null parent and no attachment. The three-argument form inflates detached, adds the root
 * to parent only on request and passes the root to bind. bind fails with a NullPointerException
 * naming the first missing id, then casts the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class SipVideomailPlayerControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout exoCenterControls;

  @NonNull
  public final ImageButton exoPlay;

  private SipVideomailPlayerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout exoCenterControls, @NonNull ImageButton exoPlay) {
    this.rootView = rootView;
    this.exoCenterControls = exoCenterControls;
    this.exoPlay = exoPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SipVideomailPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SipVideomailPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams from parent;
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.sip_videomail_player_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SipVideomailPlayerControlBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.exo_center_controls;
      LinearLayout exoCenterControls = ViewBindings.findChildViewById(rootView, id);
      if (exoCenterControls == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      // Both children are found before this cast, so a root that is not a ConstraintLayout fails
      // with ClassCastException only after the id checks pass.
      return new SipVideomailPlayerControlBinding((ConstraintLayout) rootView, exoCenterControls,
          exoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
