/*
 * Binds the zm_new_select_country_code layout to typed final fields. inflate inflates the layout,
 * then bind finds each required child under the root and only then calls the private constructor,
 * so no field is null. The root is a LinearLayout, and the title bar, list and button fields are
 * typed to the widgets the layout must contain.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

/**
 * Holds one reference per required child plus the root; all are final and never re-resolved.
 */
public final class ZmNewSelectCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ListView countryCodeListView;

  @NonNull
  public final LinearLayout edtSearchDummy;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final LinearLayout viewRight;

  /**
   * Called only from bind once every view has been found; it just copies the references.
   */
  private ZmNewSelectCountryCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ListView countryCodeListView, @NonNull LinearLayout edtSearchDummy,
      @NonNull FrameLayout listContainer, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMDynTextSizeTextView txtTitle, @NonNull LinearLayout viewRight) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.countryCodeListView = countryCodeListView;
    this.edtSearchDummy = edtSearchDummy;
    this.listContainer = listContainer;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  /**
   * The return type is narrowed to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root starts detached and without parent layout params.
   */
  @NonNull
  public static ZmNewSelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false gives the root layout params that match the parent. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ZmNewSelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_new_select_country_code, parent, false);
    // Attaching manually keeps root as the layout's own root, since the inflater would return the
    // parent if asked to attach, and bind needs the real root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids from btnCancel through viewRight in a fixed order; the first one missing stops
   * the search and is the only one named in the error.
   */
  @NonNull
  public static ZmNewSelectCountryCodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // A null result means the id is not under rootView; a view of another class under this id
      // fails with ClassCastException at the assignment.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.countryCodeListView;
      ListView countryCodeListView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeListView == null) {
        break missingId;
      }

      id = R.id.edtSearchDummy;
      LinearLayout edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchDummy == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewRight;
      LinearLayout viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Runs only when all lookups succeeded; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ZmNewSelectCountryCodeBinding((LinearLayout) rootView, btnCancel,
          countryCodeListView, edtSearchDummy, listContainer, panelTitleBar, txtTitle, viewRight);
    }
    // id still holds the failing lookup. For example, if listContainer is missing, the message
    // ends in ":id/listContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
