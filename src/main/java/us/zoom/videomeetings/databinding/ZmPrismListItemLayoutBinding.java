/*
 * Holds typed references to the five named children of one inflated list-item view tree: a
 * divider, leading and trailing containers, a title and a subtitle. Callers can then reach them
 * without repeated lookups. The inflate overloads build the tree from the layout resource and hand
 * its root to bind. Bind looks up every child by id and either builds the binding or throws. Bind
 * can also be called directly on a view that was inflated elsewhere.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismListItemLayoutBinding implements ViewBinding {
  /**
   * The root must be a ZMPrismLinearLayout, because bind casts to that type; binding a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout leadingContainer;

  @NonNull
  public final ZMPrismTextView subtitle;

  @NonNull
  public final ZMPrismTextView title;

  @NonNull
  public final FrameLayout trailingContainer;

  /**
   * Private, so every instance comes from bind, and only after all five lookups have succeeded.
   */
  private ZmPrismListItemLayoutBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull View divider, @NonNull FrameLayout leadingContainer,
      @NonNull ZMPrismTextView subtitle, @NonNull ZMPrismTextView title,
      @NonNull FrameLayout trailingContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.leadingContainer = leadingContainer;
    this.subtitle = subtitle;
    this.title = title;
    this.trailingContainer = trailingContainer;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from the
    // parent. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.zm_prism_list_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // one-argument inflate passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismListItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each null check breaks out of this labeled block and skips the return, so control falls to
    // the error path with id still holding the lookup that failed. Lookups run in field order, so
    // if both subtitle and title are missing, only subtitle is named.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.leadingContainer;
      FrameLayout leadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (leadingContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      ZMPrismTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      ZMPrismTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trailingContainer;
      FrameLayout trailingContainer = ViewBindings.findChildViewById(rootView, id);
      if (trailingContainer == null) {
        break missingId;
      }

      return new ZmPrismListItemLayoutBinding((ZMPrismLinearLayout) rootView, divider,
          leadingContainer, subtitle, title, trailingContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
