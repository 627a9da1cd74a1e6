package us.zoom.zphone.utils.pbx;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.utils.ChatStarter;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.EmergencyNumberUtils;
import us.zoom.zphone.zpbx.CmmSIPEntityBean;

/** Phone number and PBX state helpers shared by the phone screens. */
public class PbxUtils {

    private static String countryIso(String countryCode) {
        if (countryCode != null && countryCode.length() == 2 && Character.isLetter(countryCode.charAt(0))) {
            return countryCode.toUpperCase(Locale.US);
        }
        return Locale.getDefault().getCountry();
    }

    /** Display form of a number in the user's region; anything that is not a number comes back as given. */
    public static String formatPhoneNumber(String number) {
        return formatPhoneNumber(number, null, null, false);
    }

    public static String formatPhoneNumber(String number, boolean international) {
        return formatPhoneNumber(number, null, null, international);
    }

    public static String formatPhoneNumber(String number, String countryCode, String areaCode, boolean international) {
        if (TextUtils.isEmpty(number) || !isPhoneNumber(number)) {
            return number;
        }
        String iso = countryIso(countryCode);
        String formatted = null;
        if (international) {
            String e164 = PhoneNumberUtils.formatNumberToE164(number, iso);
            if (e164 != null) {
                formatted = PhoneNumberUtils.formatNumber(e164, iso);
            }
        }
        if (formatted == null) {
            formatted = PhoneNumberUtils.formatNumber(number, iso);
        }
        return formatted == null ? number : formatted;
    }

    public static String formatPhoneNumberAsE164(String number) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        String e164 = PhoneNumberUtils.formatNumberToE164(number, countryIso(null));
        return e164 == null ? number : e164;
    }

    /** E.123 international form: the E.164 number grouped with spaces. */
    public static String formatPhoneNumberAsE123(String number) {
        String e164 = formatPhoneNumberAsE164(number);
        if (TextUtils.isEmpty(e164) || !e164.startsWith("+")) {
            return number;
        }
        String formatted = PhoneNumberUtils.formatNumber(e164, countryIso(null));
        return formatted == null ? e164 : formatted.replaceAll("[^+0-9]+", " ").trim();
    }

    /** Dialable characters only: digits, '+', '*', '#' (letters are mapped to their keypad digits). */
    public static String normalizeNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        return PhoneNumberUtils.normalizeNumber(number);
    }

    public static boolean isPhoneNumber(String number) {
        return !TextUtils.isEmpty(number) && PhoneNumberUtils.isGlobalPhoneNumber(number.replaceAll("[\\s()\\-.]", ""));
    }

    public static boolean isPhoneNumber(String number, String countryCode, String areaCode) {
        if (!isPhoneNumber(number)) {
            return false;
        }
        return PhoneNumberUtils.formatNumberToE164(number, countryIso(countryCode)) != null;
    }

    /**
     * A full phone number rather than an extension of the account's PBX, so it can be messaged and
     * added to personal contacts as it is.
     */
    public static boolean isPersonalNumber(String number) {
        return isPhoneNumber(number) && !PbxNumberUtils.isValidExtension(number);
    }

    /** A three-digit N11 service code other than the emergency one (211, 311, ... 811). */
    public static boolean isSpecialServiceNumber(String number) {
        return !TextUtils.isEmpty(number) && normalizeNumber(number).matches("[2-8]11");
    }

    /** A short code (three to six digits, such as service and SMS short codes), not a full phone number. */
    public static boolean isShortNumber(String number) {
        return !TextUtils.isEmpty(number) && normalizeNumber(number).matches("[0-9]{3,6}");
    }

    public static boolean isE164Format(String number) {
        return !TextUtils.isEmpty(number) && number.matches("\\+[1-9][0-9]{1,14}");
    }

    public static boolean isNormalizedNumber(String number) {
        return !TextUtils.isEmpty(number) && TextUtils.equals(number, normalizeNumber(number));
    }

    public static boolean isFormattedNumber(String number) {
        return !TextUtils.isEmpty(number) && !isNormalizedNumber(number) && isPhoneNumber(number);
    }

    public static boolean isSameNumber(String a, String b) {
        return isSameNumber(a, b, false);
    }

    public static boolean isSameNumber(String a, String b, boolean ignoreCountryCode) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return false;
        }
        String na = normalizeNumber(a);
        String nb = normalizeNumber(b);
        if (TextUtils.equals(na, nb)) {
            return true;
        }
        return ignoreCountryCode ? PhoneNumberUtils.compare(na, nb) : TextUtils.equals(formatPhoneNumberAsE164(na), formatPhoneNumberAsE164(nb));
    }

    public static boolean isSameNumber(String a, String b, String countryCode) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return false;
        }
        String iso = countryIso(countryCode);
        String ea = PhoneNumberUtils.formatNumberToE164(a, iso);
        String eb = PhoneNumberUtils.formatNumberToE164(b, iso);
        return ea != null && eb != null ? ea.equals(eb) : isSameNumber(a, b, false);
    }

    /** A name that only repeats the number (or the shown number). */
    public static boolean isPeerNumberMatch(String peerNumber, String displayName, String displayNumber) {
        return isNameSameAsNumber(peerNumber, displayName) || isNameSameAsNumber(displayNumber, displayName);
    }

    public static boolean isNameSameAsNumber(String number, String name) {
        return isPhoneNumber(name) && isSameNumber(number, name);
    }

    public static boolean isEmergencyNumber(String number) {
        return EmergencyNumberUtils.isEmergencyNumber(number);
    }

    /** The number a hidden caller id arrives as (PbxHistoryEntry.ANONYMOUS_NUMBER). */
    public static boolean isAnonymousNumber(String number) {
        return us.zoom.zphone.zpbx.PbxHistoryEntry.ANONYMOUS_NUMBER.equals(number);
    }

    public static boolean isValidRecipientList(List<String> numbers) {
        if (numbers == null || numbers.isEmpty()) {
            return false;
        }
        for (String n : numbers) {
            if (!isPhoneNumber(n) && !isEmergencyNumber(n)) {
                return false;
            }
        }
        return true;
    }

    /** Drops empty and repeated entries, keeping the order. */
    public static List<String> normalizeList(List<String> ids) {
        List<String> result = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                if (!TextUtils.isEmpty(id) && !result.contains(id)) {
                    result.add(id);
                }
            }
        }
        return result;
    }

    public static String getMyJid() {
        ZoomMessenger messenger = CmmSIPCallManager.getZoomMessenger();
        ZoomBuddy myself = messenger == null ? null : messenger.getMyself();
        return myself == null ? null : myself.getJid();
    }

    /**
     * A call party from its proto: the name as sent (else the formatted number), the formatted
     * number for display, and whether the jid is the user's own. The bean masks anonymous parties.
     */
    public static CmmSIPEntityBean toEntityBean(PhoneProtos.CmmSIPEntityProto proto) {
        String number = proto.getNumber();
        String jid = proto.getJid();
        String displayNumber = formatPhoneNumber(number);
        String name = TextUtils.isEmpty(proto.getName()) ? displayNumber : proto.getName();
        boolean isMySelf = !TextUtils.isEmpty(jid) && TextUtils.equals(jid, getMyJid());
        return new CmmSIPEntityBean(number, name, jid, isMySelf, displayNumber, proto.getAttestLevel(), proto.getIsAnonymous());
    }

    /** Buddies left out of phone lookups: no jid, or the user's own. */
    public static boolean isExcludedBuddy(ZoomMessenger messenger, String jid) {
        if (TextUtils.isEmpty(jid)) {
            return true;
        }
        ZoomBuddy myself = messenger == null ? null : messenger.getMyself();
        return myself != null && TextUtils.equals(myself.getJid(), jid);
    }

    /**
     * Meeting and chat entries are offered for account users only: not for bots, room devices,
     * phone-book contacts or the user's own entry.
     */
    public static boolean canMeetWith(ZmBuddyMetaInfo buddy) {
        if (buddy == null || buddy.getIsRobot() || buddy.getIsRoomDevice() || buddy.isFromPhoneContacts()) {
            return false;
        }
        return !isExcludedBuddy(CmmSIPCallManager.getZoomMessenger(), buddy.getJid());
    }

    /**
     * Bots can always be starred; other contacts unless they come from the phone book or have VIP
     * contacts disabled. The user's own entry cannot be starred.
     */
    public static boolean canStarContact(ZmBuddyMetaInfo buddy, ZoomMessenger messenger) {
        if (buddy == null || messenger == null || isExcludedBuddy(messenger, buddy.getJid())) {
            return false;
        }
        return buddy.getIsRobot() || (!buddy.isFromPhoneContacts() && !buddy.isVIPContactVCDisabled());
    }

    /**
     * A buddy account status of a deactivated (1) or deleted (2) account, the two statuses the
     * buddy views label and leave out of mentions and presence.
     */
    public static boolean isNotInDirectory(int accountStatus) {
        return accountStatus == 1 || accountStatus == 2;
    }

    /**
     * The phone search cache drops the buddy when the messenger no longer knows it or its account
     * is out of the directory, the buddies the cache fill skips.
     */
    public static boolean shouldRemoveBuddyCache(ZoomMessenger messenger, String jid) {
        if (messenger == null || TextUtils.isEmpty(jid)) {
            return false;
        }
        ZoomBuddy buddy = messenger.getBuddyWithJID(jid);
        return buddy == null || isNotInDirectory(buddy.getAccountStatus());
    }

    /** GPS coordinates as "lat, lon"; with one part missing only the other is given. */
    public static String formatLatLon(String lat, String lon) {
        if (TextUtils.isEmpty(lat)) {
            return lon == null ? "" : lon;
        }
        if (TextUtils.isEmpty(lon)) {
            return lat;
        }
        return lat + ", " + lon;
    }

    /**
     * A call's geo location as shown: "lat/lon" coordinates (two slash-separated parts, as the emergency
     * screen reads them) in the formatLatLon form, anything else as given.
     */
    public static String formatGeoLocation(String geoLocation) {
        if (TextUtils.isEmpty(geoLocation)) {
            return "";
        }
        String[] parts = geoLocation.split("/");
        return parts.length == 2 ? formatLatLon(parts[0].trim(), parts[1].trim()) : geoLocation;
    }

    /** Opens the system contacts app to save the number: into an existing contact or as a new one. */
    public static void addPhoneContact(Context context, String number, boolean existing) {
        if (context == null) {
            return;
        }
        Intent intent = existing ? new Intent(Intent.ACTION_INSERT_OR_EDIT).setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE)
                : new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        if (!TextUtils.isEmpty(number)) {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /** Opens the one-to-one chat with the buddy. */
    public static void startChat(FragmentActivity activity, ZmBuddyMetaInfo buddy) {
        if (activity instanceof ZMActivity) {
            ChatStarter.startChat(MessengerModule.getInstance(), (ZMActivity) activity, buddy);
        }
    }

    /** Brings the buddy into a meeting: a meeting with video is started with them. */
    public static void inviteToMeeting(Context context, String jid) {
        if (context instanceof FragmentActivity) {
            startMeeting((FragmentActivity) context, jid, 1);
        }
    }

    /** Starts a meeting with the buddy through the main app's conference start (videoType 1 = with video, 0 = without). */
    public static void startMeeting(FragmentActivity activity, String jid, int videoType) {
        if (activity == null || TextUtils.isEmpty(jid)) {
            return;
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.startConferenceInPSI(activity, jid, videoType);
        }
    }

    public static int getNumberType(String number) {
        return PbxNumberUtils.getNumberType(number);
    }

    public static int callNumber(String number, String peerName) {
        return CmmSIPCallManager.getInstance().dialPeerWithNames(number, peerName, null);
    }

    public static int makeEmergencyCall(String number, String peerName) {
        return callNumber(number, peerName);
    }

    public static String getConfigString(String key, String defaultValue) {
        return PreferenceUtil.readStringValue(key, defaultValue);
    }

    public static void saveString(String key, String value) {
        PreferenceUtil.saveStringValue(key, value);
    }

    public static int readInt(String key, int defaultValue) {
        return PreferenceUtil.readIntValue(key, defaultValue);
    }

    public static void saveInt(String key, int value) {
        PreferenceUtil.saveIntValue(key, value);
    }

    public static void updatePbxStatus(boolean enabled) {
        PbxHelper.pbxEnabledFlag = enabled;
    }

    public static boolean isPbxEnabled() {
        return CmmSIPCallManager.getInstance().isCloudPBXEnabled2();
    }

    public static boolean isPbxReady() {
        return CmmSIPCallManager.getInstance().isPbxModuleReady();
    }

    public static boolean isPbxInactive() {
        return !CmmSIPCallManager.getInstance().isPbxCallAvailable();
    }

    /** Name of the speech-recognition engine of a transcript, or null when the transcript names none (type 0). */
    @androidx.annotation.Nullable
    public static String getAsrEngineName(int asrEngineType) {
        Context context = us.zoom.libtools.ZmBaseApplication.getAppContext();
        if (asrEngineType <= 0 || context == null) {
            return null;
        }
        return context.getString(us.zoom.videomeetings.R.string.zm_pbx_asr_engine_name, asrEngineType);
    }

    /** The call-ended toast is turned off for the account. */
    public static boolean isCallEndToastDisabled() {
        return us.zoom.zphone.PbxFeatureOptions.isCallEndToastDisabled();
    }

    /** The caller is one of the user's contacts, or the shown number resolves to one. */
    public static boolean isKnownCaller(String from, String headerNumber, boolean inContacts) {
        if (inContacts) {
            return true;
        }
        String number = TextUtils.isEmpty(headerNumber) ? from : headerNumber;
        return !TextUtils.isEmpty(number) && us.zoom.zphone.ZMPhoneSearchHelper.getInstance().getIMAddrBookItemByNumber(number) != null;
    }

    /** The caller's location is shown for a phone number that is not a known caller. */
    public static boolean shouldShowLocation(String from, String headerNumber, boolean isKnownCaller) {
        return !isKnownCaller && isPhoneNumber(TextUtils.isEmpty(headerNumber) ? from : headerNumber);
    }

    /** Until the user's lines are loaded, push calls are not matched against them. */
    public static boolean isLineCheckSkipped() {
        return us.zoom.zphone.server.SipLineManager.getInstance().getDefaultLine() == null;
    }

    /** Remembers, per security level, whether the release hint of an SMS session is to be shown again. */
    public static void updateReleaseHintSetting(boolean show, int securityLevel) {
        PreferenceUtil.saveBooleanValue("pbx_sms_release_hint_" + securityLevel, show);
    }

    /** Remembers, per security level, whether the reply hint of an SMS session is to be shown again. */
    public static void updateReplyHintSetting(boolean show, int securityLevel) {
        PreferenceUtil.saveBooleanValue("pbx_sms_reply_hint_" + securityLevel, show);
    }

    /** The release hint of an SMS session shows until it has been shown once for this security level. */
    public static boolean shouldShowReleaseSheet(int securityLevel) {
        return PreferenceUtil.readBooleanValue("pbx_sms_release_hint_" + securityLevel, true);
    }

    /** The reply hint of an SMS session shows until it has been shown once for this security level. */
    public static boolean shouldShowReplySheet(int securityLevel) {
        return PreferenceUtil.readBooleanValue("pbx_sms_reply_hint_" + securityLevel, true);
    }

    /** The call carries no emergency address (neither an address nor an ELIN number). */
    public static boolean isNoEmergencyService(PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfo) {
        return emergencyInfo == null
                || (TextUtils.isEmpty(emergencyInfo.getEmAddr()) && TextUtils.isEmpty(emergencyInfo.getElinNumber()));
    }

    /** Call monitoring is off for the account (feature bit 91, which the monitor features follow). */
    public static boolean isMonitorUnavailable() {
        return !us.zoom.zphone.PbxFeatureOptions.isPbxFeature91();
    }

    public static boolean isCallBlocked() {
        return CmmSIPCallManager.getInstance().isCallRestrictedByService();
    }

    public static boolean isBlockZoomPhoneFunction() {
        return CmmSIPCallManager.getInstance().isZoomPhoneBlocked();
    }

    public static boolean isPBXTabAvailable() {
        return CmmSIPCallManager.getInstance().isEnablePhoneTab();
    }

    public static boolean isFaxEnabled() {
        return CmmSIPCallManager.getInstance().isFaxEnabled();
    }

    /** The account's phone plan offers PSTN calling (the call-out feature). */
    public static boolean isPstnEnabled() {
        return us.zoom.zphone.PbxFeatureOptions.isCallOutEnabled();
    }

    /** Address text as shown on the emergency call screen: trimmed, and empty when there is none. */
    public static String formatEmergencyAddr(String addr) {
        return addr == null ? "" : addr.trim();
    }
}
