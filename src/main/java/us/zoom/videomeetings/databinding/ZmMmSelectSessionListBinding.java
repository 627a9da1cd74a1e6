/*
 * Exposes nine views of a session selection screen under a LinearLayout root, among them two
 * buttons, a search bar, a connection alert panel, a list container, a session and buddy list and
 * a share input view. Either inflate overload loads the layout and delegates to bind, which
 * resolves every child by id. The lookups run in a fixed order, and the first absent child ends
 * bind with a NullPointerException naming its id. A caller therefore gets either every reference
 * or an exception.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * All fields are final and set once in the constructor; the binding adds no listeners or state of
 * its own.
 */
public final class ZmMmSelectSessionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNewChat;

  @NonNull
  public final Button btnNewGroup;

  @NonNull
  public final MMSelectSessionAndBuddyListView chatsListView;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  @NonNull
  public final ZMSearchBar panelSearch;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final MMShareInputView shareInputView;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  private ZmMmSelectSessionListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNewChat, @NonNull Button btnNewGroup,
      @NonNull MMSelectSessionAndBuddyListView chatsListView, @NonNull FrameLayout listContainer,
      @NonNull IMMMConnectAlertView panelConnectionAlert, @NonNull ZMSearchBar panelSearch,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull MMShareInputView shareInputView,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnNewChat = btnNewChat;
    this.btnNewGroup = btnNewGroup;
    this.chatsListView = chatsListView;
    this.listContainer = listContainer;
    this.panelConnectionAlert = panelConnectionAlert;
    this.panelSearch = panelSearch;
    this.panelTitleBar = panelTitleBar;
    this.shareInputView = shareInputView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSelectSessionListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSelectSessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate makes this call return the layout's own root. When
    // attachToParent is true, addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.zm_mm_select_session_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a root inflated elsewhere, as long as it is a LinearLayout carrying all
   * nine ids.
   */
  @NonNull
  public static ZmMmSelectSessionListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Lookup order decides which id is reported. With both panelSearch and txtTitle missing, the
    // block exits at panelSearch, and the message names only that one.
    missingId: {
      id = R.id.btnNewChat;
      ImageButton btnNewChat = ViewBindings.findChildViewById(rootView, id);
      if (btnNewChat == null) {
        break missingId;
      }

      id = R.id.btnNewGroup;
      Button btnNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnNewGroup == null) {
        break missingId;
      }

      id = R.id.chatsListView;
      MMSelectSessionAndBuddyListView chatsListView = ViewBindings.findChildViewById(rootView, id);
      if (chatsListView == null) {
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

      id = R.id.panelSearch;
      ZMSearchBar panelSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.shareInputView;
      MMShareInputView shareInputView = ViewBindings.findChildViewById(rootView, id);
      if (shareInputView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Only reached once all nine lookups have returned non-null views.
      return new ZmMmSelectSessionListBinding((LinearLayout) rootView, btnNewChat, btnNewGroup,
          chatsListView, listContainer, panelConnectionAlert, panelSearch, panelTitleBar,
          shareInputView, txtTitle);
    }
    // The resource name is resolved only on failure, so a successful bind does no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
