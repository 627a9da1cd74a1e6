/*
 * Binds a list layout whose ConstraintLayout root holds a title text view and a recycler list,
 * checking both children exist before building the binding. inflate inflates the root unattached,
 * adds it to the parent only on request, and passes it to bind. bind casts the root first, then
 * looks up the list and then the title, throwing with the first missing id's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmZappOpenedAppListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking up a child, so
   * it needs no id check.
   */
  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final ZMTextView titleText;

  private ZmZappOpenedAppListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull ZMRecyclerView menuList,
      @NonNull ZMTextView titleText) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.menuList = menuList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappOpenedAppListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout params are dropped and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmZappOpenedAppListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_zapp_opened_app_list_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmZappOpenedAppListViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when both children exist.
      ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

      id = R.id.menuList;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.titleText;
      ZMTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ZmZappOpenedAppListViewBinding((ConstraintLayout) rootView,
          actionSheetContainer, menuList, titleText);
    }
    // If menuList is absent the search stops there, titleText is never checked, and the message
    // names menuList's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
