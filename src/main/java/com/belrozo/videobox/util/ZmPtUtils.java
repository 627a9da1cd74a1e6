/*
 * Static helpers for the main app process that set up native toolkits, migrate saved settings,
 * route deep links, build launch bundles, work out meeting reminders and produce user-facing text.
 * Process-wide state lives in static fields that callers set and later read back: the latest task
 * id, the auto sign-in switch and pending join details such as meeting id, token, number, password
 * and routing and dialog flags. For reminders, getUpcomingMeetings gathers the meeting helper's
 * items and, when isProfileEligible allows, calendar items built through getCalendarMeetingItems
 * and createMeetingItemFromCalendarEvent, and keeps those within ten minutes of now; its result
 * can be passed to getReminderTimes to get delays for later checks. Deep links go through
 * shouldBlockDeeplink, which opens some pages itself and returns true for links it has handled or
 * refused.
 */
package com.belrozo.videobox.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;

import com.belrozo.cmmlib.ZoomAppPropData;
import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.CountryCodeItem;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.billing.enums.EventFromLocation;
import com.belrozo.videobox.common.ZMRingtoneMgr;
import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.fragment.settings.ringtone.ZmNosRingtonePreference;
import com.belrozo.videobox.login.model.AppIdProvider;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.ptapp.ZMServiceHubEventCallback;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptuitoolkit.ZMPTUIToolKitNative;
import com.belrozo.videobox.sip.server.IMediaClient;
import com.belrozo.videobox.utils.BrowserUtils;
import com.belrozo.videobox.utils.BusinessUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.widget.MeetingWidgetHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.business.buddy.BuddyManager;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.business.tab.TabActionData;
import us.zoom.business.tab.ZMTabAction;
import us.zoom.business.utils.ZmPhoneUtils;
import us.zoom.bridge.ServiceBridge;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionDialogInfoParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionEventResultParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.CountryCodeUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.PhoneNumberUtils2;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.module.api.zmail.IZMailService;
import us.zoom.module.api.zoomdocs.IPtZoomDocsService;
import us.zoom.module.api.zoomdocs.IZoomDocsService;
import us.zoom.module.api.zoomtasks.IZoomTasksService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.model.FragmentTabNavActionItem;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.widget.span.StyledStringBuilder;
import us.zoom.videomeetings.R;
import us.zoom.zcontacts.ZmContactApp;
import us.zoom.zcontacts.ptapp.ABContactsHelper;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ChatListItem;
import us.zoom.zmsg.view.mm.MMZoomGroup;
import us.zoom.zspaces.jni.ZMSWorkspaceMgr;

public class ZmPtUtils {
    private static final String logTag = "ZmPtUtils";
    /**
     * Defaults to true; only the setter and getter below touch it, so readers see true until
     * setAutoSignInEnabled(false) is called.
     */
    private static boolean autoSignInEnabled = true;
    /**
     * -1 means no task has been recorded; movePtTaskToFront checks for it and does nothing in that
     * case.
     */
    private static int latestPTTaskId = -1;
    /**
     * Stored as given; nothing in this class reads it except its getter.
     */
    private static long lastActionTime = 0;
    /**
     * The pending meeting id or link, join token, conference number and password start null and
     * are held here until a caller reads them; nothing in this class changes them except their
     * setters.
     */
    private static String pendingMeetingId = null;
    private static String pendingJoinToken = null;
    private static String confNumber = null;
    private static String pendingConfPassword = null;
    /**
     * pendingRoutingFlag, shouldShowJoinConfDlg and inviteCallPending start false and change only
     * through their setters below.
     */
    private static boolean pendingRoutingFlag = false;
    private static boolean shouldShowJoinConfDlg = false;

    private static boolean inviteCallPending = false;

    /**
     * Initializes the native UI toolkit singleton; unInitToolKit releases the same instance.
     */
    public static void initToolKit() {
        ZMPTUIToolKitNative.getInstance().initialize();
    }

    public static void unInitToolKit() {
        ZMPTUIToolKitNative.getInstance().unInitialize();
    }

    /**
     * Initializes the service hub event callback singleton; unInitServiceHub releases it.
     */
    public static void initServiceHub() {
        ZMServiceHubEventCallback.getInstance().initialize();
    }

    public static void unInitServiceHub() {
        ZMServiceHubEventCallback.getInstance().unInitialize();
    }

    /**
     * Resets the conference app's device user name to the device default on each call, unless the
     * is_device_name_customized preference (false when absent) marks it as customized.
     */
    private static void initDeviceUserName() {
        boolean isDeviceNameCustomized = PreferenceUtil.readBooleanValue("is_device_name_customized", false);
        if (!isDeviceNameCustomized) {
            String username = ZmDeviceUtils.getDeviceDefaultName();
            ZmPTApp.getInstance().getConfApp().setDeviceUserName(username);
        }
    }

    // Migrates the stored settings version and normalizes the verified phone number.
    public static void upgradeSettingsVersion() {
        // Without a property store nothing can be migrated, and the phone-number step below is
        // skipped as well.
        ZoomAppPropData propData = ZoomAppPropData.getInstance();
        if (propData == null) {
            return;
        }
        // A missing key reads as 2.0, so a fresh install is treated like the oldest layout and
        // moved to 2.5 on the first call.
        String settingsVersion = propData.queryWithKey("android.settings_version", "2.0");
        if ("2.0".equals(settingsVersion)) {
            // The version is bumped first; the name fill below therefore runs just this once,
            // since the next call sees 2.5.
            propData.setKeyValue("android.settings_version", "2.5");
            String screenName = PreferenceUtil.readStringValue("screen_name", "");
            // Only an empty name is filled: the saved screen_name preference wins, otherwise the
            // current device default is used.
            if (StringUtils.isEmptyOrNull(ZmPTApp.getInstance().getConfApp().getDeviceUserName())) {
                if (!StringUtils.isEmptyOrNull(screenName)) {
                    ZmPTApp.getInstance().getConfApp().setDeviceUserName(screenName);
                } else {
                    String username = ZmDeviceUtils.getDeviceDefaultName();
                    ZmPTApp.getInstance().getConfApp().setDeviceUserName(username);
                }
            }
        } else if ("2.1".equals(settingsVersion)) {
            // For 2.1 data, a name still equal to the 2.1-style default is replaced by the current
            // default; any other value is kept and marked customized, which stops
            // initDeviceUserName from overwriting it later.
            String deviceUserName = ZmPTApp.getInstance().getConfApp().getDeviceUserName();
            if (ZmDeviceUtils.getDeviceDefaultNameV2_1().equals(deviceUserName)) {
                String username = ZmDeviceUtils.getDeviceDefaultName();
                ZmPTApp.getInstance().getConfApp().setDeviceUserName(username);
            } else {
                PreferenceUtil.saveBooleanValue("is_device_name_customized", true);
            }
            // After either upgrade branch the stored version is 2.5, so later calls take the 2.5
            // branch.
            propData.setKeyValue("android.settings_version", "2.5");
        } else if ("2.5".equals(settingsVersion)) {
            // At 2.5 the name is refreshed on every call unless it has been marked customized.
            initDeviceUserName();
        }
        // This step runs on every call, whatever the settings version, and only when the contact
        // helper reports a verified phone.
        ABContactsHelper helper = ZmContactApp.getInstance().getABContactsHelper();
        if (helper != null && helper.isPhoneVerified()) {
            String phoneNumber = helper.getVerifiedPhoneNumber();
            if (!StringUtils.isEmptyOrNull(phoneNumber)) {
                String countryCode = PhoneNumberUtils2.getCountryCodeFromNumber(phoneNumber);
                if (!StringUtils.isEmptyOrNull(countryCode)) {
                    // Skips the country code plus one leading character, which assumes the stored
                    // form starts with a plus sign; for example +440201 with country code 44
                    // leaves the local part 0201.
                    String localNumber = phoneNumber.substring(countryCode.length() + 1);
                    // drop the trunk prefix after the country code
                    if (localNumber.startsWith("0")) {
                        // Continuing that example, the leading 0 is dropped and the number becomes
                        // +44201; a local part without a leading 0 is left as it was.
                        phoneNumber = "+" + countryCode + localNumber.substring(1);
                    }
                }
            }
            // The number is written back even when unchanged, with an empty string in place of
            // null.
            helper.setVerifiedPhoneNumber(phoneNumber != null ? phoneNumber : "");
        }
    }

    /**
     * Forwards to the common app's flag; nothing is cached here.
     */
    public static boolean isDlpAppEnabled2() {
        return ZmPTApp.getInstance().getCommonApp().isDlpAppEnabled();
    }

    public static boolean isDlpAppNewEnabled2() {
        return ZmPTApp.getInstance().getCommonApp().isDlpAppNewEnabled();
    }

    /** Whether this account has the messenger (team chat) feature, as the common app reports it. */
    public static boolean isMessengerFeatureEnabled() {
        return ZmPTApp.getInstance().getCommonApp().hasMessenger();
    }

    /**
     * The recorded id is what movePtTaskToFront brings forward; passing -1 turns that call into a
     * no-op.
     */
    public static void setLatestPTTaskId(int taskId) {
        latestPTTaskId = taskId;
    }

    public static int getLatestPTTaskId() {
        return latestPTTaskId;
    }

    public static void movePtTaskToFront() {
        Logger2.debug("ZmPtUtils", "movePTTaskToFront called");
        if (latestPTTaskId == -1) {
            Logger2.debug("ZmPtUtils", "movePTTaskToFront return, sLatestPTTaskID == -1");
            return;
        }
        AppUtils.moveTaskToFront(VideoBoxApplication.getNonNullInstance(), latestPTTaskId, 1);
    }

    /**
     * Picks the call-in country: the one saved under callme.select_country, or else one built from
     * the device country, as long as the current profile lists it among its call-in countries;
     * otherwise the first listed country. Returns null with no profile, no device country when one
     * is needed, or no call-in list.
     */
    public static CountryCodeItem getCallInCountryCode(Context ctx) {
        CountryCodeItem cci = null;

        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile == null) return null;

        cci = CountryCodeItem.readFromPreference("callme.select_country");

        String countryIso = null;
        // A saved item without an ISO code is treated like no saved item.
        if (cci == null || StringUtils.isEmptyOrNull(cci.isoCountryCode)) {
            countryIso = CountryCodeUtils.getCountryCode(ctx);
            if (countryIso == null)
                return null;

            String countryCode = CountryCodeUtils.getCountryCode(countryIso);
            // The name comes from a language-less Locale, so it is shown in the device's default
            // display language; for FR on an English device it is France.
            Locale locale = new Locale("", countryIso.toLowerCase(Locale.US));
            String countryName = locale.getDisplayCountry();
            // Only code, ISO and name are set here; number, display number and call type are set
            // only in the fallback built from the profile list below.
            cci = new CountryCodeItem(countryCode, countryIso, countryName);

        }

        // The profile list is checked after the preference lookup, so a saved choice is returned
        // only if the account still offers that country.
        PTAppProtos.CountryCodelistProto codelist = userProfile.getCallinCountryCodes();
        if (codelist == null) {
            return null;
        }

        List<PTAppProtos.CountryCodePT> items = codelist.getCallinCountryCodesList();
        if (CollectionUtils.isEmpty(items)) {
            return null;
        }

        // ISO codes are compared ignoring case, so a saved gb matches a listed GB.
        for (PTAppProtos.CountryCodePT item : items) {
            if (cci.isoCountryCode != null
                    && cci.isoCountryCode.equalsIgnoreCase(item.getId())) {
                //found
                return cci;
            }
        }

        // With no match the first listed country is used, carrying its dial-in number, display
        // number and call type from the profile.
        PTAppProtos.CountryCodePT item = items.get(0);
        String code = item.getCode();
        // A leading plus sign is stripped, so +44 is stored as 44.
        if (code.startsWith("+")) {
            code = code.substring(1);
        }
        cci = new CountryCodeItem(code, item.getId(), item.getName(), item.getNumber(),
                item.getDisplaynumber(), item.getCalltype());

        return cci;
    }

    /**
     * Maps the default locale's language to a fixed index: 0 when the language is empty, 1 for any
     * language not listed, and one number per listed language; readers of the index must use the
     * same numbering.
     */
    public static int getLanguageIndex() {
        Locale locale = LocaleRegionUtils.getLocalDefault();
        String language = locale.getLanguage();
        if (StringUtils.isEmptyOrNull(language)) {
            return 0;
        }
        int index;
        // Normalized before the switch so only lower-case codes need listing.
        language = language.trim().toLowerCase();
        switch (language) {
            case "zh":
                // Chinese is split by region: country CN gives 2, any other country, including
                // none, gives 3.
                if ("cn".equals(locale.getCountry().toLowerCase())) {
                    index = 2;
                } else {
                    index = 3;
                }
                break;
            case "pt":
                index = 8;
                break;
            case "fr":
                index = 6;
                break;
            case "in":
                index = 15;
                break;
            case "vi":
                index = 12;
                break;
            case "tr":
                index = 13;
                break;
            case "pl":
                index = 14;
                break;
            case "ja":
                index = 4;
                break;
            case "ko":
                index = 10;
                break;
            case "ru":
                index = 9;
                break;
            case "sv":
                index = 17;
                break;
            case "it":
                index = 11;
                break;
            case "nl":
                index = 16;
                break;
            case "es":
                index = 5;
                break;
            case "de":
                index = 7;
                break;
            default:
                index = 1;
                break;
        }
        return index;
    }

    /**
     * Fills in the sender's screen name when the invitation lacks one and returns a rebuilt
     * invitation; it is returned as passed when it already has a name or no buddy is found.
     */
    public static PTAppProtos.InvitationItem resolveInvitationSenderName(PTAppProtos.InvitationItem invitation) {
        if (!StringUtils.isEmptyOrNull(invitation.getFromUserScreenName()))
            return invitation;

        String fromUserJID = invitation.getSenderJID();
        String callerPhoneNumber = invitation.getCallerPhoneNumber();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomBuddy buddy = null;
            // An @ after the first character marks a JID; anything else, including a value
            // starting with @, is looked up as a phone number.
            if (fromUserJID.indexOf('@') > 0) {
                buddy = zoomMessenger.getBuddyWithJID(fromUserJID);
            } else {
                buddy = zoomMessenger.getBuddyWithPhoneNumber(fromUserJID);
            }

            // Without a matching buddy the invitation is returned unchanged, even if the caller
            // phone number is known.
            if (buddy != null) {
                String buddyName = BuddyNameUtils.getBuddyDisplayName(buddy, null);
                // Name choice: the buddy's display name; if that is empty, the address-book
                // contact name for the caller number; if no contact is found, the caller number
                // itself becomes the screen name.
                if (StringUtils.isEmptyOrNull(buddyName) && !StringUtils.isEmptyOrNull(callerPhoneNumber)) {
                    ZmContact contact = BuddyManager.getInstance().getContactByPhoneNumber(callerPhoneNumber);
                    if (contact != null) {
                        callerPhoneNumber = contact.displayName;
                    }
                } else {
                    // Also reached when both the buddy name and caller number are empty, in which
                    // case the empty name leaves the invitation unchanged.
                    callerPhoneNumber = buddyName;
                }
                if (!StringUtils.isEmptyOrNull(callerPhoneNumber)) {
                    // A builder copy is made with only the screen name replaced, leaving the
                    // passed invitation as it was.
                    invitation = PTAppProtos.InvitationItem.newBuilder(invitation).setFromUserScreenName(callerPhoneNumber).build();
                }
            }
        }
        return invitation;
    }

    public static void setAutoSignInEnabled(boolean enabled) {
        autoSignInEnabled = enabled;
    }

    public static boolean getAutoSignInEnabled() {
        return autoSignInEnabled;
    }

    /**
     * Makes sure the mainboard is ready: if it is missing or not initialized, it creates the
     * application instance when none exists, initializes the mainboard, then asks the sign-in
     * service to sign in automatically. With an initialized mainboard only the two log lines run.
     */
    public static void checkInitMainboardAndAutoSignIn() {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        ZMFirebaseMessagingService.PushLogger.info(logTag, String.format("checkInitPTMainboardAndautoSignin start,%b", (mainboard == null || !mainboard.isInitialized()) ? true : false));
        if (mainboard == null || !mainboard.isInitialized()) {
            if (VideoBoxApplication.getInstance() == null) {
                VideoBoxApplication.initialize(VideoBoxApplication.getGlobalContext(), false, 0);
            }
            // Mainboard setup comes before auto sign-in, which is requested only if the sign
            // service and its login app are both available.
            VideoBoxApplication.getNonNullSelfInstance().initPTMainboard();
            IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
            if (signService != null) {
                SignLoginApp loginApp = signService.getLoginApp();
                if (loginApp != null) {
                    loginApp.autoSignIn();
                }
            }
        }
        ZMFirebaseMessagingService.PushLogger.info(logTag, "checkInitPTMainboardAndautoSignin end");
    }

    /**
     * True only when a profile exists and its calendar feature is both on and synced;
     * getUpcomingMeetings adds calendar events only in that case.
     */
    public static boolean isProfileEligible() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        boolean isValid = false;

        if (userProfile != null) {
            isValid = userProfile.isCalendarFeatureOn()
                    && userProfile.isCalendarSynced();
        }
        return isValid;
    }

    /**
     * True when a profile exists and its calendar feature is either off or synced; false when
     * there is no profile.
     */
    public static boolean hasPendingProfileAction() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        boolean hasPending = false;

        if (userProfile != null) {
            hasPending = !userProfile.isCalendarFeatureOn()
                    || userProfile.isCalendarSynced();
        }
        return hasPending;
    }

    /**
     * Returns false and shows a disconnected alert through the fragment's manager when no network
     * is available; returns true otherwise, with no dialog.
     */
    public static boolean checkNetworkOrShowDialog(Fragment fragment) {
        if (!NetworkUtils.isNetworkAvailable(VideoBoxApplication.getInstance())) {
            SimpleMessageDialog.newInstance(R.string.zm_alert_network_disconnected).show(
                    fragment.getFragmentManager(), SimpleMessageDialog.class.getName());
            return false;
        }

        return true;
    }

    /**
     * Swaps every occurrence of the default domain text in the link for the profile's web domain;
     * the link comes back unchanged with no profile or an empty domain, and null stays null.
     */
    public static String replaceZoomDomain(String origLink) {
        if (origLink == null) return null;

        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile != null) {
            String sn = userProfile.getWebDomain();
            if (!StringUtils.isEmptyOrNull(sn)) {
                origLink = origLink.replace("zoom.us", sn);
            }
        }
        return origLink;
    }


    public static String formatMessageText(String text) {
        return FileOwnerHelper.getDisplayText(text, MessengerModule.getInstance());
    }

    /**
     * Returns true when the deep link must not be routed normally: the user is not logged in, or
     * the target page was handled or refused here. Clips and docs pages return false when
     * available, mail and tasks depend on their raw URL, and any other page returns false.
     */
    public static boolean shouldBlockDeeplink(PTAppProtos.DeeplinkRoutePageParam param) {
        if (!param.getHasLogin()) {
            Logger2.debug(logTag, "checkBlockDeeplink return true, !param.getHasLogin()");
            return true;
        }
        String page = param.getPage();
        // Clips links fall back to the browser through openDeeplinkUrl when clips are off or the
        // raw URL fails validation.
        if (ExportablePageEnum.CLIPS.getUiVal().equals(page)) {
            if (!ZmPTApp.getInstance().getZClipsApp().isClipsEnabled()) {
                Logger2.debug(logTag, "checkBlockDeeplink return true, target page is Clips but it is disabled");
                openDeeplinkUrl(param);
                return true;
            }
            String rawUrl = param.getRawUrl();
            if (!ZmPTApp.getInstance().getZClipsApp().isValidClipsUrl(rawUrl)) {
                Logger2.debug(logTag, "checkBlockDeeplink return true, target page is Clips, invalid rawUrl, rawUrl=" + rawUrl);
                openDeeplinkUrl(param);
                return true;
            }
            return false;
        }
        // The docs service is looked up through the bridge; a missing service counts as docs being
        // unavailable.
        if (ExportablePageEnum.DOCS.getUiVal().equals(page)) {
            IZoomDocsService iZoomDocsService = (IPtZoomDocsService) ServiceBridge.getInstance().getService(IPtZoomDocsService.class);
            if (iZoomDocsService == null
                    || !iZoomDocsService.isZoomDocsAvailable()) {
                Logger2.debug(logTag, "checkBlockDeeplink return true, target page is docs but it is disabled");
                openDeeplinkUrl(param);
                return true;
            }
            return false;
        }
        // Unlike the other pages this match ignores case and needs the null check. Workflows
        // always returns true: the raw URL opens in a browser, or with no URL an alert says the
        // page is unavailable; with no front activity nothing is shown.
        if (page != null && ExportablePageEnum.WORKFLOWS.getUiVal().equalsIgnoreCase(page)) {
            ZMActivity zMActivity = ZMActivity.getFrontActivity();
            if (zMActivity != null) {
                if (!StringUtils.isEmptyOrNull(param.getRawUrl())) {
                    UiUtils.openUrl(zMActivity, param.getRawUrl());
                } else {
                    new ZmDialog.ZmAlertDialogBuilder(zMActivity)
                            .setTitle(R.string.zm_workflows_not_available_title_680197)
                            .setMessage(R.string.zm_workflows_not_available_content_680197)
                            .setCancelable(true)
                            .setPositiveButton(R.string.zm_btn_close, null)
                            .create().show();
                }
            }
            return true;

        }
        // Mail and tasks return true when there was a raw URL to act on and false when it is
        // empty.
        if (ExportablePageEnum.MAIL.getUiVal().equals(page)) {
            return routeMailDeeplink(param);
        }
        if (ExportablePageEnum.TASKS.getUiVal().equals(page)) {
            return routeTasksDeeplink(param);
        }

        return false;
    }

    /**
     * With a raw URL, the mail client is opened when the mail service exists and the mail feature
     * is on; otherwise the URL opens in a browser from the front activity, if any. Either way the
     * link counts as handled.
     */
    private static boolean routeMailDeeplink(PTAppProtos.DeeplinkRoutePageParam param) {
        String rawUrl = param.getRawUrl();
        if (!StringUtils.isEmptyOrNull(rawUrl)) {
            IZMailService service = ServiceBridge.getInstance().getService(IZMailService.class);
            if (service != null
                    && ZmPTApp.getInstance().getCommonApp().isEnableMailFeature()) {
                service.jumpToMailClient(rawUrl);
            } else {
                ZMActivity zMActivity = ZMActivity.getFrontActivity();
                if (zMActivity != null) {
                    UiUtils.openUrl(zMActivity, rawUrl);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as routeMailDeeplink, but the tasks service decides availability through its
     * own enabled check.
     */
    private static boolean routeTasksDeeplink(PTAppProtos.DeeplinkRoutePageParam param) {
        String rawUrl = param.getRawUrl();
        if (!StringUtils.isEmptyOrNull(rawUrl)) {
            IZoomTasksService service = ServiceBridge.getInstance().getService(IZoomTasksService.class);
            if (service != null
                    && service.isZoomTaskEnabled()) {
                service.directShowZoomTasksFromLink(rawUrl);
            } else {
                ZMActivity zMActivity = ZMActivity.getFrontActivity();
                if (zMActivity != null) {
                    UiUtils.openUrl(zMActivity, rawUrl);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Opens the raw URL in a browser after removing every /app segment, so a path ending in
     * /clips/app/x becomes /clips/x; nothing happens without a front activity or URL.
     */
    private static void openDeeplinkUrl(PTAppProtos.DeeplinkRoutePageParam param) {
        String rawUrl = param.getRawUrl();
        ZMActivity zMActivity = ZMActivity.getFrontActivity();
        if (zMActivity != null && rawUrl != null) {
            UiUtils.openUrl(zMActivity, rawUrl.replace("/app", ""));
        }
    }

    /**
     * True only when the media client reports more than one video device; false when the client or
     * the list is missing.
     */
    public static boolean hasMultipleCameras() {
        IMediaClient mediaClient = ZmPTApp.getInstance().getSipApp().getMediaClient();
        if (mediaClient == null) {
            return false;
        }
        PTAppProtos.VideoDeviceDescriptionListProto videoDeviceDescriptionListProto = mediaClient.getVideoDeviceDescriptions();
        if (videoDeviceDescriptionListProto != null
                && videoDeviceDescriptionListProto.getListCount() > 1) {
            return true;
        }
        return false;
    }

    /**
     * Returns the id of a front-facing camera, or of the first listed device when none faces
     * front, or null when there is no media client or no device.
     */
    public static String getFrontCameraId() {
        IMediaClient mediaClient = ZmPTApp.getInstance().getSipApp().getMediaClient();
        if (mediaClient == null) {
            return null;
        }
        PTAppProtos.VideoDeviceDescriptionListProto videoDeviceDescriptionListProto = mediaClient.getVideoDeviceDescriptions();
        String mCameraId = null;
        if (videoDeviceDescriptionListProto != null && videoDeviceDescriptionListProto.getListCount() != 0) {
            mCameraId = videoDeviceDescriptionListProto.getList(0).getId();
            for (PTAppProtos.VideoDeviceDescriptionProto videoDeviceDescriptionProto :
                    videoDeviceDescriptionListProto.getListList()) {
                // The loop does not stop at a match, so with several front cameras the last one
                // listed wins.
                if (ZMCameraMgr.getCameraFacing(videoDeviceDescriptionProto.getId()) ==
                        ZMCameraCharacteristic.FACING_FRONT) {
                    mCameraId = videoDeviceDescriptionProto.getId();
                }
            }
        }

        return mCameraId;
    }

    /**
     * Marks launch arguments as coming from a deep link through the IS_FROM_DEEPLINK flag.
     */
    public static Bundle createFromDeeplinkBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FROM_DEEPLINK", true);
        return bundle;
    }

    /**
     * Arguments for the workspaces portal: process tag, portal app id and mobile home URL;
     * createDeepLinkBundle builds the same set when spaces are off.
     */
    public static Bundle createWorkspacesBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("PROCESS", "PT");
        bundle.putString("appId", AppIdProvider.getWorkspaceMobilePortalAppId());
        bundle.putString("mobile.homeUrl", ZmPTApp.getInstance().getCommonApp().getWorkspacesMobileHomeUrl());
        return bundle;
    }

    /**
     * With spaces enabled the data map is posted to the workspace manager and only a module type
     * is set; otherwise the portal arguments are added. In both cases a jump_check_in value is
     * copied to workspace.jump.code.
     */
    public static Bundle createDeepLinkBundle(Map<String, String> dataMap) {
        Bundle bundle = new Bundle();
        if (BusinessUtils.isSpacesEnabled()) {
            bundle.putInt("module_type", 19);
            ZMSWorkspaceMgr.getInstance().postDeepLinkData(dataMap);
        } else {
            bundle.putString("PROCESS", "PT");
            bundle.putString("appId", AppIdProvider.getWorkspaceMobilePortalAppId());
            bundle.putString("mobile.homeUrl", ZmPTApp.getInstance().getCommonApp().getWorkspacesMobileHomeUrl());
        }

        if (dataMap.containsKey("jump_check_in")) {
            bundle.putString("workspace.jump.code", dataMap.get("jump_check_in"));
        }

        return bundle;
    }

    /**
     * Collects what the signage page needs: entry domain, token from the app config, app version,
     * device class, time-zone id and locale tag.
     */
    public static Bundle createDigitalSignageBundle() {
        String dsUrl = ZmPTApp.getInstance().getCommonApp().getZEStaticEntryPointDomain();
        String version = AppUtils.getVersion();
        Bundle bundle = new Bundle();
        bundle.putString("url", StringUtils.safeString(dsUrl));
        bundle.putString("zak", AppConfigHolder.getInstance().getConfig().getDigitalSignageZak());
        bundle.putString("version", version);
        // Device class is tablet or phone, decided by isTabletNew.
        bundle.putString("device", ZmDeviceUtils.isTabletNew() ? "tablet" : "phone");
        bundle.putString("time_zone", TimeZone.getDefault().getID());
        bundle.putString("lang", LocaleUtils.getLocaleTag());
        return bundle;
    }

    /**
     * Returns arguments only for a source of marketing_notice, carrying that event source under
     * FROM_LOCATION_KEY; any other or missing source yields null.
     */
    public static Bundle createMarketingNoticeBundle(Map<String, String> dataMap) {
        if (!dataMap.containsKey("source")) {
            return null;
        }
        String source = dataMap.get("source");
        if (StringUtils.isSameString(source, "marketing_notice")) {
            Bundle bundle = new Bundle();
            bundle.putInt("FROM_LOCATION_KEY", EventFromLocation.MARKETING_NOTICE.getEventSource());
            return bundle;
        }
        return null;
    }

    public static Bundle createClipsViewerBundle(Context context) {
        return createClipsViewerArguments(context, null);
    }

    /**
     * With no clip URL the default clips page of the web domain is used; if that domain is unknown
     * an empty Bundle, not null, is returned and the error is logged.
     */
    public static Bundle createClipsViewerArguments(Context context, String clipUrl) {
        if (StringUtils.isEmptyOrNull(clipUrl)) {
            String domain = AppConfigHolder.getInstance().getWebConfig().getZoomDomain(true);
            if (domain == null) {
                Logger2.error(logTag, "getZClipsViewerLaunchArguments returned, domain==null");
                return new Bundle();
            }
            // The default page is the web domain with /clips/app appended.
            clipUrl = domain + "/clips/app";
        }

        Bundle bundle = new Bundle();
        bundle.putString("PROCESS", "PT");
        bundle.putString("url", clipUrl);
        String version = AppUtils.getVersion();
        bundle.putString("version", version);
        bundle.putString("device", ZmDeviceUtils.isTabletNew() ? "tablet" : "phone");
        bundle.putString("time_zone", TimeZone.getDefault().getID());
        bundle.putString("lang", LocaleUtils.getLocaleTag());
        return bundle;
    }

    /**
     * Builds a chat list entry for a group, using the group id as its session id; a null group
     * gives null.
     */
    public static ChatListItem createGroupChatPage(MMZoomGroup group) {
        if (group == null) {
            return null;
        }
        ChatListItem chatListItem = new ChatListItem(MessengerModule.getInstance(), NavigationServiceImpl.getInstance());
        chatListItem.setSessionId(group.getGroupId());
        chatListItem.setIsGroup(true);
        return chatListItem;
    }

    /**
     * The current profile's user id, or null when no profile is available;
     * createMeetingItemFromCalendarEvent compares it with host ids.
     */
    public static String getUserId() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile == null) {
            return null;
        } else {
            return userProfile.getUserID();
        }
    }

    public static String getPendingMeetingId() {
        return pendingMeetingId;
    }

    public static String getPendingJoinToken() {
        return pendingJoinToken;
    }

    public static void setPendingMeetingId(String meetingIdOrLink) {
        pendingMeetingId = meetingIdOrLink;
    }

    public static void setPendingJoinToken(String meetingToken) {
        pendingJoinToken = meetingToken;
    }

    public static void setInviteCallPending(boolean isPending) {
        inviteCallPending = isPending;
    }

    public static void setPendingRoutingFlag(boolean isPending) {
        pendingRoutingFlag = isPending;
    }

    public static boolean getPendingRoutingFlag() {
        return pendingRoutingFlag;
    }

    public static boolean getInviteCallPending() {
        return inviteCallPending;
    }

    public static boolean getShouldShowJoinConfDlg() {
        return shouldShowJoinConfDlg;
    }

    /**
     * Each change is logged before it is stored.
     */
    public static void setShouldShowJoinConfDlg(boolean showJoinConfDlg) {
        Logger2.info(logTag, "setShouldShowJoinConfDlg  showJoinConfDlg == " + showJoinConfDlg);
        shouldShowJoinConfDlg = showJoinConfDlg;
    }

    public static String getPendingConfPassword() {
        return pendingConfPassword;
    }

    public static void setPendingConfPassword(String confPassword) {
        pendingConfPassword = confPassword;
    }

    public static String getConfNumber() {
        return confNumber;
    }

    /**
     * Each change is logged before it is stored.
     */
    public static void setConfNumber(String number) {
        Logger2.info(logTag, "setConfNumber  setConfNumber == " + number);
        confNumber = number;
    }

    public static void setLastActionTime(long time) {
        lastActionTime = time;
    }

    public static long getLastActionTime() {
        return lastActionTime;
    }

    /**
     * Returns the profile's web domain, falling back to the default web domain when the profile or
     * its domain is missing; it fills the first argument of the certificate-changed message.
     */
    private static String getUserScreenName() {
        String name = "";
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile != null) {
            name = userProfile.getWebDomain();
        }
        if (StringUtils.isEmptyOrNull(name)) {
            name = ActivityStateHelper.getDefaultWebDomain();
        }
        return name;
    }

    /**
     * Stops any playing ringtone before resetting the manager, then resets the notification
     * ringtone preference only when a login_user_id is saved.
     */
    public static void resetRingtoneSettings() {
        stopRingtones();
        ZMRingtoneMgr zmRingtoneMgr = ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr();
        if (zmRingtoneMgr != null) {
            zmRingtoneMgr.resetRingtone();
        }
        if (!StringUtils.isEmptyOrNull(PreferenceUtil.readStringValue("login_user_id", ""))) {
            ZmNosRingtonePreference.getInstance().reset();
        }
    }

    public static void stopRingtones() {
        ZMRingtoneMgr zmRingtoneMgr = ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr();
        if (zmRingtoneMgr != null) {
            zmRingtoneMgr.stopRingtone();
        }
    }

    /**
     * Releases the ringtone manager if present, and releases the notification ringtone preference
     * on every call.
     */
    public static void releaseRingtoneResources() {
        ZMRingtoneMgr zmRingtoneMgr = ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr();
        if (zmRingtoneMgr != null) {
            zmRingtoneMgr.release();
        }
        ZmNosRingtonePreference.getInstance().release();
    }

    /**
     * Starts the activity directly, except on Android 10 and later while the app is in the
     * background, where a notification carrying the intent is shown instead, since the platform
     * restricts background activity starts there. A null context or intent does nothing.
     */
    public static void startActivityOrNotify(Context context, Intent intent, String nosId, Object notification) {
        if (intent != null && context != null) {
            Logger2.info(logTag, "" + context + " startActivity==" + intent.getComponent());
            if (ZmOsUtils.isAtLeastQ() && !VideoBoxApplication.getNonNullSelfInstance().isAppInFront()) {
                Logger2.info(logTag, "startActivity==startNotification notificationType==" + nosId);
                NotificationMgr.showStartActivityNotification(context, intent, nosId, notification);
            } else {
                ActivityLauncher.startActivity(context, intent);
            }
        }
    }

    /**
     * Same foreground test as startActivityOrNotify, but in the background the intent is not
     * started; the notification type and host go to onNosNotificationReceived on the main thread
     * instead.
     */
    public static void notifyInviteCall(final Context context, final Intent intent, final String notificationType, final String host) {
        if (intent != null && context != null) {
            Logger2.info(logTag, "" + context + " startActivity==" + intent.getClass());
            if (ZmOsUtils.isAtLeastQ() && !VideoBoxApplication.getNonNullSelfInstance().isAppInFront()) {
                Logger2.info(logTag, "inviteCallNotify ZmAppUtils.isMainThread()==" + AppUtils.isOnMainThread());
                // Off the main thread the call is posted to the main looper, so it runs after this
                // method returns.
                if (!AppUtils.isOnMainThread()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onNosNotificationReceived(notificationType, host);
                        }
                    });
                } else {
                    onNosNotificationReceived(notificationType, host);
                }
            } else {
                ActivityLauncher.startActivity(context, intent);
            }
        }
    }

    /**
     * The mainboard check runs before the notification reaches the conference app, and this order
     * should be kept.
     */
    public static void onNosNotificationReceived(final String notificationType, final String host) {
        checkInitMainboardAndAutoSignIn();
        ZmPTApp.getInstance().getConfApp().nos_NotificationReceived(host, notificationType);
    }

    /**
     * Sends a display-dialog action with the event type and source id, serialized to bytes; the
     * action id is the enum ordinal, so reordering that enum's constants changes what is sent.
     */
    public static void onCallRestricted(String eventType, String sourceId) {
        Logger2.debug(logTag, "onCallRestrict");
        ActionDialogInfoParam dialogInfoParam = new ActionDialogInfoParam(null,
                eventType, sourceId);
        ConfIPCHelper.getInstance().sendBroadcastAction(
                IZmMeetingAwareMessage.ACTION_SINK_DISPLAY_DIALOG_EVENT.ordinal(),
                SerializationUtils.serializeToBytes(dialogInfoParam));
    }

    /**
     * Broadcasts the error as a custom event result holding the value 1 and the error type, using
     * the enum ordinal as the action id.
     */
    public static void onCallError(long errorType) {
        Logger2.debug(logTag, "onCallError meetingNo=" + errorType);
        ActionEventResultParam actionEventResultParam = new ActionEventResultParam(1,
                errorType);
        ConfIPCHelper.getInstance().sendBroadcastAction(
                IZmMeetingAwareMessage.ACTION_SINK_PTAPP_CUSTOM_EVENT.ordinal(),
                SerializationUtils.serializeToBytes(actionEventResultParam));
    }

    /**
     * Only the phone tab maps to an action, built from the tab's extra; other tabs give null.
     */
    public static Pair<ZMTabAction, TabActionData> getPhoneTabAction(FragmentTabNavActionItem tabItem) {
        if (StringUtils.isSameString(tabItem.getTabString(), "phone")) {
            return ZmPhoneUtils.getTabAction(tabItem.getExtra());
        }
        return null;
    }

    /**
     * For all-day events the start time is reset from the event's start-time text, parsed by
     * DateTimeUtils; other events keep the time set by createMeetingItemFromCalendarEvent.
     */
    public static ScheduledMeetingItem getAdjustedCalendarItem(PTAppProtos.GoogCalendarEvent event) {
        if (event == null) {
            return null;
        }
        ScheduledMeetingItem scheduledMeetingItem = createMeetingItemFromCalendarEvent(event);
        if (scheduledMeetingItem != null && event.getIsAllDayEvent()) {
            long startTime = DateTimeUtils.parseDate(event.getStartTime());
            scheduledMeetingItem.setStartTime(startTime);
        }
        return scheduledMeetingItem;
    }

    /**
     * Turns a calendar event into a meeting item. Events with no meeting number and no personal
     * link become plain calendar items, events missing start or end text give null, and the rest
     * combine the event with meeting data from the helper and work out whether the current user
     * can start them.
     */
    public static ScheduledMeetingItem createMeetingItemFromCalendarEvent(PTAppProtos.GoogCalendarEvent event) {
        if (event == null) {
            return null;
        }

        if (event.getMeetNo() == 0 && StringUtils.isEmptyOrNull(event.getPersonalLink())) {
            return ScheduledMeetingItem.fromGoogCalendarEventForNotZoomMeeting(event);
        }
        if (StringUtils.isEmptyOrNull(event.getStartTime()) || StringUtils.isEmptyOrNull(event.getEndTime())) {
            return null;
        }

        ScheduledMeetingItem scheduledMeetingItem = null;

        boolean curUserIsModeratorInOriginal = false;

        MeetingInfoProtos.MeetingInfoProto meetingInfoProto = null;
        MeetingHelper helper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        if (helper != null) {
            // Without merged calendar data the meeting is looked up by number alone; with it, a
            // synchronous lookup also passes the original meeting number.
            if (!ZMPTIMeetingMgr.getInstance().isMergeCalendarAndMeetingDataEnabled()) {
                meetingInfoProto = helper.getMeetingItemDataByNumber(event.getMeetNo(), 0, "");
            } else {
                meetingInfoProto = helper.getMeetingItemDataFromCalendar_synchronous(
                        event.getMeetNo(), 0, "", event.getOriginalMeetNo());
            }
        }

        int zoomMeetingFlag = event.getMeetNo() == 0 && StringUtils.isEmptyOrNull(event.getPersonalLink()) ? 0 : 1;

        // A direct meeting is one with a direct join or view URL; such meetings never count as
        // hosted by the current user.
        boolean isDirectMeeting = !StringUtils.isEmptyOrNull(event.getStrEventDirectMeetingJoinUrl())
                || !StringUtils.isEmptyOrNull(event.getStrEventDirectMeetingViewUrl());

        String curUserName = getUserId();
        // Host test from meeting data: the current user id equals the host id and the meeting is
        // neither simulive nor direct; false when no meeting data was found.
        curUserIsModeratorInOriginal = meetingInfoProto != null
                && StringUtils.isSameString(curUserName, meetingInfoProto.getMeetingHostID())
                && !meetingInfoProto.getIsSimuliveWebinarMeeting()
                && !isDirectMeeting;

        // When merging is off the host test is recomputed from the event's own host id and
        // simulive flag, replacing the result above.
        if (!ZMPTIMeetingMgr.getInstance().isMergeCalendarAndMeetingDataEnabled()) {
            curUserIsModeratorInOriginal = StringUtils.isSameString(curUserName, event.getMeetingHostId())
                    && !event.getIsSimulive()
                    && !isDirectMeeting;
        }

        boolean isCanStart = (zoomMeetingFlag == 0 && !isDirectMeeting) || curUserIsModeratorInOriginal;
        Logger2.debug(logTag, " getScheduleItemFromCalEvent isDirectMeeting==" + isDirectMeeting + " isMeetingHost==" + curUserIsModeratorInOriginal + " isCanStart==" + isCanStart + " event.getMeetNo()==" + event.getMeetNo() + " event.getStartTime()==" + event.getStartTime());

        if (meetingInfoProto != null) {
            Logger2.debug(logTag, " getScheduleItemFromCalEvent  getIsInvitedMeeting=" + meetingInfoProto.getIsInvitedMeeting() + " myselfUserId=" + curUserName + " getMeetingHostID=" + meetingInfoProto.getMeetingHostID() + " getIsSimuliveWebinarMeeting=" + meetingInfoProto.getIsSimuliveWebinarMeeting() + " getVoipOff=" + meetingInfoProto.getVoipOff() + " getHostVideoOff=" + meetingInfoProto.getHostVideoOff());
        }

        if (!ZMPTIMeetingMgr.getInstance().isMergeCalendarAndMeetingDataEnabled()) {
            scheduledMeetingItem = ScheduledMeetingItem.fromGoogCalendarEvent(event, isCanStart);
        } else {
            scheduledMeetingItem = ScheduledMeetingItem.fromGoogCalendarEvent(event, isCanStart);
            // Marked as coming from the calendar when no meeting data was found or the event has
            // an event id; invite support and the audio and video settings are copied only when
            // meeting data exists.
            boolean isFromGoogleCalendar = meetingInfoProto == null || !StringUtils.isEmptyOrNull(event.getEventId());
            scheduledMeetingItem.setmIsFromGoogleCalendar(isFromGoogleCalendar);

            if (meetingInfoProto != null) {
                scheduledMeetingItem.setmIsSupportInvite(meetingInfoProto.getIsSupportInvite());
                scheduledMeetingItem.setVoipOff(meetingInfoProto.getVoipOff());
                scheduledMeetingItem.setHostVideoOff(meetingInfoProto.getHostVideoOff());
            }
        }

        return scheduledMeetingItem;
    }

    /**
     * Collects the meeting items whose start time is within 10 minutes of the current time.
     *
     * @return the meeting item list sorted by the difference between start time and current time, with
     * 1. no disabled pmi meetings
     * 2. no meetings of extended meeting type 1
     * 3. no all day events
     * 4. calendar events included only when the user profile allows it
     */
    public static List<ScheduledMeetingItem> getUpcomingMeetings() {
        // With no meeting helper the result is null, not an empty list.
        MeetingHelper meetingHelper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        if (meetingHelper == null) {
            return null;
        }
        List<ScheduledMeetingItem> meetingItemList = null;
        int meetingCount = meetingHelper.getFilteredMeetingCount();
        long now = System.currentTimeMillis();

        // Maps meeting number to item for the helper's meetings, so getCalendarMeetingItems can
        // match calendar events to recurring meetings.
        LongSparseArray<ScheduledMeetingItem> idToMeetingMap = new LongSparseArray<>();

        // A TreeMap keyed by signed offset from now keeps keys ascending, so started items come
        // first; offsets -300000 and 120000 list the meeting that began five minutes ago before
        // the one starting in two.
        Map<Long, List<ScheduledMeetingItem>> reminderTimeMap = new TreeMap<>();

        if (meetingCount > 0) {
            for (int i = 0; i < meetingCount; i++) {
                MeetingInfoProtos.MeetingInfoProto meetingInfo = meetingHelper.getFilteredMeetingItemByIndex(i);
                if (meetingInfo == null) {
                    continue;
                }
                ScheduledMeetingItem meetingItem = ScheduledMeetingItem.fromMeetingInfo(meetingInfo);
                if (meetingItem.isDisablePMIMeeting()
                        || meetingItem.getExtendMeetingType() == 1) {
                    continue;
                }

                // Each item that passes the filter above goes to the widget helper, even if it
                // later falls outside the ten-minute window; commit runs once after both loops.
                MeetingWidgetHelper.addMeetingItem(meetingItem);

                // Added before the recurrence check, so recurring meetings whose schedule has
                // ended can still be matched by calendar events.
                idToMeetingMap.put(meetingItem.getMeetingNo(), meetingItem);

                String dateTimeString = DateTimeUtils.formatShortDateTime(VideoBoxApplication.getInstance(), meetingItem.getStartTime());
                Logger2.info(logTag, "topic=%s starttime=%s meetingId=%s", meetingItem.getTopic(), dateTimeString, String.valueOf(meetingItem.getMeetingNo()));
                //skip recurring meetings whose schedule has ended
                if (meetingItem.isRecurring()) {
                    //repeat type set + end time test
                    boolean isStillInProcess = meetingItem.getRepeatType() != 0
                            && (meetingItem.getRepeatEndTime() <= 0
                            || meetingItem.getRepeatEndTime() - now >= -10 * 60 * 1000);

                    // A repeat end five minutes ago gives -300000, not below -600000, so the item
                    // continues; one fifteen minutes ago is dropped. A repeat end of zero or less
                    // means no end, and repeat type 0 drops the item.
                    if (!isStillInProcess) {
                        //goto next item/event
                        continue;
                    }
                }

                long whereToCompare = meetingItem.getStartTime();
                if (meetingItem.isRecurring()) {
                    whereToCompare = getNextRecurringStartTime(now, meetingItem);
                    // When the next occurrence falls today the item is marked as a recurrence copy
                    // at that time, even if it then falls outside the ten-minute window.
                    if (DateTimeUtils.isSameDay(whereToCompare, now)) {
                        meetingItem.setmIsRecCopy(true);
                        meetingItem.setmRecCopyStartTime(whereToCompare);
                    }
                }

                //keep items within 10 minutes of now, grouped by the time difference
                if (DateTimeUtils.isSameDay(whereToCompare, now) && !meetingItem.ismIsAllDayEvent()) {
                    long timeDiff = whereToCompare - now;
                    // Ten minutes is 600000 ms on either side: an item 9 minutes ahead (540000) is
                    // kept, one that started 11 minutes ago (-660000) is skipped.
                    if (Math.abs(timeDiff) > 10 * 60 * 1000) {
                        continue;
                    }
                    // Items with exactly the same offset share one list and keep their insertion
                    // order.
                    List<ScheduledMeetingItem> meetingItems = reminderTimeMap.get(timeDiff);
                    if (meetingItems == null) {
                        meetingItems = new ArrayList<>();
                        reminderTimeMap.put(timeDiff, meetingItems);
                    }
                    meetingItems.add(meetingItem);
                }
            }
        }

        // Calendar items go through the same same-day, not-all-day and ten-minute checks using
        // their real start time, and join the same map.
        if (isProfileEligible()) {
            //get meeting list from calendar.(google)
            PTAppProtos.GoogCalendarEventList calendarEventList = meetingHelper.getCalendarEvents();
            List<ScheduledMeetingItem> calendarMeetingItems = getCalendarMeetingItems(calendarEventList, idToMeetingMap);
            if (!CollectionUtils.isEmpty(calendarMeetingItems)) {
                for (ScheduledMeetingItem meetingItem : calendarMeetingItems) {
                    if (meetingItem == null) {
                        continue;
                    }
                    MeetingWidgetHelper.addMeetingItem(meetingItem);

                    long whereToCompare = meetingItem.getRealStartTime();
                    if (!DateTimeUtils.isSameDay(whereToCompare, now) || meetingItem.ismIsAllDayEvent()) {
                        continue;
                    }
                    long timeDiff = whereToCompare - now;
                    if (Math.abs(timeDiff) > 10 * 60 * 1000) {
                        continue;
                    }
                    List<ScheduledMeetingItem> meetingItems = reminderTimeMap.get(timeDiff);
                    if (meetingItems == null) {
                        meetingItems = new ArrayList<>();
                        reminderTimeMap.put(timeDiff, meetingItems);
                    }
                    meetingItems.add(meetingItem);
                }
            }
        }
        // Pushes the items collected for the widget in both loops.
        MeetingWidgetHelper.commit();

        meetingItemList = new ArrayList<>();
        // Flattening the entries in key order gives the final sorted list, which is empty rather
        // than null when nothing qualifies.
        Set<Map.Entry<Long, List<ScheduledMeetingItem>>> sortedEnv = reminderTimeMap.entrySet();
        for (Map.Entry<Long, List<ScheduledMeetingItem>> en : sortedEnv) {
            meetingItemList.addAll(en.getValue());
        }

        return meetingItemList;
    }

    /**
     * @return the meeting items built from the calendar events, or null if there are none
     * @see #getReminderTimes
     * @see #getUpcomingMeetings
     */
    public static List<ScheduledMeetingItem> getCalendarMeetingItems(PTAppProtos.GoogCalendarEventList calendarEventList, LongSparseArray<ScheduledMeetingItem> idToMeetingMap) {
        // Null rather than empty for no events, no profile or an empty uid; getUpcomingMeetings
        // treats null like an empty list.
        if (calendarEventList == null || calendarEventList.getGoogCalendarEventCount() == 0) {
            return null;
        }
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile == null) {
            return null;
        }
        String uid = userProfile.getUid();
        if (StringUtils.isEmptyOrNull(uid)) {
            return null;
        }
        List<ScheduledMeetingItem> meetingItemList = new ArrayList<>();
        int cnt = calendarEventList.getGoogCalendarEventCount();
        for (int i = 0; i < cnt; i++) {
            PTAppProtos.GoogCalendarEvent event = calendarEventList.getGoogCalendarEvent(i);
            // Events that yield no item, such as ones missing start or end text, are skipped.
            ScheduledMeetingItem scheduledMeetingItem = createMeetingItemFromCalendarEvent(event);
            if (scheduledMeetingItem == null) {
                continue;
            }
            ScheduledMeetingItem bigeetingItem = idToMeetingMap.get(scheduledMeetingItem.getMeetingNo());
            // A calendar event whose meeting number matches a normal recurring helper meeting of
            // extended type 2 is replaced by a copy of that meeting, marked as a recurrence copy
            // at the event's start time; all other events use the item built from the event.
            if (bigeetingItem != null && bigeetingItem.isNormalRecurring() && bigeetingItem.getExtendMeetingType() == 2) {
                ScheduledMeetingItem item = ScheduledMeetingItem.fromMeetingItem(bigeetingItem);
                item.setmIsRecCopy(true);
                item.setmRecCopyStartTime(scheduledMeetingItem.getStartTime());
                meetingItemList.add(item);
            } else {
                meetingItemList.add(scheduledMeetingItem);
            }
        }

        return meetingItemList;
    }

    /**
     * Get the meeting scheduled start time based on now and repeat information.
     *
     * @param now                 current time
     * @param scheduledMeetingItem the scheduled meeting item to check.
     * @return the next scheduled time.
     */
    public static long getNextRecurringStartTime(long now, ScheduledMeetingItem scheduledMeetingItem) {
        Logger2.info(logTag, "getRepeatEndTime=" + scheduledMeetingItem.getRepeatEndTime());
        // A start time not yet passed is returned as it is; only past starts are moved forward.
        long startTime = scheduledMeetingItem.getStartTime();
        if (startTime >= now) {
            return startTime;
        }

        int type = scheduledMeetingItem.getRepeatType();
        // Repeat type 1 adds the day count from DateTimeUtils.daysBetween, in whole days of
        // 86400000 ms.
        if (type == 1) {
            int diffDays = DateTimeUtils.daysBetween(now, startTime);
            startTime = diffDays * 86400000L + startTime;
        } else if (type == 2) {
            int diffDays = DateTimeUtils.daysBetween(now, startTime);
            // Type 2 rounds the day count up to a multiple of 7: a count of 14 adds 14 days, while
            // 10 gives (10 / 7 + 1) * 7 = 14 days.
            if (diffDays % 7 == 0) {
                startTime = diffDays * 86400000L + startTime;
            } else {
                startTime = (diffDays / 7 + 1) * 7 * 86400000L + startTime;
            }
        } else if (type == 3) {
            int diffDays = DateTimeUtils.daysBetween(now, startTime);
            // Type 3 uses steps of 14 days: a count of 20 gives (20 / 14 + 1) * 14 = 28 days
            // added.
            if (diffDays % 14 == 0) {
                startTime = diffDays * 86400000L + startTime;
            } else {
                startTime = (diffDays / 14 + 1) * 14 * 86400000L + startTime;
            }
        } else if (type == 4) {
            // Type 4 adds whole months with Calendar in the default time zone, so Calendar.add
            // clamps the day; a start on the 31st moved into a 30-day month lands on the 30th.
            int diffMonths = DateTimeUtils.monthsBetween(startTime, now);
            Calendar tmpC = Calendar.getInstance();
            tmpC.setTimeInMillis(startTime);
            tmpC.add(Calendar.MONTH, diffMonths);
            startTime = tmpC.getTimeInMillis();
        } else {
            // Any other type, including 0, is moved by the year count.
            int diffYears = DateTimeUtils.yearsBetween(startTime, now);
            Calendar tmpC = Calendar.getInstance();
            tmpC.setTimeInMillis(startTime);
            tmpC.add(Calendar.YEAR, diffYears);
            startTime = tmpC.getTimeInMillis();
        }

        return startTime;
    }

    /**
     * Get the delays, relative to now, at which reminders for the given meetings can be set.
     * A meeting that has not started yields its start delay and that delay plus 10 minutes;
     * a meeting that started less than 10 minutes ago yields the remaining part of those 10 minutes.
     *
     * @param meetings a list of ScheduledMeetingItem, may be null.
     * @return the reminder delays in milliseconds, empty if there are no meetings.
     * @see #getUpcomingMeetings
     */
    public static List<Long> getReminderTimes(List<ScheduledMeetingItem> meetings) {
        // A new list is returned on every call, empty for null or empty input.
        List<Long> reminderTimes = new ArrayList<>();
        if (meetings == null || meetings.size() == 0) {
            return reminderTimes;
        }

        long now = System.currentTimeMillis();
        for (ScheduledMeetingItem scheduledMeetingItem : meetings) {
            long startTime = scheduledMeetingItem.getRealStartTime();

            // Each delay is measured from the single now taken before the loop.
            long remindTime = startTime - now;
            if (remindTime < 0) {
                // A meeting already started gets the rest of its ten minutes: started 4 minutes
                // ago gives -240000 + 600000 = 360000; started more than 10 minutes ago gives a
                // negative value and nothing is added.
                remindTime += 10 * 60 * 1000;
                if (remindTime >= 0 && !reminderTimes.contains(remindTime)) {
                    reminderTimes.add(remindTime);
                }
            } else if (!reminderTimes.contains(remindTime)) {
                // An upcoming meeting adds its start delay and that delay plus ten minutes:
                // starting in 3 minutes gives 180000 and 780000. Only the start delay is checked
                // against earlier entries before both are added.
                reminderTimes.add(remindTime);
                remindTime += 10 * 60 * 1000;
                reminderTimes.add(remindTime);
            }
        }

        return reminderTimes;
    }

    /**
     * Maps a conference failure code to localized text, empty for any code not listed; max is used
     * only by code 1, and the code itself is inserted for code 9 and the shared connection
     * message.
     */
    public static String getConfFailMessage(Resources resources, int retCode, int max) {
        String msg = "";
        switch (retCode) {
            case 8:
                msg = resources.getString(R.string.zm_msg_conffail_callnotthere_confirm_167974);
                break;
            case 3:
                msg = resources.getString(R.string.zm_msg_conffail_retry_confirm);
                break;
            case 1:
                msg = resources.getString(R.string.zm_msg_conffail_neterror_confirm, max);
                break;
            case 61:
                msg = resources.getString(R.string.zm_msg_conffail_cannot_rejoin_by_removed_44379);
                break;
            // These five codes share one message that shows the code number.
            case 5003:
            case 5004:
            case 10107000:
            case 100006000:
            case 1006007000:
                msg = resources.getString(R.string.zm_msg_unable_to_connect_50129, retCode);
                break;
            case 10:
                msg = resources.getString(R.string.zm_msg_conffail_needupdate_confirm);
                break;
            case 11:
                msg = resources.getString(R.string.zm_msg_conffail_no_mmr_confirm);
                break;
            case 12:
                msg = resources.getString(R.string.zm_msg_conffail_locked_confirm);
                break;
            case 13:
                msg = resources.getString(R.string.zm_msg_conffail_single_meeting_restricted_confirm);
                break;
            case 14:
                msg = resources.getString(R.string.zm_msg_conffail_single_meeting_restricted_jbh_confirm);
                break;
            case 6:
                msg = resources.getString(R.string.zm_msg_conffail_callover_confirm);
                break;
            case 9:
                msg = resources.getString(R.string.zm_msg_conffail_unknownerror_confirm, retCode);
                break;
            case 24:
                // Takes the web domain from getUserScreenName and a support link resource as its
                // two arguments.
                msg = resources.getString(R.string.zm_msg_conffail_certificate_changed, getUserScreenName(), resources.getString(R.string.zm_firewall_support_url));
                break;
            case 3105:
                msg = resources.getString(R.string.zm_alert_pmi_disabled_153610);
                break;
            case 20:
                msg = resources.getString(R.string.zm_msg_conffail_webinar_register_with_host_email);
                break;
            case 21:
                msg = resources.getString(R.string.zm_msg_conffail_webinar_register_with_panelist_email);
                break;
            case 23:
                msg = resources.getString(R.string.zm_msg_conffail_webinar_register_enforce_login);
                break;
            case 19:
                msg = resources.getString(R.string.zm_msg_conffail_webinar_register_full);
                break;
            case 22:
                msg = resources.getString(R.string.zm_msg_conffail_webinar_register_denied_241555);
                break;
            case 28:
                msg = resources.getString(R.string.zm_msg_conffail_join_webinar_withsameemail);
                break;
            case 27:
                msg = resources.getString(R.string.zm_msg_conffail_meeting_name_unvalid);
                break;
            case 67:
                msg = resources.getString(R.string.zm_unable_to_join_meeting_msg_multiple_devices_155685);
                break;
            case 66:
                msg = resources.getString(R.string.zm_unable_to_join_meeting_msg_93170);
                break;
        }
        return msg;
    }

    /**
     * Chooses one of eight message forms from one, zero or more reviewers crossed with one, zero
     * or more attendees; both zero gives null. Counts are cast to int for formatting.
     */
    public static String getWebinarAttendeeText(Context mContext, long numOfReviewer, long numOfAtendee) {
        String mAttendeeTxt = null;
        if (numOfReviewer == 1) {
            if (numOfAtendee == 1) {
                mAttendeeTxt = mContext.getString(R.string.zm_msg_invite_to_webinar_par_attendee_769317,
                        (int) numOfReviewer, (int) numOfAtendee);
            } else if (numOfAtendee == 0) {
                mAttendeeTxt = mContext.getString(R.string.zm_msg_invite_to_webinar_par_no_attendee_769317,
                        (int) numOfReviewer);
            } else {
                mAttendeeTxt = mContext.getString(R.string.zm_msg_invite_to_webinar_par_attendees_769317,
                        (int) numOfReviewer, (int) numOfAtendee);
            }
        } else if (numOfReviewer == 0) {
            if (numOfAtendee == 0) {
                mAttendeeTxt = null;
            } else if (numOfAtendee == 1) {
                mAttendeeTxt = mContext.getString(R.string.zm_msg_invite_to_webinar_no_par_attendee_769317,
                        (int) numOfAtendee);
            } else {
                mAttendeeTxt = mContext.getString(R.string.zm_msg_invite_to_webinar_no_par_attendees_769317,
                        (int) numOfAtendee);
            }
        } else {
            if (numOfAtendee == 0) {
                mAttendeeTxt = mContext.getString(R.string.zm_msg_invite_to_webinar_pars_no_attendee_769317,
                        (int) numOfReviewer);
            } else if (numOfAtendee == 1) {
                mAttendeeTxt = mContext.getString(R.string.zm_msg_invite_to_webinar_pars_attendee_769317,
                        (int) numOfReviewer, (int) numOfAtendee);
            } else {
                mAttendeeTxt = mContext.getString(R.string.zm_msg_invite_to_webinar_pars_attendees_769317,
                        (int) numOfReviewer, (int) numOfAtendee);
            }
        }
        return mAttendeeTxt;
    }

    /**
     * Fills the text view with privacy text whose privacy-policy and terms titles are bold,
     * colored and clickable, each opening its URL through BrowserUtils; with spoken feedback on, a
     * tap on the whole view opens a dialog offering the same two links.
     */
    public static void setPrivacyPolicyText(final ZMActivity zmActivity, TextView textView) {
        //privacy policy and terms of service links
        final String PrivacyPolicyTitle = zmActivity.getString(R.string.zm_title_privacy_policy);
        final String ServiceTitle = zmActivity.getString(R.string.zm_msg_terms_service_137212);
        String cnPrivacyText = zmActivity.getString(R.string.zm_lbl_cn_login_privacy_137212, PrivacyPolicyTitle, ServiceTitle);
        // applyStyles is given the same title strings that were inserted into the formatted text
        // above.
        StyledStringBuilder cnBuilder = new StyledStringBuilder(cnPrivacyText);

        cnBuilder.applyStyles(PrivacyPolicyTitle, new CharacterStyle[]{new StyleSpan(Typeface.BOLD), new ForegroundColorSpan(zmActivity.getResources().getColor(R.color.zm_ui_kit_color_blue_0E71EB)), new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = ActivityStateHelper.getPrivacyStatementUrl();
                if (!StringUtils.isEmptyOrNull(url)) {
                    BrowserUtils.openUrl(zmActivity, url, PrivacyPolicyTitle);
                }
            }
        }});
        cnBuilder.applyStyles(ServiceTitle, new CharacterStyle[]{new StyleSpan(Typeface.BOLD), new ForegroundColorSpan(zmActivity.getResources().getColor(R.color.zm_ui_kit_color_blue_0E71EB)), new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The terms URL type depends on locale: 34 for a Chinese locale, 35 otherwise; an
                // empty URL opens nothing.
                int key = 35;
                if (LocaleUtils.isChineseLocale()) {
                    key =34;
                }
                String url=AppConfigHolder.getInstance().getWebConfig().getURLByType(key);
                if (!StringUtils.isEmptyOrNull(url)) {
                    BrowserUtils.openUrl(zmActivity, url, ServiceTitle);
                }

            }
        }});

        textView.setText(cnBuilder);
        // LinkMovementMethod lets the ClickableSpan handlers receive taps; without it the spans
        // render but do not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        //accessibility
        if (AccessibilityUtils.isSpokenFeedbackEnabled(zmActivity)) {
            // The listener is added only if spoken feedback is on when this method runs; turning
            // it on later does not add it.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZmDialog dialog = new ZmDialog.ZmAlertDialogBuilder(zmActivity)
                            .setMessage(R.string.zm_context_menu_title_130965)
                            .setCancelable(true)
                            .setVerticalOptionStyle(true)
                            .setNegativeButton(R.string.zm_context_menu_privacy_policy_289221, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String url = ActivityStateHelper.getPrivacyStatementUrl();
                                    if (!StringUtils.isEmptyOrNull(url)) {
                                        BrowserUtils.openUrl(zmActivity, url, zmActivity.getString(R.string.zm_context_menu_privacy_policy_289221));
                                    }
                                }
                            })
                            .setPositiveButton(R.string.zm_msg_terms_service_137212, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The dialog's terms button asks for URL type 10.
                                    String url = AppConfigHolder.getInstance().getWebConfig().getURLByType(10);
                                    if (!StringUtils.isEmptyOrNull(url)) {
                                        BrowserUtils.openUrl(zmActivity, url, zmActivity.getString(R.string.zm_msg_terms_service_137212));
                                    }
                                }
                            })
                            .create();
                    // Tapping outside does not close the dialog, while the back button can, since
                    // it is cancelable.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            });
        }
    }
}
