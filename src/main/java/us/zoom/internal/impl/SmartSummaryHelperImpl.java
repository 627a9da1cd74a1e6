/*
 * Tracks the meeting's AI smart summary state and reports changes to registered listeners. The
 * constructor subscribes to conference UI events, and those events drive three pieces of state: a
 * start handler, offered when the user passes the start or request check; a stop handler, kept for
 * hosts and co-hosts while a summary runs; and a pending start request from another participant.
 * Each change to one of them is announced with its own listener callback. notifyCurrentState lets
 * a caller replay the present state, and conference status 1 clears everything.
 */
package us.zoom.internal.impl;

import java.util.List;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.eventtrack.StartSmartSummaryHandlerTrack;
import us.zoom.internal.eventtrack.StopSmartSummaryHandlerTrack;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper;
import us.zoom.sdk.ZoomSDKAICompanionSmartSummaryHelper;

public class SmartSummaryHelperImpl implements ZoomSDKAICompanionSmartSummaryHelper {
    private static final String TAG = "ZoomSDKAICompanionSmartSummaryHelperImpl";

    /**
     * Holds InMeetingSmartSummaryListener entries; the notify loops skip any entry of another
     * type.
     */
    private final ListenerRegistry listeners = new ListenerRegistry();

    /**
     * Non-null while this user may start or request a summary. Listeners receive null when that
     * ends.
     */
    private ZoomSDKStartSmartSummaryHandler startHandler = null;

    /**
     * Set while a summary runs and the user passes the control check; listeners receive null
     * otherwise.
     */
    private SmartSummaryStopHandlerImpl summaryStarted = null;

    /**
     * The latest start request from another participant; each new request replaces it.
     */
    SmartSummaryStartHandler startRequest = null;

    public SmartSummaryHelperImpl() {
        // Registered once here, so this object follows conference events from construction on.
        SDKConfUIEventHandler.getInstance().addListener(confUIListener);
    }

    /**
     * Brings startHandler in line with the native permission checks, but only when no summary is
     * running and the feature is on. A handler is created and announced only when none exists yet.
     * If neither check passes, an existing handler is dropped and listeners receive null. Repeated
     * calls with unchanged permissions send nothing.
     */
    private void refreshSummaryHandler() {
        // status 2: summary already started
        if (ZoomMeetingSDKSmartSummaryHelper.getInstance().getSummaryStatus() == 2) {
            return;
        }

        if (!ZoomMeetingSDKSmartSummaryHelper.getInstance().isSummaryOn()) {
            return;
        }

        // The control check and the request check lead to the same handler; they only decide
        // whether one is offered.
        if (SdkErrorHelper.isSuccess(ZoomMeetingSDKSmartSummaryHelper.getInstance().checkSummaryControl())) {
            if (startHandler == null) {
                startHandler = new StartSmartSummaryHandlerTrack(new SmartSummaryStartHandler2());
                notifyStateEnabledButNotStarted();
            }
        } else if (SdkErrorHelper.isSuccess(ZoomMeetingSDKSmartSummaryHelper.getInstance().checkRequestStartSummary())) {
            if (startHandler == null) {
                startHandler = new StartSmartSummaryHandlerTrack(new SmartSummaryStartHandler2());
                notifyStateEnabledButNotStarted();
            }
        } else if (startHandler != null) {
            startHandler = null;
            notifyStateEnabledButNotStarted();
        }
    }

    /**
     * Drops all three pieces of state without notifying listeners.
     */
    private void clearState() {
        startHandler = null;
        summaryStarted = null;
        startRequest = null;
    }

    private void refreshSmartSummaryState() {
        // A pending request is withdrawn once the user is no longer host or co-host, and listeners
        // learn this by receiving a null request.
        if (!MeetingStateHelper.isHostOrCoHost() && startRequest != null) {
            startRequest = null;
            notifyStartRequestReceived();
        }

        // While a summary runs, only hosts and co-hosts keep a stop handler, and listeners hear
        // only of changes. For example, losing co-host sends one onSmartSummaryStateStarted with
        // null.
        if (ZoomMeetingSDKSmartSummaryHelper.getInstance().getSummaryStatus() == 2) {
            if (MeetingStateHelper.isHostOrCoHost()) {
                if (summaryStarted == null) {
                    summaryStarted = new StopSmartSummaryHandlerTrack();
                    notifyStateStarted();
                }
            } else {
                if (summaryStarted != null) {
                    summaryStarted = null;
                    notifyStateStarted();
                }
            }
        } else {
            refreshSummaryHandler();
        }
    }

    /**
     * Each notify method walks a registry snapshot and passes the field's current value, so the
     * field must be updated before its notify call.
     */
    private void notifyStartRequestReceived() {
        for (ZmMarker listener: listeners.getAll()) {
            if (listener instanceof InMeetingSmartSummaryListener) {
                ((InMeetingSmartSummaryListener) listener).onSmartSummaryStartRequestReceived(startRequest);
            }
        }
    }

    private void notifyStateEnabledButNotStarted() {
        for (ZmMarker listener: listeners.getAll()) {
            if (listener instanceof InMeetingSmartSummaryListener) {
                ((InMeetingSmartSummaryListener) listener).onSmartSummaryStateEnabledButNotStarted(startHandler);
            }
        }
    }

    private void notifyStateStarted() {
        for (ZmMarker listener: listeners.getAll()) {
            if (listener instanceof InMeetingSmartSummaryListener) {
                ((InMeetingSmartSummaryListener) listener).onSmartSummaryStateStarted(summaryStarted);
            }
        }
    }

    private void notifyStateNotSupported() {
        for (ZmMarker listener: listeners.getAll()) {
            if (listener instanceof InMeetingSmartSummaryListener) {
                ((InMeetingSmartSummaryListener) listener).onSmartSummaryStateNotSupported();
            }
        }
    }

    private void notifyStateSupportedButDisabled() {
        for (ZmMarker listener: listeners.getAll()) {
            if (listener instanceof InMeetingSmartSummaryListener) {
                ((InMeetingSmartSummaryListener) listener).onSmartSummaryStateSupportedButDisabled();
            }
        }
    }

    @Override
    public void addListener(InMeetingSmartSummaryListener listener) {
        listeners.add(listener);
    }

    protected void notifyCurrentState() {
        // Nothing is reported outside a meeting.
        if (!MeetingStateHelper.isInMeeting(false)) {
            return;
        }

        boolean isSupported = ZoomMeetingSDKSmartSummaryHelper.getInstance().isSummarySupported();
        boolean isOn = ZoomMeetingSDKSmartSummaryHelper.getInstance().isSummaryOn();

        // Checks run in order: unsupported, then supported but off, then the native summary
        // status, which is handled as an initial report.
        if (!isSupported) {
            notifyStateNotSupported();
        } else if (!isOn) {
            notifyStateSupportedButDisabled();
        } else {
            handleSummaryStatus(ZoomMeetingSDKSmartSummaryHelper.getInstance().getSummaryStatus(), true);
        }
    }

    @Override
    public void removeListener(InMeetingSmartSummaryListener listener) {
        listeners.remove(listener);
    }

    private void onSummaryHostStatusChanged(long id) {
        refreshSmartSummaryState();
    }

    /**
     * Acts only while the meeting is connected. Status 2 clears the start handler and sets a stop
     * handler only if the control check passes. Any other status clears the stop handler and the
     * pending request, then offers a start handler if either check passes.
     */
    private void handleSummaryStatus(long status, boolean isInit) {
        if (MeetingStateHelper.isMeetingConnected()) {
            if (status == 2) {
                startHandler = null;
                if (SdkErrorHelper.isSuccess(ZoomMeetingSDKSmartSummaryHelper.getInstance().checkSummaryControl())) {
                    summaryStarted = new StopSmartSummaryHandlerTrack();
                } else {
                    summaryStarted = null;
                }
                notifyStateStarted();
            } else {
                summaryStarted = null;
                startRequest = null;
                if (SdkErrorHelper.isSuccess(ZoomMeetingSDKSmartSummaryHelper.getInstance().checkRequestStartSummary())
                        || SdkErrorHelper.isSuccess(ZoomMeetingSDKSmartSummaryHelper.getInstance().checkSummaryControl())
                ) {
                    startHandler = new StartSmartSummaryHandlerTrack(new SmartSummaryStartHandler2());
                } else {
                    startHandler = null;
                }
                // On an initial report with no start handler there is nothing to offer, so no
                // callback is sent; a live status change still reports the null handler.
                if (isInit && startHandler == null) {
                    return;
                }
                notifyStateEnabledButNotStarted();
            }
        }
    }

    private void onSummaryUserStatusChanged(long id) {
        refreshSmartSummaryState();
    }

    private void notifyFailedToStartSmartSummary(boolean isCmmFailed) {
        for (ZmMarker listener: listeners.getAll()) {
            if (listener instanceof InMeetingSmartSummaryListener) {
                ((InMeetingSmartSummaryListener) listener).onFailedToStartSmartSummary(isCmmFailed);
            }
        }
    }

    private void onStartSummaryRequest(String requesterName, long requesterId) {
        // Each request replaces the previous one before listeners are told.
        startRequest = new SmartSummaryStartHandler(requesterName, requesterId);
        notifyStartRequestReceived();
    }

    /**
     * Routes conference UI events into the state above; every override also calls the superclass
     * method and returns its result.
     */
    private final SDKConfUIEventHandler.ISDKConfUIListener confUIListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
        @Override
        public boolean onUserJoinEvent(List<Long> longs) {
            // The start handler is rechecked on each join and on each leave.
            refreshSummaryHandler();
            return super.onUserJoinEvent(longs);
        }

        @Override
        public boolean onUserLeftEvent(List<Long> longs) {
            refreshSummaryHandler();
            return super.onUserLeftEvent(longs);
        }

        @Override
        public boolean onConfStatusChanged2(int confStatus, long statusValue) {
            // Code 274 passes statusValue to handleSummaryStatus as a summary status, and code 1
            // resets all state; other codes change nothing here.
            switch (confStatus) {
                case 274:
                    handleSummaryStatus(statusValue, false);
                    break;
                case 1:
                    clearState();
                    break;
            }
            return super.onConfStatusChanged2(confStatus, statusValue);
        }

        @Override
        public boolean onUserStatusChanged(int type, long id, int status) {
            // User status types 53 and 1 both lead to a full state refresh; the id and status
            // values are not used.
            if (type == 53) {
                onSummaryUserStatusChanged(id);
            } else if (type == 1) {
                onSummaryHostStatusChanged(id);
            }
            return super.onUserStatusChanged(type, id, status);
        }

        @Override
        public void onSummaryFeatureOnStatusChanged(boolean isOn) {
            // Turning the feature off reports SupportedButDisabled but leaves the stored handlers
            // in place.
            if (isOn) {
                refreshSummaryHandler();
            } else {
                notifyStateSupportedButDisabled();
            }
        }

        @Override
        public void onReceiveStartSummaryRspMsg(boolean bSuccess, boolean bFail) {
            // Start responses are ignored once the summary is already running.
            if (ZoomMeetingSDKSmartSummaryHelper.getInstance().getSummaryStatus() == 2) {
                return;
            }

            // bSuccess is checked first, so when both flags are set only the call with true is
            // made; with neither set, nothing is sent.
            if (bSuccess) {
                notifyFailedToStartSmartSummary(true);
            } else if (bFail) {
                notifyFailedToStartSmartSummary(false);
            }
        }

        @Override
        public void onReceiveRequestToStartSummaryMsg(String userName, long userId) {
            onStartSummaryRequest(userName, userId);
        }
    };
}
