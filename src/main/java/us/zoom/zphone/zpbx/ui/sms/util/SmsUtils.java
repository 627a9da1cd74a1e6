/*
 * Shared helpers for the SMS screens: feature-flag checks, attachment and contact extraction,
 * avatar and presence binding, name lookup, and time formatting. formatSmsTime picks a relative
 * today, tomorrow or yesterday string from the day difference, and otherwise builds the date
 * through formatDisplayDate. convertToZoneTime and formatCalendarDate work against a zone looked
 * up by id through XmlListLoader. getContactDisplayName uses getMyJid to recognise the signed-in
 * user. All methods are static and keep no state.
 */
package us.zoom.zphone.zpbx.ui.sms.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.AvatarView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.helper.TemplateFormatter;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.XmlListLoader;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zphone.PBXFeatureUtils;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.ui.sms.ContactInfoSource;
import us.zoom.zphone.zpbx.ui.sms.SmsFileItem;

public class SmsUtils {
    private static final String TAG = "ZmPhoneSmsUtils";

    /**
     * Despite its name, returns the local paths of attachments that have a non-empty file id and a
     * local file that FileUtils accepts. Returns null for a null or empty list, and may return an
     * empty list when nothing qualifies.
     */
    public static List<String> collectValidNumbers(List<SmsFileItem> attachmentList) {
        if (CollectionUtils.isEmpty(attachmentList)) {
            return null;
        } else {
            List<String> files = new ArrayList<>();

            for (SmsFileItem item : attachmentList) {
                if (item != null && !StringUtils.isEmptyOrNull(item.getFileId())) {
                    String path = item.getLocalPath();
                    if (FileUtils.isValidFile(path)) {
                        files.add(path);
                    }
                }
            }

            return files;
        }
    }

    public static boolean isSmsEnabled() {
        return PbxFeatureOptions.isPbxFeature201();
    }

    public static boolean isSmsReadEnabled() {
        return PbxFeatureOptions.isPbxFeature210();
    }

    /** Whether the account's restrictions forbid copying or saving message content. */
    public static boolean isCopyRestricted() {
        return PBXFeatureUtils.isSmsCopyRestricted();
    }

    public static boolean isSmsNotificationAllowed() {
        // Both branches require isPbxFeature10NotSignedIn; isPbxFeature203 only chooses whether
        // isPbxFeature200 or isPbxFeature46 is the flag that blocks notifications.
        return PbxFeatureOptions.isPbxFeature203()
                ? PbxFeatureOptions.isPbxFeature10NotSignedIn() && !PbxFeatureOptions.isPbxFeature200()
                : PbxFeatureOptions.isPbxFeature10NotSignedIn() && !PbxFeatureOptions.isPbxFeature46();
    }


    /**
     * Does nothing when avatarView or contact is null; presenceView may be null and is then
     * skipped.
     */
    public static void bindContactAvatar(AvatarView avatarView, PresenceStateView presenceView, ContactInfoSource contact) {
        if (avatarView != null && contact != null) {
            ZmBuddyMetaInfo buddyInfo = null;
            boolean isGroup = false;
            // More than one contact means a group, and exactly one yields the buddy info. An empty
            // list leaves both unset, so the default avatar is used.
            if (!CollectionUtils.isEmpty(contact.getContacts())) {
                if (contact.getContacts().size() > 1) {
                    isGroup = true;
                } else {
                    buddyInfo = contact.getBuddyInfo();
                }
            }

            if (isGroup) {
                avatarView.setAvatar(new AvatarView.AvatarInfo(0, true)
                        .setResource(R.drawable.zm_ic_avatar_group, null));
                if (presenceView != null) {
                    presenceView.setVisibility(View.GONE);
                }
                contact.removeContact(null);
            } else if (buddyInfo != null) {
                // The buddy's jid is passed to removeContact before the avatar is set; the group
                // and no-buddy cases pass null instead.
                contact.removeContact(buddyInfo.getJid());
                avatarView.setAvatar(ChatAppHelper.getAvatarInfo(buddyInfo));
                // Presence is shown only for contacts that are not personal, shared global
                // directory, AAD, or VIP with VC disabled; all others hide the presence view.
                if (!buddyInfo.isPersonalContact() && !buddyInfo.isSharedGlobalDirectory() && !buddyInfo.isAADContact() && !buddyInfo.isVIPContactVCDisabled()) {
                    if (presenceView != null) {
                        presenceView.setVisibility(View.VISIBLE);
                        presenceView.setState(buddyInfo);
                        presenceView.refresh();
                    }
                } else if (presenceView != null) {
                    presenceView.setVisibility(View.GONE);
                }
            } else {
                avatarView.setAvatar(new AvatarView.AvatarInfo(0, true)
                        .setResource(R.drawable.zm_no_avatar, null));
                if (presenceView != null) {
                    presenceView.setVisibility(View.GONE);
                }
                contact.removeContact(null);
            }

        }
    }

    public static String formatTimeInZone(String timezone, long time) {
        // A new SimpleDateFormat is created per call because the class is not thread-safe.
        // Example: if the zone resolves to UTC, time 0 formats as 1970/01/01 00:00.
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        TimeZone timeZone = XmlListLoader.getTimeZone(timezone);
        df.setTimeZone(timeZone);
        Date date = new Date(time);
        return df.format(date);
    }

    public static String getSessionDataPath() {
        String root = "";
        if (!StringUtils.isEmptyOrNull(root)) {
            File file = new File(root);
            if (!file.exists() && !file.mkdirs()) {
                Logger2.error(TAG, "getSessionDataPath, mkdirs failed. path=%s", root);
            }
        }
        Logger2.error(TAG, "getSessionDataPath, path=%s", root);
        return root;
    }

    /**
     * Collects the non-empty phone numbers in order, skipping null entries and keeping duplicates.
     * Returns null for a null or empty list and may return an empty list.
     */
    public static ArrayList<String> getContactPhoneNumbers(List<PhoneProtos.PBXMessageContact> contacts) {
        if (!CollectionUtils.isEmpty(contacts)) {
            ArrayList<String> list = new ArrayList<>();
            for (PhoneProtos.PBXMessageContact contact : contacts) {
                if (contact == null) {
                    continue;
                }
                String number = contact.getPhoneNumber();
                if (!StringUtils.isEmptyOrNull(number)) {
                    list.add(number);
                }
            }

            return list;
        }
        return null;
    }

    /**
     * Shifts an epoch time by the difference between the target zone's offset and the default
     * zone's offset at that instant. Formatting the result in the default zone then shows the
     * target zone's wall-clock time.
     */
    public static long convertToZoneTime(String timeZone, long time) {
        TimeZone defaultZone = TimeZone.getDefault();
        String id = defaultZone.getID();
        if (StringUtils.isSameString(id, timeZone)) {
            return time;
        }
        // Example: with the default zone at UTC (offset 0) and a target offset of +2 h (7,200,000
        // ms), time 1,000 becomes 7,201,000. Offsets are taken at that instant, so daylight saving
        // applies for that date.
        return time  + XmlListLoader.getTimeZone(timeZone).getOffset(time) - defaultZone.getOffset(time);
    }

    /**
     * Returns null for a null calendar. Otherwise the current year is read in the named zone and
     * compared with the calendar's year. A different year uses the DEFAULT date-time style; the
     * same year uses MEDIUM date with SHORT time, since 2 and 3 are DateFormat.MEDIUM and SHORT.
     */
    public static String formatCalendarDate(Context context, Calendar calendar, long time, String timeZone) {
        if (calendar == null) {
            return null;
        }
        Calendar currentCalendar = Calendar.getInstance(XmlListLoader.getTimeZone(timeZone));
        long now = System.currentTimeMillis();
        currentCalendar.setTimeInMillis(now);
        DateFormat outFormat;
        if (currentCalendar.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
            outFormat = DateFormat.getDateTimeInstance();
        } else {
            outFormat = DateFormat.getDateTimeInstance(2, 3);
        }
        // Setting the calendar makes the formatter use that calendar's time zone rather than the
        // default one.
        outFormat.setCalendar(calendar);
        return outFormat.format(calendar.getTime());
    }

    /**
     * Same as the five-argument form, with relative day labels turned on.
     */
    public static String formatSmsTime(Context context, long time, boolean alwaysLongDate, boolean includeTime) {
        return formatSmsTime(context, time, alwaysLongDate, true, includeTime);
    }

    public static String formatSmsTime(Context context, long time, boolean alwaysLongDate,boolean includeRelative, boolean includeTime) {
        if (includeRelative) {
            // Only differences of 0, 1 and -1 days get a relative label, using the zm_today_time,
            // zm_tomorrow_time and zm_yesterday_time templates with the time filled in. Any other
            // difference, or includeRelative false, falls through to the date format below.
            int days = DateTimeUtils.daysBetween(time, System.currentTimeMillis());
            if (days == 0) {
                Map<String, String> params = new HashMap<>();
                params.put("time", DateTimeUtils.formatTime(context, time));
                return new TemplateFormatter(context.getString(R.string.zm_today_time)).format(params);
            }
            if (days == 1) {
                Map<String, String> params = new HashMap<>();
                params.put("time", DateTimeUtils.formatTime(context, time));
                return new TemplateFormatter(context.getString(R.string.zm_tomorrow_time)).format(params);
            }

            if (days == -1) {
                Map<String, String> params = new HashMap<>();
                params.put("time", DateTimeUtils.formatTime(context, time));
                return new TemplateFormatter(context.getString(R.string.zm_yesterday_time)).format(params);
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("date", SmsUtils.formatDisplayDate(context, time, alwaysLongDate));
        TemplateFormatter fmt;
        // With includeTime, the zm_date_time template gets both date and time; otherwise
        // zm_date_75475 gets only the date.
        if (includeTime) {
            params.put("time", DateTimeUtils.formatTime(context, time));
            fmt = new TemplateFormatter(context.getString(R.string.zm_date_time));
        } else {
            fmt =  new TemplateFormatter(context.getString(R.string.zm_date_75475));
        }

        return fmt.format(params);
    }

    /**
     * The long range format is used when lond is set or the time falls in a different year from
     * now; otherwise only month and day are shown.
     */
    public static String formatDisplayDate(Context context, long time, boolean lond) {
        if (lond) {
            return DateTimeUtils.formatRangeDate(context, time);
        }
        if (!DateTimeUtils.isSameYear(time, System.currentTimeMillis())) {
            return DateTimeUtils.formatRangeDate(context, time);
        } else {
            return DateTimeUtils.formatMonthDay(context, time);
        }
    }

    /**
     * Returns empty for a null contact. When the target is the signed-in user, it returns the
     * localized "you" string, or empty if there is no application instance. Otherwise the name
     * comes, in order, from the search helper, the screen name by jid, and the contact's own
     * display name. The result then goes through formatPhoneNumber, with the raw phone number used
     * when all are empty.
     */
    public static String getContactDisplayName(boolean isTarget, PhoneProtos.PBXMessageContact contact) {
        if(contact == null) {
            return "";
        }

        String name = "";
        String jid = contact.getJid();
        if (isTarget && StringUtils.isSameString(jid, getMyJid())) {
            name = ZmBaseApplication.getInstance() != null ? ZmBaseApplication.getInstance().getString(R.string.zm_sip_history_you_82852) : "";
        } else {
            // Number types 4, 5 and 6 skip the search-helper lookups and go straight to the
            // contact's own display name.
            if (isSupportedNumberType(contact.getNumberType())) {
                String localName = "";
                if (TextUtils.isEmpty(localName)) {
                    localName = ZMPhoneSearchHelper.getInstance().getDisplayName(jid, PbxUtils.normalizeNumber(contact.getPhoneNumber()));
                }

                if (TextUtils.isEmpty(localName)) {
                    localName = ZMPhoneSearchHelper.getInstance().getScreenNameByNumber(jid);
                }
                name = localName;
            }

            if (TextUtils.isEmpty(name)) {
                name = contact.getDisplayName();
            }

            // The chosen name is passed through formatPhoneNumber as well, not only the
            // phone-number fallback.
            name = PbxUtils.formatPhoneNumber(TextUtils.isEmpty(name) ? contact.getPhoneNumber() : name, true);
        }

        return name;
    }

    /**
     * Returns null when the messenger or the own buddy is not available.
     */
    public static String getMyJid() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        } else {
            ZoomBuddy buddy = zoomMessenger.getMyself();
            if (buddy == null) {
                return null;
            } else {
                return buddy.getJid();
            }
        }
    }

    /**
     * True for every number type except 4, 5 and 6.
     */
    public static boolean isSupportedNumberType(int numberType) {
        return numberType != 5 && numberType != 4 && numberType != 6;
    }
}
