/*
 * Lazily creates one shared instance that exposes native webinar controls. These cover attendee
 * raise hand, attendee talk, participant count visibility, panelist video, emoji reactions,
 * attendee chat, promoting attendees and demoting panelists, attendee view mode, and legal notice
 * text. Four settings are split into an allow call, a disallow call and a boolean query rather
 * than a single setter that takes a flag. Each public method calls its private native twin and
 * returns its int code, boolean or string untouched, so checks and state live only on the native
 * side.
 */
package us.zoom.internal.jni.helper;

/**
 * Singleton facade over native webinar calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKWebinarHelper {
    /**
     * Volatile, so a thread that skips the lock in getInstance still sees a completely constructed
     * instance.
     */
    private static volatile ZoomMeetingSDKWebinarHelper instance;

    private ZoomMeetingSDKWebinarHelper() {
    }

    /**
     * The outer null test avoids locking once the instance exists. The inner test, under the class
     * lock, ensures that two racing first callers end up with the same object.
     */
    public static ZoomMeetingSDKWebinarHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKWebinarHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKWebinarHelper();
                }
            }
        }
        return instance;
    }

    private native int allowAttendeeRaiseHandImpl();

    public int allowAttendeeRaiseHand() {
        return allowAttendeeRaiseHandImpl();
    }

    private native int disallowAttendeeRaiseHandImpl();

    public int disallowAttendeeRaiseHand() {
        return disallowAttendeeRaiseHandImpl();
    }

    private native boolean isAttendeeRaiseHandAllowedImpl();

    public boolean isAttendeeRaiseHandAllowed() {
        return isAttendeeRaiseHandAllowedImpl();
    }

    /**
     * Unlike the on/off settings, this one is per user and has no matching query method.
     */
    private native int allowAttendeeTalkImpl(long userId);

    public int allowAttendeeTalk(long userId) {
        return allowAttendeeTalkImpl(userId);
    }

    private native int disAllowAttendeeTalkImpl(long userId);

    public int disAllowAttendeeTalk(long userId) {
        return disAllowAttendeeTalkImpl(userId);
    }

    private native int allowAttendeeViewTheParticipantCountImpl();

    public int allowAttendeeViewTheParticipantCount() {
        return allowAttendeeViewTheParticipantCountImpl();
    }

    private native int disallowAttendeeViewTheParticipantCountImpl();

    public int disallowAttendeeViewTheParticipantCount() {
        return disallowAttendeeViewTheParticipantCountImpl();
    }

    private native boolean isAttendeeViewTheParticipantCountAllowedImpl();

    public boolean isAttendeeViewTheParticipantCountAllowed() {
        return isAttendeeViewTheParticipantCountAllowedImpl();
    }

    private native int allowPanelistStartVideoImpl();

    public int allowPanelistStartVideo() {
        return allowPanelistStartVideoImpl();
    }

    private native int disallowPanelistStartVideoImpl();

    public int disallowPanelistStartVideo() {
        return disallowPanelistStartVideoImpl();
    }

    private native boolean isAllowPanellistStartVideoImpl();

    public boolean isAllowPanellistStartVideo() {
        return isAllowPanellistStartVideoImpl();
    }

    private native int allowWebinarEmojiReactionImpl();

    public int allowWebinarEmojiReaction() {
        return allowWebinarEmojiReactionImpl();
    }

    private native int disallowWebinarEmojiReactionImpl();

    public int disallowWebinarEmojiReaction() {
        return disallowWebinarEmojiReactionImpl();
    }

    private native boolean isWebinarEmojiReactionAllowedImpl();

    public boolean isWebinarEmojiReactionAllowed() {
        return isWebinarEmojiReactionAllowedImpl();
    }

    /**
     * This support query is separate from the allowed query; neither allowWebinarEmojiReaction nor
     * disallowWebinarEmojiReaction consults it on the Java side.
     */
    private native boolean isWebinarEmojiReactionSupportedImpl();

    public boolean isWebinarEmojiReactionSupported() {
        return isWebinarEmojiReactionSupportedImpl();
    }

    /**
     * Chat has only this query; no allow or disallow call exists here.
     */
    private native boolean isAllowAttendeeChatImpl();

    public boolean isAllowAttendeeChat() {
        return isAllowAttendeeChatImpl();
    }

    /**
     * Takes the user by long id, as depromptPanelist2Attendee does.
     */
    private native int promptAttendee2PanelistImpl(long userId);

    public int promptAttendee2Panelist(long userId) {
        return promptAttendee2PanelistImpl(userId);
    }

    private native int depromptPanelist2AttendeeImpl(long userId);

    public int depromptPanelist2Attendee(long userId) {
        return depromptPanelist2AttendeeImpl(userId);
    }

    private native int getAttendeeViewModeImpl();

    public int getAttendeeViewMode() {
        return getAttendeeViewModeImpl();
    }

    /**
     * The mode int reaches native code unchecked, so no range is enforced here;
     * getAttendeeViewMode reads it back as a plain int.
     */
    private native int setAttendeeViewModeImpl(int mode);

    public int setAttendeeViewMode(int mode) {
        return setAttendeeViewModeImpl(mode);
    }

    private native int getParticipantCountImpl();

    public int getParticipantCount() {
        return getParticipantCountImpl();
    }

    /**
     * The three legal notice getters return whatever string native code produces, with no null or
     * empty handling.
     */
    private native String getLegalNoticesPromptImpl();

    public String getLegalNoticesPrompt() {
        return getLegalNoticesPromptImpl();
    }

    private native String getLegalNoticesUrlImpl();

    public String getLegalNoticesUrl() {
        return getLegalNoticesUrlImpl();
    }

    private native String getLegalNoticesUrlCaptionImpl();

    public String getLegalNoticesUrlCaption() {
        return getLegalNoticesUrlCaptionImpl();
    }
}
