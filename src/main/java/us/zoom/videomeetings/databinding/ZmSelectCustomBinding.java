/*
 * Binds the zm_select_custom layout to six typed views under a LinearLayout root: two Buttons, a
 * ZMEditText, an MMSelectCustomListView, a ZMIOSStyleTitlebarLayout and a ZMDynTextSizeTextView.
 * inflate creates the views and hands the root to bind, and bind can also be called on a root
 * inflated elsewhere. Instances come only from bind, which checks each id in declaration order and
 * never builds a partial binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.MMSelectCustomListView;

public final class ZmSelectCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final ZMEditText edtSearch;

  @NonNull
  public final MMSelectCustomListView listView;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Receives only views that bind has already checked for null; the constructor stores them
   * without checks of its own.
   */
  private ZmSelectCustomBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnOK, @NonNull ZMEditText edtSearch, @NonNull MMSelectCustomListView listView,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOK = btnOK;
    this.edtSearch = edtSearch;
    this.listView = listView;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the same LinearLayout that bind cast and stored.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes are not
   * turned into layout params until it is added to a container.
   */
  @NonNull
  public static ZmSelectCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the inflated root; passing true would return the
    // parent instead and break the bind call below.
    View root = inflater.inflate(R.layout.zm_select_custom, parent, false);
    // With attachToParent true, addView puts the root into parent after inflation, which fails on
    // a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelectCustomBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first absent id and looks up none of the later ones, so the error names one
    // view even if several are missing.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      ZMEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.listView;
      MMSelectCustomListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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

      // Every argument is non-null here because each lookup above breaks out on null; only the
      // root cast can still fail.
      return new ZmSelectCustomBinding((LinearLayout) rootView, btnBack, btnOK, edtSearch, listView,
          panelTitleBar, txtTitle);
    }
    // Resolves the id saved at the failing lookup to its resource name for the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
