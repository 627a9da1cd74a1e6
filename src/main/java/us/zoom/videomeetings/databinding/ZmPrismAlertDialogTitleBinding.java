/*
 * Wraps the views of the alert dialog title layout so callers reach them through typed fields
 * instead of repeated lookups. Either inflate method builds the tree from
 * R.layout.zm_prism_alert_dialog_title and hands its root to bind, which finds each required child
 * by id and then builds the binding or throws. The fields are final and set once in the private
 * constructor, so a binding only ever points at the views it was built with, and topPanel is the
 * same object as the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismAlertDialogTitleBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismTextView alertTitle;

  @NonNull
  public final ZMPrismImageView icon;

  @NonNull
  public final Space titleDividerNoCustom;

  @NonNull
  public final ZMPrismLinearLayout titleTemplate;

  @NonNull
  public final ZMPrismLinearLayout topPanel;

  private ZmPrismAlertDialogTitleBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismTextView alertTitle, @NonNull ZMPrismImageView icon,
      @NonNull Space titleDividerNoCustom, @NonNull ZMPrismLinearLayout titleTemplate,
      @NonNull ZMPrismLinearLayout topPanel) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.icon = icon;
    this.titleDividerNoCustom = titleDividerNoCustom;
    this.titleTemplate = titleTemplate;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismAlertDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismAlertDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout's own root rather than
    // the parent. The parent is still passed so the root's layout params come from it, and
    // attaching is done by hand on the next lines when asked.
    View root = inflater.inflate(R.layout.zm_prism_alert_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismAlertDialogTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. When a view is absent, the break leaves id
    // naming the first missing view, and the lookups after it never run.
    missingId: {
      id = R.id.alertTitle;
      ZMPrismTextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ZMPrismImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleDividerNoCustom;
      Space titleDividerNoCustom = ViewBindings.findChildViewById(rootView, id);
      if (titleDividerNoCustom == null) {
        break missingId;
      }

      id = R.id.title_template;
      ZMPrismLinearLayout titleTemplate = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplate == null) {
        break missingId;
      }

      // The root itself serves as topPanel, so it needs no child lookup. A root that is not a
      // ZMPrismLinearLayout fails here with a ClassCastException, after all four lookups have
      // passed.
      ZMPrismLinearLayout topPanel = (ZMPrismLinearLayout) rootView;

      return new ZmPrismAlertDialogTitleBinding((ZMPrismLinearLayout) rootView, alertTitle, icon,
          titleDividerNoCustom, titleTemplate, topPanel);
    }
    // Reached only through a break. The id is turned into its full resource name in
    // package:type/entry form, so the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
