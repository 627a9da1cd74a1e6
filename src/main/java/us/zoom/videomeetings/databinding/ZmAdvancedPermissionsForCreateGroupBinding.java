/*
 * Inflates the layout resource zm_advanced_permissions_for_create_group, or wraps a view that
 * already holds it, and resolves a fixed set of its descendant views by id into typed, final,
 * public fields. Control runs from either inflate overload through LayoutInflater, then an
 * optional addView on the parent, then bind. bind looks each id up in a set order and hands the
 * results to the private constructor in that same order. The object holds only references set once
 * at construction and shares no other state. A bind call either returns with every field non-null
 * or throws, naming the first id it could not find, so callers never see a partly filled instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMAxCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * Holds one reference per required view of the layout plus its top LinearLayout. Instances come
 * only from bind, since the constructor is private and bind is the only code that calls it.
 * Implementing ViewBinding lets code that handles any binding reach the top view through getRoot.
 */
public final class ZmAdvancedPermissionsForCreateGroupBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and exposed only through getRoot. bind casts the view
   * it was given to LinearLayout, so this is that same object, not a child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addAppsByAdminImg;

  @NonNull
  public final LinearLayout addAppsByAdminPanel;

  @NonNull
  public final TextView addAppsByAdminsAndOwnerLabel;

  @NonNull
  public final ImageView addAppsByEveryoneImg;

  @NonNull
  public final TextView addAppsByEveryoneLabel;

  /**
   * Declared as ConstraintLayout, like optionInviteExternalUsers and
   * panelInstantMeetingByEveryone. bind assigns the looked-up view to a variable of this type, so
   * a different view class under this id in the layout fails with ClassCastException instead of
   * producing a binding.
   */
  @NonNull
  public final ConstraintLayout addAppsByEveryonePanel;

  @NonNull
  public final TextView addAppsByEveryoneWarning;

  @NonNull
  public final ImageView addAppsByInternalImg;

  @NonNull
  public final LinearLayout addAppsByInternalPanel;

  /**
   * Typed as ZMSettingsCategory, so the view under this id in the layout must be that class or a
   * subclass of it. The same holds for every other field of this type, such as
   * externalUserCategory, inviteCategory and workflowPanel.
   */
  @NonNull
  public final ZMSettingsCategory addAppsPanel;

  @NonNull
  public final TextView addAppsTxt;

  @NonNull
  public final LinearLayout addAppsViewGroup;

  @NonNull
  public final ImageView addExternalByAdminImg;

  @NonNull
  public final LinearLayout addExternalByAdminPanel;

  @NonNull
  public final TextView addExternalByAdminText;

  @NonNull
  public final ImageView addExternalByAllImg;

  @NonNull
  public final LinearLayout addExternalByAllPanel;

  @NonNull
  public final ImageView addExternalBySameOrgImg;

  @NonNull
  public final LinearLayout addExternalBySameOrgPanel;

  @NonNull
  public final ImageView addMemberByAdminImg;

  @NonNull
  public final LinearLayout addMemberByAdminPanel;

  @NonNull
  public final TextView addMemberByAdminText;

  @NonNull
  public final ImageView addMemberByAllImg;

  @NonNull
  public final LinearLayout addMemberByAllPanel;

  @NonNull
  public final LinearLayout addMemberPermissionsViewGroup;

  @NonNull
  public final TextView addMembersTitle;

  @NonNull
  public final ImageView addTabsByAdminsImg;

  @NonNull
  public final TextView addTabsByAdminsTxt;

  @NonNull
  public final ImageView addTabsByEveryoneImg;

  @NonNull
  public final LinearLayout addTabsViewGroup;

  /**
   * The checked-text fields use two distinct types. chkEveryReply, chkSetInviteExternalUsers,
   * chkSetInviteExternalUsersLegacy and optionInviteRequireOwnerApprovalCheck are
   * ZMCheckedTextView, while chkInstantMeetingSetting, chkSetExternal and chkWorkflowSetting are
   * ZMAxCheckedTextView. Changing a view's class in the layout means changing the matching field,
   * parameter and local here.
   */
  @NonNull
  public final ZMCheckedTextView chkEveryReply;

  @NonNull
  public final ZMAxCheckedTextView chkInstantMeetingSetting;

  @NonNull
  public final ZMAxCheckedTextView chkSetExternal;

  @NonNull
  public final ZMCheckedTextView chkSetInviteExternalUsers;

  /**
   * Both this field and chkSetInviteExternalUsers are required, so the layout must contain the
   * Legacy view and the non-Legacy one at the same time. Removing either from the layout makes
   * bind throw, even if the code never shows that view.
   */
  @NonNull
  public final ZMCheckedTextView chkSetInviteExternalUsersLegacy;

  @NonNull
  public final ZMAxCheckedTextView chkWorkflowSetting;

  @NonNull
  public final TextView disableInviteExternalSubtext;

  @NonNull
  public final ZMSettingsCategory externalUserCategory;

  /**
   * The field name is the camelCase form of the snake_case id
   * external_user_enable_description_text_view. The same mapping holds for the other fields whose
   * ids use underscores, such as inviteCategory from invite_category. When searching the layout
   * for one of these views, look for the underscored id, not the field name.
   */
  @NonNull
  public final TextView externalUserEnableDescriptionTextView;

  @NonNull
  public final TextView externalUserEnableTitleTextView;

  @NonNull
  public final TextView externalUserEnableTitleTextViewLegacy;

  @NonNull
  public final TextView externalUserOptionTitleTextView;

  @NonNull
  public final ImageView instantMeetingByAdminImg;

  @NonNull
  public final LinearLayout instantMeetingByAdminPanel;

  @NonNull
  public final ImageView instantMeetingByEveryoneImg;

  @NonNull
  public final TextView instantMeetingByEveryoneLabel;

  @NonNull
  public final TextView instantMeetingByEveryoneWarning;

  @NonNull
  public final TextView instantMeetingDisableExplainTxt;

  @NonNull
  public final TextView instantMeetingPermissionTxt;

  /**
   * Guideline comes from ConstraintLayout and draws nothing itself. It is still a view in the tree
   * with an id, so bind requires it like any other; rightGuide follows the same rule.
   */
  @NonNull
  public final Guideline instantMeetingRightGuide;

  @NonNull
  public final TextView instantMeetingTitleTxt;

  @NonNull
  public final LinearLayout instantMeetingViewGroup;

  @NonNull
  public final ZMSettingsCategory inviteCategory;

  @NonNull
  public final TextView inviteCategoryTitleTextView;

  @NonNull
  public final TextView inviteExternalOnlyForAccAdmin;

  @NonNull
  public final LinearLayout optionIncludeExternal;

  @NonNull
  public final ZMSettingsCategory optionInstantMeetingPanel;

  @NonNull
  public final LinearLayout optionInstantMeetingSetting;

  /**
   * The non-Legacy container is a ConstraintLayout while optionInviteExternalUsersLegacy is a
   * LinearLayout. Code that treats both containers alike must use a type they share, such as
   * ViewGroup.
   */
  @NonNull
  public final ConstraintLayout optionInviteExternalUsers;

  @NonNull
  public final LinearLayout optionInviteExternalUsersLegacy;

  @NonNull
  public final ZMCheckedTextView optionInviteRequireOwnerApprovalCheck;

  @NonNull
  public final LinearLayout optionInviteRequireOwnerApprovalLayout;

  @NonNull
  public final ZMSettingsCategory optionWhoCanInstantMeetingPanel;

  @NonNull
  public final LinearLayout optionWorkflowSetting;

  @NonNull
  public final ZMSettingsCategory panelAddMembers;

  @NonNull
  public final LinearLayout panelAddTabsByAdmins;

  @NonNull
  public final LinearLayout panelAddTabsByEveryone;

  @NonNull
  public final LinearLayout panelAllowReply;

  @NonNull
  public final LinearLayout panelExternalDisabled;

  @NonNull
  public final ConstraintLayout panelInstantMeetingByEveryone;

  @NonNull
  public final ZMSettingsCategory panelNotificationFor;

  /**
   * The only ScrollView field. A ScrollView accepts at most one direct child, so anything placed
   * in it in the layout must go inside that single child. bind finds descendants at any depth, so
   * this nesting does not affect the lookups.
   */
  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMSettingsCategory panelSetExternal;

  @NonNull
  public final LinearLayout panelUseAtAllByAdmins;

  @NonNull
  public final LinearLayout panelUseAtAllByEveryone;

  @NonNull
  public final LinearLayout panelUseAtAllByNobody;

  @NonNull
  public final LinearLayout panelWorkflowByEveryone;

  @NonNull
  public final ImageView postByAdminImg;

  @NonNull
  public final LinearLayout postByAdminPanel;

  @NonNull
  public final TextView postByAdminText;

  @NonNull
  public final ImageView postByAllImg;

  @NonNull
  public final LinearLayout postByAllPanel;

  @NonNull
  public final Guideline rightGuide;

  /**
   * Typed as ZMPrismDefaultTopBar. Like every field, it is resolved by id anywhere under the root,
   * not only among the root's direct children.
   */
  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtExternalUserCanBeAdded;

  @NonNull
  public final TextView txtNotificationFor;

  @NonNull
  public final ImageView useAtAllByAdminsImg;

  @NonNull
  public final TextView useAtAllByAdminsTxt;

  @NonNull
  public final ImageView useAtAllByEveryoneImg;

  @NonNull
  public final ImageView useAtAllByNobodyImg;

  @NonNull
  public final TextView useAtAllByNobodyTxt;

  @NonNull
  public final LinearLayout useAtAllPermissionsViewGroup;

  @NonNull
  public final TextView whoCanInstantMeetingTitleTxt;

  @NonNull
  public final LinearLayout whoCanInstantMeetingViewGroup;

  @NonNull
  public final ImageView workflowByAdminImg;

  @NonNull
  public final LinearLayout workflowByAdminPanel;

  @NonNull
  public final ImageView workflowByEveryoneImg;

  @NonNull
  public final ZMSettingsCategory workflowPanel;

  @NonNull
  public final TextView workflowTxt;

  @NonNull
  public final LinearLayout workflowViewGroup;

  /**
   * Only bind calls this constructor, passing the views in exactly the order of these parameters.
   * Many neighbouring parameters share a type; useAtAllByEveryoneImg and useAtAllByNobodyImg, for
   * example, are adjacent ImageView parameters. Swapping two such arguments in the call would
   * still compile and silently wire each field to the other's view.
   */
  private ZmAdvancedPermissionsForCreateGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addAppsByAdminImg, @NonNull LinearLayout addAppsByAdminPanel,
      @NonNull TextView addAppsByAdminsAndOwnerLabel, @NonNull ImageView addAppsByEveryoneImg,
      @NonNull TextView addAppsByEveryoneLabel, @NonNull ConstraintLayout addAppsByEveryonePanel,
      @NonNull TextView addAppsByEveryoneWarning, @NonNull ImageView addAppsByInternalImg,
      @NonNull LinearLayout addAppsByInternalPanel, @NonNull ZMSettingsCategory addAppsPanel,
      @NonNull TextView addAppsTxt, @NonNull LinearLayout addAppsViewGroup,
      @NonNull ImageView addExternalByAdminImg, @NonNull LinearLayout addExternalByAdminPanel,
      @NonNull TextView addExternalByAdminText, @NonNull ImageView addExternalByAllImg,
      @NonNull LinearLayout addExternalByAllPanel, @NonNull ImageView addExternalBySameOrgImg,
      @NonNull LinearLayout addExternalBySameOrgPanel, @NonNull ImageView addMemberByAdminImg,
      @NonNull LinearLayout addMemberByAdminPanel, @NonNull TextView addMemberByAdminText,
      @NonNull ImageView addMemberByAllImg, @NonNull LinearLayout addMemberByAllPanel,
      @NonNull LinearLayout addMemberPermissionsViewGroup, @NonNull TextView addMembersTitle,
      @NonNull ImageView addTabsByAdminsImg, @NonNull TextView addTabsByAdminsTxt,
      @NonNull ImageView addTabsByEveryoneImg, @NonNull LinearLayout addTabsViewGroup,
      @NonNull ZMCheckedTextView chkEveryReply,
      @NonNull ZMAxCheckedTextView chkInstantMeetingSetting,
      @NonNull ZMAxCheckedTextView chkSetExternal,
      @NonNull ZMCheckedTextView chkSetInviteExternalUsers,
      @NonNull ZMCheckedTextView chkSetInviteExternalUsersLegacy,
      @NonNull ZMAxCheckedTextView chkWorkflowSetting,
      @NonNull TextView disableInviteExternalSubtext,
      @NonNull ZMSettingsCategory externalUserCategory,
      @NonNull TextView externalUserEnableDescriptionTextView,
      @NonNull TextView externalUserEnableTitleTextView,
      @NonNull TextView externalUserEnableTitleTextViewLegacy,
      @NonNull TextView externalUserOptionTitleTextView, @NonNull ImageView instantMeetingByAdminImg,
      @NonNull LinearLayout instantMeetingByAdminPanel,
      @NonNull ImageView instantMeetingByEveryoneImg,
      @NonNull TextView instantMeetingByEveryoneLabel,
      @NonNull TextView instantMeetingByEveryoneWarning,
      @NonNull TextView instantMeetingDisableExplainTxt,
      @NonNull TextView instantMeetingPermissionTxt, @NonNull Guideline instantMeetingRightGuide,
      @NonNull TextView instantMeetingTitleTxt, @NonNull LinearLayout instantMeetingViewGroup,
      @NonNull ZMSettingsCategory inviteCategory, @NonNull TextView inviteCategoryTitleTextView,
      @NonNull TextView inviteExternalOnlyForAccAdmin,
      @NonNull LinearLayout optionIncludeExternal,
      @NonNull ZMSettingsCategory optionInstantMeetingPanel,
      @NonNull LinearLayout optionInstantMeetingSetting,
      @NonNull ConstraintLayout optionInviteExternalUsers,
      @NonNull LinearLayout optionInviteExternalUsersLegacy,
      @NonNull ZMCheckedTextView optionInviteRequireOwnerApprovalCheck,
      @NonNull LinearLayout optionInviteRequireOwnerApprovalLayout,
      @NonNull ZMSettingsCategory optionWhoCanInstantMeetingPanel,
      @NonNull LinearLayout optionWorkflowSetting, @NonNull ZMSettingsCategory panelAddMembers,
      @NonNull LinearLayout panelAddTabsByAdmins, @NonNull LinearLayout panelAddTabsByEveryone,
      @NonNull LinearLayout panelAllowReply, @NonNull LinearLayout panelExternalDisabled,
      @NonNull ConstraintLayout panelInstantMeetingByEveryone,
      @NonNull ZMSettingsCategory panelNotificationFor, @NonNull ScrollView panelOptions,
      @NonNull ZMSettingsCategory panelSetExternal, @NonNull LinearLayout panelUseAtAllByAdmins,
      @NonNull LinearLayout panelUseAtAllByEveryone, @NonNull LinearLayout panelUseAtAllByNobody,
      @NonNull LinearLayout panelWorkflowByEveryone, @NonNull ImageView postByAdminImg,
      @NonNull LinearLayout postByAdminPanel, @NonNull TextView postByAdminText,
      @NonNull ImageView postByAllImg, @NonNull LinearLayout postByAllPanel,
      @NonNull Guideline rightGuide, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtExternalUserCanBeAdded, @NonNull TextView txtNotificationFor,
      @NonNull ImageView useAtAllByAdminsImg, @NonNull TextView useAtAllByAdminsTxt,
      @NonNull ImageView useAtAllByEveryoneImg, @NonNull ImageView useAtAllByNobodyImg,
      @NonNull TextView useAtAllByNobodyTxt, @NonNull LinearLayout useAtAllPermissionsViewGroup,
      @NonNull TextView whoCanInstantMeetingTitleTxt,
      @NonNull LinearLayout whoCanInstantMeetingViewGroup, @NonNull ImageView workflowByAdminImg,
      @NonNull LinearLayout workflowByAdminPanel, @NonNull ImageView workflowByEveryoneImg,
      @NonNull ZMSettingsCategory workflowPanel, @NonNull TextView workflowTxt,
      @NonNull LinearLayout workflowViewGroup) {
    // Only references are stored, so each field points at the live view in the inflated hierarchy,
    // and changes made through a field show in that hierarchy.
    this.rootView = rootView;
    this.addAppsByAdminImg = addAppsByAdminImg;
    this.addAppsByAdminPanel = addAppsByAdminPanel;
    this.addAppsByAdminsAndOwnerLabel = addAppsByAdminsAndOwnerLabel;
    this.addAppsByEveryoneImg = addAppsByEveryoneImg;
    this.addAppsByEveryoneLabel = addAppsByEveryoneLabel;
    this.addAppsByEveryonePanel = addAppsByEveryonePanel;
    this.addAppsByEveryoneWarning = addAppsByEveryoneWarning;
    this.addAppsByInternalImg = addAppsByInternalImg;
    this.addAppsByInternalPanel = addAppsByInternalPanel;
    this.addAppsPanel = addAppsPanel;
    this.addAppsTxt = addAppsTxt;
    this.addAppsViewGroup = addAppsViewGroup;
    this.addExternalByAdminImg = addExternalByAdminImg;
    this.addExternalByAdminPanel = addExternalByAdminPanel;
    this.addExternalByAdminText = addExternalByAdminText;
    this.addExternalByAllImg = addExternalByAllImg;
    this.addExternalByAllPanel = addExternalByAllPanel;
    this.addExternalBySameOrgImg = addExternalBySameOrgImg;
    this.addExternalBySameOrgPanel = addExternalBySameOrgPanel;
    this.addMemberByAdminImg = addMemberByAdminImg;
    this.addMemberByAdminPanel = addMemberByAdminPanel;
    this.addMemberByAdminText = addMemberByAdminText;
    this.addMemberByAllImg = addMemberByAllImg;
    this.addMemberByAllPanel = addMemberByAllPanel;
    this.addMemberPermissionsViewGroup = addMemberPermissionsViewGroup;
    this.addMembersTitle = addMembersTitle;
    this.addTabsByAdminsImg = addTabsByAdminsImg;
    this.addTabsByAdminsTxt = addTabsByAdminsTxt;
    this.addTabsByEveryoneImg = addTabsByEveryoneImg;
    this.addTabsViewGroup = addTabsViewGroup;
    this.chkEveryReply = chkEveryReply;
    this.chkInstantMeetingSetting = chkInstantMeetingSetting;
    this.chkSetExternal = chkSetExternal;
    this.chkSetInviteExternalUsers = chkSetInviteExternalUsers;
    this.chkSetInviteExternalUsersLegacy = chkSetInviteExternalUsersLegacy;
    this.chkWorkflowSetting = chkWorkflowSetting;
    this.disableInviteExternalSubtext = disableInviteExternalSubtext;
    this.externalUserCategory = externalUserCategory;
    this.externalUserEnableDescriptionTextView = externalUserEnableDescriptionTextView;
    this.externalUserEnableTitleTextView = externalUserEnableTitleTextView;
    this.externalUserEnableTitleTextViewLegacy = externalUserEnableTitleTextViewLegacy;
    this.externalUserOptionTitleTextView = externalUserOptionTitleTextView;
    this.instantMeetingByAdminImg = instantMeetingByAdminImg;
    this.instantMeetingByAdminPanel = instantMeetingByAdminPanel;
    this.instantMeetingByEveryoneImg = instantMeetingByEveryoneImg;
    this.instantMeetingByEveryoneLabel = instantMeetingByEveryoneLabel;
    this.instantMeetingByEveryoneWarning = instantMeetingByEveryoneWarning;
    this.instantMeetingDisableExplainTxt = instantMeetingDisableExplainTxt;
    this.instantMeetingPermissionTxt = instantMeetingPermissionTxt;
    this.instantMeetingRightGuide = instantMeetingRightGuide;
    this.instantMeetingTitleTxt = instantMeetingTitleTxt;
    this.instantMeetingViewGroup = instantMeetingViewGroup;
    this.inviteCategory = inviteCategory;
    this.inviteCategoryTitleTextView = inviteCategoryTitleTextView;
    this.inviteExternalOnlyForAccAdmin = inviteExternalOnlyForAccAdmin;
    this.optionIncludeExternal = optionIncludeExternal;
    this.optionInstantMeetingPanel = optionInstantMeetingPanel;
    this.optionInstantMeetingSetting = optionInstantMeetingSetting;
    this.optionInviteExternalUsers = optionInviteExternalUsers;
    this.optionInviteExternalUsersLegacy = optionInviteExternalUsersLegacy;
    this.optionInviteRequireOwnerApprovalCheck = optionInviteRequireOwnerApprovalCheck;
    this.optionInviteRequireOwnerApprovalLayout = optionInviteRequireOwnerApprovalLayout;
    this.optionWhoCanInstantMeetingPanel = optionWhoCanInstantMeetingPanel;
    this.optionWorkflowSetting = optionWorkflowSetting;
    this.panelAddMembers = panelAddMembers;
    this.panelAddTabsByAdmins = panelAddTabsByAdmins;
    this.panelAddTabsByEveryone = panelAddTabsByEveryone;
    this.panelAllowReply = panelAllowReply;
    this.panelExternalDisabled = panelExternalDisabled;
    this.panelInstantMeetingByEveryone = panelInstantMeetingByEveryone;
    this.panelNotificationFor = panelNotificationFor;
    this.panelOptions = panelOptions;
    this.panelSetExternal = panelSetExternal;
    this.panelUseAtAllByAdmins = panelUseAtAllByAdmins;
    this.panelUseAtAllByEveryone = panelUseAtAllByEveryone;
    this.panelUseAtAllByNobody = panelUseAtAllByNobody;
    this.panelWorkflowByEveryone = panelWorkflowByEveryone;
    this.postByAdminImg = postByAdminImg;
    this.postByAdminPanel = postByAdminPanel;
    this.postByAdminText = postByAdminText;
    this.postByAllImg = postByAllImg;
    this.postByAllPanel = postByAllPanel;
    this.rightGuide = rightGuide;
    this.topBar = topBar;
    this.txtExternalUserCanBeAdded = txtExternalUserCanBeAdded;
    this.txtNotificationFor = txtNotificationFor;
    this.useAtAllByAdminsImg = useAtAllByAdminsImg;
    this.useAtAllByAdminsTxt = useAtAllByAdminsTxt;
    this.useAtAllByEveryoneImg = useAtAllByEveryoneImg;
    this.useAtAllByNobodyImg = useAtAllByNobodyImg;
    this.useAtAllByNobodyTxt = useAtAllByNobodyTxt;
    this.useAtAllPermissionsViewGroup = useAtAllPermissionsViewGroup;
    this.whoCanInstantMeetingTitleTxt = whoCanInstantMeetingTitleTxt;
    this.whoCanInstantMeetingViewGroup = whoCanInstantMeetingViewGroup;
    this.workflowByAdminImg = workflowByAdminImg;
    this.workflowByAdminPanel = workflowByAdminPanel;
    this.workflowByEveryoneImg = workflowByEveryoneImg;
    this.workflowPanel = workflowPanel;
    this.workflowTxt = workflowTxt;
    // Last assignment; after the constructor returns no field changes again, since all are final.
    this.workflowViewGroup = workflowViewGroup;
  }

  /**
   * Returns the LinearLayout that bind received. After inflate with attachToParent false, this
   * view has no parent yet. The caller must then put it into a hierarchy, for example by returning
   * it from a fragment's onCreateView or passing it to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater cannot build
   * LayoutParams for the top view, so layout_width, layout_height and the other layout_ attributes
   * on the layout's root element are dropped until a parent assigns params of its own.
   */
  @NonNull
  public static ZmAdvancedPermissionsForCreateGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false; because
    // attachToParent is false, the null parent never reaches addView.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. Passing a parent lets LayoutInflater build LayoutParams that
   * match the parent's type, even when not attaching. attachToParent true requires a non-null
   * parent, since addView is called on it directly; with null, a NullPointerException is thrown
   * before bind is reached.
   */
  @NonNull
  public static ZmAdvancedPermissionsForCreateGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when attachToParent is true. With true,
    // LayoutInflater returns the parent rather than the inflated view, and bind needs the layout's
    // own LinearLayout top view. Attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.zm_advanced_permissions_for_create_group, parent, false);
    if (attachToParent) {
      // addView appends the view as the parent's last child. It runs before bind, so if bind then
      // throws for a missing id, the view stays attached to the parent.
      parent.addView(root);
    }
    // bind searches only below root, so views elsewhere in the parent with the same ids are never
    // matched.
    return bind(root);
  }

  /**
   * Wraps a view that already holds this layout. Each lookup uses ViewBindings.findChildViewById,
   * which tries the children of rootView in index order, searching each child's subtree with
   * findViewById, and returns null when none match; the root itself is not tested. A rootView that
   * is not a ViewGroup therefore fails at the first lookup, and the exception names
   * addAppsByAdminImg. The cast to LinearLayout happens only in the final return, after every
   * lookup has succeeded.
   */
  @NonNull
  public static ZmAdvancedPermissionsForCreateGroupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // id is declared outside the labelled block so its value survives a break. Each break comes
    // right after the assignment for the lookup that failed, so at the throw id holds exactly the
    // failing id. Java's definite-assignment rules accept the later read because each path out of
    // the block assigns id first.
    missingId: {
      // Lookups run in the order of the fields, which is alphabetical by field name. If both
      // addAppsTxt and topBar were missing, addAppsTxt is checked first, so the exception names it
      // and topBar is never looked up.
      id = R.id.addAppsByAdminImg;
      ImageView addAppsByAdminImg = ViewBindings.findChildViewById(rootView, id);
      if (addAppsByAdminImg == null) {
        break missingId;
      }

      // If the same id appears more than once under the root, the lookup keeps the first match. It
      // searches the root's children in index order, covering each child's whole subtree before
      // the next child, and later duplicates are never bound.
      id = R.id.addAppsByAdminPanel;
      LinearLayout addAppsByAdminPanel = ViewBindings.findChildViewById(rootView, id);
      if (addAppsByAdminPanel == null) {
        break missingId;
      }

      id = R.id.addAppsByAdminsAndOwnerLabel;
      TextView addAppsByAdminsAndOwnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (addAppsByAdminsAndOwnerLabel == null) {
        break missingId;
      }

      id = R.id.addAppsByEveryoneImg;
      ImageView addAppsByEveryoneImg = ViewBindings.findChildViewById(rootView, id);
      if (addAppsByEveryoneImg == null) {
        break missingId;
      }

      id = R.id.addAppsByEveryoneLabel;
      TextView addAppsByEveryoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (addAppsByEveryoneLabel == null) {
        break missingId;
      }

      id = R.id.addAppsByEveryonePanel;
      ConstraintLayout addAppsByEveryonePanel = ViewBindings.findChildViewById(rootView, id);
      if (addAppsByEveryonePanel == null) {
        break missingId;
      }

      id = R.id.addAppsByEveryoneWarning;
      TextView addAppsByEveryoneWarning = ViewBindings.findChildViewById(rootView, id);
      if (addAppsByEveryoneWarning == null) {
        break missingId;
      }

      id = R.id.addAppsByInternalImg;
      ImageView addAppsByInternalImg = ViewBindings.findChildViewById(rootView, id);
      if (addAppsByInternalImg == null) {
        break missingId;
      }

      id = R.id.addAppsByInternalPanel;
      LinearLayout addAppsByInternalPanel = ViewBindings.findChildViewById(rootView, id);
      if (addAppsByInternalPanel == null) {
        break missingId;
      }

      id = R.id.addAppsPanel;
      ZMSettingsCategory addAppsPanel = ViewBindings.findChildViewById(rootView, id);
      if (addAppsPanel == null) {
        break missingId;
      }

      id = R.id.addAppsTxt;
      TextView addAppsTxt = ViewBindings.findChildViewById(rootView, id);
      if (addAppsTxt == null) {
        break missingId;
      }

      id = R.id.addAppsViewGroup;
      LinearLayout addAppsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (addAppsViewGroup == null) {
        break missingId;
      }

      id = R.id.addExternalByAdminImg;
      ImageView addExternalByAdminImg = ViewBindings.findChildViewById(rootView, id);
      if (addExternalByAdminImg == null) {
        break missingId;
      }

      id = R.id.addExternalByAdminPanel;
      LinearLayout addExternalByAdminPanel = ViewBindings.findChildViewById(rootView, id);
      if (addExternalByAdminPanel == null) {
        break missingId;
      }

      id = R.id.addExternalByAdminText;
      TextView addExternalByAdminText = ViewBindings.findChildViewById(rootView, id);
      if (addExternalByAdminText == null) {
        break missingId;
      }

      id = R.id.addExternalByAllImg;
      ImageView addExternalByAllImg = ViewBindings.findChildViewById(rootView, id);
      if (addExternalByAllImg == null) {
        break missingId;
      }

      id = R.id.addExternalByAllPanel;
      LinearLayout addExternalByAllPanel = ViewBindings.findChildViewById(rootView, id);
      if (addExternalByAllPanel == null) {
        break missingId;
      }

      id = R.id.addExternalBySameOrgImg;
      ImageView addExternalBySameOrgImg = ViewBindings.findChildViewById(rootView, id);
      if (addExternalBySameOrgImg == null) {
        break missingId;
      }

      id = R.id.addExternalBySameOrgPanel;
      LinearLayout addExternalBySameOrgPanel = ViewBindings.findChildViewById(rootView, id);
      if (addExternalBySameOrgPanel == null) {
        break missingId;
      }

      id = R.id.addMemberByAdminImg;
      ImageView addMemberByAdminImg = ViewBindings.findChildViewById(rootView, id);
      if (addMemberByAdminImg == null) {
        break missingId;
      }

      id = R.id.addMemberByAdminPanel;
      LinearLayout addMemberByAdminPanel = ViewBindings.findChildViewById(rootView, id);
      if (addMemberByAdminPanel == null) {
        break missingId;
      }

      id = R.id.addMemberByAdminText;
      TextView addMemberByAdminText = ViewBindings.findChildViewById(rootView, id);
      if (addMemberByAdminText == null) {
        break missingId;
      }

      id = R.id.addMemberByAllImg;
      ImageView addMemberByAllImg = ViewBindings.findChildViewById(rootView, id);
      if (addMemberByAllImg == null) {
        break missingId;
      }

      id = R.id.addMemberByAllPanel;
      LinearLayout addMemberByAllPanel = ViewBindings.findChildViewById(rootView, id);
      if (addMemberByAllPanel == null) {
        break missingId;
      }

      id = R.id.addMemberPermissionsViewGroup;
      LinearLayout addMemberPermissionsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (addMemberPermissionsViewGroup == null) {
        break missingId;
      }

      id = R.id.addMembersTitle;
      TextView addMembersTitle = ViewBindings.findChildViewById(rootView, id);
      if (addMembersTitle == null) {
        break missingId;
      }

      id = R.id.addTabsByAdminsImg;
      ImageView addTabsByAdminsImg = ViewBindings.findChildViewById(rootView, id);
      if (addTabsByAdminsImg == null) {
        break missingId;
      }

      id = R.id.addTabsByAdminsTxt;
      TextView addTabsByAdminsTxt = ViewBindings.findChildViewById(rootView, id);
      if (addTabsByAdminsTxt == null) {
        break missingId;
      }

      id = R.id.addTabsByEveryoneImg;
      ImageView addTabsByEveryoneImg = ViewBindings.findChildViewById(rootView, id);
      if (addTabsByEveryoneImg == null) {
        break missingId;
      }

      id = R.id.addTabsViewGroup;
      LinearLayout addTabsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (addTabsViewGroup == null) {
        break missingId;
      }

      id = R.id.chkEveryReply;
      ZMCheckedTextView chkEveryReply = ViewBindings.findChildViewById(rootView, id);
      if (chkEveryReply == null) {
        break missingId;
      }

      // findChildViewById returns its generic type, and the type check happens on this assignment.
      // A view of another class under this id therefore throws ClassCastException here rather than
      // returning null, and the missing-view path is not taken.
      id = R.id.chkInstantMeetingSetting;
      ZMAxCheckedTextView chkInstantMeetingSetting = ViewBindings.findChildViewById(rootView, id);
      if (chkInstantMeetingSetting == null) {
        break missingId;
      }

      id = R.id.chkSetExternal;
      ZMAxCheckedTextView chkSetExternal = ViewBindings.findChildViewById(rootView, id);
      if (chkSetExternal == null) {
        break missingId;
      }

      id = R.id.chkSetInviteExternalUsers;
      ZMCheckedTextView chkSetInviteExternalUsers = ViewBindings.findChildViewById(rootView, id);
      if (chkSetInviteExternalUsers == null) {
        break missingId;
      }

      // A failure here, after chkSetInviteExternalUsers succeeded, means the layout has the newer
      // invite view but lacks its Legacy counterpart; the exception then names
      // chkSetInviteExternalUsersLegacy.
      id = R.id.chkSetInviteExternalUsersLegacy;
      ZMCheckedTextView chkSetInviteExternalUsersLegacy = ViewBindings.findChildViewById(rootView, id);
      if (chkSetInviteExternalUsersLegacy == null) {
        break missingId;
      }

      id = R.id.chkWorkflowSetting;
      ZMAxCheckedTextView chkWorkflowSetting = ViewBindings.findChildViewById(rootView, id);
      if (chkWorkflowSetting == null) {
        break missingId;
      }

      id = R.id.disableInviteExternalSubtext;
      TextView disableInviteExternalSubtext = ViewBindings.findChildViewById(rootView, id);
      if (disableInviteExternalSubtext == null) {
        break missingId;
      }

      id = R.id.externalUserCategory;
      ZMSettingsCategory externalUserCategory = ViewBindings.findChildViewById(rootView, id);
      if (externalUserCategory == null) {
        break missingId;
      }

      // First of the underscored ids. A failure message shows the resource name in this
      // underscored form, so a message naming external_user_enable_description_text_view points to
      // this lookup and to the field externalUserEnableDescriptionTextView.
      id = R.id.external_user_enable_description_text_view;
      TextView externalUserEnableDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalUserEnableDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.external_user_enable_title_text_view;
      TextView externalUserEnableTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalUserEnableTitleTextView == null) {
        break missingId;
      }

      id = R.id.external_user_enable_title_text_view_legacy;
      TextView externalUserEnableTitleTextViewLegacy = ViewBindings.findChildViewById(rootView, id);
      if (externalUserEnableTitleTextViewLegacy == null) {
        break missingId;
      }

      id = R.id.external_user_option_title_text_view;
      TextView externalUserOptionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalUserOptionTitleTextView == null) {
        break missingId;
      }

      id = R.id.instantMeetingByAdminImg;
      ImageView instantMeetingByAdminImg = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingByAdminImg == null) {
        break missingId;
      }

      id = R.id.instantMeetingByAdminPanel;
      LinearLayout instantMeetingByAdminPanel = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingByAdminPanel == null) {
        break missingId;
      }

      id = R.id.instantMeetingByEveryoneImg;
      ImageView instantMeetingByEveryoneImg = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingByEveryoneImg == null) {
        break missingId;
      }

      id = R.id.instantMeetingByEveryoneLabel;
      TextView instantMeetingByEveryoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingByEveryoneLabel == null) {
        break missingId;
      }

      id = R.id.instantMeetingByEveryoneWarning;
      TextView instantMeetingByEveryoneWarning = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingByEveryoneWarning == null) {
        break missingId;
      }

      id = R.id.instantMeetingDisableExplainTxt;
      TextView instantMeetingDisableExplainTxt = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingDisableExplainTxt == null) {
        break missingId;
      }

      id = R.id.instantMeetingPermissionTxt;
      TextView instantMeetingPermissionTxt = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingPermissionTxt == null) {
        break missingId;
      }

      id = R.id.instantMeetingRightGuide;
      Guideline instantMeetingRightGuide = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingRightGuide == null) {
        break missingId;
      }

      id = R.id.instantMeetingTitleTxt;
      TextView instantMeetingTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingTitleTxt == null) {
        break missingId;
      }

      id = R.id.instantMeetingViewGroup;
      LinearLayout instantMeetingViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingViewGroup == null) {
        break missingId;
      }

      // The id invite_category binds to inviteCategory. Its title view,
      // invite_category_title_text_view, is looked up next, so a layout missing both reports the
      // category first.
      id = R.id.invite_category;
      ZMSettingsCategory inviteCategory = ViewBindings.findChildViewById(rootView, id);
      if (inviteCategory == null) {
        break missingId;
      }

      id = R.id.invite_category_title_text_view;
      TextView inviteCategoryTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (inviteCategoryTitleTextView == null) {
        break missingId;
      }

      id = R.id.inviteExternalOnlyForAccAdmin;
      TextView inviteExternalOnlyForAccAdmin = ViewBindings.findChildViewById(rootView, id);
      if (inviteExternalOnlyForAccAdmin == null) {
        break missingId;
      }

      id = R.id.optionIncludeExternal;
      LinearLayout optionIncludeExternal = ViewBindings.findChildViewById(rootView, id);
      if (optionIncludeExternal == null) {
        break missingId;
      }

      id = R.id.optionInstantMeetingPanel;
      ZMSettingsCategory optionInstantMeetingPanel = ViewBindings.findChildViewById(rootView, id);
      if (optionInstantMeetingPanel == null) {
        break missingId;
      }

      id = R.id.optionInstantMeetingSetting;
      LinearLayout optionInstantMeetingSetting = ViewBindings.findChildViewById(rootView, id);
      if (optionInstantMeetingSetting == null) {
        break missingId;
      }

      id = R.id.optionInviteExternalUsers;
      ConstraintLayout optionInviteExternalUsers = ViewBindings.findChildViewById(rootView, id);
      if (optionInviteExternalUsers == null) {
        break missingId;
      }

      id = R.id.optionInviteExternalUsersLegacy;
      LinearLayout optionInviteExternalUsersLegacy = ViewBindings.findChildViewById(rootView, id);
      if (optionInviteExternalUsersLegacy == null) {
        break missingId;
      }

      // The check view is a ZMCheckedTextView and its container,
      // option_invite_require_owner_approval_layout, is a LinearLayout. Both are required, and the
      // check is looked up before its container, so if both were missing the message names the
      // check.
      id = R.id.option_invite_require_owner_approval_check;
      ZMCheckedTextView optionInviteRequireOwnerApprovalCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionInviteRequireOwnerApprovalCheck == null) {
        break missingId;
      }

      id = R.id.option_invite_require_owner_approval_layout;
      LinearLayout optionInviteRequireOwnerApprovalLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionInviteRequireOwnerApprovalLayout == null) {
        break missingId;
      }

      id = R.id.optionWhoCanInstantMeetingPanel;
      ZMSettingsCategory optionWhoCanInstantMeetingPanel = ViewBindings.findChildViewById(rootView, id);
      if (optionWhoCanInstantMeetingPanel == null) {
        break missingId;
      }

      id = R.id.optionWorkflowSetting;
      LinearLayout optionWorkflowSetting = ViewBindings.findChildViewById(rootView, id);
      if (optionWorkflowSetting == null) {
        break missingId;
      }

      id = R.id.panelAddMembers;
      ZMSettingsCategory panelAddMembers = ViewBindings.findChildViewById(rootView, id);
      if (panelAddMembers == null) {
        break missingId;
      }

      id = R.id.panelAddTabsByAdmins;
      LinearLayout panelAddTabsByAdmins = ViewBindings.findChildViewById(rootView, id);
      if (panelAddTabsByAdmins == null) {
        break missingId;
      }

      id = R.id.panelAddTabsByEveryone;
      LinearLayout panelAddTabsByEveryone = ViewBindings.findChildViewById(rootView, id);
      if (panelAddTabsByEveryone == null) {
        break missingId;
      }

      id = R.id.panelAllowReply;
      LinearLayout panelAllowReply = ViewBindings.findChildViewById(rootView, id);
      if (panelAllowReply == null) {
        break missingId;
      }

      id = R.id.panelExternalDisabled;
      LinearLayout panelExternalDisabled = ViewBindings.findChildViewById(rootView, id);
      if (panelExternalDisabled == null) {
        break missingId;
      }

      id = R.id.panelInstantMeetingByEveryone;
      ConstraintLayout panelInstantMeetingByEveryone = ViewBindings.findChildViewById(rootView, id);
      if (panelInstantMeetingByEveryone == null) {
        break missingId;
      }

      id = R.id.panelNotificationFor;
      ZMSettingsCategory panelNotificationFor = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationFor == null) {
        break missingId;
      }

      // Nesting does not limit the lookups, so views inside this ScrollView's content are found
      // the same way as views beside it.
      id = R.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.panelSetExternal;
      ZMSettingsCategory panelSetExternal = ViewBindings.findChildViewById(rootView, id);
      if (panelSetExternal == null) {
        break missingId;
      }

      id = R.id.panelUseAtAllByAdmins;
      LinearLayout panelUseAtAllByAdmins = ViewBindings.findChildViewById(rootView, id);
      if (panelUseAtAllByAdmins == null) {
        break missingId;
      }

      id = R.id.panelUseAtAllByEveryone;
      LinearLayout panelUseAtAllByEveryone = ViewBindings.findChildViewById(rootView, id);
      if (panelUseAtAllByEveryone == null) {
        break missingId;
      }

      id = R.id.panelUseAtAllByNobody;
      LinearLayout panelUseAtAllByNobody = ViewBindings.findChildViewById(rootView, id);
      if (panelUseAtAllByNobody == null) {
        break missingId;
      }

      id = R.id.panelWorkflowByEveryone;
      LinearLayout panelWorkflowByEveryone = ViewBindings.findChildViewById(rootView, id);
      if (panelWorkflowByEveryone == null) {
        break missingId;
      }

      id = R.id.postByAdminImg;
      ImageView postByAdminImg = ViewBindings.findChildViewById(rootView, id);
      if (postByAdminImg == null) {
        break missingId;
      }

      id = R.id.postByAdminPanel;
      LinearLayout postByAdminPanel = ViewBindings.findChildViewById(rootView, id);
      if (postByAdminPanel == null) {
        break missingId;
      }

      id = R.id.postByAdminText;
      TextView postByAdminText = ViewBindings.findChildViewById(rootView, id);
      if (postByAdminText == null) {
        break missingId;
      }

      id = R.id.postByAllImg;
      ImageView postByAllImg = ViewBindings.findChildViewById(rootView, id);
      if (postByAllImg == null) {
        break missingId;
      }

      id = R.id.postByAllPanel;
      LinearLayout postByAllPanel = ViewBindings.findChildViewById(rootView, id);
      if (postByAllPanel == null) {
        break missingId;
      }

      id = R.id.rightGuide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      // rightGuide and topBar come late in the order. A layout missing only one of them still runs
      // every earlier lookup before failing here.
      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtExternalUserCanBeAdded;
      TextView txtExternalUserCanBeAdded = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUserCanBeAdded == null) {
        break missingId;
      }

      id = R.id.txtNotificationFor;
      TextView txtNotificationFor = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationFor == null) {
        break missingId;
      }

      id = R.id.useAtAllByAdminsImg;
      ImageView useAtAllByAdminsImg = ViewBindings.findChildViewById(rootView, id);
      if (useAtAllByAdminsImg == null) {
        break missingId;
      }

      id = R.id.useAtAllByAdminsTxt;
      TextView useAtAllByAdminsTxt = ViewBindings.findChildViewById(rootView, id);
      if (useAtAllByAdminsTxt == null) {
        break missingId;
      }

      id = R.id.useAtAllByEveryoneImg;
      ImageView useAtAllByEveryoneImg = ViewBindings.findChildViewById(rootView, id);
      if (useAtAllByEveryoneImg == null) {
        break missingId;
      }

      id = R.id.useAtAllByNobodyImg;
      ImageView useAtAllByNobodyImg = ViewBindings.findChildViewById(rootView, id);
      if (useAtAllByNobodyImg == null) {
        break missingId;
      }

      id = R.id.useAtAllByNobodyTxt;
      TextView useAtAllByNobodyTxt = ViewBindings.findChildViewById(rootView, id);
      if (useAtAllByNobodyTxt == null) {
        break missingId;
      }

      id = R.id.useAtAllPermissionsViewGroup;
      LinearLayout useAtAllPermissionsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (useAtAllPermissionsViewGroup == null) {
        break missingId;
      }

      id = R.id.whoCanInstantMeetingTitleTxt;
      TextView whoCanInstantMeetingTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (whoCanInstantMeetingTitleTxt == null) {
        break missingId;
      }

      id = R.id.whoCanInstantMeetingViewGroup;
      LinearLayout whoCanInstantMeetingViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (whoCanInstantMeetingViewGroup == null) {
        break missingId;
      }

      id = R.id.workflowByAdminImg;
      ImageView workflowByAdminImg = ViewBindings.findChildViewById(rootView, id);
      if (workflowByAdminImg == null) {
        break missingId;
      }

      id = R.id.workflowByAdminPanel;
      LinearLayout workflowByAdminPanel = ViewBindings.findChildViewById(rootView, id);
      if (workflowByAdminPanel == null) {
        break missingId;
      }

      id = R.id.workflowByEveryoneImg;
      ImageView workflowByEveryoneImg = ViewBindings.findChildViewById(rootView, id);
      if (workflowByEveryoneImg == null) {
        break missingId;
      }

      id = R.id.workflowPanel;
      ZMSettingsCategory workflowPanel = ViewBindings.findChildViewById(rootView, id);
      if (workflowPanel == null) {
        break missingId;
      }

      id = R.id.workflowTxt;
      TextView workflowTxt = ViewBindings.findChildViewById(rootView, id);
      if (workflowTxt == null) {
        break missingId;
      }

      // Last lookup. Passing this check is the only way to reach the return, and at that point
      // every local is non-null.
      id = R.id.workflowViewGroup;
      LinearLayout workflowViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (workflowViewGroup == null) {
        break missingId;
      }

      // The return sits inside the labelled block, so the block cannot complete normally and the
      // lines after it run only through a break. The cast of rootView to LinearLayout is evaluated
      // here, after every lookup. A root that is not a LinearLayout but whose children all match
      // therefore throws ClassCastException, not the missing-view exception.
      return new ZmAdvancedPermissionsForCreateGroupBinding((LinearLayout) rootView,
          addAppsByAdminImg, addAppsByAdminPanel, addAppsByAdminsAndOwnerLabel, addAppsByEveryoneImg,
          addAppsByEveryoneLabel, addAppsByEveryonePanel, addAppsByEveryoneWarning,
          addAppsByInternalImg, addAppsByInternalPanel, addAppsPanel, addAppsTxt, addAppsViewGroup,
          addExternalByAdminImg, addExternalByAdminPanel, addExternalByAdminText, addExternalByAllImg,
          addExternalByAllPanel, addExternalBySameOrgImg, addExternalBySameOrgPanel,
          addMemberByAdminImg, addMemberByAdminPanel, addMemberByAdminText, addMemberByAllImg,
          addMemberByAllPanel, addMemberPermissionsViewGroup, addMembersTitle, addTabsByAdminsImg,
          addTabsByAdminsTxt, addTabsByEveryoneImg, addTabsViewGroup, chkEveryReply,
          chkInstantMeetingSetting, chkSetExternal, chkSetInviteExternalUsers,
          chkSetInviteExternalUsersLegacy, chkWorkflowSetting, disableInviteExternalSubtext,
          externalUserCategory, externalUserEnableDescriptionTextView, externalUserEnableTitleTextView,
          externalUserEnableTitleTextViewLegacy, externalUserOptionTitleTextView, instantMeetingByAdminImg,
          instantMeetingByAdminPanel, instantMeetingByEveryoneImg, instantMeetingByEveryoneLabel,
          instantMeetingByEveryoneWarning, instantMeetingDisableExplainTxt, instantMeetingPermissionTxt,
          instantMeetingRightGuide, instantMeetingTitleTxt, instantMeetingViewGroup, inviteCategory,
          inviteCategoryTitleTextView, inviteExternalOnlyForAccAdmin, optionIncludeExternal,
          optionInstantMeetingPanel, optionInstantMeetingSetting, optionInviteExternalUsers,
          optionInviteExternalUsersLegacy, optionInviteRequireOwnerApprovalCheck,
          optionInviteRequireOwnerApprovalLayout, optionWhoCanInstantMeetingPanel,
          optionWorkflowSetting, panelAddMembers, panelAddTabsByAdmins, panelAddTabsByEveryone,
          panelAllowReply, panelExternalDisabled, panelInstantMeetingByEveryone, panelNotificationFor,
          panelOptions, panelSetExternal, panelUseAtAllByAdmins, panelUseAtAllByEveryone,
          panelUseAtAllByNobody, panelWorkflowByEveryone, postByAdminImg, postByAdminPanel,
          postByAdminText, postByAllImg, postByAllPanel, rightGuide, topBar, txtExternalUserCanBeAdded,
          txtNotificationFor, useAtAllByAdminsImg, useAtAllByAdminsTxt, useAtAllByEveryoneImg,
          useAtAllByNobodyImg, useAtAllByNobodyTxt, useAtAllPermissionsViewGroup,
          whoCanInstantMeetingTitleTxt, whoCanInstantMeetingViewGroup, workflowByAdminImg,
          workflowByAdminPanel, workflowByEveryoneImg, workflowPanel, workflowTxt, workflowViewGroup);
    }
    // Converts the failing id back to its resource name, of the form package:id/entry; when topBar
    // was absent, for example, the name ends in id/topBar. This local String named missingId does
    // not clash with the block label of the same name, because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null so that bind's @NonNull return type holds. Neither inflate
    // overload catches it, so it also reaches inflate's caller. The message is the fixed prefix
    // followed by the resource name, as in "Missing required view with ID: " plus the name ending
    // in id/topBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
