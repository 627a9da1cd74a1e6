/*
 * Plain holder of options for one contact selection: public fields with no logic. The caller fills
 * it before handing it to ContactSelectionManager's constructor, which BaseContactsLoader passes
 * it on to.
 */
package us.zoom.zimmsg.contacts.select;

import java.util.List;

/** Options of one contact selection: which contacts may be picked and how the rows are drawn. */
public class ContactSelectConfig {
    /**
     * Nothing here assigns a default, so every flag starts false and every int starts 0 until the
     * caller sets it.
     */
    public boolean isChannel;
    public boolean isNewChat;
    public boolean containBlock;
    public boolean onlySameOrg;
    public boolean sameOrgOnly;
    public boolean allowAnyOrg;
    public boolean allowExternal;
    public boolean externalRestricted;
    /** 0 and 1 are the policies that limit external contacts. */
    public int externalPolicy;
    public boolean inviteExternalMode;
    public boolean addExternalMode;
    public boolean externalCollabCanAddExternal;
    public boolean externalCollabCanOnlySameOrg;
    public int externalOwnerExternalCollabAccountSetting;
    public boolean externalUsersCanAddExternalUsers;
    public boolean onlyAdminCanAddExternalUsers;
    public boolean onlyAccountAdminCanAddExternalUsersInAdminPortal;
    public boolean preSelectedDisable;
    public boolean skipPreselection;
    public boolean skipSavedSelection;
    public boolean alignBuddyIcon;
    public int itemStyle;
    public int itemOptions;
    public int itemDisplayOption;
    public int itemDisplayExtra;
    public boolean isInviteLinkEnabled;
    public boolean includeMyself;
    /**
     * Never initialized here, so it stays null unless the caller sets a list.
     */
    public List<String> excludedEmails;
    public boolean ignoreBlockedByIB;
}
