/*
 * Posts a marketing push as a system notification and, when the user taps it, reports a tracking
 * event and opens IMActivity on the push's deeplink. showMarketPushNotification stores title,
 * message, deeplink URL and campaign id as extras on an IntegrationActivity intent wrapped in a
 * PendingIntent. onClickMarketPushNotification later reads those same extras back from the
 * delivered intent, so the key strings in both methods must stay identical. The notification id
 * and the PendingIntent request code both come from the campaign id's hash, passed through
 * NotificationUtils.getNotificationId.
 */
package com.belrozo.videobox.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.conference.model.intent.IntegrationActions;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.NotificationMgr;
import us.zoom.libtools.utils.ActivityLauncher;

import us.zoom.business.utils.NotificationContentUtils;
import us.zoom.business.utils.NotificationUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.DeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.videomeetings.R;

public class MarketPushManager {

	private static final String logTag = "ZmMarketPushMgr";

	/**
	 * Synchronized on the class, so concurrent callers build and post one notification at a time.
	 * Returns without posting anything when context or info is null, or when targetUrl or
	 * campaignId is null or empty.
	 */
	public static synchronized void showMarketPushNotification(Context context,
			String targetUrl, String campaignId, NotificationContentUtils.Contents info) {
		if (context == null || info == null) {
			return;
		}

		// Both values are required: the tap handler needs the URL, and campaignId.hashCode() below
		// would throw on null.
		if (StringUtils.isEmptyOrNull(targetUrl)
				|| StringUtils.isEmptyOrNull(campaignId)) {
			return;
		}

		NotificationManager notificatioManager = (NotificationManager)context.getSystemService(
				(Context.NOTIFICATION_SERVICE));

		// The extra keys set here are the ones jumpToIMActivity reads back after
		// IntegrationActivity receives the MARKET_PUSH_NOTIFICATION action.
		Intent intent = new Intent(context, IntegrationActivity.class);
		intent.setAction(IntegrationActions.MARKET_PUSH_NOTIFICATION);
		intent.putExtra("pushNotificationTitle", info.getTitle());
		intent.putExtra("pushNotificationMessage", info.getMessage());
		intent.putExtra("pushNotificationDeeplinkUrl", targetUrl);
		intent.putExtra("pushNotificationCampaignId", campaignId);

		// Tablets only get NEW_TASK. Other devices also get CLEAR_TASK, which clears the target's
		// existing task before the activity starts.
		if (ZmDeviceUtils.isTabletNew(context)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}

		int requestcode = NotificationUtils.getNotificationId(campaignId.hashCode());

		// The same base number is offset twice. If getNotificationId returns 42, the request code
		// is 1000042 and the notification id is 4000042. FLAG_CANCEL_CURRENT drops an earlier
		// PendingIntent with that request code, so the new extras take effect.
		PendingIntent contentIntent = ActivityUtils.getActivityPendingIntent(context, 1000000 + requestcode,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);

		Resources res = context.getResources();
		int mNotificationArgb = res.getColor(R.color.zm_notification_icon_bg);

		// Uses the dedicated small icon only where the device supports notification small icons,
		// and a fallback drawable otherwise.
		int icon = DeviceUtils.isNotificationSmallIconSupported() ?
				R.drawable.ic_zoom_notification_small_icon :
				R.drawable.zm_unread_message_5_0;
		Bitmap zoomIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.zm_launcher);

		NotificationCompat.Builder builder = NotificationMgr.getNotificationBuilder(context)
				.setSmallIcon(icon)
				.setColor(mNotificationArgb)
				.setContentTitle(info.getTitle())
				.setContentText(info.getMessage())
				.setContentIntent(contentIntent)
				.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
				.setTicker(info.getTitle() + "\n" +info.getMessage())
				.setAutoCancel(true)
				.setOnlyAlertOnce(true)
				.setPriority(NotificationCompat.PRIORITY_HIGH);

		// The launcher bitmap is always decoded above but is attached only when this resource flag
		// is true.
		boolean showLargeIconInNotification = res.getBoolean(R.bool.zm_config_show_large_icon_in_notification_on_api21_above);

		if (showLargeIconInNotification) {
			builder.setLargeIcon(zoomIcon);
		}

		Notification n = builder.build();

		// A null manager skips posting. A failure in notify is logged rather than thrown to the
		// caller.
		if (notificatioManager != null) {
			try {
				notificatioManager.notify(4000000 + requestcode, n);
			} catch (Exception e) {
				Logger2.error(logTag, e, "showReminderMessageNotificationMMImpl exception");
			}
		}
	}

	/**
	 *  点击后跳转到IM并触发Tracking Event.
	 */
	public static boolean onClickMarketPushNotification(final Context context, final Intent intent) {

		// Always returns true, even when jumpToIMActivity returns early because the deeplink URL
		// is missing.
		Logger2.info(logTag,"Alex :onClickMarketPushNotification");

		jumpToIMActivity(context, intent);

		return true;
	}

	private static void jumpToIMActivity(final Context context, final Intent intent) {

		Logger2.info(logTag,"Alex :jumpToIMActivity");

		Intent intent1 = new Intent(context, IMActivity.class);
		// REORDER_TO_FRONT brings an existing IMActivity instance forward instead of stacking a
		// new one.
		intent1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent1.setAction(IMActivity.ACTION_OPEN_DEEPLINK_PAGE);

		String targetUrl = intent.getStringExtra("pushNotificationDeeplinkUrl");
		// Without a deeplink URL, nothing is tracked and nothing is launched.
		if (StringUtils.isEmptyOrNull(targetUrl)) {
			return ;
		}

		String campaignId = intent.getStringExtra("pushNotificationCampaignId");
		String title = intent.getStringExtra("pushNotificationTitle");
		String message = intent.getStringExtra("pushNotificationMessage");

		// The tracking event is sent before the launch. The campaign id, title and message may be
		// null if the intent lacked those extras.
		ZmPTApp.getInstance().getCommonApp().trackingPushNotificationEvent(targetUrl, campaignId, title, message);

		// Only the URL is forwarded to IMActivity.
		intent1.putExtra("pushNotificationDeeplinkUrl", targetUrl);
		ActivityLauncher.startActivity(context, intent1);
	}
}
