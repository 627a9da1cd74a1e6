/*
 * Binds the views of the zm_mm_session_more_options layout to typed final fields, so callers reach
 * each view without their own findViewById calls. Either inflate overload inflates the layout and
 * passes its root to bind. bind looks up every required id in a fixed order and calls the private
 * constructor only after all of them are found, so each field of a returned binding is non-null.
 * If any id cannot be found under the root, bind throws rather than return a partial binding. The
 * binding holds no other state, and bind can also wrap a root that was inflated elsewhere.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * Implements ViewBinding so generic code can call getRoot; every public field is final and set
 * exactly once in the constructor.
 */
public final class ZmMmSessionMoreOptionsBinding implements ViewBinding {
  /**
   * The view passed to bind, already cast to LinearLayout; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field keeps the class it was looked up as in bind, because findChildViewById is
   * generic and the assignment casts its result. If the layout changes a view's class, bind fails
   * with ClassCastException until the field type here is changed to match.
   */
  @NonNull
  public final LinearLayout advancedPermissionBtn;

  @NonNull
  public final ZMSettingsCategory advancedPermissionPanel;

  @NonNull
  public final LinearLayout btnArchiveGroup;

  @NonNull
  public final LinearLayout btnChangeChannelType;

  @NonNull
  public final LinearLayout btnClearHistory;

  @NonNull
  public final LinearLayout btnConvertToChannel;

  @NonNull
  public final LinearLayout btnDeleteGroup;

  @NonNull
  public final LinearLayout btnQuitGroup;

  @NonNull
  public final LinearLayout btnTransferAdmin;

  @NonNull
  public final LinearLayout btnUnArchiveGroup;

  @NonNull
  public final ZMSettingsCategory channelAppsPanel;

  @NonNull
  public final LinearLayout channelTypeContainer;

  @NonNull
  public final ZMSettingsCategory channelWorkflowsPanel;

  @NonNull
  public final ZMCheckedTextView chkAccessHistory;

  @NonNull
  public final ZMCheckedTextView chkSyncedChannel;

  @NonNull
  public final ImageView imgChannelTypeArrow;

  @NonNull
  public final LinearLayout optionAccessHistory;

  @NonNull
  public final ZMSettingsCategory panelAccessHistory;

  @NonNull
  public final ZMSettingsCategory panelChangeChannelType;

  @NonNull
  public final ZMSettingsCategory panelConvertToChannel;

  @NonNull
  public final ZMSettingsCategory panelQuitGroup;

  @NonNull
  public final LinearLayout panelSharedSpaceSyncedOpenChannel;

  @NonNull
  public final ZMSettingsCategory panelTransferAdmin;

  /**
   * Bound from the snake_case id reset_invite_link_category. The three reset-invite-link fields
   * are the only ones whose field name differs from their layout id name.
   */
  @NonNull
  public final ZMSettingsCategory resetInviteLinkCategory;

  @NonNull
  public final LinearLayout resetInviteLinkLayout;

  @NonNull
  public final TextView resetInviteLinkTextView;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtArchiveGroup;

  @NonNull
  public final TextView txtChannelType;

  @NonNull
  public final TextView txtClearHistory;

  @NonNull
  public final TextView txtConvertToChannel;

  @NonNull
  public final TextView txtDeleteGroup;

  @NonNull
  public final TextView txtQuitGroup;

  @NonNull
  public final TextView txtUnArchiveGroup;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned
   * non-null. The parameter order must match the call in bind exactly: many neighbouring
   * parameters share a type, so swapping two would still compile but bind the wrong view.
   */
  private ZmMmSessionMoreOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout advancedPermissionBtn,
      @NonNull ZMSettingsCategory advancedPermissionPanel, @NonNull LinearLayout btnArchiveGroup,
      @NonNull LinearLayout btnChangeChannelType, @NonNull LinearLayout btnClearHistory,
      @NonNull LinearLayout btnConvertToChannel, @NonNull LinearLayout btnDeleteGroup,
      @NonNull LinearLayout btnQuitGroup, @NonNull LinearLayout btnTransferAdmin,
      @NonNull LinearLayout btnUnArchiveGroup, @NonNull ZMSettingsCategory channelAppsPanel,
      @NonNull LinearLayout channelTypeContainer,
      @NonNull ZMSettingsCategory channelWorkflowsPanel, @NonNull ZMCheckedTextView chkAccessHistory,
      @NonNull ZMCheckedTextView chkSyncedChannel, @NonNull ImageView imgChannelTypeArrow,
      @NonNull LinearLayout optionAccessHistory, @NonNull ZMSettingsCategory panelAccessHistory,
      @NonNull ZMSettingsCategory panelChangeChannelType,
      @NonNull ZMSettingsCategory panelConvertToChannel, @NonNull ZMSettingsCategory panelQuitGroup,
      @NonNull LinearLayout panelSharedSpaceSyncedOpenChannel,
      @NonNull ZMSettingsCategory panelTransferAdmin,
      @NonNull ZMSettingsCategory resetInviteLinkCategory,
      @NonNull LinearLayout resetInviteLinkLayout, @NonNull TextView resetInviteLinkTextView,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtArchiveGroup,
      @NonNull TextView txtChannelType, @NonNull TextView txtClearHistory,
      @NonNull TextView txtConvertToChannel, @NonNull TextView txtDeleteGroup,
      @NonNull TextView txtQuitGroup, @NonNull TextView txtUnArchiveGroup) {
    this.rootView = rootView;
    this.advancedPermissionBtn = advancedPermissionBtn;
    this.advancedPermissionPanel = advancedPermissionPanel;
    this.btnArchiveGroup = btnArchiveGroup;
    this.btnChangeChannelType = btnChangeChannelType;
    this.btnClearHistory = btnClearHistory;
    this.btnConvertToChannel = btnConvertToChannel;
    this.btnDeleteGroup = btnDeleteGroup;
    this.btnQuitGroup = btnQuitGroup;
    this.btnTransferAdmin = btnTransferAdmin;
    this.btnUnArchiveGroup = btnUnArchiveGroup;
    this.channelAppsPanel = channelAppsPanel;
    this.channelTypeContainer = channelTypeContainer;
    this.channelWorkflowsPanel = channelWorkflowsPanel;
    this.chkAccessHistory = chkAccessHistory;
    this.chkSyncedChannel = chkSyncedChannel;
    this.imgChannelTypeArrow = imgChannelTypeArrow;
    this.optionAccessHistory = optionAccessHistory;
    this.panelAccessHistory = panelAccessHistory;
    this.panelChangeChannelType = panelChangeChannelType;
    this.panelConvertToChannel = panelConvertToChannel;
    this.panelQuitGroup = panelQuitGroup;
    this.panelSharedSpaceSyncedOpenChannel = panelSharedSpaceSyncedOpenChannel;
    this.panelTransferAdmin = panelTransferAdmin;
    this.resetInviteLinkCategory = resetInviteLinkCategory;
    this.resetInviteLinkLayout = resetInviteLinkLayout;
    this.resetInviteLinkTextView = resetInviteLinkTextView;
    this.topBar = topBar;
    this.txtArchiveGroup = txtArchiveGroup;
    this.txtChannelType = txtChannelType;
    this.txtClearHistory = txtClearHistory;
    this.txtConvertToChannel = txtConvertToChannel;
    this.txtDeleteGroup = txtDeleteGroup;
    this.txtQuitGroup = txtQuitGroup;
    this.txtUnArchiveGroup = txtUnArchiveGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that bind received, not a new lookup.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere. The caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static ZmMmSessionMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, since addView is then called on
   * it.
   */
  @NonNull
  public static ZmMmSessionMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater create layout params for the root
    // from parent without attaching it. It also makes inflate return the layout's own root rather
    // than parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.zm_mm_session_more_options, parent, false);
    if (attachToParent) {
      // Adding the view here after inflation has the same effect as attachToRoot true, while root
      // still refers to the inflated view rather than to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root of this layout, including one inflated by other code. rootView must be a
   * LinearLayout, because the constructor call casts it.
   */
  @NonNull
  public static ZmMmSessionMoreOptionsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Every failed lookup breaks straight to the throw after this block, and only a full run
    // reaches the return inside it. Lookups run in alphabetical order of field name, so when
    // several views are missing only the first in that order is reported. For example, with both
    // btnArchiveGroup and topBar absent, the message names btnArchiveGroup.
    missingId: {
      id = R.id.advancedPermissionBtn;
      // findChildViewById searches below rootView and returns null when the id is absent instead
      // of throwing; each null check that follows depends on that.
      LinearLayout advancedPermissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (advancedPermissionBtn == null) {
        break missingId;
      }

      id = R.id.advancedPermissionPanel;
      ZMSettingsCategory advancedPermissionPanel = ViewBindings.findChildViewById(rootView, id);
      if (advancedPermissionPanel == null) {
        break missingId;
      }

      id = R.id.btnArchiveGroup;
      LinearLayout btnArchiveGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnArchiveGroup == null) {
        break missingId;
      }

      id = R.id.btnChangeChannelType;
      LinearLayout btnChangeChannelType = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeChannelType == null) {
        break missingId;
      }

      id = R.id.btnClearHistory;
      LinearLayout btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.btnConvertToChannel;
      LinearLayout btnConvertToChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnConvertToChannel == null) {
        break missingId;
      }

      id = R.id.btnDeleteGroup;
      LinearLayout btnDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteGroup == null) {
        break missingId;
      }

      id = R.id.btnQuitGroup;
      LinearLayout btnQuitGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnQuitGroup == null) {
        break missingId;
      }

      id = R.id.btnTransferAdmin;
      LinearLayout btnTransferAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferAdmin == null) {
        break missingId;
      }

      id = R.id.btnUnArchiveGroup;
      LinearLayout btnUnArchiveGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnUnArchiveGroup == null) {
        break missingId;
      }

      id = R.id.channelAppsPanel;
      ZMSettingsCategory channelAppsPanel = ViewBindings.findChildViewById(rootView, id);
      if (channelAppsPanel == null) {
        break missingId;
      }

      id = R.id.channelTypeContainer;
      LinearLayout channelTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelTypeContainer == null) {
        break missingId;
      }

      id = R.id.channelWorkflowsPanel;
      ZMSettingsCategory channelWorkflowsPanel = ViewBindings.findChildViewById(rootView, id);
      if (channelWorkflowsPanel == null) {
        break missingId;
      }

      id = R.id.chkAccessHistory;
      ZMCheckedTextView chkAccessHistory = ViewBindings.findChildViewById(rootView, id);
      if (chkAccessHistory == null) {
        break missingId;
      }

      id = R.id.chkSyncedChannel;
      ZMCheckedTextView chkSyncedChannel = ViewBindings.findChildViewById(rootView, id);
      if (chkSyncedChannel == null) {
        break missingId;
      }

      id = R.id.imgChannelTypeArrow;
      ImageView imgChannelTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgChannelTypeArrow == null) {
        break missingId;
      }

      id = R.id.optionAccessHistory;
      LinearLayout optionAccessHistory = ViewBindings.findChildViewById(rootView, id);
      if (optionAccessHistory == null) {
        break missingId;
      }

      id = R.id.panelAccessHistory;
      ZMSettingsCategory panelAccessHistory = ViewBindings.findChildViewById(rootView, id);
      if (panelAccessHistory == null) {
        break missingId;
      }

      id = R.id.panelChangeChannelType;
      ZMSettingsCategory panelChangeChannelType = ViewBindings.findChildViewById(rootView, id);
      if (panelChangeChannelType == null) {
        break missingId;
      }

      id = R.id.panelConvertToChannel;
      ZMSettingsCategory panelConvertToChannel = ViewBindings.findChildViewById(rootView, id);
      if (panelConvertToChannel == null) {
        break missingId;
      }

      id = R.id.panelQuitGroup;
      ZMSettingsCategory panelQuitGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelQuitGroup == null) {
        break missingId;
      }

      id = R.id.panelSharedSpaceSyncedOpenChannel;
      LinearLayout panelSharedSpaceSyncedOpenChannel = ViewBindings.findChildViewById(rootView, id);
      if (panelSharedSpaceSyncedOpenChannel == null) {
        break missingId;
      }

      id = R.id.panelTransferAdmin;
      ZMSettingsCategory panelTransferAdmin = ViewBindings.findChildViewById(rootView, id);
      if (panelTransferAdmin == null) {
        break missingId;
      }

      // The id here is snake_case while the local variable and field are camelCase. id still holds
      // the R.id constant, so an error names the real resource.
      id = R.id.reset_invite_link_category;
      ZMSettingsCategory resetInviteLinkCategory = ViewBindings.findChildViewById(rootView, id);
      if (resetInviteLinkCategory == null) {
        break missingId;
      }

      id = R.id.reset_invite_link_layout;
      LinearLayout resetInviteLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetInviteLinkLayout == null) {
        break missingId;
      }

      id = R.id.reset_invite_link_text_view;
      TextView resetInviteLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetInviteLinkTextView == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtArchiveGroup;
      TextView txtArchiveGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtArchiveGroup == null) {
        break missingId;
      }

      id = R.id.txtChannelType;
      TextView txtChannelType = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelType == null) {
        break missingId;
      }

      id = R.id.txtClearHistory;
      TextView txtClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtClearHistory == null) {
        break missingId;
      }

      id = R.id.txtConvertToChannel;
      TextView txtConvertToChannel = ViewBindings.findChildViewById(rootView, id);
      if (txtConvertToChannel == null) {
        break missingId;
      }

      id = R.id.txtDeleteGroup;
      TextView txtDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteGroup == null) {
        break missingId;
      }

      id = R.id.txtQuitGroup;
      TextView txtQuitGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtQuitGroup == null) {
        break missingId;
      }

      id = R.id.txtUnArchiveGroup;
      TextView txtUnArchiveGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtUnArchiveGroup == null) {
        break missingId;
      }

      // Reached only when all 34 lookups have succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ZmMmSessionMoreOptionsBinding((LinearLayout) rootView, advancedPermissionBtn,
          advancedPermissionPanel, btnArchiveGroup, btnChangeChannelType, btnClearHistory,
          btnConvertToChannel, btnDeleteGroup, btnQuitGroup, btnTransferAdmin, btnUnArchiveGroup,
          channelAppsPanel, channelTypeContainer, channelWorkflowsPanel, chkAccessHistory,
          chkSyncedChannel, imgChannelTypeArrow, optionAccessHistory, panelAccessHistory,
          panelChangeChannelType, panelConvertToChannel, panelQuitGroup,
          panelSharedSpaceSyncedOpenChannel, panelTransferAdmin, resetInviteLinkCategory,
          resetInviteLinkLayout, resetInviteLinkTextView, topBar, txtArchiveGroup, txtChannelType,
          txtClearHistory, txtConvertToChannel, txtDeleteGroup, txtQuitGroup, txtUnArchiveGroup);
    }
    // Reached only through a break. getResourceName turns the integer id into its full
    // package:type/entry name, so the message shows which layout id is missing rather than a
    // number. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a caller can never receive a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
