/*
 * Runs as a foreground service that owns one FloatingViewPanel and drives it from broadcasts.
 * onCreate registers a non-exported receiver for RECEIVER_ACTION, creates the notification channel
 * and enters the foreground. onDestroy unregisters the receiver and removes the panel's overlay.
 * Each broadcast carries a command string under REQUEST_ACTION_KEY that the receiver maps to one
 * panel call: show with a render handle, hide, start or stop text input, or update the render
 * rectangle from serialized bytes. No command runs until the app may draw overlays.
 */
package us.zoom.hybrid;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.videomeetings.R;

public class FloatingService extends Service {
  /**
   * Broadcast action the receiver filters on; the command itself travels as a string extra under
   * REQUEST_ACTION_KEY.
   */
  public static String RECEIVER_ACTION = "remote_controller.receiver.action";
  public static String REQUEST_ACTION_KEY = "request_action";
  public static String REQUEST_RENDER_RECT_KEY = "request_render_rect";
  public static String REQUEST_RENDER_HANDLER_KEY = "request_render_handler";
  public static String HIDE_CONTROLLER_BAR = "hide_controller_bar";
  public static String SHOW_CONTROLLER_BAR = "show_controller_bar";
  public static String START_INPUT = "start_input";
  public static String STOP_INPUT = "stop_input";
  public static String UPDATE_RENDER_RECT = "update_render_rect";

  private static final String TAG = "FloatingService";

  /**
   * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
   * service.
   */
  private final ControlReceiver controlReceiver = new ControlReceiver();

  private WindowManager windowManager;
  private FloatingViewPanel panel;

  private static final String CHANNEL_ID = "RemoteControllerServiceChannel";

  @Override
  public void onCreate() {
    super.onCreate();
    Logger2.log(TAG, "onCreate");
    windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
    panel = new FloatingViewPanel();
    int sdk = Build.VERSION.SDK_INT;
    // RECEIVER_NOT_EXPORTED keeps the receiver from being reachable by broadcasts from other apps.
    ContextCompat.registerReceiver(
        this,
        controlReceiver,
        new IntentFilter(RECEIVER_ACTION),
        ContextCompat.RECEIVER_NOT_EXPORTED);
    // On API 26 and later a notification must name an existing channel, so the channel is created
    // before the notification is built.
    createNotificationChannel();
    Notification notification = createNotification();
    // On Q and later the foreground type is taken from the types declared in the manifest. The
    // notification id passed to startForeground must not be 0.
    if (sdk >= Build.VERSION_CODES.Q) {
      startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
    } else {
      startForeground(1, notification);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Logger2.log(TAG, "onDestroy");
    unregisterReceiver(controlReceiver);
    // Removes the overlay view before the references are dropped, so the window is not left
    // attached after the service ends.
    if (panel != null && windowManager != null) {
      panel.hide(windowManager);
    }
    windowManager = null;
    panel = null;
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Binding is not supported; the service is only started and is controlled through broadcasts.
    return null;
  }

  private Notification createNotification() {
    // 创建通知渠道
    NotificationChannel channel =
        new NotificationChannel(
            CHANNEL_ID, "Remote Controller Service", NotificationManager.IMPORTANCE_DEFAULT);
    NotificationManager manager =
        getSystemService(NotificationManager.class);
    if (manager != null) {
      manager.createNotificationChannel(channel);
    }
    // 构建通知
    return new NotificationCompat.Builder(this, CHANNEL_ID)
        .setContentTitle("Service Running")
        .setSmallIcon(R.drawable.icon_zoom)
        .build();
  }

  private void createNotificationChannel() {
    NotificationChannel serviceChannel = new NotificationChannel(
        CHANNEL_ID,
        "Remote Controller Service Channel",
        NotificationManager.IMPORTANCE_DEFAULT
    );
    NotificationManager manager = getSystemService(
        NotificationManager.class
    );
    if (manager != null) {
      manager.createNotificationChannel(serviceChannel);
    }
  }

  /**
   * Handles every command broadcast. It returns early on null input, a foreign action, a destroyed
   * service (panel null) or a missing overlay permission, in that order.
   */
  private class ControlReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (context == null || intent == null) return;
      Logger2.log(TAG, "receive boradcast message with action: %s", intent.getAction());
      if (!RECEIVER_ACTION.equals(intent.getAction())) return;
      if (panel == null) return;
      // Without overlay permission the user is sent to the settings screen and the command is
      // dropped; the sender must send it again after permission is granted.
      if (!Settings.canDrawOverlays(context)) {
        Intent requestPermissionIntent =
            new Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        // Started from a non-activity context, so a new task is required
        requestPermissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(requestPermissionIntent);
        return;
      }
      // An absent or unknown command matches no branch and does nothing.
      String action = intent.getStringExtra(REQUEST_ACTION_KEY);
      if (SHOW_CONTROLLER_BAR.equals(action)) {
        // A missing handle extra yields 0, which the panel treats as no target, so its gestures
        // and keys are not forwarded.
        long renderHandler = intent.getLongExtra(REQUEST_RENDER_HANDLER_KEY, 0L);
        panel.show(context, windowManager, renderHandler);
      } else if (HIDE_CONTROLLER_BAR.equals(action)) {
        panel.hide(windowManager);
      } else if (START_INPUT.equals(action)) {
        panel.startInput();
      } else if (STOP_INPUT.equals(action)) {
        panel.stopInput();
      } else if (UPDATE_RENDER_RECT.equals(action)) {
        // A missing or empty payload is ignored. A payload that fails to parse is rethrown as an
        // unchecked exception out of onReceive.
        byte[] rects = intent.getByteArrayExtra(REQUEST_RENDER_RECT_KEY);
        if (rects != null && rects.length > 0) {
          try {
            panel.updateRenderRect(rects);
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e);
          }
        }
      }
    }
  }
}
