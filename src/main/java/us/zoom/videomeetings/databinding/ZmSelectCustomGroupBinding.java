/*
 * Binds the zm_select_custom_group layout to six views under a LinearLayout root. btnNext is typed
 * as a LinearLayout, not a Button, so code using it gets LinearLayout rather than Button methods.
 * Either inflate overload produces the root and calls bind. bind checks all six ids before the
 * private constructor runs and otherwise throws a NullPointerException with the missing resource
 * name.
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

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmSelectCustomGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Declared as a LinearLayout, and the lookup in bind asks for that type; if the view with this
   * id is of another type, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final QuickSearchListView listCustomGroups;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  private ZmSelectCustomGroupBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout btnNext, @NonNull TextView emptyView,
      @NonNull QuickSearchListView listCustomGroups,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.emptyView = emptyView;
    this.listCustomGroups = listCustomGroups;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  /**
   * Covariant return, so callers get the LinearLayout root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSelectCustomGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectCustomGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the inflated root, which bind
    // needs; passing true would return the parent instead.
    View root = inflater.inflate(R.layout.zm_select_custom_group, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelectCustomGroupBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if listCustomGroups is absent, btnCancel, btnNext and emptyView resolve, the
    // break fires with id set to R.id.listCustomGroups, and the code after the block reports that
    // name.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listCustomGroups;
      QuickSearchListView listCustomGroups = ViewBindings.findChildViewById(rootView, id);
      if (listCustomGroups == null) {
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

      // Every variable here is non-null because each lookup above breaks out on null; the cast
      // requires the root to be a LinearLayout.
      return new ZmSelectCustomGroupBinding((LinearLayout) rootView, btnCancel, btnNext, emptyView,
          listCustomGroups, panelTitleBar, txtTitle);
    }
    // Turns the numeric id left by the break into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
