/*
 * Gives typed access to the zm_fragment_video_menu layout: a FrameLayout, a RecyclerView, a plain
 * View and a ZmUserVideoView found under a root of any view type. inflate turns the layout into a
 * view tree and passes the root to bind. bind resolves the four ids in order and throws on the
 * first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.render.ZmUserVideoView;

import us.zoom.videomeetings.R;

public final class ZmFragmentVideoMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View videoContainer;

  @NonNull
  public final ZmUserVideoView videoView;

  private ZmFragmentVideoMenuBinding(@NonNull View rootView, @NonNull FrameLayout menuContainer,
      @NonNull RecyclerView recyclerView, @NonNull View videoContainer,
      @NonNull ZmUserVideoView videoView) {
    this.rootView = rootView;
    this.menuContainer = menuContainer;
    this.recyclerView = recyclerView;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentVideoMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentVideoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned view is the layout root that bind
    // expects. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.zm_fragment_video_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentVideoMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If menuContainer is absent, id keeps R.id.menuContainer and the three remaining lookups are
    // skipped. Each later failure likewise leaves its own id in place for the message.
    missingId: {
      id = R.id.menuContainer;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      // Declared as View, so any widget carrying this id is accepted.
      View videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoView;
      ZmUserVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is passed through uncast, so unlike the LinearLayout-rooted bindings this step
      // cannot throw ClassCastException.
      return new ZmFragmentVideoMenuBinding(rootView, menuContainer, recyclerView, videoContainer,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
