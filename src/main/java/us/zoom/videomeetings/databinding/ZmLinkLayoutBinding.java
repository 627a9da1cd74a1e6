/*
 * Binds the zm_link_layout layout, whose LinearLayout root holds two ZMCommonTextView children,
 * btnPolicy and txtMessage. inflate parses the layout and passes the root to bind, which requires
 * both IDs and, if either is absent, throws naming the first one not found.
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

public final class ZmLinkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before txtMessage, so it is the one reported when both are absent.
   */
  @NonNull
  public final ZMCommonTextView btnPolicy;

  @NonNull
  public final ZMCommonTextView txtMessage;

  private ZmLinkLayoutBinding(@NonNull LinearLayout rootView, @NonNull ZMCommonTextView btnPolicy,
      @NonNull ZMCommonTextView txtMessage) {
    this.rootView = rootView;
    this.btnPolicy = btnPolicy;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout parameters; the view is attached separately, so
    // bind always gets the inflated root.
    View root = inflater.inflate(R.layout.zm_link_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLinkLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPolicy;
      ZMCommonTextView btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a non-LinearLayout root with both children
      // present throws ClassCastException.
      return new ZmLinkLayoutBinding((LinearLayout) rootView, btnPolicy, txtMessage);
    }
    // id still holds the ID of whichever lookup, btnPolicy or txtMessage, broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
