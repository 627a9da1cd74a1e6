/*
 * Immutable holder of three integer settings: they are passed to the constructor and read back
 * through getters, with no checking or interpretation of the values.
 */
package us.zoom.zmsg.model;

/** Account settings of a session's owner as shown to contacts (external collaboration, channel instant meetings). */
public class ContactDisplayInfo {
    /**
     * Raw setting codes, stored exactly as given; the code that reads them decides what they mean.
     */
    private final int externalCollabSetting;
    private final int channelInstantMeetingSetting;
    private final int channelInstantMeetingLimitMembers;

    public ContactDisplayInfo(int externalCollabSetting, int channelInstantMeetingSetting, int channelInstantMeetingLimitMembers) {
        this.externalCollabSetting = externalCollabSetting;
        this.channelInstantMeetingSetting = channelInstantMeetingSetting;
        this.channelInstantMeetingLimitMembers = channelInstantMeetingLimitMembers;
    }

    public int getExternalCollabSetting() {
        return externalCollabSetting;
    }

    public int getChannelInstantMeetingSetting() {
        return channelInstantMeetingSetting;
    }

    public int getChannelInstantMeetingLimitMembers() {
        return channelInstantMeetingLimitMembers;
    }
}
