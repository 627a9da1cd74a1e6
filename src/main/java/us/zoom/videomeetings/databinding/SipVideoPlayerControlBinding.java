/*
 * Binds a player-control layout inflated into a caller's container, and exposes two LinearLayouts,
 * two TextViews and an ImageButton whose ids carry the exo_ prefix. inflate requires a non-null
 * parent, inflates into it and binds the parent, which getRoot then returns. bind checks the five
 * ids in a fixed order and throws a NullPointerException naming the first one it cannot find.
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

public final class SipVideoPlayerControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout exoBottomBar;

  @NonNull
  public final LinearLayout exoCenterControls;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  private SipVideoPlayerControlBinding(@NonNull View rootView,
      @NonNull LinearLayout exoBottomBar, @NonNull LinearLayout exoCenterControls,
      @NonNull TextView exoDuration, @NonNull ImageButton exoPlay,
      @NonNull TextView exoPosition) {
    this.rootView = rootView;
    this.exoBottomBar = exoBottomBar;
    this.exoCenterControls = exoCenterControls;
    this.exoDuration = exoDuration;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The resource ids use underscores while the fields use camel case. A renamed id in the layout
   * must be matched by its R.id reference in this method, or the lookup no longer compiles.
   */
  @NonNull
  public static SipVideoPlayerControlBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.exo_bottom_bar;
      LinearLayout exoBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (exoBottomBar == null) {
        break missingId;
      }

      id = R.id.exo_center_controls;
      LinearLayout exoCenterControls = ViewBindings.findChildViewById(rootView, id);
      if (exoCenterControls == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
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

      return new SipVideoPlayerControlBinding(rootView, exoBottomBar, exoCenterControls,
          exoDuration, exoPlay, exoPosition);
    }
    // For example, if only exo_play is missing, the three earlier lookups succeed, id holds
    // R.id.exo_play at the break, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SipVideoPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The views are inflated into parent and parent is bound, so a null parent is rejected before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and parent is then bound as
    // the root.
    inflater.inflate(R.layout.sip_video_player_control, parent);
    return bind(parent);
  }
}
