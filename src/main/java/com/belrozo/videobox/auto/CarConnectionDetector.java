/*
 * Tracks whether a car is connected. It queries the androidx car app connection content provider
 * and queries again each time the car connection broadcast arrives. Results come back through an
 * AsyncQueryHandler into updateConnectionState. While a call or meeting runs, the new state is
 * parked as pending and delivered only by refreshConnectionState; otherwise the static listener is
 * told at once. initialize must run first, because it creates the query handler and registers the
 * receiver, and release undoes both and drops the singleton. isCarConnected does not read this
 * state and returns true.
 */
package com.belrozo.videobox.auto;

import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ReceiverUtils;
import us.zoom.module.api.IMainService;

public class CarConnectionDetector {

    /**
     * Listens for changes in connection to cars.
     */
    public interface CarConnectionListener {
        /**
         * Method that gets called when car sends connection updates.
         * @param isConnectedToCar If true, the car is treated as connected.
         */
        void onCarConnectionChanged(boolean isConnectedToCar);
    }

    /**
     * Cleared by release, so the next getInstance builds a fresh detector that is not yet
     * initialized.
     */
    private static CarConnectionDetector instance;
    private static String logTag = "ZmAutoConnectionDetector";

    /**
     * Listener to be notified when the car connection state changes.
     */
    private static CarConnectionListener listener;

    /**
     * Last state delivered to the listener. Like the listener, it is static, so both survive
     * release and carry over to a new instance.
     */
    private static boolean lastConnected = false;

    // Broadcast receiver to detect a connection to an Android Auto enabled car
    private final ConnectionReceiver connectionReceiver = new ConnectionReceiver();

    private final String actionCarConnectionUpdated = "androidx.car.app.connection.action.CAR_CONNECTION_UPDATED";

    /**
     * Connection state value that means the car is not connected.
     */
    private static final int DEFAULT_STATE = 0;

    private final int STATE_CONNECTED_FLAG = 1;
    private final int STATE_DISCONNECTED_FLAG = 2;

    /**
     * The token to use for the queryForState.
     */
    private final int QUERY_TOKEN = 42;

    private final String carAuthority = "androidx.car.app.connection";

    /**
     * Content URI made from the authority alone, with no path.
     */
    private final Uri contentUri =
            new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(carAuthority).build();

    /**
     * The only column requested in the projection, and the one read from the result.
     */
    private static final String connectionStateColumn = "CarConnectionState";
    private CarStateQueryHandler queryHandler;

    /**
     * Guards initialize and release so each does its work once per instance.
     */
    private boolean initialized = false;

    /**
     * Holds a state deferred during a call or meeting. pendingUpdate is true while
     * pendingConnected has not yet been delivered.
     */
    private boolean pendingConnected = false;
    private boolean pendingUpdate = false;

    private CarConnectionDetector() {
    }

    /**
     * Return the singleton instance
     *
     * @return The singleton instance of CarConnectionDetector
     */
    public static synchronized CarConnectionDetector getInstance() {
        if (instance == null) {
            instance = new CarConnectionDetector();
        }
        return instance;
    }

    /**
     * Does nothing before initialize, because queryHandler is still null. Exceptions from starting
     * the query are logged and swallowed, leaving the known state unchanged. The result arrives
     * later in onQueryComplete.
     */
    private void queryCarState() {
        try {
            String[] projection = new String[1];
            projection[0] = connectionStateColumn;
            if (queryHandler != null) {
                queryHandler.startQuery(QUERY_TOKEN, null, contentUri, projection, null, null, null);
            }
        } catch (Exception exception) {
            Logger2.info(logTag, "queryForState error");
        }
    }

    private void registerCarConnectionReceiver() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        // If the main service or its global context is missing, neither the receiver nor the first
        // query is set up.
        if (mainService == null || mainService.getGlobalContext() == null){
            Logger2.debug(logTag, "registerCarConnectionReceiver mainService == null or getGlobalContext == null");
            return;
        }
        ReceiverUtils.registerReceiverCompat(
                mainService.getGlobalContext(),
                connectionReceiver,
                new IntentFilter(actionCarConnectionUpdated));
        // The first query gives an initial state without waiting for a broadcast.
        queryCarState();
    }

    private void unRegisterCarConnectionReceiver() {
        Logger2.debug(logTag, "unRegisterCarConnectionReceiver");
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.getGlobalContext() != null) {
            try {
                // Unregistering a receiver that was never registered throws
                // IllegalArgumentException; here it is logged and ignored.
                mainService.getGlobalContext().unregisterReceiver(connectionReceiver);
            } catch (IllegalArgumentException e) {
                Logger2.debug(logTag, "unRegisterCarConnectionReceiver receiver not registered");
            }
        }
    }

    /**
     * Check if there is an established connection to an Android Auto enabled car.
     *
     * @return Always true.
     */
    public synchronized boolean isCarConnected() {
        return true;
    }

    public void release() {
        // Only an initialized detector is torn down. The static listener and lastConnected are
        // kept.
        if (initialized) {
            unRegisterCarConnectionReceiver();
            initialized = false;
            instance = null;
        }
    }

    public synchronized void refreshConnectionState() {
        // Delivers any deferred state first, then queries again. The new result can be deferred
        // again if a call or meeting is still running.
        if (pendingUpdate) {
            lastConnected = pendingConnected;
            notifyListener(lastConnected);
            pendingUpdate = false;
        }
        queryCarState();
    }

    public void setListener(final CarConnectionListener listener) {
        CarConnectionDetector.listener = listener;
    }

    /**
     * Example: a car connects during a meeting, so pendingConnected becomes true, pendingUpdate
     * becomes true, and no callback fires until refreshConnectionState. Without a main service,
     * the result is dropped and nothing is stored.
     */
    private synchronized void updateConnectionState(boolean connected) {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null) {
            return;
        }
        // While a call or meeting is running the change is kept until refreshConnectionState
        if (mainService.isCallExists() || mainService.isConfProcessRunning()) {
            pendingConnected = connected;
            pendingUpdate = true;
        } else {
            lastConnected = connected;
            notifyListener(lastConnected);
        }
    }

    /**
     * Detect connections to car.
     */
    public void initialize(Context context) {
        if (!initialized) {
            Logger2.info(logTag, "initialize");
            // The handler is built on the given context's resolver before registration, because
            // registerCarConnectionReceiver starts a query through it.
            queryHandler = new CarStateQueryHandler(context.getContentResolver());
            registerCarConnectionReceiver();
            initialized = true;
        }
    }

    private void notifyListener(boolean connected) {
        if (listener != null) {
            listener.onCarConnectionChanged(connected);
        }
    }


    /**
     * Receives completed provider queries. A null cursor, a missing column and an empty result are
     * all treated as disconnected.
     */
    private class CarStateQueryHandler extends AsyncQueryHandler {

        public CarStateQueryHandler(ContentResolver contentResolver) {
            super(contentResolver);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            if (cursor == null) {
                Logger2.warn(logTag,
                        "Null response from content provider when checking connection to "
                                + "the car, treating as disconnected");
                updateConnectionState( false);
                return;
            }

            // Every path after this point closes the cursor before updating the state.
            int index = cursor.getColumnIndex(connectionStateColumn);
            if (index < 0) {
                Logger2.warn(logTag,
                        "Connection to car response is missing the connection type, "
                                + "treating as disconnected");
                cursor.close();
                updateConnectionState( false);
                return;
            }

            if (!cursor.moveToNext()) {
                Logger2.warn(logTag,
                        "Connection to car response is empty, treating as disconnected");
                cursor.close();
                updateConnectionState( false);
                return;
            }
            // Only the first row is read. 0 means disconnected, and any other value, such as 1 or
            // 2, counts as connected.
            int result = cursor.getInt(index);
            cursor.close();
            if (result == DEFAULT_STATE) {
                Logger2.info(logTag, "Android Auto disconnected");
                updateConnectionState( false);
            }else {
                Logger2.info(logTag, "Android Auto connected, onQueryComplete = %d", result);
                updateConnectionState( true);
            }
        }

    }

    /**
     * Used to listen for changes to car connections.
     */
    class ConnectionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast contents are not read; it only triggers a fresh query.
            queryCarState();
        }

    }
}
