/*
 * Binds a LinearLayout-rooted page that stacks a ZMPrismDefaultTopBar, a ProgressBar and a
 * PooledWebviewParent container. inflate creates the tree detached and calls bind. bind resolves
 * topBar, webLoadingProgress and webviewPage in that order and returns a binding only when all
 * three exist. Otherwise it throws with the resource name of the first missing one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmOpenSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ProgressBar webLoadingProgress;

  @NonNull
  public final PooledWebviewParent webviewPage;

  private ZmOpenSourceBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull ProgressBar webLoadingProgress, @NonNull PooledWebviewParent webviewPage) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.webLoadingProgress = webLoadingProgress;
    this.webviewPage = webviewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmOpenSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmOpenSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_open_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmOpenSourceBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.webLoadingProgress;
      ProgressBar webLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingProgress == null) {
        break missingId;
      }

      // For example, if the layout lacks only webviewPage, the first two lookups pass and the
      // exception names webviewPage.
      id = R.id.webviewPage;
      // The generic lookup does not check the type, so a view with this id that is not a
      // PooledWebviewParent fails with a ClassCastException at this assignment rather than at a
      // null check.
      PooledWebviewParent webviewPage = ViewBindings.findChildViewById(rootView, id);
      if (webviewPage == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type is reported
      // after any missing-child error.
      return new ZmOpenSourceBinding((LinearLayout) rootView, topBar, webLoadingProgress,
          webviewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
