/*
 * Wraps a contact list screen from its layout: inflate builds the tree and bind finds eleven child
 * views by ID (title bar and title text, cancel, next and invite controls, a search panel with an
 * EditText, a ZMSearchBar, a QuickSearchListView inside a FrameLayout, and an empty-state layout)
 * under a LinearLayout root. Every child is required, so a layout variant missing any one of them
 * cannot be bound. The first ID that fails its lookup is reported in a NullPointerException.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmContactsInZoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Declared as a TextView although its name starts with btn, matching the type given in the
   * layout.
   */
  @NonNull
  public final TextView btnInviteZoom;

  /**
   * btnNext is a LinearLayout, so it is a container acting as a control, not a Button.
   */
  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final QuickSearchListView contactListView;

  @NonNull
  public final ZMSearchBar contactsInZoomPanelSearchBar;

  @NonNull
  public final EditText edtSearch;

  /**
   * Here the empty state is a plain LinearLayout, while the second contact request binding uses
   * MMListEmptyView under the same emptyView ID.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FrameLayout panelListViews;

  @NonNull
  public final RelativeLayout panelSearch;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  private ZmContactsInZoomBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull TextView btnInviteZoom, @NonNull LinearLayout btnNext,
      @NonNull QuickSearchListView contactListView,
      @NonNull ZMSearchBar contactsInZoomPanelSearchBar, @NonNull EditText edtSearch,
      @NonNull LinearLayout emptyView, @NonNull FrameLayout panelListViews,
      @NonNull RelativeLayout panelSearch, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnInviteZoom = btnInviteZoom;
    this.btnNext = btnNext;
    this.contactListView = contactListView;
    this.contactsInZoomPanelSearchBar = contactsInZoomPanelSearchBar;
    this.edtSearch = edtSearch;
    this.emptyView = emptyView;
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
  public static ZmContactsInZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContactsInZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with false so the root's layout params fit that parent; the addView
    // below attaches it only when attachToParent is true, and a parent must then be supplied.
    View root = inflater.inflate(R.layout.zm_contacts_in_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContactsInZoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eleven lookups run in field order and the block exits at the first null. For example, if
    // both edtSearch and txtTitle are absent, id still holds edtSearch's ID after the break, and
    // that is the ID named in the error.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnInviteZoom;
      TextView btnInviteZoom = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteZoom == null) {
        break missingId;
      }

      id = R.id.btnNext;
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.contactListView;
      QuickSearchListView contactListView = ViewBindings.findChildViewById(rootView, id);
      if (contactListView == null) {
        break missingId;
      }

      // The resource ID is written with underscores while the field uses camel case; only the ID
      // has to match the layout.
      id = R.id.contacts_in_zoom_panel_search_bar;
      ZMSearchBar contactsInZoomPanelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (contactsInZoomPanelSearchBar == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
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

      // Reached only after all eleven views are found; the root must be a LinearLayout, or the
      // cast throws a ClassCastException.
      return new ZmContactsInZoomBinding((LinearLayout) rootView, btnCancel, btnInviteZoom, btnNext,
          contactListView, contactsInZoomPanelSearchBar, edtSearch, emptyView, panelListViews,
          panelSearch, panelTitleBar, txtTitle);
    }
    // Maps the failed integer ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
