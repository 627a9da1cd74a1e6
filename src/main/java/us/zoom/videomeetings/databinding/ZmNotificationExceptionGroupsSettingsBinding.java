/*
 * Binds a settings screen layout with fourteen required children: buttons, two search bar widgets,
 * an edit text, frame and relative panels, a custom list view, a title bar and a title text.
 * inflate creates the tree under an optional parent and calls bind, which resolves the children
 * one by one in declaration order. bind then stores them in public final fields next to the root.
 * The holder is built only when every lookup succeeds; otherwise an exception names the first id
 * that was not found. After that, callers use the fields directly, and no later lookup is made.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;
import com.belrozo.videobox.view.mm.MMNotificationExceptionGroupSettingsListView;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmNotificationExceptionGroupsSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ZMSearchBar edtSearch;

  @NonNull
  public final EditText edtUnVisible;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final MMNotificationExceptionGroupSettingsListView listView;

  @NonNull
  public final FrameLayout panelListView;

  @NonNull
  public final RelativeLayout panelSearch;

  @NonNull
  public final RelativeLayout panelSearchBar;

  @NonNull
  public final ZMSearchBar panelSearchBarReal;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Private, so instances come only from bind, which passes non-null views in the same order as
   * these parameters; reordering the parameters without reordering the call would put views into
   * the wrong fields whenever their types match.
   */
  private ZmNotificationExceptionGroupsSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnCancel, @NonNull Button btnClose,
      @NonNull Button btnRight, @NonNull ZMSearchBar edtSearch, @NonNull EditText edtUnVisible,
      @NonNull FrameLayout leftButton, @NonNull MMNotificationExceptionGroupSettingsListView listView,
      @NonNull FrameLayout panelListView, @NonNull RelativeLayout panelSearch,
      @NonNull RelativeLayout panelSearchBar, @NonNull ZMSearchBar panelSearchBarReal,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnRight = btnRight;
    this.edtSearch = edtSearch;
    this.edtUnVisible = edtUnVisible;
    this.leftButton = leftButton;
    this.listView = listView;
    this.panelListView = panelListView;
    this.panelSearch = panelSearch;
    this.panelSearchBar = panelSearchBar;
    this.panelSearchBarReal = panelSearchBarReal;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so no parent layout params are applied and the root stays unattached.
   */
  @NonNull
  public static ZmNotificationExceptionGroupsSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNotificationExceptionGroupsSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params; attachment is a separate explicit step
    // below that needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_notification_exception_groups_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNotificationExceptionGroupsSettingsBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; id keeps the one that was not found.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      // Both this view and panelSearchBarReal are the same search bar class, so each is matched
      // only by its own id; swapping the two ids would still type-check.
      ZMSearchBar edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.edtUnVisible;
      // The generic result is cast to EditText on assignment, so a view with this id but an
      // unrelated class throws ClassCastException instead of reaching the null check.
      EditText edtUnVisible = ViewBindings.findChildViewById(rootView, id);
      if (edtUnVisible == null) {
        break missingId;
      }

      id = R.id.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.listView;
      // The custom list class follows the same cast rule; only a missing id takes the break path.
      MMNotificationExceptionGroupSettingsListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.panelListView;
      FrameLayout panelListView = ViewBindings.findChildViewById(rootView, id);
      if (panelListView == null) {
        break missingId;
      }

      id = R.id.panelSearch;
      RelativeLayout panelSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
        break missingId;
      }

      id = R.id.panelSearchBar;
      RelativeLayout panelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBar == null) {
        break missingId;
      }

      id = R.id.panelSearchBarReal;
      ZMSearchBar panelSearchBarReal = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBarReal == null) {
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

      // All fourteen lookups returned non-null views; the root cast still requires a LinearLayout
      // root.
      return new ZmNotificationExceptionGroupsSettingsBinding((LinearLayout) rootView, btnBack,
          btnCancel, btnClose, btnRight, edtSearch, edtUnVisible, leftButton, listView, panelListView,
          panelSearch, panelSearchBar, panelSearchBarReal, panelTitleBar, txtTitle);
    }
    // Only the earliest failure in lookup order is reported. For instance, if both btnRight and
    // listView were absent, the block exits at the fourth lookup and the message names btnRight
    // alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
