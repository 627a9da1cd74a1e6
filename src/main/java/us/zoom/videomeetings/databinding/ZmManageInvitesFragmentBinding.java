/*
 * Gives typed access to the views of the manage-invites fragment layout. inflate builds
 * R.layout.zm_manage_invites_fragment, adds it to a parent only when asked, and passes its root to
 * bind. bind searches the root's descendants for eight ids in turn and builds the binding from the
 * root plus every view found. The first id not found ends the search and is reported in a
 * NullPointerException, so a returned binding always has every field set. Some resource ids are
 * snake_case while their fields are camelCase, so searching for a field's name may not find its
 * id.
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

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmManageInvitesFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view bind received, cast to LinearLayout, so it must be the
   * layout's top-level view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView inviteLinkUrl;

  /**
   * Declared as a FrameLayout, so whatever carries leftButton in the layout must be a FrameLayout
   * or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView resetLink;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final TextView yourChannelLink;

  private ZmManageInvitesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull TextView inviteLinkUrl,
      @NonNull FrameLayout leftButton, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull TextView resetLink, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull TextView yourChannelLink) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.inviteLinkUrl = inviteLinkUrl;
    this.leftButton = leftButton;
    this.panelTitleBar = panelTitleBar;
    this.resetLink = resetLink;
    this.txtTitle = txtTitle;
    this.yourChannelLink = yourChannelLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmManageInvitesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmManageInvitesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not parent. Passing parent
    // still shapes the root's layout params to the parent's type.
    View root = inflater.inflate(R.layout.zm_manage_invites_fragment, parent, false);
    // Attaching is done by hand. With attachToParent true, parent must be non-null, or addView
    // fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmManageInvitesFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Storing each id before its search means that when a break happens, id names the lookup
      // that failed and not a later one.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The layout id invite_link_url maps to the field inviteLinkUrl; renaming the id in XML
      // means changing this constant too.
      id = R.id.invite_link_url;
      TextView inviteLinkUrl = ViewBindings.findChildViewById(rootView, id);
      if (inviteLinkUrl == null) {
        break missingId;
      }

      id = R.id.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      // Another snake_case id, reset_link, bound to the camelCase field resetLink.
      id = R.id.reset_link;
      TextView resetLink = ViewBindings.findChildViewById(rootView, id);
      if (resetLink == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // your_channel_link is the last lookup, so it is reported only when all seven earlier ids
      // were found.
      id = R.id.your_channel_link;
      TextView yourChannelLink = ViewBindings.findChildViewById(rootView, id);
      if (yourChannelLink == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The LinearLayout cast throws ClassCastException
      // if the root is any other type.
      return new ZmManageInvitesFragmentBinding((LinearLayout) rootView, btnBack, btnClose,
          inviteLinkUrl, leftButton, panelTitleBar, resetLink, txtTitle, yourChannelLink);
    }
    // Converts the failed numeric id to its full resource name, so the exception text identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
