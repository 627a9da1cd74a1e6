/*
 * Binds the view tree of a bar with a LinearLayout root: two buttons, an ImageView divider and an
 * inner LinearLayout. The bar can be inflated on its own or bound to an existing view, as
 * ZmCallConnectingBinding does for its included bar. bind checks the children in field order and
 * throws on the first one absent, so a returned binding always has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmCallConnectingBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEndCall;

  @NonNull
  public final Button btnSpeaker;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout panelBottomBar;

  @NonNull
  public final ImageView speakerDivider;

  private ZmCallConnectingBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEndCall, @NonNull Button btnSpeaker, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout panelBottomBar, @NonNull ImageView speakerDivider) {
    this.rootView = rootView;
    this.btnEndCall = btnEndCall;
    this.btnSpeaker = btnSpeaker;
    this.linearLayout = linearLayout;
    this.panelBottomBar = panelBottomBar;
    this.speakerDivider = speakerDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmCallConnectingBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCallConnectingBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only provides layout params, and
    // the explicit addView attaches the root, which fails with a null parent.
    View root = inflater.inflate(R.layout.zm_call_connecting_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmCallConnectingBottomBarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.btnEndCall;
      Button btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = R.id.btnSpeaker;
      Button btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      // linearLayout is the root cast, not a lookup, so it never triggers the missing-view path.
      // If the root is not a LinearLayout, this line throws ClassCastException instead.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // findChildViewById skips rootView itself. So even when the bound root carries this id, as
      // the view ZmCallConnectingBinding passes in does, a descendant with the same id must also
      // exist or bind throws.
      id = R.id.panelBottomBar;
      LinearLayout panelBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomBar == null) {
        break missingId;
      }

      id = R.id.speakerDivider;
      ImageView speakerDivider = ViewBindings.findChildViewById(rootView, id);
      if (speakerDivider == null) {
        break missingId;
      }

      return new ZmCallConnectingBottomBarBinding((LinearLayout) rootView, btnEndCall, btnSpeaker,
          linearLayout, panelBottomBar, speakerDivider);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
