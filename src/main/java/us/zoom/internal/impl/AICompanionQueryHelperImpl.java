/*
 * Turns conference UI events into AI Companion query callbacks for registered listeners. A single
 * conference listener, registered in the constructor, receives native status, user and
 * query-message callbacks and routes them through the private helpers below. The helper keeps the
 * current handler objects and pending requests in fields, plus the last reported send privilege.
 * updateEnabledQuery and updateActiveQuery rebuild those handlers lazily, and their boolean
 * results decide whether a state change is reported. Query status 2 is handled as started and
 * status 1 as enabled, and onConfReady replays the current state once the conference is ready.
 */
package us.zoom.internal.impl;

import java.util.List;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.ShareReasonMapper;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.eventtrack.ApproveEnableQueryEventTrack;
import us.zoom.internal.eventtrack.ApproveQueryHandlerTracker;
import us.zoom.internal.eventtrack.ApproveSendQueryHandlerTracker;
import us.zoom.internal.eventtrack.SendQueryHandlerTracker;
import us.zoom.internal.eventtrack.StartQueryHandlerTracker;
import us.zoom.internal.eventtrack.ZoomSDKEnableQueryHandlerEventTracker;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.bean.CmmQueryRequestResponse;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKAICompanionQueryHelper;
import us.zoom.sdk.ZoomSDKAICompanionQueryListener;
import us.zoom.sdk.ZoomSDKAICompanionQuerySettingOptions;
import us.zoom.sdk.ZoomSDKEnableQueryActionHandler;
import us.zoom.sdk.ZoomSDKEnableQueryHandler;

public class AICompanionQueryHelperImpl implements ZoomSDKAICompanionQueryHelper {

    private static final String TAG = "ZoomSDKAICompanionQueryHelperImpl";

    /**
     * Only addListener adds to this registry, so every entry is a ZoomSDKAICompanionQueryListener
     * and the casts in the notify methods hold; getAll may return null, which every notify method
     * checks before iterating.
     */
    private ListenerRegistry listeners = new ListenerRegistry();

    /**
     * Registered with SDKConfUIEventHandler in the constructor; each callback calls helpers of the
     * enclosing instance, which read and replace its handler fields.
     */
    private SDKConfUIEventHandler.ISDKConfUIListener confUiListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {

        @Override
        public boolean onConfStatusChanged2(int i, long l) {
            // Code 1 clears pending request state, 278 passes its long argument on as the new
            // query status with a forced notification, and 282 passes it on as the new privilege
            // setting; every code, handled or not, still reaches the base implementation.
            switch (i) {
                case 1:
                    // reset all query state.
                    reset();
                    break;
                case 278:
                    // query status changed, always notify the listeners.
                    onQueryStatusChanged(l, true);
                    break;
                case 282:
                    onQueryPrivilegeSettingChanged(l);
                    break;
            }
            return super.onConfStatusChanged2(i, l);
        }

        /**
         * Forwards the answer of the active query to the listeners.
         */
        @Override
        public void onQueryRequestResponseReceived(boolean success, CmmQueryRequestResponse item) {
            // Local copy used for the null check and the ownership test against the processed
            // query.
            SendQueryHandlerImpl activeQuery = AICompanionQueryHelperImpl.this.activeQuery;
            if (activeQuery == null) {
                return;
            }
            // check if the answer belongs to the processed query.
            if (item.reqId != null && !item.reqId.equals(activeQuery.getProcessedQuery())) {
                // not the same, don't notify.
                return;
            }
            // A response whose reqId is null is not filtered out and is delivered as the answer to
            // the active query.
            notifyQueryAnswer(success, item);

            // clear the query.
            AICompanionQueryHelperImpl.this.activeQuery.clearQueries();
        }

        @Override
        public void onQuerySwitchStatusChanged(boolean isOn) {
            Logger2.info(TAG, "onQuerySwitchStatusChanged enable: " + isOn);
            // Turning on reports the enabled state only when the native side says the query is
            // ready, and forces the callback even if notStartedQuery already existed; turning off
            // always reports the supported-but-disabled handler.
            if (isOn) {
                // turn on
                if (ZoomMeetingSDKAICompanionHelper.getInstance().isQueryReady()) {
                    notifyEnabledIfChanged(true);
                }
            } else {
                // turn off
                notifySupportedButDisabled();
            }
        }

        @Override
        public void onReceiveChangeQueryPrivilegeSettingReqMsg(String userId, long userType, int type) {
            onRequestToSendQuery(userId, userType);
        }

        @Override
        public void onReceiveChangeQueryPrivilegeSettingRspMsg(boolean approved, boolean isTimeout) {
            // Approval and timeout both go to onFailedToRequestSendQuery, with true for approval
            // and false for timeout; a denial that did not time out produces no callback.
            if (approved) {
                // approved the request.
                notifyFailedToRequestSendQuery(true);
            } else if (isTimeout) {
                // timeout
                notifyFailedToRequestSendQuery(false);
            }
        }

        @Override
        public void onReceiveRequestToEnableAICMsg(long flag, long disableReason) {
            // Only a disable reason with bit 0x40 set is handled as a request to enable the query;
            // other reasons are ignored here.
            if ((disableReason & 0x40L) != 0L) {
                onRequestToEnableQuery(flag);
            }
        }

        @Override
        public void onReceiveRequestToEnableQueryMsg(long flag) {
            onRequestToEnableQuery(flag);
        }

        @Override
        public void onReceiveRequestToStartQueryMsg(String userId, long userType) {
            onRequestToStartQuery(userId, userType);
        }

        @Override
        public void onReceiveStartQueryResponseMsg(boolean approved, boolean isTimeout) {
            // If the status is already 2, an approval needs no callback; otherwise an approval is
            // reported as true and a denial as false, while a timeout is dropped.
            if (approved) {
                if (ZoomMeetingSDKAICompanionHelper.getInstance().getQueryStatus() == 2) {
                    // it is already started.
                    return;
                }
                // approved the request.
                notifyFailedToStartQuery(true);
            } else if (!isTimeout) {
                notifyFailedToStartQuery(false);
            }
        }

        @Override
        public boolean onUserStatusChanged(int event, long userId, int action) {
            // Event 53 refreshes only for the local user, event 1 for any user; the return value
            // is true in every case.
            if (event == 53) {
                onParticipantStatusUpdate(userId);
            } else if (event == 1) {
                onUserStatusUpdate(userId);
            }
            return true;
        }

        @Override
        public boolean onUserJoinEvent(List<Long> list) {
            // if current state is enabled, check if ready to start.
            if (ZoomMeetingSDKAICompanionHelper.getInstance().getQueryStatus() != 1) {
                return true;
            }
            // Joins are checked for the ready state and leaves for the not-ready state; in both
            // cases the callback is sent only when updateEnabledQuery created or dropped
            // notStartedQuery.
            if (!ZoomMeetingSDKAICompanionHelper.getInstance().isQueryReady()) {
                return true;
            }
            // notify if the enabled state changed.
            notifyEnabledIfChanged(false);
            return true;
        }

        @Override
        public boolean onUserLeftEvent(List<Long> list) {
            // if current state is enabled, check if the enabled state changed.
            if (ZoomMeetingSDKAICompanionHelper.getInstance().getQueryStatus() != 1) {
                return true;
            }
            // A leave after which the query is still ready changes nothing.
            if (ZoomMeetingSDKAICompanionHelper.getInstance().isQueryReady()) {
                return true;
            }
            // notify if the enabled state changed.
            notifyEnabledIfChanged(false);
            return true;
        }

        @Override
        public boolean onConfStatusChanged(int i) {
            // Status changes that carry a long argument arrive through onConfStatusChanged2
            // instead.
            return true;
        }
    };

    private void onUserStatusUpdate(long userId) {
        refreshQueryState();
    }

    /**
     * Other participants' status changes are filtered out with isMyself before the refresh.
     */
    private void onParticipantStatusUpdate(long userId) {
        if (ZoomMeetingSDKParticipantHelper.isMyself(userId)) {
            refreshQueryState();
        }
    }

    /**
     * With isForceNotify true the callback is sent even when notStartedQuery is unchanged, and it
     * can then carry null if this user can neither start nor request a start.
     */
    private void notifyEnabledIfChanged(boolean isForceNotify) {
        if (updateEnabledQuery() || isForceNotify) {
            notifyQueryEnabledButNotStarted();
        }
    }

    /**
     * One handler is reused across requests and its flag overwritten each time, so a listener
     * holding an earlier handler sees the latest flag; reset() drops it and the next request
     * builds a new one.
     */
    private void onRequestToEnableQuery(long flag) {
        if (enableQueryRequest == null) {
            enableQueryRequest = new ApproveEnableQueryEventTrack();
        }
        enableQueryRequest.setFlag(flag);
        enableQueryRequest.setQueryHelper(this);
        ZmMarker[] markers = listeners.getAll();
        if (markers != null) {
            for (ZmMarker marker : markers) {
                ((ZoomSDKAICompanionQueryListener) marker).onReceiveRequestToEnableQuery(enableQueryRequest);
            }
        }
    }

    /**
     * Does nothing unless the query is supported. A pending start request is dropped once this
     * user can no longer approve it, and listeners then get onReceiveRequestToStartQuery with
     * null. In status 2, started is announced only when updateActiveQuery created or cleared
     * activeQuery; otherwise the enabled state is re-checked without forcing.
     */
    private void refreshQueryState() {
        if (!ZoomMeetingSDKAICompanionHelper.getInstance().isQuerySupported()) {
            return;
        }
        if (!MeetingStateHelper.canApproveStartQuery() && startQueryRequest != null) {
            // drop the pending start request and notify the listeners.
            startQueryRequest = null;
            notifyRequestToStartQuery();
        }
        if (ZoomMeetingSDKAICompanionHelper.getInstance().getQueryStatus() == 2) {
            boolean updated = updateActiveQuery();
            boolean isStarted = false;
            if (updated) {
                isStarted = true;
            }
            if (isStarted) {
                notifyQueryStarted();
            }
        } else {
            notifyEnabledIfChanged(false);
        }
    }

    /**
     * The same handler instance goes out with every supported-but-disabled callback; it holds a
     * reference to this helper, and reset() does not replace it.
     */
    private ZoomSDKEnableQueryHandler supportedButDisabledState = new ZoomSDKEnableQueryHandlerEventTracker(this);

    /**
     * Each handler stays null until its matching event arrives; reset() nulls all of them except
     * activeQuery, which is only emptied through clearQueries.
     */
    private ApproveEnableQueryHandlerImpl enableQueryRequest;
    private SendQueryHandlerImpl activeQuery;
    private StartQueryHandlerImpl notStartedQuery;
    private ApproveQueryHandlerImpl startQueryRequest;
    private SendQueryApproveHandler sendQueryRequest;
    /**
     * The last send privilege reported to listeners. null means nothing has been reported yet, so
     * the next check notifies whenever the query is available; status 1 and reset() set it back to
     * null.
     */
    private Boolean canSendQuery = null;

    public AICompanionQueryHelperImpl() {
        // Conference events reach this helper as soon as it is constructed; before addListener is
        // called, the notify methods find no listeners and send nothing.
        SDKConfUIEventHandler.getInstance().addListener(confUiListener);
    }

    /**
     * activeQuery is null here when canStartQuery() ruled that this user cannot use the started
     * query.
     */
    private void notifyQueryStarted() {
        ZmMarker[] markers = listeners.getAll();
        if (markers != null) {
            for (ZmMarker marker : markers) {
                ((ZoomSDKAICompanionQueryListener) marker).onQueryStateStarted(activeQuery);
            }
        }
    }

    private void notifyQueryEnabledButNotStarted() {
        ZmMarker[] markers = listeners.getAll();
        if (markers != null) {
            for (ZmMarker marker : markers) {
                ((ZoomSDKAICompanionQueryListener) marker).onQueryStateEnabledButNotStarted(notStartedQuery);
            }
        }
    }

    private void notifyQueryNotSupported() {
        ZmMarker[] markers = listeners.getAll();
        if (markers != null) {
            for (ZmMarker marker : markers) {
                ((ZoomSDKAICompanionQueryListener) marker).onQueryStateNotSupported();
            }
        }
    }

    private void notifySupportedButDisabled() {
        Logger2.debug(TAG, "sinkOnQueryStateSupportedButDisabled");
        ZmMarker[] markers = listeners.getAll();
        if (markers != null) {
            for (ZmMarker marker : markers) {
                ((ZoomSDKAICompanionQueryListener) marker).onQueryStateSupportedButDisabled(supportedButDisabledState);
            }
        }
    }

    /**
     * Sends null when refreshQueryState has just dropped the pending request.
     */
    private void notifyRequestToStartQuery() {
        ZmMarker[] markers = listeners.getAll();
        if (markers != null) {
            for (ZmMarker marker : markers) {
                ((ZoomSDKAICompanionQueryListener) marker).onReceiveRequestToStartQuery(startQueryRequest);
            }
        }
    }

    /**
     * Reports only a changed value, or the first value, and only while the query is available. The
     * cache is updated only when a notification is actually sent, so an unavailable query leaves
     * the old value. Example: cached true, native false, query available → listeners get false and
     * the cache becomes false.
     */
    private void notifySendQueryPrivilegeChanged() {
        boolean canSendQuery = ZoomMeetingSDKAICompanionHelper.getInstance().canSendQuery();
        Logger2.debug(TAG, "sinkOnSendQueryPrivilegeChanged mCanSendQuery: " + this.canSendQuery + ", canSendQuery: " + canSendQuery);
        // The null check must come first, because comparing the cached Boolean with the primitive
        // unboxes it.
        if (this.canSendQuery != null &&
                this.canSendQuery == canSendQuery) {
            // doesn't change.
            return;
        }
        if (!ZoomMeetingSDKAICompanionHelper.getInstance().isQueryAvailable()) {
            return;
        }
        this.canSendQuery = canSendQuery;
        ZmMarker[] markers = listeners.getAll();
        if (markers != null) {
            for (ZmMarker marker : markers) {
                ((ZoomSDKAICompanionQueryListener) marker).onSendQueryPrivilegeChanged(this.canSendQuery);
            }
        }
    }

    @Override
    public void addListener(ZoomSDKAICompanionQueryListener zoomSDKAICompanionQueryListener) {
        listeners.add(zoomSDKAICompanionQueryListener);
    }

    @Override
    public boolean canChangeQuerySetting() {
        return ZoomMeetingSDKAICompanionHelper.getInstance().canChangeQuerySetting();
    }

    @Override
    public MobileRTCSDKError changeQuerySettings(ZoomSDKAICompanionQuerySettingOptions options) {
        // SdkErrorHelper converts the native int result to MobileRTCSDKError.
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().changeQuerySettings(options));
    }

    /**
     * Replays the current state in priority order (started, not supported, switched off, enabled)
     * and does nothing outside a meeting.
     */
    protected void onConfReady() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return;
        }
        boolean isSupport = ZoomMeetingSDKAICompanionHelper.getInstance().isQuerySupported();
        boolean isOn = ZoomMeetingSDKAICompanionHelper.getInstance().isQueryOn();
        int status = ZoomMeetingSDKAICompanionHelper.getInstance().getQueryStatus();
        Logger2.debug(TAG, "sinkOnConfReady isSupport: " + isSupport + ", isOn: " + isOn
                + ", status: " + status);
        // Started takes precedence over the support and on/off flags; the send privilege is pushed
        // only when the query setting cannot be changed.
        if (status == 2) {
            updateActiveQuery();
            notifyQueryStarted();

            if (!ZoomMeetingSDKAICompanionHelper.getInstance().isSupportChangeQuerySetting()) {
                notifySendQueryPrivilegeChanged();
            }
        } else if (!isSupport) {
            notifyQueryNotSupported();
        } else if (!isOn) {
            notifySupportedButDisabled();
        } else if (status == 1) {
            // In status 1 the enabled callback is sent only when the query is ready and this user
            // may start or request a start; the cached privilege is cleared either way, and other
            // statuses send nothing.
            if (ZoomMeetingSDKAICompanionHelper.getInstance().isQueryReady()) {
                // can start.
                updateEnabledQuery();
                if (notStartedQuery != null) {
                    notifyQueryEnabledButNotStarted();
                }
            }
            canSendQuery = null;
        }
    }

    @Override
    public ZoomSDKAICompanionQuerySettingOptions getSelectedQuerySetting() {
        // When the setting cannot be changed, Options_None is returned without reading the native
        // value.
        if (!ZoomMeetingSDKAICompanionHelper.getInstance().isSupportChangeQuerySetting()) {
            return ZoomSDKAICompanionQuerySettingOptions.Options_None;
        }
        int query = ZoomMeetingSDKAICompanionHelper.getInstance().getSelectedQuerySetting();
        return ShareReasonMapper.toQuerySettingOptions(query);
    }

    @Override
    public void removeListener(ZoomSDKAICompanionQueryListener zoomSDKAICompanionQueryListener) {
        listeners.remove(zoomSDKAICompanionQueryListener);
    }

    private void notifyFailedToRequestSendQuery(boolean approved) {
        ZmMarker[] markers = listeners.getAll();
        if (markers != null) {
            for (ZmMarker marker : markers) {
                ((ZoomSDKAICompanionQueryListener) marker).onFailedToRequestSendQuery(approved);
            }
        }
    }

    private void notifyFailedToStartQuery(boolean approved) {
        ZmMarker[] markers = listeners.getAll();
        if (markers != null) {
            for (ZmMarker marker : markers) {
                ((ZoomSDKAICompanionQueryListener) marker).onFailedToStartQuery(approved);
            }
        }
    }

    /**
     * Keeps notStartedQuery in step with whether this user can start or request to start the
     * query. Cases: cannot start and null → false; cannot start and set → dropped, true; can start
     * and null → created, true; can start and set → kept, false.
     */
    private boolean updateEnabledQuery() {
        boolean isNotify = true;
        if (!ZoomMeetingSDKAICompanionHelper.getInstance().canStartQuery() &&
                !ZoomMeetingSDKAICompanionHelper.getInstance().canRequestStartQuery()) {
            if (notStartedQuery == null) {
                isNotify = false;
            }
            notStartedQuery = null;
        } else if (notStartedQuery == null) {
            notStartedQuery = new StartQueryHandlerTracker();
        } else {
            isNotify = false;
        }
        return isNotify;
    }

    private void onRequestToSendQuery(String userId, long userType) {
        // One send-request handler is reused and overwritten for each message, and reset() drops
        // it.
        if (sendQueryRequest == null) {
            sendQueryRequest = new ApproveSendQueryHandlerTracker();
        }
        sendQueryRequest.setSenderUserID(userType);
        sendQueryRequest.setRequestId(userId);
        ZmMarker[] markers = listeners.getAll();
        if (markers != null) {
            for (ZmMarker marker : markers) {
                ((ZoomSDKAICompanionQueryListener) marker).onReceiveRequestToSendQuery(sendQueryRequest);
            }
        }
    }

    /**
     * Same pattern as updateEnabledQuery, driven by canStartQuery(): returns true only when
     * activeQuery was created or set to null. Once it is null, a later answer is ignored by
     * onQueryRequestResponseReceived.
     */
    private boolean updateActiveQuery() {
        boolean canStartQuery = canStartQuery();
        boolean isNotify = true;
        if (canStartQuery) {
            if (activeQuery == null) {
                activeQuery = new SendQueryHandlerTracker();
            } else {
                isNotify = false;
            }
        } else {
            if (activeQuery == null) {
                isNotify = false;
            }
            activeQuery = null;
        }
        return isNotify;
    }

    /**
     * activeQuery is emptied rather than dropped, so the same handler object is still passed to
     * listeners afterwards; listeners and supportedButDisabledState are untouched.
     */
    private void reset() {
        notStartedQuery = null;
        if (activeQuery != null) {
            activeQuery.clearQueries();
        }
        startQueryRequest = null;
        enableQueryRequest = null;
        sendQueryRequest = null;
        canSendQuery = null;
    }

    private void notifyQueryAnswer(boolean success, CmmQueryRequestResponse item) {
        // Pairs activeQuery's stored query with the native response; the only caller has already
        // checked that activeQuery is non-null.
        AICompanionQueryItemImpl queryItem = new AICompanionQueryItemImpl();
        queryItem.setQuery(activeQuery.getQuery());
        queryItem.setResponse(item);
        queryItem.setSuccess(success);

        ZmMarker[] markers = listeners.getAll();
        if (markers != null) {
            for (ZmMarker marker : markers) {
                ((ZoomSDKAICompanionQueryListener) marker).onReceiveQueryAnswer(queryItem);
            }
        }
    }

    private void onQueryPrivilegeSettingChanged(long l) {
        ZmMarker[] markers = listeners.getAll();
        // The long argument is narrowed to int before it is mapped to a setting option.
        ZoomSDKAICompanionQuerySettingOptions option = ShareReasonMapper.toQuerySettingOptions((int) l);
        boolean supportChanged = ZoomMeetingSDKAICompanionHelper.getInstance().isSupportChangeQuerySetting();
        Logger2.debug(TAG, "sinkOnQueryPrivilegeSettingChanged ret: " + l +
                ", isSupportChangeSetting: " + supportChanged + ", mCanSendQuery: " + canSendQuery);
        // When settings can be changed, listeners get the new option; otherwise only a change in
        // send privilege is reported.
        if (supportChanged) {
            if (markers != null) {
                for (ZmMarker marker : markers) {
                    ((ZoomSDKAICompanionQueryListener) marker).onQuerySettingChanged(option);
                }
            }
        } else {
            // check if can send query is changed.
            notifySendQueryPrivilegeChanged();
        }
        int status = ZoomMeetingSDKAICompanionHelper.getInstance().getQueryStatus();
        Logger2.debug(TAG, "sinkOnQueryPrivilegeSettingChanged ret: " + l + ", status: " + status);
        // If the query is started and the active handler was created or dropped, the started state
        // is re-announced through onQueryStatusChanged with forced notification.
        if (status == 2) {
            boolean isNotify = updateActiveQuery();
            Logger2.debug(TAG, "sinkOnQueryPrivilegeSettingChanged isNotify: " + isNotify);
            if (isNotify) {
                onQueryStatusChanged(status, true);
            }
        }
    }

    private void onRequestToStartQuery(String userId, long userType) {
        // One start-request handler is reused; refreshQueryState sets it to null when this user
        // can no longer approve.
        if (startQueryRequest == null) {
            startQueryRequest = new ApproveQueryHandlerTracker();
        }
        startQueryRequest.setInputText(userId);
        startQueryRequest.setSenderUserID(userType);
        notifyRequestToStartQuery();
    }

    /**
     * Ignores updates unless really in a meeting. Status 2 rebuilds activeQuery and always
     * announces started. Status 1 reports not supported or the enabled state, forcing it when
     * isForceNotify is true, and clears the cached privilege. Any other value is only logged.
     */
    private void onQueryStatusChanged(long l, boolean isForceNotify) {
        Logger2.debug(TAG, "sinkOnQueryStatusChanged ret: " + l + ", isForceNotify: " + isForceNotify);
        if (!MeetingStateHelper.isRealInMeeting()) {
            Logger2.debug(TAG, "sinkOnQueryStatusChanged isRealInMeeting: false");
            return;
        }
        if (l == 2L) {
            // update started state
            updateActiveQuery();

            // notify the listener.
            notifyQueryStarted();

            if (!ZoomMeetingSDKAICompanionHelper.getInstance().isSupportChangeQuerySetting()) {
                notifySendQueryPrivilegeChanged();
            }
        } else if (l == 1L) {
            boolean isSupport = ZoomMeetingSDKAICompanionHelper.getInstance().isQuerySupported();
            if (!isSupport) {
                notifyQueryNotSupported();
            } else {
                // notify the enable state.
                notifyEnabledIfChanged(isForceNotify);
            }
            canSendQuery = null;
        }
    }

    /**
     * The query is usable only in status 2. If sending is not restricted, anyone may use it;
     * otherwise the user needs permission to start or to send.
     */
    private boolean canStartQuery() {
        int status = ZoomMeetingSDKAICompanionHelper.getInstance().getQueryStatus();
        if (status != 2) {
            return false;
        }
        if (!MeetingStateHelper.isSendQueryRestricted()) {
            return true;
        }
        return ZoomMeetingSDKAICompanionHelper.getInstance().canStartQuery() || ZoomMeetingSDKAICompanionHelper.getInstance().canSendQuery();
    }

    /**
     * Package-private, so other code in this package can pass an enable action to all listeners.
     */
    void notifyQueryEnableAction(ZoomSDKEnableQueryActionHandler enableQueryAction) {
        ZmMarker[] markers = listeners.getAll();
        if (markers != null) {
            for (ZmMarker marker : markers) {
                ((ZoomSDKAICompanionQueryListener) marker).onQueryEnableActionCallback(enableQueryAction);
            }
        }
    }
}
