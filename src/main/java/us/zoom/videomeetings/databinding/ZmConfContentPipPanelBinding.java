/*
 * Wraps the views of the picture-in-picture content panel layout so callers reach them through
 * typed fields. Either inflate overload loads the layout and hands its root to bind, which looks
 * up the one required child by id; the constructor only stores the results. A lookup that returns
 * null ends binding with an exception naming the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.viewpager.ZmConfContentPipViewPager;

import us.zoom.videomeetings.R;

public final class ZmConfContentPipPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind casts the root view itself rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout mainContentConstraintLayout;

  @NonNull
  public final ZmConfContentPipViewPager videoView;

  private ZmConfContentPipPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainContentConstraintLayout,
      @NonNull ZmConfContentPipViewPager videoView) {
    this.rootView = rootView;
    this.mainContentConstraintLayout = mainContentConstraintLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmConfContentPipPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmConfContentPipPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root; attaching is
    // done by hand afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_conf_content_pip_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmConfContentPipPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout mainContentConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.videoView;
      ZmConfContentPipViewPager videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ZmConfContentPipPanelBinding((ConstraintLayout) rootView,
          mainContentConstraintLayout, videoView);
    }
    // Reached only when a lookup failed; id still holds the id tried last, which becomes its
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
