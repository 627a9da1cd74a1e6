/*
 * Binds the zm_popup_auto_width_menu layout, a LinearLayout root holding one ZMMenuListView.
 * inflate ends in bind, which returns an instance only when that list view is found beneath the
 * root and otherwise throws NullPointerException naming its id.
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

import us.zoom.uicommon.widget.listview.ZMMenuListView;
import us.zoom.videomeetings.R;

public final class ZmPopupAutoWidthMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view kept; bind fails without it.
   */
  @NonNull
  public final ZMMenuListView menuListView;

  private ZmPopupAutoWidthMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ZMMenuListView menuListView) {
    this.rootView = rootView;
    this.menuListView = menuListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPopupAutoWidthMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPopupAutoWidthMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the returned view the LinearLayout root rather than parent; when
    // attaching is asked for, addView does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_popup_auto_width_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPopupAutoWidthMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.menuListView;
      // Only descendants of rootView are searched, and a view with this id that is not a
      // ZMMenuListView throws ClassCastException here.
      ZMMenuListView menuListView = ViewBindings.findChildViewById(rootView, id);
      if (menuListView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new ZmPopupAutoWidthMenuBinding((LinearLayout) rootView, menuListView);
    }
    // With a single lookup, id always equals R.id.menuListView when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
