/*
 * Binds the views of the zm_mm_search_select_session layout to typed fields so callers reach them
 * without their own findViewById calls. Both inflate overloads build the view tree and pass its
 * root to bind, which can also be called directly on a tree inflated elsewhere. bind looks up each
 * required child by id in a fixed order and constructs the binding only after every lookup
 * succeeds, so a returned binding never holds a null field. The first missing child stops the
 * lookups and raises an exception naming that resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyListView;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

public final class ZmMmSearchSelectSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancel;

  /**
   * Shares its class with searchBar but is found under its own id, so the two fields are distinct
   * views and each lookup can fail separately.
   */
  @NonNull
  public final ZMSearchBar edtSearchDummy;

  @NonNull
  public final EditText edtUnVisible;

  @NonNull
  public final LinearLayout emptyLinear;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  @NonNull
  public final LinearLayout panelRight;

  @NonNull
  public final RelativeLayout panelSearchBar;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMSearchBar searchBar;

  @NonNull
  public final View searchBarDivideLine;

  @NonNull
  public final MMSelectSessionAndBuddyListView sessionsListView;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final TextView txtIBTipsCenter;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Private, so instances come only from bind, which calls it after every lookup returned a view;
   * that is why no field is checked here.
   */
  private ZmMmSearchSelectSessionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnCancel, @NonNull ZMSearchBar edtSearchDummy,
      @NonNull EditText edtUnVisible, @NonNull LinearLayout emptyLinear,
      @NonNull FrameLayout listContainer, @NonNull IMMMConnectAlertView panelConnectionAlert,
      @NonNull LinearLayout panelRight, @NonNull RelativeLayout panelSearchBar,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMSearchBar searchBar,
      @NonNull View searchBarDivideLine, @NonNull MMSelectSessionAndBuddyListView sessionsListView,
      @NonNull TextView txtEmptyView, @NonNull TextView txtIBTipsCenter,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.edtSearchDummy = edtSearchDummy;
    this.edtUnVisible = edtUnVisible;
    this.emptyLinear = emptyLinear;
    this.listContainer = listContainer;
    this.panelConnectionAlert = panelConnectionAlert;
    this.panelRight = panelRight;
    this.panelSearchBar = panelSearchBar;
    this.panelTitleBar = panelTitleBar;
    this.searchBar = searchBar;
    this.searchBarDivideLine = searchBarDivideLine;
    this.sessionsListView = sessionsListView;
    this.txtEmptyView = txtEmptyView;
    this.txtIBTipsCenter = txtIBTipsCenter;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's XML layout
   * parameters have no parent to be resolved against.
   */
  @NonNull
  public static ZmMmSearchSelectSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSearchSelectSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the layout root rather than the parent;
    // attaching, when asked for, is done by the next step instead, and the parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.zm_mm_search_select_session, parent, false);
    // When attachToParent is true the parent must be non-null, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSearchSelectSessionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Leaving this block by break skips the return inside it, so reaching the code after the block
    // always means a lookup failed and id names it.
    missingId: {
      id = R.id.btnBack;
      // The lookup's result is cast to the declared type on assignment, so a view of an
      // incompatible class under this id throws ClassCastException instead of the missing-view
      // message; the same applies to every lookup below.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.edtSearchDummy;
      ZMSearchBar edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchDummy == null) {
        break missingId;
      }

      id = R.id.edtUnVisible;
      EditText edtUnVisible = ViewBindings.findChildViewById(rootView, id);
      if (edtUnVisible == null) {
        break missingId;
      }

      id = R.id.emptyLinear;
      LinearLayout emptyLinear = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinear == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.panelConnectionAlert;
      IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      id = R.id.panelRight;
      LinearLayout panelRight = ViewBindings.findChildViewById(rootView, id);
      if (panelRight == null) {
        break missingId;
      }

      id = R.id.panelSearchBar;
      RelativeLayout panelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBar == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.searchBar;
      ZMSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchBarDivideLine;
      View searchBarDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (searchBarDivideLine == null) {
        break missingId;
      }

      id = R.id.sessionsListView;
      MMSelectSessionAndBuddyListView sessionsListView = ViewBindings.findChildViewById(rootView, id);
      if (sessionsListView == null) {
        break missingId;
      }

      id = R.id.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = R.id.txtIBTipsCenter;
      TextView txtIBTipsCenter = ViewBindings.findChildViewById(rootView, id);
      if (txtIBTipsCenter == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen children exist, and the cast needs the root passed to bind
      // to be a LinearLayout. Example: with btnCancel and txtTitle both absent, control leaves at
      // btnCancel, so only btnCancel is reported.
      return new ZmMmSearchSelectSessionBinding((LinearLayout) rootView, btnBack, btnCancel,
          edtSearchDummy, edtUnVisible, emptyLinear, listContainer, panelConnectionAlert,
          panelRight, panelSearchBar, panelTitleBar, searchBar, searchBarDivideLine,
          sessionsListView, txtEmptyView, txtIBTipsCenter, txtTitle);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
