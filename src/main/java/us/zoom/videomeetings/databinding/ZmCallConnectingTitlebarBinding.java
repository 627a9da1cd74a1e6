/*
 * Binds a title bar layout whose LinearLayout root doubles as panelTitleCenter and contains two
 * TextViews. bind casts the root first, then looks up txtMsgCalling and txtScreenName by id,
 * stopping at the first one absent. The private constructor is reached only after both lookups
 * succeed.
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

public final class ZmCallConnectingTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout panelTitleCenter;

  @NonNull
  public final TextView txtMsgCalling;

  @NonNull
  public final TextView txtScreenName;

  private ZmCallConnectingTitlebarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelTitleCenter, @NonNull TextView txtMsgCalling,
      @NonNull TextView txtScreenName) {
    this.rootView = rootView;
    this.panelTitleCenter = panelTitleCenter;
    this.txtMsgCalling = txtMsgCalling;
    this.txtScreenName = txtScreenName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmCallConnectingTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // In this one-argument form there is no parent, so the root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCallConnectingTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. addView then attaches it only when asked, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.zm_call_connecting_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmCallConnectingTitlebarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The root cast comes before id is assigned. That is allowed because every break below
      // follows an assignment to id, so id is set whenever the throw is reached.
      LinearLayout panelTitleCenter = (LinearLayout) rootView;

      id = R.id.txtMsgCalling;
      TextView txtMsgCalling = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgCalling == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      TextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      // rootView and panelTitleCenter receive the same object.
      return new ZmCallConnectingTitlebarBinding((LinearLayout) rootView, panelTitleCenter,
          txtMsgCalling, txtScreenName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
