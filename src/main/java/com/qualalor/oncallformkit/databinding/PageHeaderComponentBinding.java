/*
 * Holds typed references for the page_header_component layout. The root is a PageHeaderComponent
 * holding an expand arrow ImageView, an icon ImageView, subtitle and title TextViews, and a
 * LinearLayout container. bind resolves all five in a fixed order and returns the binding only
 * when every one exists. Otherwise it throws a NullPointerException that names the first missing
 * id, and each inflate overload simply inflates the layout and delegates to bind.
 */
package com.qualalor.oncallformkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualalor.oncallformkit.R;
import com.qualalor.oncallformkit.components.PageHeaderComponent;

/**
 * Binding for page_header_component.xml.
 */
public final class PageHeaderComponentBinding implements ViewBinding {
  @NonNull
  private final PageHeaderComponent rootView;

  @NonNull
  public final ImageView expandedArrow;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * viewContainer is a LinearLayout exposed so callers can reach it directly. Whatever it holds is
   * decided by whoever uses the binding.
   */
  @NonNull
  public final LinearLayout viewContainer;

  private PageHeaderComponentBinding(@NonNull PageHeaderComponent rootView,
      @NonNull ImageView expandedArrow, @NonNull ImageView iconView, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.expandedArrow = expandedArrow;
    this.iconView = iconView;
    this.subtitle = subtitle;
    this.title = title;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public PageHeaderComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHeaderComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHeaderComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent without attaching produces matching layout params. The addView
    // below is what actually attaches the root, and only when asked.
    View root = inflater.inflate(R.layout.page_header_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHeaderComponentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is expanded_arrow, icon_view, subtitle, title, view_container. For example,
    // if only title and view_container are missing, the message names title, since the block is
    // left at the first miss.
    missingId: {
      id = R.id.expanded_arrow;
      ImageView expandedArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandedArrow == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The subtitle id also appears in image_component. Because lookups are limited to this
      // root's children, only this layout's subtitle is matched.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_container;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Any root other than a PageHeaderComponent makes this cast throw ClassCastException.
      return new PageHeaderComponentBinding((PageHeaderComponent) rootView, expandedArrow, iconView,
          subtitle, title, viewContainer);
    }
    // id still holds the failing lookup's id, so its resource name identifies exactly which of the
    // five views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
