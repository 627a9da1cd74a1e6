/*
 * Binds the zm_chatlist_view_panel layout, whose whole content is a single MMCLPanelListView root,
 * so no child lookups are made. inflate builds the view and passes it to bind, which null-checks
 * it and casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chatlist.panel.MMCLPanelListView;

public final class ZmChatlistViewPanelBinding implements ViewBinding {
  @NonNull
  private final MMCLPanelListView rootView;

  private ZmChatlistViewPanelBinding(@NonNull MMCLPanelListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MMCLPanelListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChatlistViewPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the inflated root is added to parent, which then must be non-null.
   */
  @NonNull
  public static ZmChatlistViewPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_chatlist_view_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChatlistViewPanelBinding bind(@NonNull View rootView) {
    // Only an explicit null check is needed, because there are no child ids whose absence could be
    // reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not an MMCLPanelListView.
    return new ZmChatlistViewPanelBinding((MMCLPanelListView) rootView);
  }
}
