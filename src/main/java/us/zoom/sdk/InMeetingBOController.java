/*
 * Central BO controller: status queries, voice broadcast to BOs, and getters for the admin,
 * assistant, attendee, creator and data helpers. Listeners added through addListener receive
 * rights notifications that hand over these same helper types.
 */
package us.zoom.sdk;

public interface InMeetingBOController {
    void addListener(InMeetingBOControllerListener l);
    boolean canBroadcastVoiceToBO();
    boolean enableBroadcastVoiceToBO(boolean enable);
    IBOAdmin getBOAdminHelper();
    IBOAssistant getBOAssistantHelper();
    IBOAttendee getBOAttendeeHelper();
    IBOCreator getBOCreatorHelper();
    IBOData getBODataHelper();
    BOStatus getBOStatus();
    String getJoiningBOName();
    boolean isBOEnabled();
    boolean isBOStarted();
    boolean isBroadcastVoiceToBOSupport();
    boolean isBroadcastingVoiceToBO();
    boolean isInBOMeeting();
    void removeListener(InMeetingBOControllerListener l);
}
