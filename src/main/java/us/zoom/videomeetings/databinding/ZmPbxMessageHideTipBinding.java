/*
 * Binds a layout whose LinearLayout root holds one required text view and exposes that view as a
 * final field. Either inflate overload inflates the layout and passes the root to bind, which
 * looks up the single child and throws with its resource name if it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPbxMessageHideTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hideTipView;

  private ZmPbxMessageHideTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hideTipView) {
    this.rootView = rootView;
    this.hideTipView = hideTipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxMessageHideTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxMessageHideTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand below keeps parent's layout
    // params and lets bind run on the same tree whether or not it was attached; a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_pbx_message_hide_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxMessageHideTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hide_tip_view;
      TextView hideTipView = ViewBindings.findChildViewById(rootView, id);
      if (hideTipView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ZmPbxMessageHideTipBinding((LinearLayout) rootView, hideTipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
