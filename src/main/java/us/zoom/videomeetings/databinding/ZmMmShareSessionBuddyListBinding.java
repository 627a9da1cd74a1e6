/*
 * Binds the views of the zm_mm_share_session_buddy_list layout to typed final fields, so callers
 * reach them without their own findViewById calls. Both inflate overloads inflate the layout and
 * pass the new root to bind. bind looks up each of the eighteen child views by id in a fixed order
 * and builds the instance through the private constructor only when all of them are present. The
 * first absent id stops the lookups and becomes a NullPointerException naming that resource, so a
 * returned instance never holds a null view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyListView;
import us.zoom.zimmsg.chats.session.MMShareInputView;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

/**
 * Each inflate or bind call yields a separate instance tied to one view tree, and its fields are
 * set once in the constructor and never reassigned.
 */
public final class ZmMmShareSessionBuddyListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, and typed as LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnClose;

  /**
   * Shares its type with searchBar but is bound through its own id, edtSearchDummy, so bind checks
   * the two separately.
   */
  @NonNull
  public final ZMSearchBar edtSearchDummy;

  @NonNull
  public final EditText edtUnVisible;

  @NonNull
  public final LinearLayout emptyLinear;

  @NonNull
  public final FrameLayout list;

  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  @NonNull
  public final RelativeLayout panelSearchBar;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ZMSearchBar searchBar;

  /**
   * Typed as plain View, so bind accepts any view class found under this id.
   */
  @NonNull
  public final View searchBarDivideLine;

  @NonNull
  public final MMSelectSessionAndBuddyListView sessionsListView;

  @NonNull
  public final MMShareInputView shareInputView;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final TextView txtIBTipsCenter;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor stores them without further checks.
   */
  private ZmMmShareSessionBuddyListBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnClose, @NonNull ZMSearchBar edtSearchDummy, @NonNull EditText edtUnVisible,
      @NonNull LinearLayout emptyLinear, @NonNull FrameLayout list,
      @NonNull ConstraintLayout listContainer, @NonNull IMMMConnectAlertView panelConnectionAlert,
      @NonNull RelativeLayout panelSearchBar, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ProgressBar progressBar, @NonNull ZMSearchBar searchBar,
      @NonNull View searchBarDivideLine, @NonNull MMSelectSessionAndBuddyListView sessionsListView,
      @NonNull MMShareInputView shareInputView, @NonNull TextView txtEmptyView,
      @NonNull TextView txtIBTipsCenter, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.edtSearchDummy = edtSearchDummy;
    this.edtUnVisible = edtUnVisible;
    this.emptyLinear = emptyLinear;
    this.list = list;
    this.listContainer = listContainer;
    this.panelConnectionAlert = panelConnectionAlert;
    this.panelSearchBar = panelSearchBar;
    this.panelTitleBar = panelTitleBar;
    this.progressBar = progressBar;
    this.searchBar = searchBar;
    this.searchBarDivideLine = searchBarDivideLine;
    this.sessionsListView = sessionsListView;
    this.shareInputView = shareInputView;
    this.txtEmptyView = txtEmptyView;
    this.txtIBTipsCenter = txtIBTipsCenter;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the same root that bind received, typed narrowly as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the new root gets no layout params from a container and is not
   * attached anywhere; the caller must add it.
   */
  @NonNull
  public static ZmMmShareSessionBuddyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent lets the inflater build layout params for the root from that container even when
   * attachToParent is false. attachToParent true needs a non-null parent, because addView is
   * called on it directly.
   */
  @NonNull
  public static ZmMmShareSessionBuddyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and attaching is done by hand afterwards, so bind always receives the
    // layout's own root rather than the parent, which the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.zm_mm_share_session_buddy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout. The root must be a LinearLayout and must
   * contain every id below, otherwise an exception is thrown and no binding is made.
   */
  @NonNull
  public static ZmMmShareSessionBuddyListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, on a break, id still names the view that
      // was not found.
      id = R.id.btnCancel;
      // findChildViewById searches only beneath rootView, not the root itself, and if an id occurs
      // more than once it takes the first match in child order.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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

      id = R.id.list;
      FrameLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listContainer;
      ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.panelConnectionAlert;
      IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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
      // The local's type comes from the generic return of findChildViewById, so a view of another
      // class under this id fails here with ClassCastException rather than with the missing-view
      // exception.
      MMSelectSessionAndBuddyListView sessionsListView = ViewBindings.findChildViewById(rootView, id);
      if (sessionsListView == null) {
        break missingId;
      }

      id = R.id.shareInputView;
      MMShareInputView shareInputView = ViewBindings.findChildViewById(rootView, id);
      if (shareInputView == null) {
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

      // Reached only when all eighteen lookups succeeded; the cast to LinearLayout throws
      // ClassCastException if the layout's root is of another type.
      return new ZmMmShareSessionBuddyListBinding((LinearLayout) rootView, btnCancel, btnClose,
          edtSearchDummy, edtUnVisible, emptyLinear, list, listContainer, panelConnectionAlert,
          panelSearchBar, panelTitleBar, progressBar, searchBar, searchBarDivideLine,
          sessionsListView, shareInputView, txtEmptyView, txtIBTipsCenter, txtTitle);
    }
    // Example: with btnCancel present and btnClose absent, id equals R.id.btnClose here, and
    // getResourceName yields a name of the form package:id/btnClose for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the failing one are never made, so if several views are absent only the first
    // in the order above is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
