/*
 * Holds the options for opening a chat session, as a HolderRequest.HolderParam keyed by
 * SessionKey. Most options are set only through one of the constructors. Only allowMultiple and
 * visible have chained setters, each returning this. Any option the chosen constructor leaves out
 * keeps its Java default: false for flags, 0 for the timestamp, and null for the tag, ids, buddy
 * info, intent and session.
 */
package us.zoom.zimmsg.navigation2.model;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation2.SessionKey;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.navigation2.base.request.HolderRequest;

public class SessionRequestOptions extends HolderRequest.HolderParam<SessionKey> {
    // region Options
    private boolean visible;

    /**
     * Set by every constructor except the two that take only a key, or a key and keepOpen.
     */
    private String threadId;

    /**
     * Set only by the two constructors that have a timestamp parameter; otherwise it stays 0.
     */
    private long timestamp;

    private boolean pinned;

    @Nullable
    private String tag = null;

    @Nullable
    private ZmBuddyMetaInfo buddyInfo;

    @Nullable
    private Intent intent;

    /**
     * Set by each constructor that takes it. The session-style constructor at the end leaves it
     * false.
     */
    private boolean keepOpen;

    private boolean allowMultiple;

    private boolean replaceStack;

    /**
     * This field, the fields below it through sharedSpace, and draftScheduleId are written only by
     * the session-style constructor at the end. Every other constructor leaves them at their
     * defaults.
     */
    private boolean group;

    @Nullable
    private String trackingId;

    private boolean autoPopKeyboard;

    private boolean answer;

    @Nullable
    private ZoomChatSession session;

    private boolean sharedSpace;

    /**
     * The id of the scheduled draft to open, or null when no scheduled draft is opened.
     */
    @Nullable
    private String draftScheduleId;

    // region Getter

    public ZmBuddyMetaInfo getBuddyInfo() {
        return buddyInfo;
    }

    public String getThreadId() {
        return threadId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

    @Nullable
    public Intent getIntent() {
        return intent;
    }

    public boolean isReplaceStack() {
        return replaceStack;
    }

    public boolean isAllowMultiple() {
        return allowMultiple;
    }

    public boolean isKeepOpen() {
        return keepOpen;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isGroup() {
        return group;
    }

    @Nullable
    public String getTrackingId() {
        return trackingId;
    }

    public boolean isAutoPopKeyboard() {
        return autoPopKeyboard;
    }

    public boolean isAnswer() {
        return answer;
    }

    @Nullable
    public ZoomChatSession getSession() {
        return session;
    }

    public boolean isSharedSpace() {
        return sharedSpace;
    }

    @Nullable
    public String getDraftScheduleId() {
        return draftScheduleId;
    }

    // endregion

    // region Setter

    public SessionRequestOptions setAllowMultiple(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
        return this;
    }

    /**
     * A chained setter that returns this, so it can follow the constructor in one expression.
     */
    public SessionRequestOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    // endregion

    public SessionRequestOptions(@NonNull SessionKey key) {
        super(key);
    }

    // region Constructors

    public SessionRequestOptions(@NonNull SessionKey key, boolean keepOpen) {
        super(key);
        this.keepOpen = keepOpen;
    }

    /**
     * The full option set without a tag or timestamp, so the tag stays null and the timestamp
     * stays 0.
     */
    public SessionRequestOptions(@NonNull SessionKey key, boolean keepOpen, String threadId, @Nullable Intent intent, boolean allowMultiple, boolean replaceStack, ZmBuddyMetaInfo buddyInfo, boolean pinned) {
        super(key);
        this.keepOpen = keepOpen;
        this.intent = intent;
        this.allowMultiple = allowMultiple;
        this.replaceStack = replaceStack;
        this.buddyInfo = buddyInfo;
        this.pinned = pinned;
        this.threadId = threadId;
    }

    /**
     * Like the previous constructor, plus the tag that getTag returns.
     */
    public SessionRequestOptions(@NonNull SessionKey key, boolean keepOpen, String threadId, @Nullable Intent intent, boolean allowMultiple, boolean replaceStack, ZmBuddyMetaInfo buddyInfo, boolean pinned, String tag) {
        super(key);
        this.keepOpen = keepOpen;
        this.intent = intent;
        this.allowMultiple = allowMultiple;
        this.replaceStack = replaceStack;
        this.buddyInfo = buddyInfo;
        this.pinned = pinned;
        this.threadId = threadId;
        this.tag = tag;
    }

    /**
     * Like the eight-option form, with a timestamp inserted after replaceStack. Because the
     * parameter order differs from the tag form, the timestamp must come before buddyInfo.
     */
    public SessionRequestOptions(@NonNull SessionKey key, boolean keepOpen, String threadId, @Nullable Intent intent, boolean allowMultiple, boolean replaceStack, long timestamp, ZmBuddyMetaInfo buddyInfo, boolean pinned) {
        super(key);
        this.keepOpen = keepOpen;
        this.intent = intent;
        this.allowMultiple = allowMultiple;
        this.replaceStack = replaceStack;
        this.threadId = threadId;
        this.timestamp = timestamp;
        this.tag = tag;
        this.buddyInfo = buddyInfo;
        this.pinned = pinned;
    }

    /**
     * The minimal thread form: keepOpen, thread id, timestamp and allowMultiple. Buddy info,
     * intent, tag and replaceStack keep their defaults.
     */
    public SessionRequestOptions(@NonNull SessionKey key, boolean keepOpen, String threadId, long timestamp, boolean allowMultiple) {
        super(key);
        this.keepOpen = keepOpen;
        this.threadId = threadId;
        this.timestamp = timestamp;
        this.allowMultiple = allowMultiple;
    }

    /**
     * Opens a chat session with its group flag, the thread id (commID), tracking id, keyboard and
     * answer flags, the session itself, the shared-space flag and a scheduled draft id. The other
     * options keep their defaults.
     */
    public SessionRequestOptions(@NonNull SessionKey key, @Nullable String threadId, boolean group, @Nullable String trackingId, boolean autoPopKeyboard, boolean answer, @Nullable ZoomChatSession session, boolean sharedSpace, @Nullable String draftScheduleId) {
        super(key);
        this.threadId = threadId;
        this.group = group;
        this.trackingId = trackingId;
        this.autoPopKeyboard = autoPopKeyboard;
        this.answer = answer;
        this.session = session;
        this.sharedSpace = sharedSpace;
        this.draftScheduleId = draftScheduleId;
    }
// endregion

}
