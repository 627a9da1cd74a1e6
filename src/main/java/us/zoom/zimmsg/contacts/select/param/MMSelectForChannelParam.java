/*
 * Public settings for creating a channel, extending the shared select-contacts parameters. The
 * flags and the who-can integer levels default as set here, and the listed fields are never set in
 * this class.
 */
package us.zoom.zimmsg.contacts.select.param;

import us.zoom.business.model.SelectContactsParamter;

public class MMSelectForChannelParam extends SelectContactsParamter {

    public String classificationId;
    public String createGroupName;
    public boolean isAccessHistory;
    public boolean isAcceptNoSestion;
    public boolean isOnlyAdminCanAddMembers;

    public boolean isPostByAdmin = false;

    public boolean isAllowEveryoneToReply = false;

    public boolean isAtAllDisabled = false;

    public boolean isAtAllRestrictedToAdmins = false;

    public int whoCanUseWorkFlow = 0;

    public int whoCanAddAppInChat = 0;

    public int whoCanEditTabs = 0;

    public boolean isInstantMeetingOptionEnable = true;

    public int whoCanChannelInstantMeeting = 0;
}
