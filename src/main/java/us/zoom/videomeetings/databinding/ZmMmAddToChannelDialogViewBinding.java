/*
 * Binds the zm_mm_add_to_channel_dialog_view layout, whose root is a LinearLayout. inflate creates
 * the tree and passes it to bind, which looks up six child views by id in field order. bind throws
 * a NullPointerException naming the first view it cannot find. llContainer is never looked up: it
 * is the root itself, so it and getRoot refer to one object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.checkbox.ZMPrismCheckBox;
import us.zoom.videomeetings.R;

public final class ZmMmAddToChannelDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ZMPrismCheckBox cbNotReminder;

  /**
   * Same object as rootView and getRoot's result. A change made through either reference affects
   * the one root LinearLayout.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMore;

  private ZmMmAddToChannelDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button addButton, @NonNull TextView alertTitle, @NonNull Button cancelButton,
      @NonNull ZMPrismCheckBox cbNotReminder, @NonNull LinearLayout llContainer,
      @NonNull TextView tvContent, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.alertTitle = alertTitle;
    this.cancelButton = cancelButton;
    this.cbNotReminder = cbNotReminder;
    this.llContainer = llContainer;
    this.tvContent = tvContent;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmAddToChannelDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmAddToChannelDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind gets the layout root even when a parent is given.
    // Attaching happens by hand below.
    View root = inflater.inflate(R.layout.zm_mm_add_to_channel_dialog_view, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmAddToChannelDialogViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // Lookup order decides the error: with cbNotReminder and tv_more both missing, the message
    // names cbNotReminder.
    missingId: {
      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // Several ids here are snake_case, such as cancel_button and tv_content. Their fields use
      // the camel-cased form.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cbNotReminder;
      // ZMPrismCheckBox is the required class for this id, so a view of another class fails at
      // this assignment.
      ZMPrismCheckBox cbNotReminder = ViewBindings.findChildViewById(rootView, id);
      if (cbNotReminder == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly. A root that is not a LinearLayout
      // throws ClassCastException here, before tv_content is checked.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // All six lookups have passed, and the root goes in twice: once as rootView and once as
      // llContainer.
      return new ZmMmAddToChannelDialogViewBinding((LinearLayout) rootView, addButton, alertTitle,
          cancelButton, cbNotReminder, llContainer, tvContent, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
