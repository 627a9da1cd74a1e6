/*
 * Shows and edits the advanced permission settings of one chat group or channel: who may post,
 * reply, add members or external users, use @all, add apps and tabs, use workflows and start
 * instant meetings. onCreate reads the group id. onCreateView binds the option panels, registers a
 * messenger listener, loads the group's cached values and draws every section. onViewCreated then
 * attaches the invite-link and contacts view models, which redraw the external-user section when
 * the group updates. Each click builds a changed group property and sends it with
 * modifyGroupPropertyV2, then shows a waiting dialog. The messenger's group-action callback later
 * dismisses that dialog and reloads and redraws the screen, or reports the failure. Panel
 * selection state doubles as current-state memory, because several click branches read
 * isViewSelected before deciding to write.
 */
package us.zoom.zimmsg.view.mm;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.uicommon.widget.view.ZMAxCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.ContactsViewModel;
import us.zoom.zimmsg.contacts.ContactsViewModelFactory;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.deeplink.DeepLinkSettings;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.ZmMessengerHelper;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.repository.InviteRepositoryFactory;
import us.zoom.zmsg.view.ZmViewWrapper;
import us.zoom.zmsg.viewmodel.InviteLinkViewModel;
import us.zoom.zmsg.viewmodel.factory.InviteLinkViewModelFactory;

/**
 * One View.OnClickListener serves every option panel, and onClick dispatches on the view id. The
 * view's selected and enabled flags, set by setViewSelected and setPanelEnabled, are the state
 * that later redraws and clicks compare against.
 */
public class AdvancedPermissionsFragment extends ZMDialogFragment implements View.OnClickListener {
    /**
     * Bundle key that openPermissions writes and onCreate reads. The value is the only input that
     * ties this screen to a group.
     */
    public static final String GROUP_ID_ARG = "group_id";
    public static final String TAG = AdvancedPermissionsFragment.class.getName();
    /**
     * Request code that onClick passes to the contact picker. onActivityResult matches it together
     * with RESULT_OK before it reads the picked contacts.
     */
    private static final int REQUEST_SELECT_CONTACTS = 100;
    private View inviteExternalLegacyOption;
    private CheckedTextView inviteExternalLegacyCheck;
    private View inviteExternalOption;
    private CheckedTextView inviteExternalCheck;
    private View workflowGroup;
    private View workflowByEveryonePanel;
    private View workflowByAdminPanel;
    private View workflowSettingOption;
    private CheckedTextView workflowSettingCheck;
    private View instantMeetingGroup;
    private View instantMeetingOption;
    private ZMAxCheckedTextView instantMeetingCheck;
    private View whoCanInstantMeetingGroup;
    private View instantMeetingByEveryonePanel;
    private TextView instantMeetingDisableText;
    private TextView instantMeetingByEveryoneWarning;
    private View instantMeetingByAdminPanel;
    private View addTabsGroup;
    private View addTabsByEveryonePanel;
    private View addTabsByAdminsPanel;
    private TextView externalUserTitleText;
    private View addAppsViewGroup;
    private View addAppsByEveryonePanel;
    private View addAppsByAdminsAndOwnerPanel;
    private TextView addAppsByAdminsAndOwnerLabel;
    private View addAppsByInternalPanel;
    private View addAppsByEveryoneWarning;
    /**
     * Set in onCreateView and again in every loadGroupData call. It gates the instant-meeting
     * section and whether the allow-reply panel can be shown for announce types 1 and 2.
     */
    private boolean isRoomGroup;
    /**
     * Holds the dialog from the latest showWaitingDialog call. dismissWaitingDialog uses it only
     * when a lookup by the "WaitingDialog" tag finds nothing, and clears it afterwards in every
     * case.
     */
    private ZMDialogFragment waitingDialog;
    private View includeExternalOption;
    private CheckedTextView externalCheck;
    private TextView inviteExternalAdminText;
    private TextView externalUserAddedText;
    private View externalUserCategory;
    private View panelAddMembers;
    private View addMembersTitleView;
    private View postByAllPanel;
    private View postByAdminPanel;
    private View adminPlusPanel;
    private View specificPeopleGroup;
    private TextView specificNamesText;
    private View allowReplyPanel;
    private CheckedTextView everyReplyCheck;
    private View addMemberPermissionsGroup;
    private View addMemberByAllPanel;
    private View addMemberByAdminPanel;
    private View addExternalByAllPanel;
    private View addExternalBySameOrgPanel;
    private View addExternalByAdminPanel;
    private View externalDisabledPanel;
    private View setExternalPanel;
    private TextView disableInviteExternalSubtext;
    private View whoCanSendMsgGroup;
    private ViewGroup useAtAllGroup;
    private View useAtAllByEveryonePanel;
    private View useAtAllByAdminsPanel;
    private View useAtAllByNobodyPanel;
    private TextView externalEnableDescriptionText;
    private TextView inviteCategoryTitleText;
    private View requireOwnerApprovalLayout;
    private ZMCheckedTextView requireOwnerApprovalCheck;
    private ZMSettingsCategory inviteCategory;
    private ZMPrismDefaultTopBar topBar;
    /**
     * Maps each option panel to the check image drawn inside it. It is filled only in
     * onCreateView. setViewSelected shows the image of a selected panel and hides it otherwise.
     * Panels that were never registered only change their own selected flag.
     */
    private final HashMap<View, View> imageByPanel = new HashMap<>();
    private InviteLinkViewModel permissionViewModel = null;
    private ContactsViewModel contactsViewModel = null;
    private String groupId;
    /**
     * Copied from the group property by loadGroupData. updateAllPermissionViews maps 0, 1 and 2 to
     * the all, admin and admin-plus posting panels. onClick compares against it so that it skips
     * writing the value that is already stored.
     */
    private int announceType;
    private int atAllOption;
    /**
     * Jids of the extra announcers. loadGroupData refills the list from FileOwnerHelper, and
     * onActivityResult replaces it with the picked contacts before writing them as announcers.
     */
    private List<String> specificPeople = new ArrayList<>();
    /**
     * loadGroupData replaces these only when the group returns a non-empty list, so an empty
     * result keeps the previous contents. Both lists are preselected in the contact picker and are
     * removed from the picked jids in onActivityResult.
     */
    private List<String> subAdmins = new ArrayList<>();
    private List<String> admins = new ArrayList<>();
    /**
     * Listener that is added in onCreateView and removed in onDestroyView. It is the path by which
     * the results of property changes reach this screen.
     */
    private IZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void NotifyIMWebSettingUpdated(int type) {
            if (type == 16) {
                loadGroupProperty(AdvancedPermissionsFragment.this.groupId);
            }
        }

        @Override
        public void onGroupAction(int groupAction, GroupAction groupActionInfo, String groupId,
                @NonNull MessengerInstance instance) {
            // Every group action is forwarded. handleGroupAction drops actions that belong to
            // other groups and actions that arrive while the fragment is detached.
            handleGroupAction(groupAction, groupActionInfo, groupId);
        }
    };

    /**
     * The require-approval click passes the check's current state, and the check shows the
     * opposite of join-without-approval. A checked box therefore sends true and turns approval
     * off. An unchecked box sends false, which requires approval and also lifts the same-org
     * restriction and enables share links. The write goes through the external-add check.
     */
    public void setRequireApproval(boolean joinWithoutApproval) {
        modifyGroupProperty(true,
                builder -> {
                    builder.setIsExternalJoinWithoutApproval(joinWithoutApproval);
                    if (!joinWithoutApproval) {
                        builder.setIsRestrictSameOrg(false);
                        builder.setIsCanMakeShareLink(true);
                    }
                });
    }

    /**
     * Lifting the same-org restriction happens on every call. Turning share links off also sets
     * join-without-approval to true. The view model's link-ready flag is reset inside the editor,
     * so it only changes when the group, its property and the external-add check all pass.
     */
    private void setExternalShareLink(boolean value) {
        modifyGroupProperty(true, builder -> {
            if (permissionViewModel != null) {
                permissionViewModel.setShareLinkReady(false);
            }
            builder.setIsRestrictSameOrg(false);
            builder.setIsCanMakeShareLink(value);
            if (!value) {
                builder.setIsExternalJoinWithoutApproval(true);
            }
        });
    }

    /**
     * A null fragment returns without doing anything. Otherwise the screen is launched through
     * SimpleActivity with a bundle that carries only the group id.
     */
    public static void openPermissions(Fragment fragment, String groupId) {
        if (fragment == null) {
            return;
        }

        Bundle args = new Bundle();
        args.putString(GROUP_ID_ARG, groupId);

        SimpleActivity.show(fragment, AdvancedPermissionsFragment.class.getName(),
                args, 0, 3, false, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers under the same result target id that the specific-people branch of onClick
        // passes to showSelectContacts.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
        Bundle args = getArguments();
        if (args != null) {
            // With no arguments groupId stays null. Every later lookup either checks it for empty
            // or null, or fails to find a group and returns.
            groupId = args.getString(GROUP_ID_ARG);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.zm_advanced_permissions, null);

        // set up top bar
        topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            // On tablets the navigation icon becomes a close action. Both cancel and back end the
            // screen through exitFragment.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_CLOSE);
            }

            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onCancel() {
                    exitFragment();
                }

                @Override
                public void onBack() {
                    exitFragment();
                }
            });
        }

        externalUserCategory = view.findViewById(R.id.externalUserCategory);
        panelAddMembers = view.findViewById(R.id.panelAddMembers);
        addMembersTitleView = view.findViewById(R.id.addMembersTitle);
        postByAllPanel = view.findViewById(R.id.postByAllPanel);
        postByAdminPanel = view.findViewById(R.id.postByAdminPanel);
        adminPlusPanel = view.findViewById(R.id.panelAdminPlus);

        // Each panel is handled the same way: if the layout contains it, it gets this click
        // listener and its check image goes into imageByPanel, so setViewSelected can later show
        // or hide that image.
        if (postByAllPanel != null) {
            postByAllPanel.setOnClickListener(this);
            imageByPanel.put(postByAllPanel, view.findViewById(R.id.postByAllImg));
        }
        if (postByAdminPanel != null) {
            postByAdminPanel.setOnClickListener(this);
            imageByPanel.put(postByAdminPanel, view.findViewById(R.id.postByAdminImg));
        }
        if (adminPlusPanel != null) {
            adminPlusPanel.setOnClickListener(this);
            imageByPanel.put(adminPlusPanel, view.findViewById(R.id.imgAdminPlus));
        }
        // The three @all panels get this listener here and again further down, where their check
        // images are registered. Setting the same listener twice has no further effect.
        view.findViewById(R.id.panelUseAtAllByEveryone).setOnClickListener(this);
        view.findViewById(R.id.panelUseAtAllByAdmins).setOnClickListener(this);
        view.findViewById(R.id.panelUseAtAllByNobody).setOnClickListener(this);
        inviteExternalLegacyOption = view.findViewById(R.id.optionInviteExternalUsersLegacy);
        if (inviteExternalLegacyOption != null) {
            inviteExternalLegacyOption.setOnClickListener(this);
        }
        inviteExternalLegacyCheck = view.findViewById(R.id.chkSetInviteExternalUsersLegacy);
        inviteExternalOption = view.findViewById(R.id.optionInviteExternalUsers);
        if (inviteExternalOption != null) {
            inviteExternalOption.setOnClickListener(this);
        }
        inviteExternalCheck = view.findViewById(R.id.chkSetInviteExternalUsers);
        specificNamesText = view.findViewById(R.id.txtSpecificNames);
        specificPeopleGroup = view.findViewById(R.id.specificPeopleViewGroup);
        specificPeopleGroup.setOnClickListener(this);
        allowReplyPanel = view.findViewById(R.id.panelAllowReply);
        if (allowReplyPanel != null) {
            allowReplyPanel.setOnClickListener(this);
        }
        everyReplyCheck = view.findViewById(R.id.chkEveryReply);
        addMemberPermissionsGroup = view.findViewById(R.id.addMemberPermissionsViewGroup);
        addMemberByAllPanel = view.findViewById(R.id.addMemberByAllPanel);
        if (addMemberByAllPanel != null) {
            addMemberByAllPanel.setOnClickListener(this);
            imageByPanel.put(addMemberByAllPanel, view.findViewById(R.id.addMemberByAllImg));
        }
        addMemberByAdminPanel = view.findViewById(R.id.addMemberByAdminPanel);
        if (addMemberByAdminPanel != null) {
            addMemberByAdminPanel.setOnClickListener(this);
            imageByPanel.put(addMemberByAdminPanel, view.findViewById(R.id.addMemberByAdminImg));
        }

        externalDisabledPanel = view.findViewById(R.id.panelExternalDisabled);
        disableInviteExternalSubtext = view.findViewById(R.id.disableInviteExternalSubtext);
        setExternalPanel = view.findViewById(R.id.panelSetExternal);
        inviteExternalAdminText = view.findViewById(R.id.inviteExternalOnlyForAccAdmin);
        externalUserAddedText = view.findViewById(R.id.txtExternalUserCanBeAdded);

        includeExternalOption = view.findViewById(R.id.optionIncludeExternal);
        if (includeExternalOption != null) {
            includeExternalOption.setOnClickListener(this);
        }
        externalCheck = view.findViewById(R.id.chkSetExternal);
        addExternalByAllPanel = view.findViewById(R.id.addExternalByAllPanel);
        if (addExternalByAllPanel != null) {
            addExternalByAllPanel.setOnClickListener(this);
            imageByPanel.put(addExternalByAllPanel, view.findViewById(R.id.addExternalByAllImg));
        }
        addExternalBySameOrgPanel = view.findViewById(R.id.addExternalBySameOrgPanel);
        if (addExternalBySameOrgPanel != null) {
            addExternalBySameOrgPanel.setOnClickListener(this);
            imageByPanel.put(addExternalBySameOrgPanel, view.findViewById(R.id.addExternalBySameOrgImg));
        }
        addExternalByAdminPanel = view.findViewById(R.id.addExternalByAdminPanel);
        if (addExternalByAdminPanel != null) {
            addExternalByAdminPanel.setOnClickListener(this);
            imageByPanel.put(addExternalByAdminPanel, view.findViewById(R.id.addExternalByAdminImg));
        }
        whoCanSendMsgGroup = view.findViewById(R.id.whoCanSendMsgViewGroup);
        useAtAllGroup = view.findViewById(R.id.useAtAllPermissionsViewGroup);
        useAtAllByEveryonePanel = view.findViewById(R.id.panelUseAtAllByEveryone);
        if (useAtAllByEveryonePanel != null) {
            useAtAllByEveryonePanel.setOnClickListener(this);
            imageByPanel.put(useAtAllByEveryonePanel, view.findViewById(R.id.useAtAllByEveryoneImg));
        }
        useAtAllByAdminsPanel = view.findViewById(R.id.panelUseAtAllByAdmins);
        if (useAtAllByAdminsPanel != null) {
            useAtAllByAdminsPanel.setOnClickListener(this);
            imageByPanel.put(useAtAllByAdminsPanel, view.findViewById(R.id.useAtAllByAdminsImg));
        }
        useAtAllByNobodyPanel = view.findViewById(R.id.panelUseAtAllByNobody);
        if (useAtAllByNobodyPanel != null) {
            useAtAllByNobodyPanel.setOnClickListener(this);
            imageByPanel.put(useAtAllByNobodyPanel, view.findViewById(R.id.useAtAllByNobodyImg));
        }
        addAppsViewGroup = view.findViewById(R.id.addAppsViewGroup);
        addAppsByEveryonePanel = view.findViewById(R.id.addAppsByEveryonePanel);
        addAppsByEveryoneWarning = view.findViewById(R.id.addAppsByEveryoneWarning);
        if (addAppsByEveryonePanel != null) {
            addAppsByEveryonePanel.setOnClickListener(this);
            imageByPanel.put(addAppsByEveryonePanel, view.findViewById(R.id.addAppsByEveryoneImg));
        }
        addAppsByInternalPanel = view.findViewById(R.id.addAppsByInternalPanel);
        if (addAppsByInternalPanel != null) {
            addAppsByInternalPanel.setOnClickListener(this);
            imageByPanel.put(addAppsByInternalPanel, view.findViewById(R.id.addAppsByInternalImg));
        }
        addAppsByAdminsAndOwnerPanel = view.findViewById(R.id.addAppsByAdminsAndOwnerPanel);
        addAppsByAdminsAndOwnerLabel = view.findViewById(R.id.addAppsByAdminsAndOwnerLabel);
        if (addAppsByAdminsAndOwnerPanel != null) {
            addAppsByAdminsAndOwnerPanel.setOnClickListener(this);
            imageByPanel.put(addAppsByAdminsAndOwnerPanel,
                    view.findViewById(R.id.addAppsByAdminsAndOwnerImg));
        }
        addTabsGroup = view.findViewById(R.id.addTabsViewGroup);
        addTabsByEveryonePanel = view.findViewById(R.id.panelAddTabsByEveryone);
        if (addTabsByEveryonePanel != null) {
            addTabsByEveryonePanel.setOnClickListener(this);
            imageByPanel.put(addTabsByEveryonePanel, view.findViewById(R.id.addTabsByEveryoneImg));
        }
        addTabsByAdminsPanel = view.findViewById(R.id.panelAddTabsByAdmins);
        if (addTabsByAdminsPanel != null) {
            addTabsByAdminsPanel.setOnClickListener(this);
            imageByPanel.put(addTabsByAdminsPanel, view.findViewById(R.id.addTabsByAdminsImg));
        }
        workflowByEveryonePanel = view.findViewById(R.id.panelWorkflowByEveryone);
        if (workflowByEveryonePanel != null) {
            workflowByEveryonePanel.setOnClickListener(this);
            imageByPanel.put(workflowByEveryonePanel, view.findViewById(R.id.workflowByEveryoneImg));
        }

        workflowByAdminPanel = view.findViewById(R.id.workflowByAdminPanel);
        if (workflowByAdminPanel != null) {
            workflowByAdminPanel.setOnClickListener(this);
            imageByPanel.put(workflowByAdminPanel, view.findViewById(R.id.workflowByAdminImg));
        }
        workflowSettingOption = view.findViewById(R.id.optionWorkflowSetting);
        if (workflowSettingOption != null) {
            workflowSettingOption.setOnClickListener(this);
        }
        workflowGroup = view.findViewById(R.id.workflowViewGroup);
        workflowSettingCheck = view.findViewById(R.id.chkWorkflowSetting);

        instantMeetingGroup = view.findViewById(R.id.instantMeetingViewGroup);
        instantMeetingOption = view.findViewById(R.id.optionInstantMeetingSetting);
        instantMeetingCheck = view.findViewById(R.id.chkInstantMeetingSetting);
        instantMeetingByEveryonePanel = view.findViewById(R.id.panelInstantMeetingByEveryone);
        whoCanInstantMeetingGroup = view.findViewById(R.id.whoCanInstantMeetingViewGroup);
        instantMeetingByEveryoneWarning = view.findViewById(R.id.instantMeetingByEveryoneWarning);
        if (instantMeetingOption != null) {
            instantMeetingOption.setOnClickListener(this);
        }
        if (instantMeetingByEveryonePanel != null) {
            instantMeetingByEveryonePanel.setOnClickListener(this);
            imageByPanel.put(instantMeetingByEveryonePanel,
                    view.findViewById(R.id.instantMeetingByEveryoneImg));
        }
        instantMeetingByAdminPanel = view.findViewById(R.id.instantMeetingByAdminPanel);
        if (instantMeetingByAdminPanel != null) {
            instantMeetingByAdminPanel.setOnClickListener(this);
            imageByPanel.put(instantMeetingByAdminPanel,
                    view.findViewById(R.id.instantMeetingByAdminImg));
        }
        instantMeetingDisableText = view.findViewById(R.id.instantMeetingDisableExplainTxt);
        if (instantMeetingCheck != null) {
            instantMeetingCheck.setNeedAnnounceDisableContentDescription(false);
        }

        externalUserTitleText = view.findViewById(R.id.external_user_option_title_text_view);
        inviteCategoryTitleText = view.findViewById(R.id.invite_category_title_text_view);
        requireOwnerApprovalLayout = view.findViewById(R.id.option_invite_require_owner_approval_layout);
        requireOwnerApprovalCheck = view.findViewById(R.id.option_invite_require_owner_approval_check);
        inviteCategory = view.findViewById(R.id.invite_category);
        externalEnableDescriptionText = view.findViewById(R.id.external_user_enable_description_text_view);
        if (requireOwnerApprovalLayout != null) {
            requireOwnerApprovalLayout.setOnClickListener(this);
        }

        // Without a messenger instance the section texts keep their layout defaults, but the
        // listener is still added and the data still loads.
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomGroup group = zoomMessenger.getGroupById(groupId);
            // Computed here so that the texts below can be chosen. loadGroupData sets the same
            // field again right afterwards.
            isRoomGroup = group != null && group.isRoom();
            // Owner-and-admin wording applies only to rooms on accounts with the multi-channel
            // admin option. For example, a room without the option gets the owner-only text, and a
            // non-room group gets the muc owner-only variant.
            boolean isNewAuthority = isRoomGroup && zoomMessenger.getEnableMultiChannelAdminsOption();
            // Non-room groups and persistent meeting groups replace the external-user label. Other
            // rooms keep the label from the layout.
            if (group != null && (!group.isRoom() || group.isPersistentMeetingGroup())) {
                if (externalUserAddedText != null) {
                    externalUserAddedText.setText(R.string.zm_lbl_create_group_edit_external_160938);
                }
            }

            TextView addMembersBody = view.findViewById(R.id.addMemberByAdminText);
            if (addMembersBody != null) {
                addMembersBody.setText(isNewAuthority
                        ? R.string.zm_lbl_advanced_permissions_owner_and_admins_714684
                        : isRoomGroup
                                ? R.string.zm_lbl_advanced_permissions_owner_only_714684
                                : R.string.zm_lbl_advanced_permissions_owner_only_muc_714684);
            }
            TextView addExternalAllBody = view.findViewById(R.id.addExternalByAllText);
            if (addExternalAllBody != null) {
                addExternalAllBody.setText(
                        R.string.zm_lbl_advanced_permissions_all_approved_members_894939);
            }
            TextView addExternalAdminBody = view.findViewById(R.id.addExternalByAdminText);
            if (addExternalAdminBody != null) {
                addExternalAdminBody.setText(
                        isNewAuthority
                                ? R.string.zm_lbl_advanced_permissions_only_the_channel_owner_and_admins_858973
                                : isRoomGroup
                                        ? R.string.zm_lbl_advanced_permissions_owner_only_714684
                                        : R.string.zm_lbl_advanced_permissions_owner_only_muc_714684);
            }
            TextView postByAdminBody = view.findViewById(R.id.postByAdminText);
            if (postByAdminBody != null) {
                postByAdminBody.setText(
                        isNewAuthority
                                ? R.string.zm_lbl_advanced_permissions_owner_and_admins_714684
                                : isRoomGroup
                                        ? R.string.zm_lbl_advanced_permissions_owner_only_714684
                                        : R.string.zm_lbl_advanced_permissions_owner_only_muc_714684);
            }
            TextView specificPeopleBody = view.findViewById(R.id.panelAdminText);
            if (specificPeopleBody != null) {
                specificPeopleBody.setText(
                        isNewAuthority
                                ? R.string.zm_lbl_advanced_permissions_post_by_owner_admins_and_specific_label_714684
                                : isRoomGroup
                                        ? R.string.zm_mm_lbl_posting_permissions_admin_and_specific_714684
                                        : R.string.zm_mm_lbl_posting_permissions_admin_and_specific_muc_714684);
            }
            TextView workflowBody = view.findViewById(R.id.workflowPermissionTxt);
            if (workflowBody != null) {
                workflowBody.setText(
                        isNewAuthority
                                ? R.string.zm_lbl_advanced_permissions_owner_and_admins_714684
                                : isRoomGroup
                                        ? R.string.zm_lbl_advanced_permissions_owner_only_714684
                                        : R.string.zm_lbl_advanced_permissions_owner_only_muc_714684);
            }
            TextView addTabsBody = view.findViewById(R.id.addTabsByAdminsTxt);
            if (addTabsBody != null) {
                addTabsBody.setText(
                        isNewAuthority
                                ? R.string.zm_lbl_advanced_permissions_owner_and_admins_714684
                                : isRoomGroup
                                        ? R.string.zm_lbl_advanced_permissions_owner_only_714684
                                        : R.string.zm_lbl_advanced_permissions_owner_only_muc_714684);
            }
        }

        // Must stay paired with the removal in onDestroyView. Without the listener no save result
        // arrives, and the waiting dialog stays open until the user cancels it.
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);

        // loadGroupData has to run first, because updateAllPermissionViews reads the announceType
        // and atAllOption values that it caches.
        loadGroupData();
        updateAllPermissionViews();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener that onCreateView added for this view, and releases the contacts
        // view model that setupContactsViewModel created.
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
        if (contactsViewModel != null) {
            contactsViewModel.release();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The invite-link view model is scoped to the host activity, so other fragments in the
        // same activity get the same instance. It has to exist before updateExternalSettings reads
        // it through isExternalInviteAllowed.
        final InviteLinkViewModelFactory factory = new InviteLinkViewModelFactory(
                InviteRepositoryFactory.Companion.create(MessengerModule.getInstance()));
        permissionViewModel = new ViewModelProvider(requireActivity(), factory).get(InviteLinkViewModel.class);

        // On the first creation contactsViewModel is still null here, so isExternalInviteAllowed
        // returns false and the invite options are hidden. They can reappear only when the
        // contacts view model's group update redraws the external section.
        updateExternalSettings();

        setupContactsViewModel();
    }

    /**
     * Hidden views use GONE, so they take no space in the layout. A null view is ignored, because
     * several optional layout ids may be missing.
     */
    private void setViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Callback that modifyGroupProperty applies to a builder already seeded from the group's
     * current property. It changes only the fields one option controls.
     */
    public interface GroupPropertyEditor {
        void apply(IMProtos.zGroupProperty.Builder builder);
    }

    /**
     * Copies the stored property, refreshes the description and classification from the group
     * object, applies the editor and sends the result. The waiting dialog appears only when the
     * send returns true. A false return, a missing group or property, or a failed external-add
     * check sends or shows nothing. When shouldCheckExternalAddAllowed is true,
     * isExternalAddAllowed must pass before the editor runs.
     */
    private void modifyGroupProperty(boolean shouldCheckExternalAddAllowed,
            @NonNull GroupPropertyEditor editor) {
        if (StringUtils.isEmptyOrNull(groupId)) {
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomGroup zg = zoomMessenger.getGroupById(groupId);
        if (zg == null) {
            return;
        }

        IMProtos.zGroupProperty gp = zg.getGroupProperty();
        if (gp != null) {
            if (shouldCheckExternalAddAllowed && !isExternalAddAllowed(zoomMessenger, gp)) {
                return;
            }
            IMProtos.zGroupProperty.Builder builder = gp.toBuilder()
                    .setDesc(zg.getGroupDesc())
                    .setClassificationID(zg.getGroupClassificationID());
            editor.apply(builder);
            IMProtos.zGroupProperty modifiedGroupProperty = builder.build();
            if (zoomMessenger.modifyGroupPropertyV2(groupId, modifiedGroupProperty)) {
                showWaitingDialog();
            }
        }
    }

    /**
     * Builds and sends the property the same way as modifyGroupProperty, but reports failure code
     * 1 when the property is missing or the send returns false. An empty group id, a missing
     * messenger or a missing group returns silently.
     */
    private void setAtAllOption(int opt) {
        if (StringUtils.isEmptyOrNull(this.groupId)) {
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomGroup group = zoomMessenger.getGroupById(this.groupId);
        if (group == null) {
            return;
        }

        IMProtos.zGroupProperty gp = group.getGroupProperty();
        if (gp == null) {
            showSaveFailure(1);
            return;
        }

        IMProtos.zGroupProperty newProp = gp.toBuilder()
                .setDesc(group.getGroupDesc())
                .setClassificationID(group.getGroupClassificationID())
                .setAtAllOption(opt)
                .build();

        if (zoomMessenger.modifyGroupPropertyV2(this.groupId, newProp)) {
            showWaitingDialog();
        } else {
            showSaveFailure(1);
        }
    }

    /**
     * Codes 10 and 61 get a disconnected toast and an alert dialog respectively. Every other code,
     * including the 1 used for failures found here, shows the generic failure toast only when the
     * current user owns the group. For example, a non-owner who gets code 1 sees nothing.
     */
    private void showSaveFailure(int error) {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        if (error == 10) {
            showDisconnectedToast();
            return;
        }

        if (error == 61) {
            // The dialog's OK button only closes it. No setting is rolled back, because the next
            // redraw reads the stored property again.
            new ZmDialog.ZmAlertDialogBuilder(getActivity())
                    .setMessage(R.string.zm_mm_internal_only_user_channel_save_settings_failure_msg_938659)
                    .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //do nothing
                        }
                    }).create().show();
            return;
        }

        String text = context.getString(R.string.zm_mm_description_save_failure_msg_108993);
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            ZmToast.show(text, Toast.LENGTH_LONG);
            return;
        }

        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            ZmToast.show(text, Toast.LENGTH_LONG);
            return;
        }

        if (groupId != null && ZmMessengerHelper.isGroupOwner(zoomMessenger, groupId)) {
            ZmToast.show(text, Toast.LENGTH_LONG);
        }
    }

    /**
     * The group is matched on the GroupAction's own group id, not on the groupId parameter. The
     * result is queued as an event task, and the task runs only when its target is this fragment
     * type, so handleGroupActionResult touches views through the fragment's own event manager.
     */
    private void handleGroupAction(int action, GroupAction groupAction, String groupId) {
        if (!isAdded()) {
            return;
        }

        if (!StringUtils.isSameString(groupAction.getGroupId(), this.groupId)) {
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (zoomMessenger.getMyself() == null) {
            return;
        }

        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager != null) {
            taskManager.push(new EventTask("GroupAction.GROUP_DESC") {
                @Override
                public void run(@NonNull EventTarget target) {
                    // must check target to avoid an invalid cast exception
                    if (!(target instanceof AdvancedPermissionsFragment)) {
                        return;
                    }
                    ((AdvancedPermissionsFragment) target).handleGroupActionResult(action, groupAction);
                }
            });
        }
    }

    /**
     * Redraws only the instant-meeting section. The other sections are left alone when this is
     * triggered by a setting update.
     */
    private void loadGroupProperty(String groupId) {
        if (StringUtils.isEmptyOrNull(groupId)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomGroup zoomGroup = zoomMessenger.getGroupById(groupId);
        if (zoomGroup == null) {
            return;
        }

        IMProtos.zGroupProperty gp = zoomGroup.getGroupProperty();
        if (gp == null) {
            return;
        }

        updateInstantMeetingPermissions(zoomMessenger, zoomGroup, gp);
    }

    /**
     * Looks up the dialog by the tag that showWaitingDialog used, and falls back to the stored
     * field only when no such fragment is found. A failure while dismissing through the field is
     * logged and ignored, and the field is cleared either way.
     */
    private void dismissWaitingDialog() {
        FragmentManager manager = getFragmentManagerByType(1);
        if (manager == null) {
            return;
        }

        Fragment fragment = manager.findFragmentByTag("WaitingDialog");
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
        } else if (waitingDialog != null) {
            try {
                waitingDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                Logger2.error(TAG, "e = " + e);
            }
        }

        waitingDialog = null;
    }

    /**
     * The owner-only wording is used only when the contacts view model exists, allows external
     * users and reports external option 3. Any other combination, including a null view model,
     * gives the not-allowed wording.
     */
    private String getExternalDisabledReason() {
        if (contactsViewModel != null
                && contactsViewModel.isExternalAllowed()
                && contactsViewModel.getExternalOption() == 3) {
            return getString(R.string.zm_lbl_create_group_external_disabled_sub_only_owner_714684);
        } else {
            return getString(R.string.zm_lbl_create_group_external_disabled_sub_not_allowed_637828);
        }
    }

    /**
     * Scoped to this fragment and keyed by groupId through the factory. The observer is bound to
     * the view lifecycle, so it stops with the view. Each group update reloads the group and
     * redraws only the external-user section.
     */
    private void setupContactsViewModel() {
        ContactsViewModelFactory vmf = new ContactsViewModelFactory(groupId);
        contactsViewModel = new ViewModelProvider(this, vmf).get(ContactsViewModel.class);
        contactsViewModel.init();

        contactsViewModel.getGroupUpdated().observe(getViewLifecycleOwner(), ignored -> {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }

            ZoomGroup group = zoomMessenger.getGroupById(groupId);
            if (group == null) {
                return;
            }

            IMProtos.zGroupProperty gp = group.getGroupProperty();
            updateExternalPermissions(zoomMessenger, gp, group.isZccChannel(), group.isPublicRoom());
        });

        if (contactsViewModel != null) {
            // Sets the group id and refreshes after the observer is attached, so an update caused
            // by this refresh reaches the observer.
            contactsViewModel.setGroupId(groupId);
            contactsViewModel.refresh();
        }
    }

    private void exitFragment() {
        finishFragment(true);
    }

    /**
     * All four checks must pass. Invite links must be enabled in the shared view model, the
     * contacts view model must allow unrestricted external invites, the invite must be valid for
     * this group, and the group must not be a PMC group. A missing view model counts as not
     * allowed.
     */
    private boolean isExternalInviteAllowed() {
        boolean isExternalInviteEnabled = permissionViewModel != null && permissionViewModel.isInviteLinkEnabled();
        boolean isExternalInviteAvailable = contactsViewModel != null
                && contactsViewModel.isExternalAllowed() && !contactsViewModel.isExternalInviteRestricted();
        boolean isExternalInviteAddMemberValid = permissionViewModel != null
                && permissionViewModel.isInviteValidForGroup(groupId);
        boolean isExternalInviteSupportedInPMC = MessengerModule.getInstance().isPMCGroup(groupId);

        return isExternalInviteEnabled
                && isExternalInviteAvailable
                && isExternalInviteAddMemberValid
                && !isExternalInviteSupportedInPMC;
    }

    private void showDisconnectedToast() {
        if (getActivity() == null) {
            return;
        }

        ZmToast.show(R.string.zm_msg_disconnected_try_again, Toast.LENGTH_LONG);
    }

    /**
     * Jids that the buddy sync instance cannot resolve are skipped. For example, three announcers
     * with one unknown jid show the two known names joined by a comma with no space. An empty list
     * shows the "not set" hint.
     */
    private void updateSpecificNames() {
        if (!CollectionUtils.isEmpty(specificPeople)) {
            List<String> nameList = new ArrayList<>();
            ZMBuddySyncInstance instance = MessengerModule.getInstance().getBuddySyncInstance();
            for (String buddyJid : specificPeople) {
                ZmBuddyMetaInfo metaInfo = instance.getBuddyByJid(buddyJid);
                if (metaInfo != null) {
                    nameList.add(metaInfo.getScreenName());
                }
            }
            if (specificNamesText != null) {
                specificNamesText.setText(StringUtils.join(nameList, ","));
            }
        } else {
            if (specificNamesText != null) {
                specificNamesText.setText(getString(R.string.zm_hintl_not_set));
            }
        }
    }

    /**
     * The dialog can be cancelled by the user. The "WaitingDialog" tag must match the one
     * dismissWaitingDialog searches for.
     */
    private void showWaitingDialog() {
        FragmentManager manager = getFragmentManagerByType(1);
        if (manager == null) {
            return;
        }

        waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
        waitingDialog.setCancelable(true);
        waitingDialog.show(manager, "WaitingDialog");
    }

    private void showWorkflowDisabledToast() {
        String msg = getString(R.string.zm_lbl_advanced_permissions_workflows_disable_toast_745359);
        ZmToast.show(msg, Toast.LENGTH_LONG);
    }

    /**
     * The section is shown only to the group owner, only in rooms or persistent meeting groups,
     * only when channel apps are enabled and only when the account option is non-zero. A missing
     * property returns before any visibility change, so the previous visibility stays.
     */
    private void updateAddAppsPermissions() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return;
        }

        if (groupId == null || !ZmMessengerHelper.isGroupOwner(zoomMessenger, groupId)) {
            setViewVisible(addAppsViewGroup, false);
            return;
        }

        boolean isRoom = group.isRoom();
        boolean isPersistentRoom = group.isPersistentMeetingGroup();

        if (!isRoom && !isPersistentRoom) {
            setViewVisible(addAppsViewGroup, false);
            return;
        }

        if (!zoomMessenger.isEnableChannelAddZappInOp()) {
            setViewVisible(addAppsViewGroup, false);
            return;
        }

        IMProtos.zGroupProperty gp = group.getGroupProperty();
        if (gp == null) {
            return;
        }

        final int optionValue = zoomMessenger.getEnableAddZappAccountType_Option();
        if (optionValue == 0) {
            setViewVisible(addAppsViewGroup, false);
            return;
        }

        setViewVisible(addAppsViewGroup, true);

        // Account option 3 enables the everyone panel and hides its warning. Any other non-zero
        // option disables it with a plain setEnabled call, which leaves its text colour unchanged,
        // and shows the warning instead.
        final boolean isOnlyAdminsAndOwner = (optionValue == 3);
        if (addAppsByEveryonePanel != null) {
            addAppsByEveryonePanel.setEnabled(isOnlyAdminsAndOwner);
        }
        setViewVisible(addAppsByEveryoneWarning, !isOnlyAdminsAndOwner);

        // Persistent meeting groups always use the owner-only label. Rooms switch between the
        // owner-and-admins label and the internal admins-and-owner label according to the account
        // option.
        if (isPersistentRoom) {
            ZmViewWrapper.forTextView(addAppsByAdminsAndOwnerLabel)
                    .setText(R.string.zm_lbl_advanced_permissions_owner_only_467643);
        } else {
            ZmViewWrapper.forTextView(addAppsByAdminsAndOwnerLabel)
                    .setText(isOnlyAdminsAndOwner ? R.string.zm_lbl_advanced_permissions_owner_and_admins_714684
                            : R.string.zm_im_add_apps_permission_for_internal_admins_and_owner_804604);
        }

        View selectedView = null;
        switch (gp.getWhoCanAddAppInChat()) {
            case 0:
                selectedView = addAppsByEveryonePanel;
                break;
            case 1:
                selectedView = addAppsByAdminsAndOwnerPanel;
                break;
            case 2:
                selectedView = addAppsByInternalPanel;
                break;
        }

        // When the everyone choice is unavailable, a stored value of 0 is drawn as the internal
        // choice. For example, account option 1 with a stored 0 selects the internal panel. A
        // stored value outside 0 to 2 leaves all three panels unselected.
        if (!isOnlyAdminsAndOwner && selectedView == addAppsByEveryonePanel) {
            selectedView = addAppsByInternalPanel;
        }

        View[] allViews = new View[] { addAppsByEveryonePanel, addAppsByInternalPanel,
                addAppsByAdminsAndOwnerPanel };

        for (View v : allViews) {
            setViewSelected(v, v == selectedView);
        }
    }

    /**
     * A missing view counts as not selected. The click branches therefore still write when a panel
     * is absent.
     */
    private boolean isViewSelected(View optionView) {
        return optionView != null && optionView.isSelected();
    }

    private void updateUseAtAllVisibility() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return;
        }
        final boolean isOwner = groupId != null && ZmMessengerHelper.isGroupOwner(zoomMessenger, groupId);

        if (null != useAtAllGroup) {
            boolean isChannel = group.isRoom();
            if (isChannel && isOwner) {
                useAtAllGroup.setVisibility(View.VISIBLE);
            } else {
                useAtAllGroup.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Refreshes every cached field that the redraw uses. announceType and atAllOption keep their
     * old values when the property is missing. The owner's jid is appended to admins, so the owner
     * is also preselected and filtered out in the contact picker.
     */
    private void loadGroupData() {
        if (StringUtils.isEmptyOrNull(groupId)) {
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return;
        }

        List<String> groupSubAdmins = group.getGroupSubAdmins();
        if (!CollectionUtils.isEmpty(groupSubAdmins)) {
            subAdmins = groupSubAdmins;
        }

        List<String> groupAdmins = group.getGroupAdmins();
        if (!CollectionUtils.isEmpty(groupAdmins)) {
            admins = groupAdmins;
        }

        String owner = group.getGroupOwner();
        if (!StringUtils.isEmptyOrNull(owner)) {
            admins.add(owner);
        }

        IMProtos.zGroupProperty gp = group.getGroupProperty();
        if (gp != null) {
            announceType = gp.getAnnounceType();
            atAllOption = gp.getAtAllOption();
        }

        List<String> list = FileOwnerHelper.getAnnouncers(MessengerModule.getInstance(), groupId);
        specificPeople.clear();
        if (list != null) {
            specificPeople.addAll(list);
        }
        isRoomGroup = group.isRoom();
    }

    /**
     * The invite options depend on the current checked state of externalCheck, so they follow the
     * last external redraw. The deep-link setting picks the new option or the legacy one, never
     * both. Both invite checks are on only when share links are allowed and same-org restriction
     * is off.
     */
    private void updateExternalSettings() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomGroup zoomGroup = zoomMessenger.getGroupById(groupId);
        if (zoomGroup == null) {
            return;
        }

        IMProtos.zGroupProperty gp = zoomGroup.getGroupProperty();
        if (gp == null) {
            return;
        }
        boolean showExternalUserOption = isExternalInviteAllowed()
                && externalCheck != null && externalCheck.isChecked() && !zoomGroup.isZccChannel();

        setViewVisible(inviteCategoryTitleText,
                DeepLinkSettings.isDeepLinkEnabled(MessengerModule.getInstance()) && showExternalUserOption);
        setViewVisible(inviteExternalOption,
                DeepLinkSettings.isDeepLinkEnabled(MessengerModule.getInstance()) && showExternalUserOption);
        setViewVisible(inviteExternalLegacyOption,
                !DeepLinkSettings.isDeepLinkEnabled(MessengerModule.getInstance()) && showExternalUserOption);

        if (inviteExternalCheck != null) {
            inviteExternalCheck.setChecked(
                    gp.getIsCanMakeShareLink() && !gp.getIsRestrictSameOrg());
        }
        if (inviteExternalLegacyCheck != null) {
            inviteExternalLegacyCheck.setChecked(
                    gp.getIsCanMakeShareLink() && !gp.getIsRestrictSameOrg());
        }
    }

    private void updateAllPermissionViews() {
        updateGroupPermissions();

        switch (announceType) {
            case 0:
                // Everyone may post, so the specific-people row and the reply panel are hidden.
                // The reply panel can be shown for values 1 and 2, and only for rooms.
                if (specificPeopleGroup != null) {
                    specificPeopleGroup.setVisibility(View.GONE);
                }
                if (allowReplyPanel != null) {
                    allowReplyPanel.setVisibility(View.GONE);
                }
                setViewSelected(postByAllPanel, true);
                setViewSelected(postByAdminPanel, false);
                setViewSelected(adminPlusPanel, false);
                break;
            case 1:
                if (specificPeopleGroup != null) {
                    specificPeopleGroup.setVisibility(View.GONE);
                }
                if (allowReplyPanel != null && isRoomGroup) {
                    allowReplyPanel.setVisibility(View.VISIBLE);
                }
                setViewSelected(postByAllPanel, false);
                setViewSelected(postByAdminPanel, true);
                setViewSelected(adminPlusPanel, false);
                break;
            case 2:
                if (specificPeopleGroup != null) {
                    specificPeopleGroup.setVisibility(View.VISIBLE);
                }
                if (allowReplyPanel != null && isRoomGroup) {
                    allowReplyPanel.setVisibility(View.VISIBLE);
                }
                setViewSelected(postByAllPanel, false);
                setViewSelected(postByAdminPanel, false);
                setViewSelected(adminPlusPanel, true);
                // Names are resolved only when the specific-people row is shown.
                updateSpecificNames();
                break;
        }

        switch (atAllOption) {
            case 0:
                setViewSelected(useAtAllByEveryonePanel, true);
                setViewSelected(useAtAllByAdminsPanel, false);
                setViewSelected(useAtAllByNobodyPanel, false);
                break;
            case 1:
                setViewSelected(useAtAllByEveryonePanel, false);
                setViewSelected(useAtAllByAdminsPanel, true);
                setViewSelected(useAtAllByNobodyPanel, false);
                break;
            case 2:
                setViewSelected(useAtAllByEveryonePanel, false);
                setViewSelected(useAtAllByAdminsPanel, false);
                setViewSelected(useAtAllByNobodyPanel, true);
                break;
        }
    }

    /**
     * Reads every flag from the group once. Any group that is not a room or persistent meeting
     * group, is not operable, is broadcast, is one where the user is a sub-admin, or is a
     * shared-space channel takes the short branch. That branch hides the add-member section and
     * never redraws the external-user section.
     */
    private void updateGroupPermissions() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomGroup zoomGroup = zoomMessenger.getGroupById(groupId);
        if (zoomGroup == null) {
            return;
        }

        IMProtos.zGroupProperty gp = zoomGroup.getGroupProperty();
        boolean isRoom = zoomGroup.isRoom();
        boolean isOperatable = zoomGroup.isGroupOperatorable();
        boolean isBroadcast = zoomGroup.isBroadcast();
        boolean isAmISubAdmin = zoomGroup.amIGroupSubAdmin();
        boolean isChannel = zoomGroup.isPersistentMeetingGroup();
        boolean isZccChannel = zoomGroup.isZccChannel();
        boolean isSharedSpaceChannel = zoomGroup.isSharedSpaceGeneralChannel()
                || zoomGroup.isSharedSpaceOpenChannel();
        boolean isExternalJoinWithoutApproval = zoomGroup.isExternalJoinWithoutApproval();

        // The reply check is re-enabled and follows the stored flag. A missing property shows it
        // unchecked.
        if (everyReplyCheck != null) {
            everyReplyCheck.setEnabled(true);
            everyReplyCheck.setChecked(gp != null && gp.getIsEveryOneCanReply());
        }

        updateAddAppsPermissions();

        if (!(isRoom || isChannel) || !isOperatable || isBroadcast || isAmISubAdmin
                || isSharedSpaceChannel) {
            if (addMemberPermissionsGroup != null) {
                addMemberPermissionsGroup.setVisibility(View.GONE);
            }
            updateUseAtAllVisibility();
            updateWorkflowPermissions(zoomMessenger, gp);
            updateAddTabsPermissions(zoomMessenger, gp);
            updateInstantMeetingPermissions(zoomMessenger, zoomGroup, gp);
            return;
        }

        updateUseAtAllVisibility();
        // check if only admin can add member
        if (gp != null) {
            // The who-can-send section shows only for non-persistent groups. Add-member options
            // also require a private group. For example, a public room hides both the panel and
            // its title.
            setViewVisible(whoCanSendMsgGroup, !isChannel);

            setViewVisible(panelAddMembers, !gp.getIsPublic() && !isChannel);
            setViewVisible(addMembersTitleView, !gp.getIsPublic() && !isChannel);

            if (zoomGroup.isOnlyAdminCanAddMembers()) {
                setViewSelected(addMemberByAllPanel, false);
                setViewSelected(addMemberByAdminPanel, true);
            } else {
                setViewSelected(addMemberByAllPanel, true);
                setViewSelected(addMemberByAdminPanel, false);
            }

            // Choosing admin-only member adding disables the all and same-org external panels, and
            // setPanelEnabled also deselects them, leaving only the admin panel usable.
            if (isViewSelected(addMemberByAllPanel)) {
                setPanelEnabled(addExternalByAllPanel, true);
                setPanelEnabled(addExternalBySameOrgPanel, true);
                setPanelEnabled(addExternalByAdminPanel, true);
            } else if (isViewSelected(addMemberByAdminPanel)) {
                setPanelEnabled(addExternalByAllPanel, false);
                setPanelEnabled(addExternalBySameOrgPanel, false);
                setPanelEnabled(addExternalByAdminPanel, true);

            }

            // The approval check shows the inverse of join-without-approval, which
            // setRequireApproval depends on.
            if (requireOwnerApprovalCheck != null) {
                requireOwnerApprovalCheck.setChecked(!isExternalJoinWithoutApproval);
            }

            updateExternalPermissions(zoomMessenger, gp, isZccChannel, zoomGroup.isPublicRoom());
        }
        updateWorkflowPermissions(zoomMessenger, gp);
        updateAddTabsPermissions(zoomMessenger, gp);
        updateInstantMeetingPermissions(zoomMessenger, zoomGroup, gp);
    }

    /**
     * The section is drawn only for the group owner, when workflows are enabled in channels, and
     * unless both the account and this group block them. Each early return leaves the section's
     * visibility as laid out.
     */
    private void updateWorkflowPermissions(final ZoomMessenger zoomMessenger,
            final IMProtos.zGroupProperty gp) {
        if (gp == null || null == groupId || workflowGroup == null || workflowSettingCheck == null
                || workflowByEveryonePanel == null || workflowByAdminPanel == null) {
            return;
        }

        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return;
        }

        if (!ZmMessengerHelper.isGroupOwner(zoomMessenger, groupId)) {
            return;
        }

        if (!zoomMessenger.isEnableWorkFlowInChannel()) {
            return;
        }

        if (zoomMessenger.isBlockWorkFlowInChannel() && group.isWorkFlowBlock()) {
            return;
        }

        workflowGroup.setVisibility(View.VISIBLE);
        int whoCanUseWorkFlow = gp.getWhoCanUseWorkFlow();

        // Stored 0 and 1 check the setting and select the everyone or admin panel. Stored 2
        // unchecks it and hides both choices. Any other value hides the whole section.
        switch (whoCanUseWorkFlow) {
            case 0:
                // Everyone
                workflowSettingCheck.setChecked(true);
                workflowByEveryonePanel.setVisibility(View.VISIBLE);
                workflowByAdminPanel.setVisibility(View.VISIBLE);
                setViewSelected(workflowByEveryonePanel, true);
                setViewSelected(workflowByAdminPanel, false);
                break;
            case 1:
                // Admins and channel owner
                workflowSettingCheck.setChecked(true);
                workflowByEveryonePanel.setVisibility(View.VISIBLE);
                workflowByAdminPanel.setVisibility(View.VISIBLE);
                setViewSelected(workflowByAdminPanel, true);
                setViewSelected(workflowByEveryonePanel, false);
                break;
            case 2:
                // Nobody
                workflowSettingCheck.setChecked(false);
                workflowByEveryonePanel.setVisibility(View.GONE);
                workflowByAdminPanel.setVisibility(View.GONE);
                break;
            default:
                workflowGroup.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shown to the owner, admins and sub-admins of rooms or persistent meeting groups, and hidden
     * for everyone else. Missing panels or a missing property return without changing anything.
     */
    private void updateAddTabsPermissions(final ZoomMessenger zoomMessenger,
            final IMProtos.zGroupProperty gp) {
        if (gp == null || addTabsGroup == null || addTabsByAdminsPanel == null
                || addTabsByEveryonePanel == null) {
            return;
        }

        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null) {
            return;
        }

        ZoomGroup group = messenger.getGroupById(groupId);
        if (group == null) {
            return;
        }

        if (!ZmMessengerHelper.isChannelOwnerOrAdminOrSubAdmin(messenger, groupId)) {
            setViewVisible(addTabsGroup, false);
            return;
        }

        boolean isRoom = group.isRoom();
        boolean isPersistentRoom = group.isPersistentMeetingGroup();

        if (!isRoom && !isPersistentRoom) {
            setViewVisible(addTabsGroup, false);
            return;
        }

        addTabsGroup.setVisibility(View.VISIBLE);
        int whoCanEditTabs = gp.getWhoCanEditTabs();

        // Stored 0 and 1 select the everyone or admins panel. Stored 2 hides both choices but
        // keeps the group visible. Any other value hides the whole section.
        switch (whoCanEditTabs) {
            case 0:
                addTabsByAdminsPanel.setVisibility(View.VISIBLE);
                addTabsByEveryonePanel.setVisibility(View.VISIBLE);
                setViewSelected(addTabsByEveryonePanel, true);
                setViewSelected(addTabsByAdminsPanel, false);
                break;
            case 1:
                addTabsByAdminsPanel.setVisibility(View.VISIBLE);
                addTabsByEveryonePanel.setVisibility(View.VISIBLE);
                setViewSelected(addTabsByAdminsPanel, true);
                setViewSelected(addTabsByEveryonePanel, false);
                break;
            case 2:
                addTabsByAdminsPanel.setVisibility(View.GONE);
                addTabsByEveryonePanel.setVisibility(View.GONE);
                break;
            default:
                addTabsGroup.setVisibility(View.GONE);
                break;
        }
    }

    private void handleGroupActionResult(int action, GroupAction groupAction) {
        // always dismiss the waiting dialog
        dismissWaitingDialog();

        // A zero action means success: the cached data reloads and every section redraws from the
        // stored property. Any other value goes to showSaveFailure as its error code.
        if (action == 0) {
            loadGroupData();
            updateAllPermissionViews();
        } else {
            showSaveFailure(action);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_CONTACTS && resultCode == Activity.RESULT_OK) {
            // Picked contacts that are already admins or sub-admins are dropped, because their
            // posting rights do not depend on the announcer list. For example, picking A and admin
            // B writes only A.
            List<ZmBuddyMetaInfo> infoList = data == null
                    ? null
                    : (List<ZmBuddyMetaInfo>) data.getSerializableExtra("selectedItems");
            List<String> jidList = new ArrayList<>();
            if (!CollectionUtils.isEmpty(infoList)) {
                for (ZmBuddyMetaInfo info : infoList) {
                    if (!admins.contains(info.getJid()) && !subAdmins.contains(info.getJid())) {
                        jidList.add(info.getJid());
                    }
                }
            }

            // Nothing is written when both the old and the new lists are empty. Clearing a
            // non-empty list writes type 2 with no announcers.
            if (specificPeople.isEmpty() && jidList.isEmpty()) {
                return;
            }
            specificPeople.clear();
            specificPeople.addAll(jidList);
            updateAnnouncers(2, specificPeople);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.postByAllPanel) {
            // Each posting choice writes only when the cached type differs, and passes no
            // announcers, so updateAnnouncers clears the announcer list.
            if (announceType != 0) {
                updateAnnouncers(0, null);
            }
        } else if (viewId == R.id.postByAdminPanel) {
            if (announceType != 1) {
                updateAnnouncers(1, null);
            }
        } else if (viewId == R.id.panelAdminPlus) {
            if (announceType != 2) {
                updateAnnouncers(2, null);
            }
            // The specific-people row is shown at once, before the save result arrives, so the
            // user can pick people right away.
            if (specificPeopleGroup != null) {
                specificPeopleGroup.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.specificPeopleViewGroup) {
            // The picker preselects the announcers, sub-admins and admins, but shows only the
            // announcers as chips. The shared result target id sends the selection back to
            // onActivityResult with REQUEST_SELECT_CONTACTS.
            SelectContactsParamter paramter = new SelectContactsParamter();
            List<String> preSelectedItems = new ArrayList<>();
            preSelectedItems.addAll(specificPeople);
            preSelectedItems.addAll(subAdmins);
            preSelectedItems.addAll(admins);
            paramter.preSelectedItems = preSelectedItems;
            paramter.preShownSpanItems = new ArrayList<>(specificPeople);
            paramter.btnOkText = getString(R.string.zm_btn_save);
            paramter.mFilterZoomRooms  = true;
            paramter.mableToDeselectPreSelected = true;
            paramter.isContainsAllInGroup = false;
            paramter.isShowOnlyContacts = true;
            paramter.groupId = groupId;
            BuddyMetaInfoHelper.showSelectContacts(this, paramter, null,
                getFragmentResultTargetId(), REQUEST_SELECT_CONTACTS);
        } else if (viewId == R.id.panelUseAtAllByEveryone) {
            if (atAllOption != 0) {
                setAtAllOption(0);
            }
        } else if (viewId == R.id.panelUseAtAllByAdmins) {
            if (atAllOption != 1) {
                setAtAllOption(1);
            }
        } else if (viewId == R.id.panelUseAtAllByNobody) {
            if (atAllOption != 2) {
                setAtAllOption(2);
            }
        } else if (viewId == R.id.addMemberByAllPanel) {
            if (!isViewSelected(addMemberByAllPanel)) {
                // Member-adding writes skip the external-add check. Choosing admin-only also
                // requires approval for external joins and sets who-can-add-external to 2, which
                // matches the admin external panel that stays enabled.
                modifyGroupProperty(
                        false,
                        builder -> builder.setIsOnlyAdminCanAddMembers(false)
                );
            }
        } else if (viewId == R.id.addMemberByAdminPanel) {
            if (!isViewSelected(addMemberByAdminPanel)) {
                modifyGroupProperty(
                        false,
                        builder -> builder.setIsOnlyAdminCanAddMembers(true)
                                .setIsExternalJoinWithoutApproval(false)
                                .setWhoCanAddExternal(2)
                );
            }
        } else if (viewId == R.id.optionIncludeExternal) {
            // Unlike setExternalShareLink, the link-ready flag is reset here before the
            // external-add check, so it is reset even when no write follows.
            if (permissionViewModel != null) {
                permissionViewModel.setShareLinkReady(false);
            }

            modifyGroupProperty(
                    true,
                    builder -> {
                        // Flips the same-org restriction and always allows share links.
                        // Who-can-add-external follows the admin-only member flag: 2 when only
                        // admins add members, otherwise 0.
                        builder.setIsCanMakeShareLink(true)
                                .setIsRestrictSameOrg(!builder.getIsRestrictSameOrg());

                        if (builder.getIsOnlyAdminCanAddMembers()) {
                            builder.setWhoCanAddExternal(2);
                        } else {
                            builder.setWhoCanAddExternal(0);
                        }
                    }
            );
        } else if (viewId == R.id.addExternalByAllPanel) {
            if (!isViewSelected(addExternalByAllPanel)) {
                modifyGroupProperty(
                        true,
                        builder -> builder.setWhoCanAddExternal(0)
                );
            }
        } else if (viewId == R.id.addExternalBySameOrgPanel) {
            // Same Org only
            if (!isViewSelected(addExternalBySameOrgPanel)) {
                modifyGroupProperty(
                        true,
                        builder -> builder.setWhoCanAddExternal(1)
                );
            }
        } else if (viewId == R.id.optionInviteExternalUsers || viewId == R.id.optionInviteExternalUsersLegacy) {
            // Both the new and the legacy invite option read the new option's check. A missing
            // check counts as unchecked, which turns share links on.
            setExternalShareLink(!(inviteExternalCheck != null && inviteExternalCheck.isChecked()));
        } else if (viewId == R.id.option_invite_require_owner_approval_layout) {
            setRequireApproval(
                    requireOwnerApprovalCheck != null && requireOwnerApprovalCheck.isChecked());
        } else if (viewId == R.id.addExternalByAdminPanel) {
            if (!isViewSelected(addExternalByAdminPanel)) {
                modifyGroupProperty(
                        true,
                        builder -> {
                            builder.setWhoCanAddExternal(2);
                            builder.setIsExternalJoinWithoutApproval(false);
                        }
                );
            }
        } else if (viewId == R.id.addAppsByEveryonePanel) {
            // The add-app choices write even when the panel is already selected, and each write
            // passes through the external-add check.
            modifyGroupProperty(true,
                    builder -> builder.setWhoCanAddAppInChat(0)
            );
        } else if (viewId == R.id.addAppsByInternalPanel) {
            modifyGroupProperty(true,
                    builder -> builder.setWhoCanAddAppInChat(2)
            );
        } else if (viewId == R.id.addAppsByAdminsAndOwnerPanel) {
            modifyGroupProperty(true,
                    builder -> builder.setWhoCanAddAppInChat(1)
            );
        } else if (viewId == R.id.panelAllowReply) {
            // Flips the stored reply flag, not the on-screen check. The write skips the
            // external-add check.
            modifyGroupProperty(
                    false,
                    builder -> builder.setIsEveryOneCanReply(!builder.getIsEveryOneCanReply())
            );
        } else if (viewId == R.id.optionWorkflowSetting) {
            if (workflowSettingCheck == null) {
                return;
            }

            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (isWorkFlowBlocked(zoomMessenger)) {
                showWorkflowDisabledToast();
                return;
            }

            // The lambda reads the check when the editor runs, before any redraw. A checked box
            // writes 2, which is drawn as nobody, and an unchecked box writes 0, which is drawn as
            // everyone.
            modifyGroupProperty(
                    false,
                    builder -> builder.setWhoCanUseWorkFlow(
                            workflowSettingCheck.isChecked() ? 2 : 0)
            );
        } else if (viewId == R.id.panelWorkflowByEveryone) {
            if (!isViewSelected(workflowByEveryonePanel)) {
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (isWorkFlowBlocked(zoomMessenger)) {
                    showWorkflowDisabledToast();
                    return;
                }
                modifyGroupProperty(
                        false,
                        builder -> builder.setWhoCanUseWorkFlow(0)
                );
            }
        } else if (viewId == R.id.workflowByAdminPanel) {
            if (!isViewSelected(workflowByAdminPanel)) {
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (isWorkFlowBlocked(zoomMessenger)) {
                    showWorkflowDisabledToast();
                    return;
                }
                modifyGroupProperty(
                        false,
                        builder -> builder.setWhoCanUseWorkFlow(1)
                );
            }
        } else if (viewId == R.id.panelAddTabsByAdmins) {
            if (!isViewSelected(addTabsByAdminsPanel)) {
                modifyGroupProperty(
                        true,
                        builder -> builder.setWhoCanEditTabs(1)
                );
            }
        } else if (viewId == R.id.panelAddTabsByEveryone) {
            if (!isViewSelected(addTabsByEveryonePanel)) {
                modifyGroupProperty(
                        true,
                        builder -> builder.setWhoCanEditTabs(0)
                );
            }
        } else if (viewId == R.id.optionInstantMeetingSetting) {
            // The admin-only account flag is read once, before the write. A stored 1 becomes 2
            // when the account allows only owners and admins, or 0 otherwise. Any other stored
            // value becomes 1, which turns the setting off.
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            final boolean isOnlyAdmins = zoomMessenger != null
                    && zoomMessenger.isAccountChannelInstantMeetingOnlyOwnerAdmin();
            modifyGroupProperty(
                    false,
                    builder -> {
                        if (builder.getWhoCanChannelInstantMeeting() == 1) {
                            builder.setWhoCanChannelInstantMeeting(isOnlyAdmins ? 2 : 0);
                        } else {
                            builder.setWhoCanChannelInstantMeeting(1);
                        }
                    }
            );
        } else if (viewId == R.id.panelInstantMeetingByEveryone) {
            // These two panels write their value even when already selected, with no external-add
            // check.
            modifyGroupProperty(
                    false,
                    builder -> builder.setWhoCanChannelInstantMeeting(0)
            );
        } else if (viewId == R.id.instantMeetingByAdminPanel) {
            modifyGroupProperty(
                    false,
                    builder -> builder.setWhoCanChannelInstantMeeting(2)
            );
        }
    }

    /**
     * A missing messenger or group counts as blocked, so the workflow clicks show the toast
     * instead of writing.
     */
    private boolean isWorkFlowBlocked(ZoomMessenger zoomMessenger) {
        if (zoomMessenger == null) {
            return true;
        }
        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return true;
        }
        return group.isWorkFlowBlock();
    }

    /**
     * Drawn only for rooms whose owner is the current user and that have a property. Otherwise the
     * section keeps its layout visibility.
     */
    private void updateInstantMeetingPermissions(final ZoomMessenger zoomMessenger,
            final ZoomGroup zoomGroup,
            final IMProtos.zGroupProperty gp) {
        if (gp == null || !isRoomGroup || null == groupId
                || !ZmMessengerHelper.isGroupOwner(zoomMessenger, groupId)) {
            return;
        }

        setViewVisible(instantMeetingGroup, true);

        int instantMeetingLimitCount = zoomMessenger.getChannelInstantMeetingLimitMembers();
        boolean isDisabledInstantMeeting = zoomMessenger.isAccountDisableChannelInstantMeeting();
        final boolean isOnlyAdmins = zoomMessenger.isAccountChannelInstantMeetingOnlyOwnerAdmin();

        // An audited group does not count one member, and the count never goes below 0. For
        // example, 5 members with a limit of 4 gives 4, which is not over the limit, so the
        // setting stays available.
        int memCount = MessengerModule.getInstance().getGroupMemberCount(groupId);
        if (zoomGroup.isAudited()) {
            memCount = Math.max(memCount - 1, 0);
        }
        // A limit of 0 or less means there is no member cap. In this branch the check is unchecked
        // and disabled, the choices are hidden and the reason text is shown.
        if (isDisabledInstantMeeting ||
                (instantMeetingLimitCount > 0 && memCount > instantMeetingLimitCount)) {
            setPanelEnabled(instantMeetingOption, false);
            setPanelEnabled(instantMeetingCheck, false);
            if (instantMeetingCheck != null) {
                instantMeetingCheck.setChecked(false);
            }
            setViewVisible(whoCanInstantMeetingGroup, false);
            if (instantMeetingDisableText != null) {
                // The limit count is passed as a format argument to both strings.
                instantMeetingDisableText.setText(getString(
                        isDisabledInstantMeeting
                                ? R.string.zm_lbl_advanced_permissions_disable_instant_meeting_by_account_admin_894939
                                : R.string.zm_lbl_advanced_permissions_disable_instant_meeting_by_members_count_894939,
                        instantMeetingLimitCount));
                instantMeetingDisableText.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Any stored value other than 1 counts as enabled, which matches the toggle in onClick.
        boolean isEnabled = gp.getWhoCanChannelInstantMeeting() != 1;

        setPanelEnabled(instantMeetingOption, true);
        setPanelEnabled(instantMeetingCheck, true);

        if (instantMeetingCheck != null) {
            instantMeetingCheck.setChecked(isEnabled);
        }
        setViewVisible(instantMeetingDisableText, false);
        setViewVisible(whoCanInstantMeetingGroup, isEnabled);
        setViewVisible(instantMeetingByEveryonePanel, true);
        // When the account allows only owners and admins, the everyone panel is disabled and its
        // warning shown, and the admin panel is selected whatever the stored value is.
        setPanelEnabled(instantMeetingByEveryonePanel, !isOnlyAdmins);
        setViewVisible(instantMeetingByEveryoneWarning, isOnlyAdmins);
        setViewVisible(instantMeetingByAdminPanel, true);

        boolean isSelectAdminOnly = isOnlyAdmins
                || gp.getWhoCanChannelInstantMeeting() == 2;
        if (isEnabled) {
            setViewSelected(instantMeetingByAdminPanel, isSelectAdminOnly);
            setViewSelected(instantMeetingByEveryonePanel, !isSelectAdminOnly);
        }
    }

    /**
     * Draws the external-user section from the property, the external-add check and the contacts
     * view model's external option. Queue channels take a separate branch that disables external
     * users completely. The invite-link and permission rows then depend on externalCheck's state
     * that this method has just set.
     */
    private void updateExternalPermissions(final ZoomMessenger zoomMessenger,
            final IMProtos.zGroupProperty gp, boolean isZccChannel, boolean isPublicRoom) {
        if (gp == null || this.externalCheck == null) {
            return;
        }
        // In queue channels every external choice and invite option is hidden or disabled, and
        // only the explanatory text is shown.
        if (isZccChannel) {
            this.externalCheck.setEnabled(false);
            this.externalCheck.setChecked(false);
            setViewVisible(addExternalByAllPanel, false);
            setViewVisible(addExternalBySameOrgPanel, false);
            setViewVisible(addExternalByAdminPanel, false);
            setViewVisible(externalDisabledPanel, false);

            setViewVisible(inviteCategoryTitleText, false);
            setViewVisible(inviteExternalOption, false);
            setViewVisible(inviteExternalLegacyOption, false);
            setPanelEnabled(includeExternalOption, false);

            setViewVisible(inviteExternalAdminText, true);
            if (inviteExternalAdminText != null) {
                inviteExternalAdminText.setText(
                        R.string.zm_lbl_create_group_external_disabled_for_queue_754949);
            }
            return;
        }

        // When external adding is allowed, the check is on unless same-org restriction is set, and
        // the invite checks follow the share-link flag. When it is not allowed, the whole category
        // is hidden and the disabled reason is shown.
        if (isExternalAddAllowed(zoomMessenger, gp)) {
            this.externalCheck.setEnabled(true);
            this.externalCheck.setChecked(!gp.getIsRestrictSameOrg());
            if (inviteExternalCheck != null) {
                inviteExternalCheck.setChecked(gp.getIsCanMakeShareLink());
            }
            if (inviteExternalLegacyCheck != null) {
                inviteExternalLegacyCheck.setChecked(gp.getIsCanMakeShareLink());
            }
        } else {
            this.externalCheck.setEnabled(false);
            this.externalCheck.setChecked(false);
            setViewVisible(setExternalPanel, false);
            setViewVisible(externalDisabledPanel, true);
            setViewVisible(externalUserCategory, false);
            if (disableInviteExternalSubtext != null) {
                disableInviteExternalSubtext.setText(getExternalDisabledReason());
            }
        }

        if (this.externalCheck.isChecked()) {
            setViewVisible(addExternalByAllPanel, true);
            setViewVisible(addExternalBySameOrgPanel, true);
            setViewVisible(addExternalByAdminPanel, true);

            setViewVisible(inviteCategoryTitleText,
                    DeepLinkSettings.isDeepLinkEnabled(MessengerModule.getInstance())
                            && isExternalInviteAllowed());
            setViewVisible(inviteExternalOption,
                    DeepLinkSettings.isDeepLinkEnabled(MessengerModule.getInstance())
                            && isExternalInviteAllowed());
            setViewVisible(inviteExternalLegacyOption,
                    !DeepLinkSettings.isDeepLinkEnabled(MessengerModule.getInstance())
                            && isExternalInviteAllowed());

            // Stored 0, 1 and 2 select the all, same-org and admin panels. Any other value clears
            // all three.
            int whoCanAddExternal = gp.getWhoCanAddExternal();
            switch (whoCanAddExternal) {
                case 2:
                    setViewSelected(addExternalByAdminPanel, true);
                    setViewSelected(addExternalBySameOrgPanel, false);
                    setViewSelected(addExternalByAllPanel, false);
                    break;
                case 1:
                    setViewSelected(addExternalByAdminPanel, false);
                    setViewSelected(addExternalBySameOrgPanel, true);
                    setViewSelected(addExternalByAllPanel, false);
                    break;
                case 0:
                    setViewSelected(addExternalByAdminPanel, false);
                    setViewSelected(addExternalBySameOrgPanel, false);
                    setViewSelected(addExternalByAllPanel, true);
                    break;
                default:
                    setViewSelected(addExternalByAdminPanel, false);
                    setViewSelected(addExternalBySameOrgPanel, false);
                    setViewSelected(addExternalByAllPanel, false);
                    break;
            }

            // Applies only when the contacts view model exists and the user is in the owner's
            // organisation. Option 2 disables adding by all, option 3 hides every external choice
            // and the invite category, and option 1 re-enables adding by all unless member adding
            // is admin-only.
            if (contactsViewModel != null && MessengerModule.getInstance().amISameOrgWithOwner(groupId)) {
                if (contactsViewModel.getExternalOption() == 2) {
                    setViewVisible(inviteExternalAdminText, false);
                    setPanelEnabled(addExternalByAllPanel, false);
                    if (!isViewSelected(addExternalByAdminPanel)) {
                        setViewSelected(addExternalBySameOrgPanel, true);
                        // This write starts from a view refresh, not a click. When the admin panel
                        // isn't selected and the stored value isn't already 1, refreshing with
                        // external option 2 stores whoCanAddExternal 1 and can open the waiting
                        // dialog on its own.
                        if (gp.getWhoCanAddExternal() != 1) {
                            modifyGroupProperty(
                                    true,
                                    builder -> builder.setWhoCanAddExternal(1)
                            );
                        }
                    }
                } else if (contactsViewModel.getExternalOption() == 3) {
                    setViewVisible(addExternalByAllPanel, false);
                    setViewVisible(addExternalBySameOrgPanel, false);
                    setViewVisible(addExternalByAdminPanel, false);
                    setViewVisible(inviteExternalAdminText, false);
                    if (externalUserAddedText != null) {
                        externalUserAddedText.setText(getString(R.string.zm_lbl_create_group_external_disabled_sub_only_owner_714684));
                    }
                    setViewVisible(inviteExternalAdminText, false);
                    setViewVisible(externalUserTitleText, false);
                    setViewVisible(setExternalPanel, false);
                    setViewVisible(inviteCategoryTitleText, false);
                    setViewVisible(inviteCategory, false);
                } else if (contactsViewModel.getExternalOption() == 1 && !isViewSelected(addMemberByAdminPanel)) {
                    setViewVisible(inviteExternalAdminText, false);
                    setPanelEnabled(addExternalByAllPanel, true);
                }
            }
            // The description shows for non-public rooms, or when only admins add external users.
            // Public rooms get the edit variant of the help text.
            setViewVisible(externalEnableDescriptionText,
                    !isPublicRoom || gp.getWhoCanAddExternal() == 2);
            if (externalEnableDescriptionText != null) {
                externalEnableDescriptionText.setText(isPublicRoom
                        ? R.string.zm_lbl_advanced_permissions_qr_code_help_for_edit_858973
                        : R.string.zm_lbl_advanced_permissions_qr_code_help_858973);
            }
            if (contactsViewModel != null && contactsViewModel.getExternalOption() != 3) {
                setViewVisible(externalUserTitleText, true);
                setViewVisible(inviteCategory, DeepLinkSettings.isDeepLinkEnabled(MessengerModule.getInstance()));
                // The approval option is offered only in public rooms with share links on, and
                // only when external adding is not limited to admins.
                setViewVisible(
                        requireOwnerApprovalLayout,
                        isPublicRoom
                                && gp.getWhoCanAddExternal() != 2
                                && gp.getIsCanMakeShareLink());
                setViewVisible(setExternalPanel, true);
            }
        } else {
            // With external users off, every external choice and invite row is hidden. The
            // option-3 wording is kept in the added-user label.
            setViewVisible(addExternalByAllPanel, false);
            setViewVisible(addExternalBySameOrgPanel, false);
            setViewVisible(addExternalByAdminPanel, false);

            setViewVisible(inviteCategoryTitleText, false);
            setViewVisible(inviteExternalOption, false);
            setViewVisible(inviteExternalLegacyOption, false);
            setViewVisible(inviteExternalAdminText, false);
            setViewVisible(externalUserTitleText, false);
            setViewVisible(inviteCategory, false);
            setViewVisible(setExternalPanel, false);
            if (contactsViewModel != null && contactsViewModel.getExternalOption() == 3 && externalUserAddedText != null) {
                externalUserAddedText.setText(getString(R.string.zm_lbl_create_group_external_disabled_sub_only_owner_714684));
            }
        }
    }

    /**
     * Public groups need the account setting that allows external contacts in public rooms.
     * Otherwise the contacts view model decides, but only for users in the owner's organisation.
     * For example, a private group with no view model is allowed.
     */
    private boolean isExternalAddAllowed(final ZoomMessenger zoomMessenger, final IMProtos.zGroupProperty gp) {
        boolean result = true;
        if (gp.getIsPublic() && !zoomMessenger.isAllowAddExternalContactToPublicRoom()) {
            result = false;
        } else {
            if (contactsViewModel != null) {
                if (MessengerModule.getInstance().amISameOrgWithOwner(groupId)) {
                    result = contactsViewModel.isExternalAllowed();
                }
            }
        }
        return result;
    }

    /**
     * Sets the selected flag and shows the registered check image only while the panel is
     * selected. A null panel is ignored.
     */
    private void setViewSelected(View panel, boolean selected) {
        if (panel == null) {
            return;
        }

        panel.setSelected(selected);
        View img = imageByPanel.get(panel);
        if (img != null) {
            img.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Without a context nothing changes, not even the enabled flag. Disabling also deselects the
     * panel. Only direct TextView children are recoloured, so text in nested layouts keeps its
     * colour.
     */
    private void setPanelEnabled(View panel, boolean enabled) {
        if (panel == null) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        panel.setEnabled(enabled);
        if (!enabled) {
            setViewSelected(panel, false);
        }
        if (panel instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) panel;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                if (childView instanceof TextView) {
                    TextView textViewChild = (TextView) childView;
                    int color = context.getColor(enabled ? R.color.zm_im_fake_session_text
                            : R.color.zm_advanced_permission_text_disable);
                    textViewChild.setTextColor(color);
                }
            }
        }
    }

    /**
     * A null list becomes empty, so the stored announcers are always replaced, never merged. Type
     * 0 also turns off reply-by-everyone. A missing property or a false send shows failure code 1.
     */
    private void updateAnnouncers(int announceType, List<String> specificPeople) {
        if (StringUtils.isEmptyOrNull(groupId)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomGroup zoomGroup = zoomMessenger.getGroupById(groupId);
        if (zoomGroup == null) {
            return;
        }

        if (specificPeople == null) {
            specificPeople = new ArrayList<>();
        }

        IMProtos.zGroupProperty gp = zoomGroup.getGroupProperty();
        if (gp != null) {
            IMProtos.zGroupProperty.Builder builder = gp.toBuilder()
                    .setDesc(zoomGroup.getGroupDesc())
                    .setClassificationID(zoomGroup.getGroupClassificationID())
                    .setAnnounceType(announceType)
                    .clearAnnouncers()
                    .addAllAnnouncers(specificPeople);
            if (announceType == 0) {
                builder.setIsEveryOneCanReply(false);
            }
            if (zoomMessenger.modifyGroupPropertyV2(groupId, builder.build())) {
                showWaitingDialog();
            } else {
                showSaveFailure(1);
            }
        } else {
            showSaveFailure(1);
        }
    }

}
