/*
 * Runs as a started, unbound foreground service that screen capture needs. onCreate registers the
 * channel and goes foreground with notification id 1, using the media-projection type from API 29
 * (Q) on. Each start command then tells ScreenShareController that the service is running.
 */
package us.zoom.hybrid;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import us.zoom.videomeetings.R;

/**
 * Foreground service for media projection (screen capture).
 */
public class MediaProjectionService extends Service {

    private static final String CHANNEL_ID = "MediaProjectionServiceChannel";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; only startService reaches this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        Notification notification = buildNotification();
        // If no notification is produced, the service never goes foreground.
        if (notification == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(1, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command, and because onCreate runs first on the first start, the
        // service is already foreground when the controller hears about it.
        ScreenShareController.getInstance().onProjectionServiceStarted();
        return super.onStartCommand(intent, flags, startId);
    }

    private Notification buildNotification() {
        // Registers under the same CHANNEL_ID as createNotificationChannel, so this second
        // registration sets the channel's name a second time.
        NotificationChannel serviceChannel = new NotificationChannel(CHANNEL_ID, "Remote Controller Service", NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(serviceChannel);
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Service Running")
                .setSmallIcon(R.drawable.icon_zoom)
                .build();
    }

    private void createNotificationChannel() {
        NotificationChannel serviceChannel = new NotificationChannel(CHANNEL_ID, "Media Projection Service Channel", NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(serviceChannel);
        }
    }
}
