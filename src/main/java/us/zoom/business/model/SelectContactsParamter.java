/*
 * A Serializable bag of public options handed to the contact picker. Every field starts at null, 0
 * or false, so a caller sets only the options it needs. The picker reads them after the object is
 * restored from its arguments.
 */
package us.zoom.business.model;

import java.io.Serializable;
import java.util.List;

/**
 * Options of the contact picker, passed to it in its arguments.
 */
public class SelectContactsParamter implements Serializable {
    /**
     * A fixed serialVersionUID stops deserialization from failing on a computed-UID mismatch when
     * the class is rebuilt.
     */
    private static final long serialVersionUID = 1L;

    public String title;
    public String btnOkText;
    public String editHint;
    public String instructionMessage;
    public String groupId;
    public String sessionId;
    public String buddyId;
    /**
     * For this object to serialize, each List field must hold a Serializable implementation such
     * as ArrayList. The declared type List does not ensure that.
     */
    public List<String> preSelectedItems;
    public List<String> preSelectedSpanItems;
    public List<String> preShownSpanItems;
    /**
     * Both counts default to 0. This class checks neither their range nor that the minimum is no
     * larger than the maximum.
     */
    public int maxSelectCount;
    public int minSelectCount;
    public int externalOwnerExternalCollabAccountSetting;
    public boolean isGroup;
    public boolean isChecked;
    public boolean isSingleChoice;
    public boolean includeRobot;
    public boolean includeMe;
    public boolean isContainsAllInGroup;
    public boolean isContainBlock;
    public boolean mFilterZoomRooms;
    public boolean mableToDeselectPreSelected;
    public boolean isAnimBottomTop;
    public boolean isNotReturnSelectedData;
    public boolean isInvitingMember;
    public boolean inviteChannel;
    public boolean isCreateMUC;
    public boolean isNewChat;
    public boolean isAlternativeHost;
    public boolean isE2EAssignOwner;
    public boolean isResetLinkEnabled;
    public boolean isShowOnlyContacts;
    public boolean showOnlyPersonalContacts;
    public boolean showOnlyCloudContacts;
    public boolean showPresence;
    public boolean isOnlySameOrganization;
    public boolean isOnlyAdminCanAddExternalUsers;
    public boolean isOnlyAccountAdminCanAddExternalUsersInAdminPortal;
    public boolean isExternalCollabCanAddExternal;
    public boolean isExternalCollabCanOnlySameOrg;
    public boolean isExternalUsersCanAddExternalUsers;
    public boolean isClickedOnAddExternalContactShareLink;
}
