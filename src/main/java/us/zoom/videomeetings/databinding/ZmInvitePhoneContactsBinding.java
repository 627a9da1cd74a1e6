/*
 * Binds the invite-phone-contacts layout: a LinearLayout root with a title-bar layout, cancel and
 * invite buttons and a title, a search panel, an edit box, a ZMSearchBar, a frame panel and a
 * QuickSearchListView for contacts. Instances come only from inflate or bind. inflate loads the
 * layout and delegates to bind, which finds the nine children in order and throws on the first one
 * missing. Every field is final and non-null once bind returns, so callers can use them without
 * checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmInvitePhoneContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final QuickSearchListView contactListView;

  @NonNull
  public final EditText edtSearch;

  /**
   * A search bar widget bound separately from edtSearch. Both are required, so a layout lacking
   * either one fails in bind.
   */
  @NonNull
  public final ZMSearchBar invitePhoneContactSearchBar;

  @NonNull
  public final FrameLayout panelListViews;

  @NonNull
  public final RelativeLayout panelSearch;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  private ZmInvitePhoneContactsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnInvite, @NonNull QuickSearchListView contactListView,
      @NonNull EditText edtSearch, @NonNull ZMSearchBar invitePhoneContactSearchBar,
      @NonNull FrameLayout panelListViews, @NonNull RelativeLayout panelSearch,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnInvite = btnInvite;
    this.contactListView = contactListView;
    this.edtSearch = edtSearch;
    this.invitePhoneContactSearchBar = invitePhoneContactSearchBar;
    this.panelListViews = panelListViews;
    this.panelSearch = panelSearch;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmInvitePhoneContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching, so the returned root carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInvitePhoneContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout root. The optional
    // addView below attaches instead and requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_invite_phone_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmInvitePhoneContactsBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID so the error can name it.
    int id;
    // The lookup order decides which ID the error reports when several are missing: btnCancel is
    // tried first and txtTitle last.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnInvite;
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.contactListView;
      // findChildViewById is generic and returns whatever type the assignment expects. A view of
      // another class under this ID would therefore fail with ClassCastException at this
      // assignment, not with the missing-view error.
      QuickSearchListView contactListView = ViewBindings.findChildViewById(rootView, id);
      if (contactListView == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.invite_phone_contact_search_bar;
      ZMSearchBar invitePhoneContactSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (invitePhoneContactSearchBar == null) {
        break missingId;
      }

      id = R.id.panelListViews;
      FrameLayout panelListViews = ViewBindings.findChildViewById(rootView, id);
      if (panelListViews == null) {
        break missingId;
      }

      id = R.id.panelSearch;
      RelativeLayout panelSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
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

      // All children are resolved. The cast requires the root to be a LinearLayout.
      return new ZmInvitePhoneContactsBinding((LinearLayout) rootView, btnCancel, btnInvite,
          contactListView, edtSearch, invitePhoneContactSearchBar, panelListViews, panelSearch,
          panelTitleBar, txtTitle);
    }
    // Reached only through a break, with id holding the missing view's ID. The message carries
    // that view's resource name, for example one ending in id/panelSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
