/*
 * Holds typed references into the zm_intune_fragment_login layout: a LinearLayout root with a back
 * Button, a FrameLayout container and a ZMIOSStyleTitlebarLayout title bar. inflate builds the
 * tree and calls bind, which checks the three views in order and then either builds the instance
 * or throws with the first missing ID's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmIntuneFragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * Only the container view itself is bound; nothing inside it gets a field.
   */
  @NonNull
  public final FrameLayout intuneLoginContainerWebview;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  private ZmIntuneFragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull FrameLayout intuneLoginContainerWebview,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.intuneLoginContainerWebview = intuneLoginContainerWebview;
    this.panelTitleBar = panelTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmIntuneFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmIntuneFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    View root = inflater.inflate(R.layout.zm_intune_fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmIntuneFragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The order is btnBack, the container, then panelTitleBar. If btnBack is present and both
    // others are missing, the message names intune_login_container_webview.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.intune_login_container_webview;
      FrameLayout intuneLoginContainerWebview = ViewBindings.findChildViewById(rootView, id);
      if (intuneLoginContainerWebview == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ZmIntuneFragmentLoginBinding((LinearLayout) rootView, btnBack,
          intuneLoginContainerWebview, panelTitleBar);
    }
    // getResourceName maps the numeric ID back to its name so the error is readable. This line is
    // reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
