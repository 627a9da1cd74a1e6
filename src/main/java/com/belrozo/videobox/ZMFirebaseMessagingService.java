/*
 * Receives Firebase Cloud Messaging pushes, logs the sender of each one and passes the message
 * with its data map to the PushDispatcher singleton. The nested PushLogger holds static logging
 * methods that write through Logger2 at the matching level. Its three empty subclasses expose
 * those same methods under other class names.
 */
package com.belrozo.videobox;

import androidx.annotation.NonNull;

import com.belrozo.videobox.push.PushDispatcher;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import us.zoom.core.helper.Logger2;

/**
 * Receives the FCM pushes of the SDK and hands their data to PushDispatcher. Its nested loggers
 * write the push handling log.
 */
public class ZMFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "ZMFirebaseMessagingService";

    /**
     * Each method passes the message as the only argument of a fixed "%s" pattern, so the text is
     * logged as given rather than used as the pattern; info, log and logInfo are interchangeable,
     * as are the error variants.
     */
    public static class PushLogger {
        public static void info(String tag, String msg) { Logger2.info(tag, "%s", msg); }
        public static void log(String tag, String msg) { Logger2.info(tag, "%s", msg); }
        public static void logInfo(String tag, String msg) { Logger2.info(tag, "%s", msg); }
        public static void debug(String tag, String msg) { Logger2.debug(tag, "%s", msg); }
        public static void verbose(String tag, String msg) { Logger2.verbose(tag, "%s", msg); }
        public static void warn(String tag, String msg) { Logger2.warn(tag, "%s", msg); }
        public static void error(String tag, String msg) { Logger2.error(tag, "%s", msg); }
        public static void logError(String tag, String msg) { Logger2.error(tag, "%s", msg); }
        public static void error(String tag, Throwable t, String msg) { Logger2.error(tag, t, "%s", msg); }
        public static void exception(String tag, Throwable t, String msg) { Logger2.error(tag, t, "%s", msg); }
        public static void logException(String tag, Throwable t, String msg) { Logger2.error(tag, t, "%s", msg); }
    }

    /**
     * Adds nothing to PushLogger; it only makes the same static methods callable through this
     * name.
     */
    public static class Logger extends PushLogger {
    }

    public static class PushLog extends PushLogger {
    }

    public static class ZMLog extends PushLogger {
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // The sender is logged before dispatch, so the log shows every push that arrived even when
        // dispatch fails.
        PushLogger.info(TAG, "onMessageReceived from " + remoteMessage.getFrom());
        // The service itself serves as the context, and the raw data map and the whole message are
        // both handed over.
        PushDispatcher.Companion.getInstance().dispatch(this, remoteMessage.getData(), remoteMessage);
    }
}
