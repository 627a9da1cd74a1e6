/*
 * Binds a header layout with three required children: a plain divider view, a RelativeLayout panel
 * and a text view. inflate creates the tree and hands it to bind, which checks the children in
 * that order and wraps them with the root in a holder whose fields never change. The first child
 * that is not found ends the search, and the exception message carries its resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmNotificationExceptionGroupHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineHeadDivider;

  @NonNull
  public final RelativeLayout panelAddGroup;

  @NonNull
  public final TextView txtExceptionGroups;

  private ZmNotificationExceptionGroupHeadBinding(@NonNull LinearLayout rootView,
      @NonNull View lineHeadDivider, @NonNull RelativeLayout panelAddGroup,
      @NonNull TextView txtExceptionGroups) {
    this.rootView = rootView;
    this.lineHeadDivider = lineHeadDivider;
    this.panelAddGroup = panelAddGroup;
    this.txtExceptionGroups = txtExceptionGroups;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNotificationExceptionGroupHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNotificationExceptionGroupHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching happens solely through the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_notification_exception_group_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNotificationExceptionGroupHeadBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; id keeps the one that was not found.
    int id;
    missingId: {
      id = R.id.lineHeadDivider;
      // Typed as plain View, so any class with this id passes; the next two lookups cast to
      // RelativeLayout and TextView and throw ClassCastException on a class mismatch.
      View lineHeadDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineHeadDivider == null) {
        break missingId;
      }

      id = R.id.panelAddGroup;
      RelativeLayout panelAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelAddGroup == null) {
        break missingId;
      }

      id = R.id.txtExceptionGroups;
      TextView txtExceptionGroups = ViewBindings.findChildViewById(rootView, id);
      if (txtExceptionGroups == null) {
        break missingId;
      }

      // Reached only after all three children were found; the root must be a LinearLayout for this
      // cast to succeed.
      return new ZmNotificationExceptionGroupHeadBinding((LinearLayout) rootView, lineHeadDivider,
          panelAddGroup, txtExceptionGroups);
    }
    // For example, if only txtExceptionGroups were missing, the first two checks pass, id ends set
    // to that id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
