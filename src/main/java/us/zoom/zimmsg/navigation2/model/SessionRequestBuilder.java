/*
 * Collects the options of a navigation request that opens a chat session, as an
 * OptionsRequest.OptionsParam keyed by SessionKey. The constructors fill the base with the session
 * id, message id, timestamp, focus flag and sometimes a timeout, and set a few local options. The
 * remaining options are set afterwards through chained setters, each of which returns this.
 * Getters expose the stored options to whatever handles the request. Options never set keep their
 * field defaults, for example a timeout of 600, enabled true, and fromChat and focusOnLoad false.
 */
package us.zoom.zimmsg.navigation2.model;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation2.SessionKey;
import us.zoom.zmsg.navigation2.base.request.OptionsRequest;

public class SessionRequestBuilder extends OptionsRequest.OptionsParam<SessionKey> {

    /**
     * The starting value of timeout. setTimeout keeps this value whenever it is given a negative
     * number.
     */
    private static final long DEFAULT_TIMEOUT = 600L;

    // region Options
    @Nullable
    private ZmBuddyMetaInfo buddyInfo;

    @Nullable
    private ThreadUnreadInfo threadUnreadInfo;

    /**
     * Read by getTimeout. The constructors that take a timeout pass it both to the base and to
     * setTimeout. A negative value therefore leaves this field at 600 while the base still
     * receives the negative value.
     */
    protected long timeout = DEFAULT_TIMEOUT;

    @Nullable
    private Intent intent;

    protected boolean fromChat = false;

    protected boolean focusOnLoad = false;

    private boolean enabled = true;

    @Nullable
    private MMContentMessageAnchorInfo anchorInfo;

    @Nullable
    private String trackingId;

    /**
     * Zero until setMsgGuid is called, because no constructor sets it.
     */
    private long msgGuid;

    private boolean group;

    /**
     * The id of the scheduled draft to open, or null when no scheduled draft is opened.
     */
    @Nullable
    private String draftScheduleId;
    // endregion

    public SessionRequestBuilder setFromChat(boolean fromChat) {
        this.fromChat = fromChat;
        return this;
    }

    public SessionRequestBuilder setFocusOnLoad(boolean focusOnLoad) {
        this.focusOnLoad = focusOnLoad;
        return this;
    }

    public SessionRequestBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public SessionRequestBuilder setTrackingId(@Nullable String trackingId) {
        this.trackingId = trackingId;
        return this;
    }

    public SessionRequestBuilder setMsgGuid(long msgGuid) {
        this.msgGuid = msgGuid;
        return this;
    }

    public SessionRequestBuilder setGroup(boolean group) {
        this.group = group;
        return this;
    }

    public SessionRequestBuilder setDraftScheduleId(@Nullable String draftScheduleId) {
        this.draftScheduleId = draftScheduleId;
        return this;
    }

    public ZmBuddyMetaInfo getBuddyInfo() {
        return buddyInfo;
    }

    public ThreadUnreadInfo getThreadUnreadInfo() {
        return threadUnreadInfo;
    }

    public long getTimeout() {
        return timeout;
    }

    @Nullable
    public Intent getIntent() {
        return intent;
    }

    public MMContentMessageAnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public boolean isFromChat() {
        return fromChat;
    }

    public boolean isFocusOnLoad() {
        return focusOnLoad;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Nullable
    public String getTrackingId() {
        return trackingId;
    }

    public long getMsgGuid() {
        return msgGuid;
    }

    public boolean isGroup() {
        return group;
    }

    @Nullable
    public String getDraftScheduleId() {
        return draftScheduleId;
    }

    /**
     * Negative input is ignored rather than rejected: setTimeout(-1) keeps the previous value,
     * while setTimeout(0) stores 0. The builder is returned either way, so a chain can continue.
     */
    public SessionRequestBuilder setTimeout(long timeout) {
        if (timeout >= 0)
            this.timeout = timeout;
        return this;
    }

    /**
     * A session-only request: the base gets a message timestamp of 0.
     */
    public SessionRequestBuilder(@NonNull SessionKey sessionKey, String sessionId) {
        super(sessionKey, sessionId, 0L);
    }

    /**
     * A timestamp-only request: the base gets a null session id.
     */
    public SessionRequestBuilder(@NonNull SessionKey sessionKey, long messageTimeStamp) {
        super(sessionKey, null, messageTimeStamp);
    }

    public SessionRequestBuilder(@NonNull SessionKey sessionKey, @NonNull String sessionId, long messageTimeStamp, boolean focus) {
        super(sessionKey, sessionId, messageTimeStamp, focus);
    }

    public SessionRequestBuilder(@NonNull SessionKey sessionKey, @NonNull String sessionId, @NonNull String messageId, long messageTimeStamp, boolean focus) {
        super(sessionKey, sessionId, messageId, messageTimeStamp, focus);
    }

    public SessionRequestBuilder(@NonNull SessionKey sessionKey, @NonNull String sessionId, @NonNull String messageId, long messageTimeStamp, boolean focus, String messageServerTime) {
        super(sessionKey, sessionId, messageId, messageTimeStamp, focus, messageServerTime);
    }

    /**
     * Also records the buddy info, an optional launch Intent and the thread unread info. The base
     * receives none of these.
     */
    public SessionRequestBuilder(@NonNull SessionKey sessionKey, @NonNull String sessionId, long messageTimeStamp, boolean focus, ZmBuddyMetaInfo buddyInfo, @Nullable Intent intent, ThreadUnreadInfo threadUnreadInfo) {
        super(sessionKey, sessionId, messageTimeStamp, focus);
        this.buddyInfo = buddyInfo;
        this.intent = intent;
        this.threadUnreadInfo = threadUnreadInfo;
    }

    /**
     * An anchor-based request: the base receives getThrId() and getThrSvr() from the anchor. The
     * anchor must also carry a session id. If it does not, a RuntimeException with an empty
     * message is thrown, after the base constructor has already run.
     */
    public SessionRequestBuilder(@NonNull SessionKey sessionKey, boolean focus, ThreadUnreadInfo threadUnreadInfo, @NonNull MMContentMessageAnchorInfo anchorInfo) {
        super(sessionKey, anchorInfo.getThrId(), anchorInfo.getThrSvr(), focus);
        if(anchorInfo.getSessionId() == null){
            throw new RuntimeException("");
        }
        this.threadUnreadInfo = threadUnreadInfo;
        this.anchorInfo = anchorInfo;
    }

    public SessionRequestBuilder(@NonNull SessionKey sessionKey, @NonNull String sessionId, @NonNull String messageId, long messageTimeStamp, boolean focus, boolean fromChat) {
        super(sessionKey, sessionId, messageId, messageTimeStamp, focus);
        this.fromChat = fromChat;
    }

    /**
     * The timeout goes to the base and, if it is not negative, also replaces the local default.
     * fromChat is stored locally.
     */
    public SessionRequestBuilder(@NonNull SessionKey sessionKey, @NonNull String sessionId, @NonNull String messageId, long messageTimeStamp, long timeout, boolean focus, boolean fromChat) {
        super(sessionKey, sessionId, messageTimeStamp, timeout, focus, messageId);
        setTimeout(timeout);
        this.fromChat = fromChat;
    }

    /**
     * Same as the previous form, except that forceJump is stored as focusOnLoad and fromChat stays
     * false.
     */
    public SessionRequestBuilder(@NonNull SessionKey sessionKey, @NonNull String sessionId, @NonNull String messageId, boolean forceJump, long messageTimeStamp, long timeout, boolean focus) {
        super(sessionKey, sessionId, messageTimeStamp, timeout, focus, messageId);
        setTimeout(timeout);
        this.focusOnLoad = forceJump;
    }
}
