/*
 * Holds typed references to the views of the zm_suspicious_link_alert_bottom_sheet layout:
 * btnCancel, btnVisit, chkNotRemind and textDesc. Both inflate overloads build the view tree and
 * pass its root to bind, and callers holding a view inflated elsewhere can call bind directly, so
 * every path ends in the same lookups. bind returns an instance only when all four children are
 * found. Otherwise it throws a NullPointerException naming the first missing child, so no
 * half-filled binding is ever returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public final class ZmSuspiciousLinkAlertBottomSheetBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts to NestedScrollView, so the layout's
   * root must be of that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnVisit;

  @NonNull
  public final ZMCheckedTextView chkNotRemind;

  @NonNull
  public final TextView textDesc;

  private ZmSuspiciousLinkAlertBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnCancel, @NonNull Button btnVisit, @NonNull ZMCheckedTextView chkNotRemind,
      @NonNull TextView textDesc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnVisit = btnVisit;
    this.chkNotRemind = chkNotRemind;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSuspiciousLinkAlertBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSuspiciousLinkAlertBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false even when a parent is given, so the parent only supplies the root's layout
    // params and attaching is done by hand below; attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.zm_suspicious_link_alert_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSuspiciousLinkAlertBottomSheetBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in 'id' for the error message.
    int id;
    // Any failed lookup breaks to the error path after this block, so reaching the return means
    // all four children exist; e.g. btnCancel found but btnVisit missing leaves id at
    // R.id.btnVisit, and the message names that resource.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnVisit;
      Button btnVisit = ViewBindings.findChildViewById(rootView, id);
      if (btnVisit == null) {
        break missingId;
      }

      id = R.id.chkNotRemind;
      ZMCheckedTextView chkNotRemind = ViewBindings.findChildViewById(rootView, id);
      if (chkNotRemind == null) {
        break missingId;
      }

      id = R.id.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a NestedScrollView.
      return new ZmSuspiciousLinkAlertBottomSheetBinding((NestedScrollView) rootView, btnCancel,
          btnVisit, chkNotRemind, textDesc);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
