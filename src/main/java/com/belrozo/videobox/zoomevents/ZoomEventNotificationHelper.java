/*
 * Turns Zoom Events push data into a system notification and routes the user's tap back into the
 * app. A string map keyed by the ze_* values carries the content: parseZoomEventFcm fills it from
 * a push payload, showEvent builds it directly, and showNotification reads it. showNotification
 * packs type and link into a "jump_ze_page" bundle on an IntegrationActivity intent. When that
 * intent returns, handleZoomEventIntent sends the same bundle to the launcher or to IMActivity,
 * depending on mainboard state. OnceRunnable is a separate helper that is not tied to this flow.
 */
package com.belrozo.videobox.zoomevents;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.LauncherActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.model.intent.IntegrationActions;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.util.NotificationMgr;
import us.zoom.libtools.utils.ActivityLauncher;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.business.utils.NotificationUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.DeviceUtils;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public final class ZoomEventNotificationHelper {
  private static final String TAG = "ZmEventsNotificationCore";

  /**
   * The methods below use string literals equal to these values, not the constants. Changing a
   * constant alone does not change which keys are written or read.
   */
  public interface ZoomEventKeys {
    public static final String BODY = "ze_body";
    public static final String FCM_KEY = "zoomEventFcm";
    public static final String INFO_KEY = "zoomEventInfo";
    public static final String INTERNAL_DATA = "zoom-event-internal-data";
    public static final String JUMP_PAGE = "jump_ze_page";
    public static final String LINK = "ze_link";
    public static final String SUBTITLE = "ze_subtitle";
    public static final String TITLE = "ze_title";
    public static final String TYPE = "ze_type";
  }

  /**
   * Does nothing when there is no global context. The type is stored as an empty string, so the
   * tap bundle carries an empty ze_type.
   */
  public static void showEvent(String title, String subtitle, String body, String link) {
    Context globalContext = VideoBoxApplication.getGlobalContext();
    if (globalContext == null) {
      return;
    }
    HashMap<String, String> map = new HashMap<>();
    map.put("ze_title", title);
    map.put("ze_subtitle", subtitle);
    map.put("ze_body", body);
    map.put("ze_type", "");
    map.put("ze_link", link);
    showNotification(globalContext, map);
  }

  /**
   * Copies the incoming bundle for the launcher and passes null when the intent has no jump extra.
   */
  private static void launchZoomEventPage(ZMActivity activity, Intent intent) {
    Bundle bundle;
    if (intent.hasExtra("jump_ze_page")) {
      bundle = new Bundle(intent.getBundleExtra("jump_ze_page"));
    } else {
      bundle = null;
    }
    LauncherActivity.showLauncherActivity(activity, IMActivity.ACTION_SHOW_NEW_ZOOM_EVENT, bundle);
  }

  /**
   * Changes the map only when the payload has both the fcm and info objects. A missing title makes
   * getString throw. The exception is caught and logged, and entries already put remain, including
   * the internal-data marker, so the map can end up partly filled.
   */
  public static void parseZoomEventFcm(Context context, JSONObject payload, Map<String, String> map) {
    String type;
    if (payload.has("zoomEventFcm") && payload.has("zoomEventInfo")) {
      try {
        // The marker is written first, so it is present even if parsing stops later.
        map.put(ZoomEventKeys.INTERNAL_DATA, ZoomEventKeys.INTERNAL_DATA);
        JSONObject fcmJson = payload.getJSONObject("zoomEventFcm");
        map.put("ze_title", fcmJson.getString("title"));
        if (fcmJson.has("subtitle")) {
          map.put("ze_subtitle", fcmJson.getString("subtitle"));
        }
        if (fcmJson.has("body")) {
          map.put("ze_body", fcmJson.getString("body"));
        }
        JSONObject infoJson = payload.getJSONObject("zoomEventInfo");
        // The empty link also serves as the default type when info has no "type".
        String link = "";
        if (infoJson.has("type")) {
          type = infoJson.getString("type");
        } else {
          type = link;
        }
        map.put("ze_type", type);
        String jumpData;
        if (infoJson.has("jumpData")) {
          jumpData = infoJson.getString("jumpData");
        } else {
          jumpData = "";
        }
        // jumpData is a JSON object stored as a string, so it is parsed a second time. For
        // example, a jumpData of {"link":"x"} gives ze_link "x". A malformed string throws before
        // ze_link is put, leaving ze_type set but no link.
        if (!StringUtils.isEmptyOrNull(jumpData)) {
          JSONObject jumpDataJson = new JSONObject(jumpData);
          if (jumpDataJson.has("link")) {
            link = jumpDataJson.getString("link");
          }
        }
        map.put("ze_link", link);
      } catch (JSONException e) {
        Logger2.info(TAG, "offline parse json error =>", e.getMessage());
      }
    }
  }

  /**
   * Only title, subtitle, body, type and link are read, and absent keys yield null values in the
   * bundle and the notification text.
   */
  public static void showNotification(Context context, Map<String, String> map) {
    PendingIntent pendingIntent;
    Intent intent = new Intent(context, IntegrationActivity.class);
    intent.setAction(IntegrationActions.SHOW_ZE_HYBRID_PAGE);
    Bundle bundle = new Bundle();
    bundle.putString("ze_type", map.get("ze_type"));
    bundle.putString("ze_link", map.get("ze_link"));
    Logger2.debug(TAG, "show: args=" + bundle);
    // handleZoomEventIntent and launchZoomEventPage read back this nested bundle under the same
    // key.
    intent.putExtra("jump_ze_page", bundle);
    // The request code is random per post.
    pendingIntent = ActivityUtils.getActivityPendingIntent(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    String title = map.get("ze_title");
    String subtitle = map.get("ze_subtitle");
    int color = context.getResources().getColor(R.color.zm_notification_icon_bg);
    int smallIconRes = R.drawable.zm_unread_message_5_0;
    // Falls back to the older unread-message drawable on devices where the dedicated small icon is
    // unsupported.
    if (DeviceUtils.isNotificationSmallIconSupported()) {
      smallIconRes = R.drawable.ic_zoom_notification_small_icon;
    }
    Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.zm_launcher);
    NotificationCompat.Builder builder = NotificationMgr.getNotificationBuilder(context.getApplicationContext(), false, false);
    // Auto-cancel removes the notification when tapped. setWhen(0) fixes the timestamp rather than
    // using the post time.
    NotificationCompat.Builder smallIcon = builder.setWhen(0L).setAutoCancel(true).setOngoing(false).setSmallIcon(smallIconRes);
    smallIcon.setColor(color).setContentTitle(title).setContentText(subtitle).setOnlyAlertOnce(true).setContentIntent(pendingIntent);
    String body = map.get("ze_body");
    // Without a body the notification stays in its collapsed form, showing only title and
    // subtitle.
    if (!StringUtils.isEmptyOrNull(body)) {
      smallIcon.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
    }
    // The large icon is attached only on API 21 and above, and only when the resource flag enables
    // it.
    if (ZmOsUtils.isAtLeastL() && context.getResources().getBoolean(R.bool.zm_config_show_large_icon_in_notification_on_api21_above)) {
      smallIcon.setLargeIcon(largeIcon);
    }
    // The id posted below comes from a fresh random UUID hash plus 8000000, so posts are not tied
    // to one fixed id.
    Notification notification = smallIcon.build();
    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NotificationUtils.getNotificationId(UUID.randomUUID().hashCode()) + 8000000, notification);
  }

  /**
   * If the mainboard is null, returns false and launches nothing. If the mainboard exists but is
   * not initialized, goes through the launcher and still returns false. Only the initialized path
   * opens IMActivity and returns true.
   */
  public static boolean handleZoomEventIntent(ZMActivity activity, Intent intent) {
    Mainboard mainboardMgr = ZmMainBoardMgr.getMainboard();
    if (mainboardMgr == null) {
      return false;
    }
    if (!mainboardMgr.isInitialized()) {
      launchZoomEventPage(activity, intent);
      return false;
    }
    launchIMActivity(activity, intent);
    return true;
  }

  /**
   * Unlike the launcher path, which passes the bundle whole, this copies the bundle's entries as
   * top-level extras, so ze_type and ze_link sit directly on the IMActivity intent.
   */
  private static void launchIMActivity(Context context, Intent intent) {
    Intent imIntent = new Intent(context, IMActivity.class);
    // Brings an existing IMActivity forward.
    imIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    imIntent.setAction(IMActivity.ACTION_SHOW_NEW_ZOOM_EVENT);
    if (intent.hasExtra("jump_ze_page")) {
      Bundle bundleExtra = intent.getBundleExtra("jump_ze_page");
      if (bundleExtra != null) {
        imIntent.putExtras(bundleExtra);
      }
    }
    ActivityLauncher.startActivity(context, imIntent);
  }

  /** Runs the wrapped task at most once; cancel() drops it before it runs. */
  public static class OnceRunnable implements Runnable {
    /**
     * Null means either cancelled or already run.
     */
    private Runnable target;

    public OnceRunnable(Runnable runnable) {
      this.target = runnable;
    }

    public void cancel() {
      this.target = null;
    }

    @Override
    public void run() {
      // Clears the target only after it returns. If the wrapped task throws, the target is kept
      // and could run again.
      Runnable runnable = this.target;
      if (runnable != null) {
        runnable.run();
        this.target = null;
      }
    }
  }
}
