/*
 * Binds the zm_sip_agent_status_caller_action_list_item layout to final fields. Its
 * ZMPrismRelativeLayout root holds a ZMPrismView, a ZMPrismButton and a ZMPrismTextView. Either
 * inflate overload creates the view tree and hands it to bind, and bind can also be called on a
 * root obtained some other way. Lookups run in field order, and a missing child stops binding with
 * an exception naming its ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmSipAgentStatusCallerActionListItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismRelativeLayout rootView;

  @NonNull
  public final ZMPrismView divider;

  @NonNull
  public final ZMPrismButton ivAction;

  @NonNull
  public final ZMPrismTextView txtLabel;

  private ZmSipAgentStatusCallerActionListItemBinding(@NonNull ZMPrismRelativeLayout rootView,
      @NonNull ZMPrismView divider, @NonNull ZMPrismButton ivAction,
      @NonNull ZMPrismTextView txtLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAction = ivAction;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public ZMPrismRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipAgentStatusCallerActionListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipAgentStatusCallerActionListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is decided by attachToParent below, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.zm_sip_agent_status_caller_action_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipAgentStatusCallerActionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup so that, on a break, the error path knows
      // which ID failed. For example, if divider and ivAction resolve but txtLabel does not, the
      // message names txtLabel.
      id = R.id.divider;
      ZMPrismView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAction;
      ZMPrismButton ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      ZMPrismTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // getRoot later returns this same cast rootView, so the layout's root must be a
      // ZMPrismRelativeLayout.
      return new ZmSipAgentStatusCallerActionListItemBinding((ZMPrismRelativeLayout) rootView,
          divider, ivAction, txtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
