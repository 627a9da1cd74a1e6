/*
 * Wraps the zm_security_settings_overview_sheet layout: a LinearLayout root with a top line view,
 * a ZMRecyclerView list, a title TextView and a done TextView. The inflate overloads create the
 * root, optionally add it to a parent, and pass it to bind. bind resolves all four children and
 * returns a binding only when every one of them exists.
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

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmSecuritySettingsOverviewSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so a view of any type with ID line_top is accepted.
   */
  @NonNull
  public final View lineTop;

  @NonNull
  public final ZMRecyclerView ssoItemList;

  @NonNull
  public final TextView ssosTxtTitle;

  @NonNull
  public final TextView txtDone;

  private ZmSecuritySettingsOverviewSheetBinding(@NonNull LinearLayout rootView,
      @NonNull View lineTop, @NonNull ZMRecyclerView ssoItemList, @NonNull TextView ssosTxtTitle,
      @NonNull TextView txtDone) {
    this.rootView = rootView;
    this.lineTop = lineTop;
    this.ssoItemList = ssoItemList;
    this.ssosTxtTitle = ssosTxtTitle;
    this.txtDone = txtDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSecuritySettingsOverviewSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSecuritySettingsOverviewSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true the root is added with
    // addView afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.zm_security_settings_overview_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSecuritySettingsOverviewSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked in the order line_top, sso_item_list, ssosTxtTitle, txtDone. id holds
      // the ID being tried, so a break reports the first one missing in that order.
      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.sso_item_list;
      ZMRecyclerView ssoItemList = ViewBindings.findChildViewById(rootView, id);
      if (ssoItemList == null) {
        break missingId;
      }

      id = R.id.ssosTxtTitle;
      TextView ssosTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (ssosTxtTitle == null) {
        break missingId;
      }

      id = R.id.txtDone;
      TextView txtDone = ViewBindings.findChildViewById(rootView, id);
      if (txtDone == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a LinearLayout.
      return new ZmSecuritySettingsOverviewSheetBinding((LinearLayout) rootView, lineTop,
          ssoItemList, ssosTxtTitle, txtDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
