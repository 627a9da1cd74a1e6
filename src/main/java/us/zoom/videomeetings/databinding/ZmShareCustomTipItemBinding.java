/*
 * Binds a list-item layout whose LinearLayout root holds one required text view. The inflate
 * methods inflate the layout and delegate to bind, which returns a binding only when that text
 * view is found and otherwise throws with its resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmShareCustomTipItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView shareCustom;

  private ZmShareCustomTipItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView shareCustom) {
    this.rootView = rootView;
    this.shareCustom = shareCustom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmShareCustomTipItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmShareCustomTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root; a parent, if given, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.zm_share_custom_tip_item, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmShareCustomTipItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.share_custom;
      ZMCommonTextView shareCustom = ViewBindings.findChildViewById(rootView, id);
      if (shareCustom == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root class throws
      // ClassCastException.
      return new ZmShareCustomTipItemBinding((LinearLayout) rootView, shareCustom);
    }
    // Only reachable through the break, so id is always the share_custom id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
