/*
 * Binds the R.layout.zm_content_file_viewer_topbar layout, whose root view is itself the
 * ZMPrismDefaultTopBar. inflate builds the tree and passes the root to bind, which requires only
 * the btnMoreOption child and otherwise throws with that id's name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmContentFileViewerTopbarBinding implements ViewBinding {
  @NonNull
  private final ZMPrismDefaultTopBar rootView;

  @NonNull
  public final ZMPrismButton btnMoreOption;

  /**
   * Not a separate child: bind sets this to the root view, so this field and getRoot() refer to
   * the same object.
   */
  @NonNull
  public final ZMPrismDefaultTopBar viewTopBar;

  private ZmContentFileViewerTopbarBinding(@NonNull ZMPrismDefaultTopBar rootView,
      @NonNull ZMPrismButton btnMoreOption, @NonNull ZMPrismDefaultTopBar viewTopBar) {
    this.rootView = rootView;
    this.btnMoreOption = btnMoreOption;
    this.viewTopBar = viewTopBar;
  }

  @Override
  @NonNull
  public ZMPrismDefaultTopBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmContentFileViewerTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContentFileViewerTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the result is the layout root rather than parent.
    // Attaching, when requested, happens through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_content_file_viewer_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContentFileViewerTopbarBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnMoreOption;
      ZMPrismButton btnMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOption == null) {
        break missingId;
      }

      // The root is the top bar, so this step has no lookup that can fail; a root of any other
      // class throws ClassCastException here instead.
      ZMPrismDefaultTopBar viewTopBar = (ZMPrismDefaultTopBar) rootView;

      return new ZmContentFileViewerTopbarBinding((ZMPrismDefaultTopBar) rootView, btnMoreOption,
          viewTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
