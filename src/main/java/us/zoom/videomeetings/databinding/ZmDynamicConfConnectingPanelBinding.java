/*
 * Binds a layout whose root ConstraintLayout holds a button, a Group helper, a plain View, a
 * progress bar, a tip layer, a nested ConstraintLayout and a text view. inflate builds the tree
 * and passes it to bind. bind looks up seven descendants by ID in a fixed order and takes the
 * eighth field from the root itself. Any missing descendant stops bind with an exception naming
 * its ID, so a returned binding always has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

public final class ZmDynamicConfConnectingPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelLeaveMeeting;

  /**
   * Same object as the root: bind fills it by casting rootView, so this field and getRoot are
   * interchangeable.
   */
  @NonNull
  public final ConstraintLayout dynamicConnectingPanel;

  /**
   * A ConstraintLayout Group helper. It is found by ID like any other descendant, although it is a
   * helper rather than a drawn widget.
   */
  @NonNull
  public final Group leaveCancelGroup;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies bind.
   */
  @NonNull
  public final View placehoder;

  @NonNull
  public final ProgressBar progressbarConnecting;

  @NonNull
  public final ZMTipLayer tipLayerForConnecting;

  @NonNull
  public final ConstraintLayout topbar;

  @NonNull
  public final TextView txtConnecting;

  private ZmDynamicConfConnectingPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelLeaveMeeting, @NonNull ConstraintLayout dynamicConnectingPanel,
      @NonNull Group leaveCancelGroup, @NonNull View placehoder,
      @NonNull ProgressBar progressbarConnecting, @NonNull ZMTipLayer tipLayerForConnecting,
      @NonNull ConstraintLayout topbar, @NonNull TextView txtConnecting) {
    this.rootView = rootView;
    this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
    this.dynamicConnectingPanel = dynamicConnectingPanel;
    this.leaveCancelGroup = leaveCancelGroup;
    this.placehoder = placehoder;
    this.progressbarConnecting = progressbarConnecting;
    this.tipLayerForConnecting = tipLayerForConnecting;
    this.topbar = topbar;
    this.txtConnecting = txtConnecting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDynamicConfConnectingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDynamicConfConnectingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, with attach false. Attaching happens below on
    // request, so the inflated root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.zm_dynamic_conf_connecting_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDynamicConfConnectingPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored in id before its lookup. On a break, id identifies exactly the view that
      // was not found.
      id = R.id.btnCancelLeaveMeeting;
      Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLeaveMeeting == null) {
        break missingId;
      }

      // No lookup and no break at this step. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
      ConstraintLayout dynamicConnectingPanel = (ConstraintLayout) rootView;

      id = R.id.leaveCancelGroup;
      Group leaveCancelGroup = ViewBindings.findChildViewById(rootView, id);
      if (leaveCancelGroup == null) {
        break missingId;
      }

      id = R.id.placehoder;
      View placehoder = ViewBindings.findChildViewById(rootView, id);
      if (placehoder == null) {
        break missingId;
      }

      id = R.id.progressbarConnecting;
      ProgressBar progressbarConnecting = ViewBindings.findChildViewById(rootView, id);
      if (progressbarConnecting == null) {
        break missingId;
      }

      id = R.id.tipLayerForConnecting;
      ZMTipLayer tipLayerForConnecting = ViewBindings.findChildViewById(rootView, id);
      if (tipLayerForConnecting == null) {
        break missingId;
      }

      id = R.id.topbar;
      ConstraintLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.txtConnecting;
      TextView txtConnecting = ViewBindings.findChildViewById(rootView, id);
      if (txtConnecting == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null. The root is passed twice, once as
      // rootView and once as dynamicConnectingPanel.
      return new ZmDynamicConfConnectingPanelBinding((ConstraintLayout) rootView,
          btnCancelLeaveMeeting, dynamicConnectingPanel, leaveCancelGroup, placehoder,
          progressbarConnecting, tipLayerForConnecting, topbar, txtConnecting);
    }
    // The numeric ID is converted to its resource name so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
