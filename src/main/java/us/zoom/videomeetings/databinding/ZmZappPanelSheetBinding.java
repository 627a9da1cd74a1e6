/*
 * Binds a panel layout with a RelativeLayout root that holds a top-bar frame, a close image, a
 * right-hand text button, a thumbnail render view with a frame layout, and a bottom control frame.
 * inflate inflates without attaching, adds the root to the parent only when asked, and passes it
 * to bind. bind looks up the six children in alphabetical id order, stops at the first one missing
 * and throws with its resource name. Otherwise it casts the root and returns a binding holding all
 * six.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;

import us.zoom.videomeetings.R;

public final class ZmZappPanelSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout appBottomControlPanelContent;

  /**
   * Found by its own id anywhere under the root; bind does not check that it sits inside
   * appThumbnailRenderViewParent.
   */
  @NonNull
  public final ZmThumbnailRenderView appThumbnailRenderView;

  /**
   * Looked up independently of appThumbnailRenderView, so each id must exist on its own for bind
   * to succeed.
   */
  @NonNull
  public final FrameLayout appThumbnailRenderViewParent;

  @NonNull
  public final ImageView topbarCloseBtn;

  @NonNull
  public final FrameLayout topbarContainer;

  @NonNull
  public final TextView topbarRightButton;

  private ZmZappPanelSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout appBottomControlPanelContent,
      @NonNull ZmThumbnailRenderView appThumbnailRenderView,
      @NonNull FrameLayout appThumbnailRenderViewParent, @NonNull ImageView topbarCloseBtn,
      @NonNull FrameLayout topbarContainer, @NonNull TextView topbarRightButton) {
    this.rootView = rootView;
    this.appBottomControlPanelContent = appBottomControlPanelContent;
    this.appThumbnailRenderView = appThumbnailRenderView;
    this.appThumbnailRenderViewParent = appThumbnailRenderViewParent;
    this.topbarCloseBtn = topbarCloseBtn;
    this.topbarContainer = topbarContainer;
    this.topbarRightButton = topbarRightButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappPanelSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's XML layout params, and the panel is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmZappPanelSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the add under this method's control while a non-null parent still
    // supplies layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.zm_zapp_panel_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmZappPanelSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so id always matches the view that just
      // failed.
      id = R.id.appBottomControlPanelContent;
      FrameLayout appBottomControlPanelContent = ViewBindings.findChildViewById(rootView, id);
      if (appBottomControlPanelContent == null) {
        break missingId;
      }

      id = R.id.appThumbnailRenderView;
      ZmThumbnailRenderView appThumbnailRenderView = ViewBindings.findChildViewById(rootView, id);
      if (appThumbnailRenderView == null) {
        break missingId;
      }

      id = R.id.appThumbnailRenderViewParent;
      FrameLayout appThumbnailRenderViewParent = ViewBindings.findChildViewById(rootView, id);
      if (appThumbnailRenderViewParent == null) {
        break missingId;
      }

      // Example: if topbarCloseBtn and topbarRightButton are both missing, the three earlier
      // lookups pass, the break happens here, and only topbarCloseBtn is reported.
      id = R.id.topbarCloseBtn;
      ImageView topbarCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (topbarCloseBtn == null) {
        break missingId;
      }

      id = R.id.topbarContainer;
      FrameLayout topbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topbarContainer == null) {
        break missingId;
      }

      id = R.id.topbarRightButton;
      TextView topbarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (topbarRightButton == null) {
        break missingId;
      }

      // Casting after all six lookups means a root that is not a RelativeLayout fails with
      // ClassCastException only once every child has been found.
      return new ZmZappPanelSheetBinding((RelativeLayout) rootView, appBottomControlPanelContent,
          appThumbnailRenderView, appThumbnailRenderViewParent, topbarCloseBtn, topbarContainer,
          topbarRightButton);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the
    // exact layout id that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
