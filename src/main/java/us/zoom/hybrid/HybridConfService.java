/*
 * Hosts the conference module and relays IPC bytes between it and bound clients. onBind returns a
 * binder stub and also installs it as HybridApplication's callback, so native replies flow through
 * sendRequest to the first non-null registered ResponseCallback, while postMessage pushes incoming
 * bytes into one of the two IPC ports. onStartCommand loads the module from the intent's command
 * line and enters the foreground with an ongoing notification. onUnbind cancels that notification
 * and stops the service, and onDestroy releases the module and then exits the whole process.
 */
package us.zoom.hybrid;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.core.app.NotificationCompat;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.ipc.Meeting2PTIPCPort;
import us.zoom.hybrid.ipc.ZHybridClient2ServerPort;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.videomeetings.R;

public class HybridConfService extends Service {

    private static final String TAG = "HybridConfService";
    private static final int NOTIFICATION_ID = 2456;
    private static final String CHANNEL_ID = "zoom_hybrid_service_channel";
    private static final String CHANNEL_NAME = "Zoom Workplace Hybrid Service";
    private static final String ACTIVITY_CLASS_NAME = "us.zoom.hybrid.HybridConfActivity";

    private static final String DEFAULT_CONTENT = "Meeting in progress";

    public static final String EXTRA_NOTIFICATION_CONTENT = "notification_content";
    public static final String EXTRA_COMMAND_LINE = "command_line";

    /**
     * Copy-on-write, so registerCallback and unregisterCallback can run on binder threads while
     * sendRequest iterates over a snapshot of the list.
     */
    private List<ResponseCallback> clients = new CopyOnWriteArrayList<>();

    private final HybridBusinessService.HybridBusinessServiceStub binder = new HybridBusinessService.HybridBusinessServiceStub() {

        @Override
        public void unregisterCallback(ResponseCallback callback) throws RemoteException {
            clients.remove(callback);
        }

        @Override
        public boolean sendRequest(boolean fromServer, byte[] message) throws RemoteException {
            for (ResponseCallback client : clients) {
                if (client != null) {
                    client.onResponse(fromServer, message);
                    Logger2.debug(TAG, "response native message successed");
                    return true;
                } else {
                    Logger2.debug(TAG, "the callback is null");
                }
            }
            Logger2.debug(TAG, "response native message failed");
            return false;
        }

        @Override
        public boolean postMessage(boolean fromServer, byte[] message) throws RemoteException {
            if (fromServer) {
                ZHybridClient2ServerPort.getInstance().onMessageReceived(message);
            } else {
                Meeting2PTIPCPort.getInstance().onMessageReceived(message);
            }
            return true;
        }

        @Override
        public void registerCallback(ResponseCallback callback) throws RemoteException {
            clients.add(callback);
        }

    };

    /**
     * The tap target is the conference activity, looked up by name; if that class is missing, the
     * ClassNotFoundException is rethrown unchecked and onStartCommand fails before going
     * foreground.
     */
    private Notification buildNotification(String content) {
        Intent intent;
        PendingIntent notificationIntent = null;
        try {
            intent = new Intent(this, Class.forName(ACTIVITY_CLASS_NAME));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            notificationIntent = ActivityUtils.getActivityPendingIntent(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }

        // The notification is ongoing and not auto-cancelled, and setOnlyAlertOnce means a repost
        // with the same id updates it without alerting again.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setWhen(0)
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentTitle(getResources().getString(R.string.zm_hybridsdk_app_name_in_app_830534))
                .setContentText(content)
                .setSmallIcon(R.drawable.icon_zoom)
                .setOnlyAlertOnce(true)
                .setContentIntent(notificationIntent)
                .build();
    }

    /**
     * Always adds media playback, and adds microphone only while RECORD_AUDIO is granted; without
     * it the microphone bit is cleared even if getForegroundServiceType() had set it.
     */
    public int getServiceType() {
        int type = getForegroundServiceType();
        type |= ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK;
        if (PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            type |= ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
        } else {
            type = type & ~ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
        }
        return type;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.debug(TAG, "onBind");
        // Binding also makes this binder the application's callback, so native replies reach
        // clients only while a client is bound.
        HybridApplication.getInstance().setCallback(binder);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The notification is removed and the clients cleared first. If no process matches the package
     * name, the session is force-left. release then ends the module, and exit(0) stops this
     * process, so nothing runs after it.
     */
    @Override
    public void onDestroy() {
        Logger2.debug(TAG, "onDestroy");
        stopForeground(STOP_FOREGROUND_REMOVE);
        super.onDestroy();
        clients.clear();
        boolean isPTStopped = HybridApplication.getInstance().getProcessIdByName(getPackageName()) <= 0;
        if (isPTStopped) {
            Logger2.debug(TAG, "PT stopped");
            HybridApplication.getInstance().forceLeaveSession();
        }
        Logger2.debug(TAG, "unload conf module at last");
        HybridApplication.getInstance().release();
        Logger2.debug(TAG, "kill process %d", android.os.Process.myPid());
        Runtime.getRuntime().exit(0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String command = intent.getStringExtra(EXTRA_COMMAND_LINE);
        HybridApplication.getInstance().loadModule(command);
        String notificationContent = intent.getStringExtra(EXTRA_NOTIFICATION_CONTENT);
        String content = StringUtils.isEmptyOrNull(notificationContent) ? DEFAULT_CONTENT : notificationContent;
        createNotificationChannel();
        Notification notification = buildNotification(content);
        if (ZmOsUtils.isAtLeastU()) {
            startForeground(NOTIFICATION_ID, notification, getServiceType());
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY: after the process is killed, the system does not recreate this service
        // unless a new start arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Logger2.debug(TAG, "onTaskRemoved");
        // Force-leaves only when the removed task's root intent is a launcher intent or targets
        // the conference activity; other tasks leave the session running.
        if (rootIntent != null && (isLauncherIntent(rootIntent) || isConfActivityIntent(rootIntent))) {
            Logger2.debug(TAG, "run force leave session");
            HybridApplication.getInstance().forceLeaveSession();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger2.debug(TAG, "onUnbind");
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
        HybridApplication.getInstance().setCallback(null);
        stopSelf();
        return super.onUnbind(intent);
    }

    private boolean isLauncherIntent(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_MAIN.equals(action)) {
            Set<String> categories = intent.getCategories();
            if (categories != null &&
                    categories.contains(Intent.CATEGORY_LAUNCHER)) {
                return true;
            }
        }
        return false;
    }

    private boolean isConfActivityIntent(Intent intent) {
        ComponentName component = intent.getComponent();
        return component != null && ACTIVITY_CLASS_NAME.equals(component.getClassName());
    }

    /**
     * Creates the channel with low importance and no badge only if it does not already exist; an
     * existing channel is passed back to createNotificationChannel as it is.
     */
    private void createNotificationChannel() {
        NotificationManager manager = getSystemService(NotificationManager.class);
        NotificationChannel channel = manager.getNotificationChannel(CHANNEL_ID);
        if (channel == null) {
            channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW);
            if (channel.canShowBadge()) {
                channel.setShowBadge(false);
            }
        }
        manager.createNotificationChannel(channel);
    }
}
