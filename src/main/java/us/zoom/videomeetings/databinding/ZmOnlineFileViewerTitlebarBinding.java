/*
 * Binds a title bar layout whose root is a ZMPrismDefaultTopBar containing a ZMPrismButton for
 * more options. inflate creates the tree detached and calls bind. bind looks up the button, then
 * reuses the root itself as viewTopBar, so two fields refer to the same view.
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

public final class ZmOnlineFileViewerTitlebarBinding implements ViewBinding {
  @NonNull
  private final ZMPrismDefaultTopBar rootView;

  @NonNull
  public final ZMPrismButton btnMoreOption;

  /**
   * This is the same object as rootView, exposed publicly while rootView stays private behind
   * getRoot.
   */
  @NonNull
  public final ZMPrismDefaultTopBar viewTopBar;

  private ZmOnlineFileViewerTitlebarBinding(@NonNull ZMPrismDefaultTopBar rootView,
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
  public static ZmOnlineFileViewerTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmOnlineFileViewerTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_online_file_viewer_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmOnlineFileViewerTitlebarBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The button is the only child looked up, so it is the only id that can appear in the
      // exception.
      id = R.id.btnMoreOption;
      ZMPrismButton btnMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOption == null) {
        break missingId;
      }

      // No lookup is done for the top bar; the root is cast directly, which throws a
      // ClassCastException if bind is given a view of another type.
      ZMPrismDefaultTopBar viewTopBar = (ZMPrismDefaultTopBar) rootView;

      return new ZmOnlineFileViewerTitlebarBinding((ZMPrismDefaultTopBar) rootView, btnMoreOption,
          viewTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
