/*
 * Callers fill the public fields directly and the picker reads them back from its arguments;
 * nothing here checks that the fields agree with each other. The object is Serializable, so it can
 * travel in those arguments as one value. Fields that are never set keep their Java defaults:
 * null, 0 or false.
 */
package us.zoom.business.model;

import java.io.Serializable;
import java.util.List;

/**
 * Options of the recent-session and buddy picker (new chat, channel, folder), passed to it in its
 * arguments.
 */
public class SelectRecentSessionParameter implements Serializable {
    /**
     * The fixed id keeps the serialized form readable after fields are added, as long as none are
     * removed or change type.
     */
    private static final long serialVersionUID = 1L;

    public String groupId;
    public String buddyId;
    public String folderId;
    public String createFolderName;
    public String createChannelName;
    public String classificationId;
    /**
     * This may be null. It is serialized with the object, so the List implementation assigned here
     * must be Serializable as well.
     */
    public List<String> orgFolderMembers;
    /**
     * Like every int option below, this is 0 when the caller leaves it unset.
     */
    public int maxFolderIndex;
    public int mExternalOwnerExternalCollabAccountSetting;
    public int whoCanAddAppInChat;
    public int whoCanUseWorkFlow;
    public int whoCanEditTabs;
    public int whoCanChannelInstantMeeting;
    /**
     * Every boolean option from here on is false unless a caller sets it.
     */
    public boolean isGroup;
    public boolean isNewChat;
    public boolean isGroupContactSelect;
    public boolean isUpdateFolder;
    public boolean isCreateFolder;
    public boolean jump2FolderMember;
    public boolean isNotReturnSelectedData;
    public boolean isResetLinkEnabled;
    public boolean isRestrictSameOrg;
    public boolean isClickedOnAddExternalContactShareLink;
    public boolean isCreateChannelGroup;
    public boolean isPrivateGroup;
    public boolean isCanMakeShareLink;
    public boolean isAccessHistory;
    public boolean isOnlyAdminCanAddMembers;
    public boolean isPostByAdmin;
    public boolean isAllowEveryoneToReply;
    public boolean isAtAllDisabled;
    public boolean isAtAllRestrictedToAdmins;
    public boolean isRequireApprovalToInviteLink;
    public boolean isInstantMeetingOptionEnable;
    public boolean isOnlyAdminCanAddExternalUsers;
    public boolean isOnlyAccountAdminCanAddExternalUsersInAdminPortal;
    public boolean isExternalCollabCanAddExternal;
    public boolean isExternalCollabCanOnlySameOrg;
    public boolean isExternalUsersCanAddExternalUsers;
}
