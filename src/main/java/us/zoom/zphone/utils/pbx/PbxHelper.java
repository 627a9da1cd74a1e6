/*
 * Static helpers for the phone feature. They collect messenger buddies that are SIP accounts, read
 * the device IMEI with a localized fallback text, and decide whether location or phone-state
 * permission is still needed. They also match a phone number against a contact's numbers.
 * buildIndiaLocationInfo ties several of these together: for users in the India region it reads a
 * location on the main thread, rounds the coordinates, and packs them with the IMEI from
 * getSipCallImeiForIndia into a CDR proto.
 */
package us.zoom.zphone.utils.pbx;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.business.buddy.model.ZmContactType;
import us.zoom.business.buddy.model.ZmPhoneNumber;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.PhoneRegionHelper;
import us.zoom.zphone.SipLocationManager;

public class PbxHelper {

    private static final String pbxLogTag = "ZmPbxHelper";

    public static boolean pbxEnabledFlag;

    /**
     * Builds a new list on each call and returns it empty when no messenger is available. Null
     * buddies are skipped, and only buddies whose extend info marks a SIP account are kept, in
     * messenger order.
     */
    public static List<ZmBuddyMetaInfo> getSipBuddies() {
        List<ZmBuddyMetaInfo> buddies = new ArrayList<>();
        us.zoom.zmsg.ptapp.trigger.ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null) {
            return buddies;
        }
        for (int i = 0; i < messenger.getBuddyCount(); i++) {
            us.zoom.zmsg.ptapp.jnibean.ZoomBuddy zoomBuddy = messenger.getBuddyAt(i);
            if (zoomBuddy == null) {
                continue;
            }
            ZmBuddyMetaInfo buddy = ZmBuddyMetaInfo.fromZoomBuddy(zoomBuddy, MessengerModule.getInstance());
            IBuddyExtendInfo extendInfo = buddy.getBuddyExtendInfo();
            if (extendInfo != null && extendInfo.isSIPAccount()) {
                buddies.add(buddy);
            }
        }
        return buddies;
    }

    public static String getSipCallImeiForIndia() {
        // The IMEI is written to the debug log before the fallback is applied.
        String imei = ZmDeviceUtils.getIMEIOrMEID(ZmBaseApplication.getAppContext());
        Logger2.debug(pbxLogTag, "getSIPCallIMEIForIndia: %s", imei);
        // The localized non-accessible text replaces an empty or null IMEI only when an app
        // context exists. Without a context the raw value, possibly null or empty, is returned.
        if (StringUtils.isEmptyOrNull(imei) && ZmBaseApplication.getAppContext() != null) {
            return ZmBaseApplication.getAppContext().getString(R.string.zm_pbx_india_user_info_non_accessible_560198);
        }
        return imei;
    }

    /**
     * Same localized text as the IMEI fallback, but an empty string when there is no app context.
     */
    public static String getNonAccessibleText() {
        if (ZmBaseApplication.getAppContext() != null) {
            return ZmBaseApplication.getAppContext().getString(R.string.zm_pbx_india_user_info_non_accessible_560198);
        } else {
            return "";
        }
    }

    /**
     * Without an app context the answer is false. Otherwise permission is needed when location
     * services are off or fine location is not granted. Below API 29, a missing READ_PHONE_STATE
     * grant also makes it true.
     */
    public static boolean needsLocationPermission() {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return false;
        }
        boolean needsPermission = false;
        if (!ZmDeviceUtils.isLocationServiceOpened(context) || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            needsPermission = true;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            return needsPermission;
        } else {
            return needsPermission || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * The contact must be non-null, since its accounts are read first. An empty number or a
     * contact without accounts gives false.
     */
    public static boolean hasMatchingPhoneNumber(String number, ZmContact contact) {
        if (CollectionUtils.isEmpty(contact.accounts) || TextUtils.isEmpty(number)) {
            return false;
        }
        boolean startsWithPlus = number.startsWith("+");
        for (ZmContactType account : contact.accounts) {
            if (CollectionUtils.isEmpty(account.phoneNumbers)) {
                continue;
            }
            for (ZmPhoneNumber phoneNumber : account.phoneNumbers) {
                // The normalized number is preferred, and the raw number is used only when there
                // is no normalized form; entries with neither are skipped.
                String normedNumber = phoneNumber.normalizedNumber != null ? phoneNumber.normalizedNumber : phoneNumber.number;
                if (normedNumber == null) {
                    continue;
                }
                normedNumber = normedNumber.replaceAll(" ", "");
                // Spaces are stripped before comparing. The third argument is false only when both
                // numbers start with "+". Example: "+14155550100" against "+1 415 555 0100"
                // compares "+14155550100" with the flag false; "4155550100" against "+14155550100"
                // passes true.
                if (PbxUtils.isSameNumber(number, normedNumber, !startsWithPlus || !normedNumber.startsWith("+"))) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Returns null when the user is not in the India region, when called off the main thread, when
     * there is no app context, or when no location is available. requestLocation is passed on to
     * SipLocationManager.getLocation.
     */
    @Nullable
    public static PhoneProtos.CmmSIPCallCDRInfoProto buildIndiaLocationInfo(boolean requestLocation) {
        // check country or region
        if (!PhoneRegionHelper.isIndiaUser()) {
            return null;
        }
        // if is not in main thread, return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return null;
        }

        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null) {
            return null;
        }
        Location location = SipLocationManager.getInstance().getLocation(ctx, requestLocation, true);
        if (location == null) {
            return null;
        }

        PhoneProtos.CmmSIPCallCDRInfoProto.Builder newUserInfoBuilder = PhoneProtos.CmmSIPCallCDRInfoProto.newBuilder();
        if (newUserInfoBuilder == null) {
            return null;
        }
        // Locale.US keeps "." as the decimal separator whatever the device locale. Values are
        // rounded half-up to at most five fraction digits, so 77.594566 becomes "77.59457" and
        // 12.9715987 becomes "12.9716".
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMaximumFractionDigits(5);
        format.setRoundingMode(RoundingMode.HALF_UP);
        String latitude = format.format(location.getLatitude());
        String longitude = format.format(location.getLongitude());

        Logger2.info(pbxLogTag,
                "ZmSipLocationManager [checkUpdateLocationForIndiaUser]latitude:%s,longitude:%s", latitude, longitude);


        // The proto carries the rounded coordinate strings. The access flag is always true here
        // because a location was obtained.
        newUserInfoBuilder.setGpsLatitude(latitude)
                .setGpsLongitude(longitude)
                .setIsAllowAccessLocation(true)
                .setImei(PbxHelper.getSipCallImeiForIndia());
        return newUserInfoBuilder.build();

    }
}
