/*
 * Binds a participant picker screen: a title bar with close and top-right buttons and title text,
 * a search panel with an edit field and clear image, a list container with a quick-search list and
 * a no-participants tip, and two ViewStub placeholders. inflate creates the layout and passes it
 * to bind, which resolves twelve children in turn and throws on the first missing one. The two
 * placeholder fields hold the stubs themselves, so once a stub is inflated and replaced in the
 * hierarchy, its field still points at the detached stub, not at the inflated header or footer.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmSelectParticipantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuickSearchListView attendeesListView;

  @NonNull
  public final ImageView btnClearSearchView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnTopRight;

  @NonNull
  public final EditText edtSearch;

  /**
   * Holds the stub object. To reach the footer content, callers must keep the view returned by the
   * stub's inflate call.
   */
  @NonNull
  public final ViewStub footerViewPlaceholder;

  /**
   * Like the footer stub, this keeps referring to the ViewStub after inflation, so header content
   * must be reached through the view the stub returns.
   */
  @NonNull
  public final ViewStub headerViewPlaceholder;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final LinearLayout panelSearch;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView tipNoParticipants;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Every argument comes from bind after a null check, which is what makes the NonNull markings on
   * the public fields hold.
   */
  private ZmSelectParticipantsBinding(@NonNull LinearLayout rootView,
      @NonNull QuickSearchListView attendeesListView, @NonNull ImageView btnClearSearchView,
      @NonNull Button btnClose, @NonNull Button btnTopRight, @NonNull EditText edtSearch,
      @NonNull ViewStub footerViewPlaceholder, @NonNull ViewStub headerViewPlaceholder,
      @NonNull FrameLayout listContainer, @NonNull LinearLayout panelSearch,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMCommonTextView tipNoParticipants,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.attendeesListView = attendeesListView;
    this.btnClearSearchView = btnClearSearchView;
    this.btnClose = btnClose;
    this.btnTopRight = btnTopRight;
    this.edtSearch = edtSearch;
    this.footerViewPlaceholder = footerViewPlaceholder;
    this.headerViewPlaceholder = headerViewPlaceholder;
    this.listContainer = listContainer;
    this.panelSearch = panelSearch;
    this.panelTitleBar = panelTitleBar;
    this.tipNoParticipants = tipNoParticipants;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root without layout params from its layout attributes until a
   * container adds it.
   */
  @NonNull
  public static ZmSelectParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the screen root rather than parent, which bind requires.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_select_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelectParticipantsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Twelve lookups run in a fixed order. For example, if panelSearch is absent, the eight
    // lookups before it succeed, the exception names panelSearch, and panelTitleBar,
    // tipNoParticipants and txtTitle are never checked.
    missingId: {
      id = R.id.attendeesListView;
      QuickSearchListView attendeesListView = ViewBindings.findChildViewById(rootView, id);
      if (attendeesListView == null) {
        break missingId;
      }

      id = R.id.btnClearSearchView;
      ImageView btnClearSearchView = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearchView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnTopRight;
      Button btnTopRight = ViewBindings.findChildViewById(rootView, id);
      if (btnTopRight == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      // A stub is found like any other view while it sits in the hierarchy. bind expects
      // uninflated stubs, because an inflated stub has left the tree, and this lookup then either
      // finds nothing or finds a view that is not a ViewStub.
      id = R.id.footerViewPlaceholder;
      ViewStub footerViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (footerViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.headerViewPlaceholder;
      ViewStub headerViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (headerViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.panelSearch;
      LinearLayout panelSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.tipNoParticipants;
      ZMCommonTextView tipNoParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tipNoParticipants == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the screen root is not a LinearLayout.
      return new ZmSelectParticipantsBinding((LinearLayout) rootView, attendeesListView,
          btnClearSearchView, btnClose, btnTopRight, edtSearch, footerViewPlaceholder,
          headerViewPlaceholder, listContainer, panelSearch, panelTitleBar, tipNoParticipants,
          txtTitle);
    }
    // The reported name belongs to the first missing child in the order above, even if later
    // children are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
