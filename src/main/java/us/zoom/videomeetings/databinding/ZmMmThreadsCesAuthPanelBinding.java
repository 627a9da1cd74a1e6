/*
 * Binds the layout zm_mm_threads_ces_auth_panel to its LinearLayout root and four child views, one
 * of them a ZMPrismButton. inflate builds the tree, and bind looks up each child by id in field
 * order. bind returns a binding only when all four are present and otherwise throws with the name
 * of the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.R;

public final class ZmMmThreadsCesAuthPanelBinding implements ViewBinding {
  /**
   * No public field aliases the root here; it is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnAuthenticate;

  @NonNull
  public final ImageView imgDivider;

  @NonNull
  public final LinearLayout linAlert;

  @NonNull
  public final TextView txtAlert;

  private ZmMmThreadsCesAuthPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismButton btnAuthenticate, @NonNull ImageView imgDivider,
      @NonNull LinearLayout linAlert, @NonNull TextView txtAlert) {
    this.rootView = rootView;
    this.btnAuthenticate = btnAuthenticate;
    this.imgDivider = imgDivider;
    this.linAlert = linAlert;
    this.txtAlert = txtAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmThreadsCesAuthPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmThreadsCesAuthPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as this layout's root; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.zm_mm_threads_ces_auth_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmThreadsCesAuthPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The resource id is btn_authenticate, so a missing button is reported under that name
      // rather than the field name.
      id = R.id.btn_authenticate;
      ZMPrismButton btnAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthenticate == null) {
        break missingId;
      }

      id = R.id.imgDivider;
      ImageView imgDivider = ViewBindings.findChildViewById(rootView, id);
      if (imgDivider == null) {
        break missingId;
      }

      id = R.id.linAlert;
      LinearLayout linAlert = ViewBindings.findChildViewById(rootView, id);
      if (linAlert == null) {
        break missingId;
      }

      id = R.id.txtAlert;
      TextView txtAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtAlert == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // four lookups succeeded.
      return new ZmMmThreadsCesAuthPanelBinding((LinearLayout) rootView, btnAuthenticate,
          imgDivider, linAlert, txtAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
