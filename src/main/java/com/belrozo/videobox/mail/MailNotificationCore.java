/*
 * Builds and routes mail notifications. Data arrives either as explicit fields through
 * showMailNotification, or as a push payload that parseOfflineMailPayload flattens into a string
 * map for showNotificationFromMap. Both fill a NotificationParams and a MailArgs and hand them to
 * showNotification. That method drops ZMail items whose id was already seen, using short digests
 * kept in preferences, then posts a notification whose tap intent carries the mail id, type, sub
 * type and thread id in a nested bundle. When that intent returns, dispatchMailIntent opens the
 * launcher, raises the mail activity, or asks the mail service to show the item in an open mail
 * screen.
 */
package com.belrozo.videobox.mail;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.LauncherActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.model.intent.IntegrationActions;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.NotificationMgr;
import us.zoom.libtools.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.utils.NotificationUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.DeviceUtils;
import us.zoom.libtools.utils.DigestUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.zmail.IZMailService;
import us.zoom.module.api.zmail.MailType;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public final class MailNotificationCore {

    private static final String logTag = "ZMMailNotificationCore";
    private static final String mailIdPreferenceName = "mail_id_preference_name";
    private static final String mailIdKey = "mail_id_key";
    private static final String separator = "$$$";
    private static final int maxMailIds = 20;

    /**
     * Keys shared by the flattened payload map and the nested extras bundle;
     * parseOfflineMailPayload stores internalData as both key and value in the map it fills.
     */
    public interface MailExtraKeys {

        String internalData = "mail-internal-data";

        String mailFcm = "mailFcm";
        String mailInfo = "mailInfo";

        String mailTitle = "mail_title";
        String mailSubTitle = "mail_sub_title";
        String mailBody = "mail_body";

        String jumpMailPage = "jump_mail_page";
        String mailType = "mail_type";
        String mailSubType = "mail_sub_type";
        String mailThreadId = "mail_thread_id";
        String mailIdKey = "mailId";
    }

    /**
     * Posts a silent notification, returning without posting when there is no global context or
     * the mail feature is off. An empty or null body is replaced by a stock body string, content
     * becomes the expanded text, and the type's tag is the value the duplicate check compares with
     * ZMail.
     */
    public static void showMailNotification(String mailId, String body, String content, String title, String threadId, MailType type, boolean highPriority) {
        Context context = VideoBoxApplication.getGlobalContext();
        if (context == null) {
            return;
        }
        if (!ZmPTApp.getInstance().getCommonApp().isEnableMailFeature()) {
            return;
        }
        NotificationParams params = new NotificationParams();
        params.setTitle(title)
                .setBigText(content)
                .setContentText2(StringUtils.isEmptyOrNull(body) ? context.getResources().getString(R.string.zm_zoom_mail_notification_body_469865) : body)
                .setSilent(true)
                .setHighPriority(highPriority);
        MailArgs args = new MailArgs();
        args.setMailId(mailId)
                .setThreadId(threadId)
                .setType(type.getTag());
        showNotification(context, params, args);
    }

    /**
     * Copies the nested extras bundle when the intent has one and passes it to the launcher with
     * the new-mail action; without it the launcher gets a null bundle.
     */
    private static void launchNewMailPage(ZMActivity activity, Intent intent) {
        Bundle bundle = null;
        if (intent.hasExtra(MailExtraKeys.jumpMailPage)) {
            bundle = new Bundle(intent.getBundleExtra(MailExtraKeys.jumpMailPage));
        }
        LauncherActivity.showLauncherActivity(activity, IMActivity.ACTION_SHOW_NEW_MAIL, bundle);
    }

    /**
     * Reads a payload only when it has both the mailFcm and mailInfo objects. mailFcm supplies
     * title, subtitle and body; mailInfo supplies type, sub type, thread id and mail id, with each
     * missing one stored as an empty string. A present but empty subtitle or body becomes a stock
     * string, while an absent one stays out of the map. A missing title throws inside the try, so
     * the error is logged and the map keeps only the internalData entry put before it.
     */
    public static void parseOfflineMailPayload(Context context, JSONObject data, Map<String, String> mapData) {
        if (data.has(MailNotificationCore.MailExtraKeys.mailFcm) && data.has(MailNotificationCore.MailExtraKeys.mailInfo)) {
            try {
                mapData.put(MailNotificationCore.MailExtraKeys.internalData, MailNotificationCore.MailExtraKeys.internalData);
                JSONObject mailInfo = data.getJSONObject(MailNotificationCore.MailExtraKeys.mailFcm);
                mapData.put(MailNotificationCore.MailExtraKeys.mailTitle, mailInfo.getString("title"));
                if (mailInfo.has("subtitle")) {
                    String subTitle = mailInfo.getString("subtitle");
                    mapData.put(MailNotificationCore.MailExtraKeys.mailSubTitle, StringUtils.isEmptyOrNull(subTitle) ? context.getResources().getString(R.string.zm_zoom_mail_notification_subject_469865) : subTitle);
                }
                if (mailInfo.has("body")) {
                    String body = mailInfo.getString("body");
                    mapData.put(MailNotificationCore.MailExtraKeys.mailBody, StringUtils.isEmptyOrNull(body) ? context.getResources().getString(R.string.zm_zoom_mail_notification_body_469865) : body);
                }
                JSONObject extra = data.getJSONObject(MailNotificationCore.MailExtraKeys.mailInfo);
                mapData.put(MailNotificationCore.MailExtraKeys.mailType, extra.has("type") ? extra.getString("type") : "");
                mapData.put(MailNotificationCore.MailExtraKeys.mailSubType, extra.has("subType") ? extra.getString("subType") : "");
                mapData.put(MailNotificationCore.MailExtraKeys.mailThreadId, extra.has("threadId") ? extra.getString("threadId") : "");
                mapData.put(MailNotificationCore.MailExtraKeys.mailIdKey, extra.has("mailId") ? extra.getString("mailId") : "");
            } catch (JSONException e) {
                Logger2.error(logTag, "offlineAppNotification parse json error =>", e.getMessage());
            }
        }
    }

    /**
     * With a subtitle, the subtitle is the collapsed text and the body the expanded text; without
     * one, the body is the collapsed text and no expanded style is set. Unlike
     * showMailNotification, these are not silent and are always high priority.
     */
    public static synchronized void showNotificationFromMap(Context context, Map<String, String> mailData) {

        NotificationParams params = new NotificationParams();
        params.setTitle(mailData.get(MailExtraKeys.mailTitle))
                .setContentText2(mailData.containsKey(MailExtraKeys.mailSubTitle) ? mailData.get(MailExtraKeys.mailSubTitle) : mailData.get(MailExtraKeys.mailBody))
                .setBigText(mailData.containsKey(MailExtraKeys.mailSubTitle) ? mailData.get(MailExtraKeys.mailBody) : null)
                .setSilent(false)
                .setHighPriority(true);
        MailArgs args = new MailArgs();
        args.setType(mailData.get(MailExtraKeys.mailType))
                .setSubType(mailData.get(MailExtraKeys.mailSubType))
                .setThreadId(mailData.get(MailExtraKeys.mailThreadId))
                .setMailId(mailData.get(MailExtraKeys.mailIdKey));
        showNotification(context, params, args);
    }

    /**
     * Synchronized on the class, as are the two public posting methods, so the read-modify-write
     * of the stored digest list is not interleaved between threads of this process.
     */
    private static synchronized void showNotification(Context context, NotificationParams params, MailArgs args) {
        // A true result means this ZMail id was already notified, so nothing is posted.
        if (checkAndRecordMailId(context, args)) {
            Logger2.info(logTag, "realShowNotification => interceptBeforeShowNotification true");
            return;
        }
        Intent intent = new Intent(context, IntegrationActivity.class);
        intent.setAction(IntegrationActions.SHOW_MAIL_PAGE);
        Bundle extras = new Bundle();
        extras.putString(MailExtraKeys.mailIdKey, args.mailId);
        extras.putString(MailExtraKeys.mailType, args.type);
        extras.putString(MailExtraKeys.mailSubType, args.subType);
        extras.putString(MailExtraKeys.mailThreadId, args.threadId);
        Logger2.info(logTag, "realShowNotification: args="+extras);
        intent.putExtra(MailExtraKeys.jumpMailPage, extras);
        // Extras are not part of PendingIntent matching, so the request code follows the
        // notification slot. FLAG_CANCEL_CURRENT therefore cancels only the earlier intent of the
        // same slot, then creates one carrying these extras.
        int mailHashCode = StringUtils.isEmptyOrNull(args.mailId) ? UUID.randomUUID().hashCode() : args.mailId.hashCode();
        // mailHashCode comes from the mail id, or from a random UUID when the id is empty or null
        // so id-less mails do not share one request code; the same value feeds the notification id
        // below.
        PendingIntent piMail = ActivityUtils.getActivityPendingIntent(context, mailHashCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        String notificationTitle = params.title;
        String contentText = params.contentText;
        boolean highPriority = params.highPriority;
        boolean silent = params.silent;
        int notificationColor = context.getResources().getColor(R.color.zm_notification_icon_bg);
        // The small icon switches to another drawable on devices where DeviceUtils reports the
        // small-icon style unsupported.
        int notificationIconId = DeviceUtils.isNotificationSmallIconSupported() ? R.drawable.ic_zoom_notification_small_icon : R.drawable.zm_unread_message_5_0;
        Bitmap notifyIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.zm_launcher);
        NotificationCompat.Builder builder = NotificationMgr.getNotificationBuilder(context.getApplicationContext(), silent, highPriority);
        // setOnlyAlertOnce keeps an update to an already shown notification from alerting again,
        // and auto cancel removes it once tapped.
        builder.setWhen(0)
                .setAutoCancel(true)
                .setOngoing(false)
                .setSmallIcon(notificationIconId)
                .setColor(notificationColor)
                .setContentTitle(notificationTitle)
                .setContentText(contentText)
                .setOnlyAlertOnce(true)
                .setContentIntent(piMail);
        String bigText = params.bigText;
        if (!StringUtils.isEmptyOrNull(bigText)) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(bigText));
        }
        // The large launcher icon is added only on API 21 and later when the resource flag allows
        // it.
        boolean isDrawIcon = ZmOsUtils.isAtLeastL() && context.getResources().getBoolean(R.bool.zm_config_show_large_icon_in_notification_on_api21_above);
        if (isDrawIcon) {
            builder.setLargeIcon(notifyIcon);
        }
        Notification notification = builder.build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is derived from the same hash as the pending intent's request code, shifted by a
        // fixed offset.
        nm.notify(NotificationUtils.getNotificationId(mailHashCode) + 7000000, notification);
    }

    // Keeps short digests of recent ZMail ids so the same mail is not notified twice.
    private static boolean checkAndRecordMailId(Context context, MailArgs args) {
        // Only ZMail items are checked and recorded; any other type returns false and passes this
        // check.
        if (!MailType.ZMail.getTag().equals(args.type)) {
            return false;
        }
        String mailIds = PreferenceUtil.readStringValue(mailIdPreferenceName, mailIdKey, "");
        List<String> mailIdList;
        if (StringUtils.isEmptyOrNull(mailIds)) {
            mailIdList = new ArrayList<>();
        } else {
            // The separator is quoted because '$' is a regex metacharacter and split takes a
            // pattern.
            mailIdList = new ArrayList<>(Arrays.asList((mailIds.split(Pattern.quote(separator)))));
        }
        String mailIdDigest;
        // A non-empty id is hashed with MD5 and its 32-character hex digest cut to the first 10
        // characters; an empty or null id is compared as it is.
        if (StringUtils.isEmptyOrNull(args.mailId)) {
            mailIdDigest = args.mailId;
        } else {
            mailIdDigest = DigestUtils.md5Hex(args.mailId.getBytes());
        }
        if (mailIdDigest != null && mailIdDigest.length() > 10) {
            mailIdDigest = mailIdDigest.substring(0, 10);
        }
        if (mailIdList.contains(mailIdDigest)) {
            return true;
        }
        // When the list already holds 20 or more digests it is cut to the newest 20 before the new
        // one is appended, so the stored string holds at most 21.
        if (mailIdList.size() >= 20) {
            mailIdList = mailIdList.subList(mailIdList.size() - 20, mailIdList.size());
        }
        mailIdList.add(mailIdDigest);
        StringBuilder stringBuilder = new StringBuilder();
        // Joins with the separator only between entries, so a single digest is stored with no
        // separator.
        for (int i = 0, N = mailIdList.size(); i < N; i++) {
            stringBuilder.append(mailIdList.get(i));
            if (i < N - 1) {
                stringBuilder.append(separator);
            }
        }
        PreferenceUtil.saveStringValue(mailIdPreferenceName, mailIdKey, stringBuilder.toString());

        return false;
    }

    /**
     * Returns false when no mainboard exists. Before the mainboard is initialized, the launcher is
     * asked to open the new-mail page and true is returned; otherwise showMailPage decides.
     */
    public static boolean dispatchMailIntent(ZMActivity activity, Intent intent) {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard == null) {
            return false;
        }
        if (!mainboard.isInitialized()) {
            launchNewMailPage(activity, intent);
            return true;
        }
        return showMailPage(activity, intent);
    }

    /**
     * If the mail main fragment is already in a SimpleActivity, the service is asked to show the
     * mail and thread from the nested bundle, each id passed through StringUtils.safeString, and
     * false is returned. Otherwise the mail activity is brought to the front with the bundle's
     * entries copied in, and true is returned.
     */
    private static boolean showMailPage(Context context, Intent intent) {
        if (isMailFragmentShowing()) {
            IZMailService service = ServiceBridge.getInstance().getService(IZMailService.class);
            if (service != null) {
                Bundle bundle = intent.getBundleExtra(MailExtraKeys.jumpMailPage);
                if (bundle != null) {
                    service.showNewMailDetailFromMobile(StringUtils.safeString(bundle.getString(MailExtraKeys.mailIdKey)), StringUtils.safeString(bundle.getString(MailExtraKeys.mailThreadId)));
                }
            }
        } else {
            Intent localIntent = new Intent(context, IMActivity.class);
            localIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            localIntent.setAction(IMActivity.ACTION_SHOW_NEW_MAIL);
            if (intent.hasExtra(MailExtraKeys.jumpMailPage)) {
                Bundle bundle = intent.getBundleExtra(MailExtraKeys.jumpMailPage);
                if (bundle != null) {
                    localIntent.putExtras(bundle);
                }
            }
            ActivityLauncher.startActivity(context, localIntent);
            return true;
        }
        return false;
    }

    /**
     * Walks the in-process activity stack from the highest index down and reports whether any
     * SimpleActivity holds a fragment tagged with the value of getMailMainFragmentClass; without
     * the service it reports false.
     */
    private static boolean isMailFragmentShowing() {
        IZMailService service = ServiceBridge.getInstance().getService(IZMailService.class);
        if (service == null) {
            return false;
        }
        int count = ZMActivity.getInProcessActivityCountInStack();
        if (count > 0) {
            for (int i = count - 1; i >= 0; i--) {
                AppCompatActivity activity = ZMActivity.getInProcessActivityInStackAt(i);
                if (activity instanceof SimpleActivity) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager.findFragmentByTag(service.getMailMainFragmentClass()) != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Routing values copied into the notification's nested extras bundle; any of them may be null.
     */
    private static class MailArgs {

        private String mailId;
        private String type;
        private String subType;
        private String threadId;

        public MailArgs setMailId(String mailId) {
            this.mailId = mailId;
            return this;
        }

        public MailArgs setType(String type) {
            this.type = type;
            return this;
        }

        public MailArgs setSubType(String subType) {
            this.subType = subType;
            return this;
        }

        public MailArgs setThreadId(String threadId) {
            this.threadId = threadId;
            return this;
        }

    }

    /**
     * Display options read by showNotification; silent and highPriority choose the builder that
     * NotificationMgr returns.
     */
    private static class NotificationParams {

        private String title;
        private String contentText;
        private String bigText;
        private boolean silent = false;
        private boolean highPriority = false;

        public NotificationParams setBigText(String bigText) {
            this.bigText = bigText;
            return this;
        }

        public NotificationParams setContentText2(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public NotificationParams setTitle(String title) {
            this.title = title;
            return this;
        }

        public NotificationParams setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public NotificationParams setHighPriority(boolean highPriority) {
            this.highPriority = highPriority;
            return this;
        }
    }

    /**
     * Wraps a task that runs at most once and can be dropped before it runs.
     */
    public static class CancelableRunnable implements Runnable {

        private Runnable task;

        public CancelableRunnable(Runnable task) {
            this.task = task;
        }

        public void cancel() {
            this.task = null;
        }

        @Override
        public void run() {
            // Reads the field once, so a cancel between the check and the call cannot leave a null
            // to run; clearing it afterward makes later runs do nothing.
            Runnable task = this.task;
            if (task != null) {
                task.run();
                this.task = null;
            }
        }
    }
}
