/*
 * Tracks indicator items announced by conference UI events and exposes them to registered
 * listeners as handler objects. A listener installed in the constructor reposts every event to the
 * main thread, where these callbacks read and change the map from item ID to handler. A received
 * item creates and stores a handler and notifies listeners. A deleted item hides the panel,
 * notifies listeners, deactivates the handler and drops it. A status of 1 hides every panel and
 * empties the map, and the three tab events are dropped unless AnnotationGate reports enabled.
 */
package us.zoom.internal.impl;

import java.util.HashMap;
import java.util.Map;

import com.belrozo.videobox.sdk.MainThreadPoster;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.AnnotationGate;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.sdk.InMeetingIndicatorController;

public class InMeetingIndicatorControllerImpl implements InMeetingIndicatorController {

    private static final String logTag = "InMeetingIndicatorControllerImpl";

    /**
     * Holds listeners as generic markers; delivery keeps only those that are
     * InMeetingIndicatorListener instances.
     */
    private final ListenerRegistry listeners = new ListenerRegistry();
    /**
     * Keyed by indicator item ID, with at most one handler per ID, because a second receive for
     * the same ID is logged and ignored.
     */
    private final Map<String, InMeetingIndicatorHandlerImpl> indicatorHandlers = new HashMap<>();

    public InMeetingIndicatorControllerImpl() {
        // Registered once, when the controller is built, so every conference UI event from then on
        // reaches the map.
        SDKConfUIEventHandler.getInstance().addListener(new SDKConfUIEventHandler.SimpleSDKConfUIListener() {

            @Override
            public boolean onConfStatusChanged2(int status, long reason) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // For status 1, each stored handler hides its panel and then the map is
                        // cleared. Listeners get no removal callback for these handlers, and other
                        // status values leave the map unchanged.
                        if (status == 1) {
                            // remove all handlers
                            for (String indicatorItemId : indicatorHandlers.keySet()) {
                                final InMeetingIndicatorHandlerImpl handler = indicatorHandlers.get(indicatorItemId);
                                if (handler == null) {
                                    continue;
                                }
                                handler.hideIndicatorPanel();
                            }
                            indicatorHandlers.clear();
                        }
                    }
                });
                return false;
            }

            @Override
            public void onIndicatorTabReceived(final String indicatorItemId, final String indicatorName,
                    final String indicatorIcon) {
                // With the gate off the event is dropped before posting, so no handler is created
                // and no listener is told.
                if (!AnnotationGate.isEnabled()) {
                    return;
                }
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // add handler
                        InMeetingIndicatorHandlerImpl handler = indicatorHandlers.get(indicatorItemId);
                        // A repeated receive keeps the first handler and does not notify listeners
                        // a second time.
                        if (handler != null) {
                            Logger2.error(logTag, "onIndicatorTabReceived has posted for: " + indicatorItemId);
                            return;
                        }
                        handler = new InMeetingIndicatorHandlerImpl(indicatorItemId, indicatorName, indicatorIcon);
                        indicatorHandlers.put(indicatorItemId, handler);
                        // notify listener
                        ZmMarker[] listeners = InMeetingIndicatorControllerImpl.this.listeners.getAll();
                        // Listeners are notified only after the handler is stored in the map.
                        for (ZmMarker object : listeners) {
                            if (object instanceof InMeetingIndicatorListener) {
                                ((InMeetingIndicatorListener) object).onIndicatorItemReceived(handler);
                            }
                        }
                    }
                });
            }

            @Override
            public void onIndicatorTabDeleted(final String indicatorItemId) {
                if (!AnnotationGate.isEnabled()) {
                    return;
                }
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // A delete for an unknown ID, for example one never received or already
                        // removed, is logged and ignored.
                        final InMeetingIndicatorHandlerImpl handler = indicatorHandlers.get(indicatorItemId);
                        if (handler == null) {
                            Logger2.error(logTag, "onIndicatorTabDeleted post fail for null handler: " + indicatorItemId);
                            return;
                        }
                        // hide indicator panel
                        handler.hideIndicatorPanel();
                        // notify listener
                        ZmMarker[] listeners = InMeetingIndicatorControllerImpl.this.listeners.getAll();
                        for (ZmMarker object : listeners) {
                            if (object instanceof InMeetingIndicatorListener) {
                                ((InMeetingIndicatorListener) object).onIndicatorItemRemoved(handler);
                            }
                        }
                        // remove handler
                        handler.deactivate();
                        // Deactivation comes after the listeners are notified, so during
                        // onIndicatorItemRemoved the handler still accepts show and hide. After
                        // that, both return wrong usage to anyone still holding it.
                        indicatorHandlers.remove(indicatorItemId);
                    }
                });
            }

            @Override
            public void onIndicatorAppStatusUpdated(final String indicatorItemId) {
                if (!AnnotationGate.isEnabled()) {
                    return;
                }
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // The update is forwarded only for a known ID; an unknown ID is logged.
                        InMeetingIndicatorHandlerImpl handler = indicatorHandlers.get(indicatorItemId);
                        if (handler == null) {
                            Logger2.error(logTag, "onIndicatorAppStatusUpdated fail for null handler: " + indicatorItemId);
                            return;
                        }
                        handler.onAppStatusUpdated();
                    }
                });
            }
        });
    }

    @Override
    public void addListener(InMeetingIndicatorListener listener) {
        // A listener added here is not told about items received earlier; it sees only later
        // receive and delete events.
        listeners.add(listener);
    }

    @Override
    public void removeListener(InMeetingIndicatorListener listener) {
        listeners.remove(listener);
    }
}
