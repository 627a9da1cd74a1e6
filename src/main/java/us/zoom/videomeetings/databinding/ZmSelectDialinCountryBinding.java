/*
 * Binds the zm_select_dialin_country layout to nine typed views under a LinearLayout root, among
 * them an ImageButton btnCancel, a Button btnOK, a LinearLayout panelSelect, a QuickSearchListView
 * and the TextViews txtBtnClear and txtBtnSelect. inflate builds the view tree and passes its root
 * to bind. bind fetches the ids in a fixed order and constructs the binding only after all nine
 * are found. A missing id ends bind with a NullPointerException whose message carries the resource
 * name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

public final class ZmSelectDialinCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageButton here, unlike the Button of the same id in ZmSelectCustomGroupBinding; the type
   * bind asks for must match the view in this layout, or the assignment there throws a
   * ClassCastException.
   */
  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final FrameLayout listContainer;

  /**
   * Typed as a LinearLayout, so code using it gets LinearLayout methods rather than those of a
   * single widget.
   */
  @NonNull
  public final LinearLayout panelSelect;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final QuickSearchListView phoneNumberListView;

  @NonNull
  public final TextView txtBtnClear;

  @NonNull
  public final TextView txtBtnSelect;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * All ten references are stored as they are; the constructor checks nothing and relies on bind
   * having rejected nulls before calling it.
   */
  private ZmSelectDialinCountryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull Button btnOK, @NonNull FrameLayout listContainer,
      @NonNull LinearLayout panelSelect, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull QuickSearchListView phoneNumberListView, @NonNull TextView txtBtnClear,
      @NonNull TextView txtBtnSelect, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.listContainer = listContainer;
    this.panelSelect = panelSelect;
    this.panelTitleBar = panelTitleBar;
    this.phoneNumberListView = phoneNumberListView;
    this.txtBtnClear = txtBtnClear;
    this.txtBtnSelect = txtBtnSelect;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the LinearLayout root that bind cast and stored.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSelectDialinCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectDialinCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the inflated root that bind needs, not
    // the parent.
    View root = inflater.inflate(R.layout.zm_select_dialin_country, parent, false);
    // addView runs before bind, so if an id is missing, bind throws while the root is already in
    // parent. attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelectDialinCountryBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout lacking txtBtnSelect passes the first seven lookups, breaks with id equal
    // to R.id.txtBtnSelect, and txtTitle is never looked up.
    missingId: {
      id = R.id.btnCancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.panelSelect;
      LinearLayout panelSelect = ViewBindings.findChildViewById(rootView, id);
      if (panelSelect == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.phoneNumberListView;
      QuickSearchListView phoneNumberListView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberListView == null) {
        break missingId;
      }

      id = R.id.txtBtnClear;
      TextView txtBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnClear == null) {
        break missingId;
      }

      id = R.id.txtBtnSelect;
      TextView txtBtnSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnSelect == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast fails with a
      // ClassCastException if the root is not a LinearLayout.
      return new ZmSelectDialinCountryBinding((LinearLayout) rootView, btnCancel, btnOK,
          listContainer, panelSelect, panelTitleBar, phoneNumberListView, txtBtnClear, txtBtnSelect,
          txtTitle);
    }
    // Looks up the resource name of the id that failed so the exception below names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
