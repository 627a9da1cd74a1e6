/*
 * Wraps a LinearLayout-rooted layout whose one tracked child is a shared top bar, and exposes that
 * bar as a nested LayoutZmCommTopbarBinding. inflate builds the view tree and hands its root to
 * bind. bind looks the bar up by id and binds it in turn, so a failure inside the nested bind
 * surfaces from here too.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class LayoutTeamChatTabSharedspacesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutZmCommTopbarBinding topBar;

  private LayoutTeamChatTabSharedspacesBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutZmCommTopbarBinding topBar) {
    this.rootView = rootView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamChatTabSharedspacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamChatTabSharedspacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout's own root comes back instead of the
    // parent. The parent still supplies layout params, and attaching is done by hand just after.
    View root = inflater.inflate(R.layout.layout_team_chat_tab_sharedspaces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamChatTabSharedspacesBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bind casts this view to ZMPrismDefaultTopBar and needs both shortcut buttons to
      // be present; it throws with their id if either is absent.
      LayoutZmCommTopbarBinding binding_topBar = LayoutZmCommTopbarBinding.bind(topBar);

      return new LayoutTeamChatTabSharedspacesBinding((LinearLayout) rootView, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
