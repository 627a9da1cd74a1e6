/*
 * Static checks that decide which business features the app shows. They read flags from the
 * running process: the PT app's common and user apps, the default conference instance and context,
 * the sign-in service, device and OS checks, and a few stored preferences. Most checks are single
 * reads, but several put a tablet check, an Android P minimum and a restricted-login check ahead
 * of a server flag. The calendar, mail and docs first-page checks write their answer to
 * ZmdbPreferenceStore, so later calls can be answered from the stored value.
 * getProxyAuthCredentials gets the login for the first non-direct system proxy from the PT app or
 * the conference instance.
 */
package com.belrozo.videobox.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.conference.helper.BoStatusHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.cci.CciHelper;
import com.belrozo.videobox.config.ConfigOptionUtils;
import com.belrozo.videobox.login.model.AppIdProvider;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.ZmdbPreferenceStore;

import java.net.Proxy;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.business.utils.BusinessStateUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.glide.GlideHelper;
import us.zoom.libtools.helper.proxy.ProxyInfo;
import us.zoom.libtools.helper.proxy.ProxySettingsHelper;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.module.api.zoomdocs.IPtZoomDocsService;
import us.zoom.module.api.zoomdocs.IZoomDocsService;
import us.zoom.module.api.zoomnotes.IPtZoomNotesService;
import us.zoom.module.api.zoomnotes.IZoomNotesService;
import us.zoom.module.api.zoomtasks.IZoomTasksService;
import us.zoom.videomeetings.R;

public class BusinessUtils {

    private static final String LOG_TAG = "ZmBusinessUtils";

    /**
     * Picks its source by process. The PT process reads the PT app's common app, and the
     * conference process reads the default conference context (false when there is none). Any
     * other process gets false.
     */
    public static boolean isTwEmojiLibEnabled() {
        if (AppConfigHolder.getInstance().isPTApp()) {

            Logger2.info(LOG_TAG, "isTwEmojidLibEnable in PT");
            return AppConfigHolder.getInstance().getPTApp().getCommonApp().isTwEmojidLibEnable();
        } else if (AppConfigHolder.getInstance().isConfProcess()) {

            Logger2.info(LOG_TAG, "isTwEmojidLibEnable in isConfApp");
            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
            return defaultConfContext != null && defaultConfContext.isTWEmojiLibraryEnabled();
        }
        return false;
    }

    /**
     * The stored flag only ever goes from false to true. On a tablet, false is returned before the
     * stored value is read. Example: stored false, tab bar allowed and calendar enabled, so true
     * is stored and returned; later calls return true from the stored value even if the calendar
     * feature is turned off.
     */
    public static boolean shouldAddCalendarToFirstPage() {
        if (ZmDeviceUtils.isTabletNew()) {
            return false;
        }
        boolean shouldAdd = ZmdbPreferenceStore.getBoolean("add_calendar_to_first_page", false);
        if (!shouldAdd) {
            if (isCalendarAndMailOnTabBarAllowed() && ZmPTApp.getInstance().getCommonApp().isEnableCalendarFeature()) {
                ZmdbPreferenceStore.putBoolean("add_calendar_to_first_page", true);
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Works like shouldAddCalendarToFirstPage, using isMailOnTabBarAllowed, the mail feature flag
     * and its own preference key.
     */
    public static boolean shouldAddMailToFirstPage() {
        if (ZmDeviceUtils.isTabletNew()) {
            return false;
        }
        boolean shouldAdd = ZmdbPreferenceStore.getBoolean("add_mail_to_first_page", false);
        if (!shouldAdd) {
            if (isMailOnTabBarAllowed() && ZmPTApp.getInstance().getCommonApp().isEnableMailFeature()) {
                ZmdbPreferenceStore.putBoolean("add_mail_to_first_page", true);
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * An Android version below P yields the OS-too-low message, even for the conference app.
     */
    public static String getZappDisabledMessage(Resources resources, boolean isConfApp) {
        if (!ZmOsUtils.isAtLeastP()) {
            return resources.getString(R.string.zm_zapp_action_chat_OS_low_366203);
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        // With no main service the result is an empty string, which is the same as having no
        // message.
        if (mainService == null) {
            return "";
        }
        // For the conference app only the OS check above can produce a message.
        if (!isConfApp) {
            if (!mainService.isUserLogin()) {
                return resources.getString(R.string.zm_zapp_action_chat_not_login_366203);
            } else if (mainService.isUserLogin() && !isZappAvailable(isConfApp)) {
                return resources.getString(R.string.zm_zapp_action_chat_feature_disabled_366203);
            }
        }
        return "";
    }

    /**
     * Looks the sign service up on every call and returns null when it isn't registered. Callers
     * call this repeatedly instead of keeping the result.
     */
    private static SignLoginApp getSignLoginApp() {
        IZmSignService iZmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);

        if (iZmSignService != null) {
            return iZmSignService.getLoginApp();
        }

        return null;
    }

    public static boolean hasConfConnection() {
        // Returns false when the application instance doesn't exist yet.
        if (VideoBoxApplication.getInstance() == null) {
            return false;
        }
        // Off the main thread, ThrowUtils.throwIllegalThreadState is called before the check runs.
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("hasConfConnect");
        }
        // Either a counted conference connection or the application's own conference-service flag
        // makes this true.
        return BusinessStateUtils.getConfConnectionCount() > 0
                || VideoBoxApplication.getNonNullSelfInstance().hasConfService();
    }

    /**
     * A meeting needs Android P or newer, no block or restriction from ConfHelper2, no breakout
     * meeting, and the conference's entry flag. It differs from isConfZappEntryAllowed only in
     * testing the zapp state with isConfZappEnabled instead of isConfZappSupported.
     */
    public static boolean isConfZappEntryEnabled() {
        if (!ZmOsUtils.isAtLeastP()) {
            return false;
        }
        if (ConfHelper2.isZappEntryBlocked()) {
            return false;
        }
        if (ConfHelper2.isZappEntryRestricted()) {
            return false;
        }
        if (BoStatusHelper.isInBoMeeting()) {
            return false;
        }
        IDefaultConfInst iDefaultConfInst = ConfInstMgr.getInstance().getDefaultConfInst();
        return iDefaultConfInst.isEanbleZappEntry()
                && BusinessStateUtils.isConfZappEnabled(iDefaultConfInst.getZappEnableState());
    }

    public static boolean isCciEnabled() {
        return CciHelper.isCciEnabled();
    }

    /** Whether the account shows contacts inside settings instead of as a tab of their own (the PT app's setting). */
    public static boolean isShowContactInSettings() {
        return ZmPTApp.getInstance().getCommonApp().isShowContactInSettings();
    }

    public static boolean isCalendarFeatureEnabled() {
        return ZmPTApp.getInstance().getCommonApp().isEnableCalendarFeature();
    }

    /**
     * Reads the same calendar flag as isCalendarFeatureEnabled.
     */
    public static boolean isCalendarFeatureAvailable() {
        return ZmPTApp.getInstance().getCommonApp().isEnableCalendarFeature();
    }

    public static boolean isClinicalNotesEntryEnabled() {
        // A missing profile counts as disabled. The entry also needs a non-tablet device whose
        // WebView supports web apps.
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        boolean userProfileEnable = false;
        if (profile != null) {
            userProfileEnable = profile.isClinicalNotesEnabled();
        }

        boolean isTablet = ZmDeviceUtils.isTabletNew();
        boolean result = userProfileEnable && !isTablet && ZmDeviceUtils.isDeviceWebviewSupportWebApp();
        Logger2.debug(LOG_TAG, "isEnableClinicalNotesEntry: enable=%b, isTablet=%b, result=%b", userProfileEnable, isTablet, result);
        return result;
    }

    public static boolean isZClipsEnabled() {
        return ZmPTApp.getInstance().getZClipsApp().isZClipsEnabled();
    }

    public static boolean isCurrentUserSelfProfile() {
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        // Returns false with no current profile; otherwise passes the profile's own user ID to
        // isSelfUser.
        return profile == null ? false : profile.isSelfUser(profile.getUserID());
    }

    public static boolean isMailFeatureEnabled() {
        return ZmPTApp.getInstance().getCommonApp().isEnableMailFeature();
    }

    /**
     * Needs both the account flag and device support for the web whiteboard.
     */
    public static boolean isCloudWhiteboardAvailable() {
        return ZmPTApp.getInstance().getCommonApp().isCloudWhiteboardEnabled()
                && ZmDeviceUtils.isDeviceSupportWebWB();
    }

    /**
     * With workspace V2 on, the workspace tab flag decides. Otherwise it falls back to the
     * zapp-based portal check.
     */
    public static boolean isWorkspaceEntryEnabled() {
        if (ZmPTApp.getInstance().getCommonApp().getEnableWorkspaceV2()){
            return ZmPTApp.getInstance().getCommonApp().getEnableWorkspaceTab();
        }

        return isWorkspacePortalEnabled();
    }


    public static boolean isWorkspacePortalEnabled() {
        // The portal needs zapp entry to be allowed and a non-empty mobile portal app ID from
        // AppIdProvider.
        if (!isZappEntryAllowed()) {
            Logger2.error(LOG_TAG, "isEnableZapp is false");
            return false;
        }

        String appId = AppIdProvider.getWorkspaceMobilePortalAppId();
        Logger2.debug(LOG_TAG, "workspaceMobilePortalAppid = " + appId);
        return !StringUtils.isEmptyOrNull(appId);
    }

    /**
     * Unlike isWorkspaceEntryEnabled there is no portal fallback: both the V2 flag and the tab
     * flag must be on.
     */
    public static boolean isWorkspaceTabEnabled() {
        return ZmPTApp.getInstance().getCommonApp().getEnableWorkspaceV2()
               && ZmPTApp.getInstance().getCommonApp().getEnableWorkspaceTab();
    }

    /**
     * Workspace V2 is the native spaces page (ZmSpacesFragment, ZMSWorkspaceMgr); without it the
     * workspace opens as the zapp portal (see isWorkspaceEntryEnabled).
     */
    public static boolean isSpacesEnabled() {
        return ZmPTApp.getInstance().getCommonApp().getEnableWorkspaceV2();
    }

    /**
     * Starts from the stored preference. Only while the web sign-in is active does it replace that
     * value with the docs service's availability and write back any change. Example: stored true,
     * signed on, service unavailable, so false is stored and returned. When not signed on, the
     * stored true is returned unchanged.
     */
    public static boolean shouldAddZoomDocsToFirstPage() {
        boolean shouldAdd = ZmdbPreferenceStore.getBoolean("add_zoom_docs_to_first_page", false);
        Logger2.debug(LOG_TAG, "shouldAdd: " + shouldAdd);

        SignLoginApp loginApp = getSignLoginApp();
        if (loginApp != null && loginApp.isWebSignedOn()) {
            IZoomDocsService zoomDocsService = ServiceBridge.getInstance().getService(IPtZoomDocsService.class);
            // A missing docs service counts as unavailable.
            boolean serverShouldAdd = zoomDocsService != null && zoomDocsService.isZoomDocsAvailable();
            Logger2.debug(LOG_TAG, "serverShouldAdd: " + serverShouldAdd);

            if (shouldAdd != serverShouldAdd) {
                shouldAdd = serverShouldAdd;
                ZmdbPreferenceStore.putBoolean("add_zoom_docs_to_first_page", shouldAdd);
            }
        }

        return shouldAdd;
    }

    public static boolean isZoomNotesAvailable() {
        IZoomNotesService zoomNotesService = ServiceBridge.getInstance().getService(IPtZoomNotesService.class);
        // Returns false when the notes service isn't registered.
        return zoomNotesService == null ? false : zoomNotesService.isZoomNotesAvailable();
    }

    public static boolean isZoomTasksEnabled() {
        IZoomTasksService zoomTasksService = ServiceBridge.getInstance().getService(IZoomTasksService.class);
        // Returns false when the tasks service isn't registered.
        return zoomTasksService == null ? false : zoomTasksService.isZoomTaskEnabled();
    }

    public static boolean isFilterTwEmojiEnabled() {
        // Uses the same process split as isTwEmojiLibEnabled, but only inside the Greater China
        // region; elsewhere it returns false before any flag is read.
        if (!LocaleRegionUtils.isGreaterChinaRegion()) {
            return false;
        }
        if (AppConfigHolder.getInstance().isPTApp()) {

            Logger2.info(LOG_TAG, "isFilterIllegalEmojiEnabled in PT");
            return AppConfigHolder.getInstance().getPTApp().getCommonApp().isFilterTwEmojidEnable();
        } else if (AppConfigHolder.getInstance().isConfProcess()) {

            Logger2.info(LOG_TAG, "isFilterIllegalEmojiEnabled in isConfApp");
            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
            return defaultConfContext != null && defaultConfContext.isFilterTWEmojiEnabled();
        }
        return false;
    }

    private static boolean isAppConfigFlagEnabled() {
        return ConfigOptionUtils.isNewToolbarLayoutActive();
    }

    public static boolean isMultipleAccountsSwitchDisabled2() {

        // Outside the PT process, switching is always reported as disabled. In the PT process, a
        // restricted login or a blocked account switch forces true; otherwise the common app's
        // flag decides.
        boolean isDisabled;
        if (AppConfigHolder.getInstance().isPTApp()) {

            // Each getSignLoginApp call looks the service up again; when it is missing, both login
            // checks are skipped.
            if ((getSignLoginApp() != null && getSignLoginApp().isRestrictedLogin()) || (getSignLoginApp() != null && getSignLoginApp().isSwitchAccountBlocked())) {
                return true;
            }

            Logger2.info(LOG_TAG, "isMultipleAccountsSwitchDisabled in PT");
            isDisabled = AppConfigHolder.getInstance().getPTApp().getCommonApp().isMultipleAccountsSwitchDisabled();
        } else {
            isDisabled = true;
        }

        return isDisabled;
    }

    /**
     * Needs Android P or newer and a PT zapp state that BusinessStateUtils.isPtZappEnabled
     * accepts.
     */
    public static boolean isZappEntryAllowed() {
        if (!ZmOsUtils.isAtLeastP()) {
            return false;
        }

        return BusinessStateUtils.isPtZappEnabled(ZmPTApp.getInstance().getCommonApp().getZappEnableState());
    }

    /**
     * The order of checks matters. A tablet gives false, then a restricted login gives false, then
     * the config option forces true, and only after that does the op policy flag decide.
     */
    public static boolean isCalendarAndMailOnTabBarAllowed() {
        if (ZmDeviceUtils.isTabletNew()) {
            return false;
        }

        if (getSignLoginApp() != null && getSignLoginApp().isRestrictedLogin()) {
            return false;
        } else if (ConfigOptionUtils.isMailCalendarInFirstPageShown()) {
            return true;
        } else {
            return ZmPTApp.getInstance().getCommonApp().isOpAllowCalendarAndMailOnMobileTabBar();
        }
    }

    /**
     * Same checks as isConfZappEntryEnabled, except that the state test uses isConfZappSupported.
     */
    private static boolean isConfZappEntryAllowed() {
        if (!ZmOsUtils.isAtLeastP()) {
            return false;
        }

        if (ConfHelper2.isZappEntryBlocked()) {
            return false;
        }
        if (ConfHelper2.isZappEntryRestricted()) {
            return false;
        }

        if (BoStatusHelper.isInBoMeeting()) {
            return false;
        }

        IDefaultConfInst iDefaultConfInst = ConfInstMgr.getInstance().getDefaultConfInst();
        return iDefaultConfInst.isEanbleZappEntry()
                && BusinessStateUtils.isConfZappSupported(iDefaultConfInst.getZappEnableState());
    }

    /**
     * Same chain as isMailOnTabBarAllowed, except on tablets, where the front-line flag alone
     * decides instead of returning false.
     */
    public static boolean isFrontLineAllowed() {
        if (ZmDeviceUtils.isTabletNew()) {
            return ZmPTApp.getInstance().getCommonApp().isFrontLineEnabled();
        }

        if (getSignLoginApp() != null && getSignLoginApp().isRestrictedLogin()) {
            return false;
        } else if (ConfigOptionUtils.isMailCalendarInFirstPageShown()) {
            return true;
        } else {
            return ZmPTApp.getInstance().getCommonApp().isOpAllowCalendarAndMailOnMobileTabBar();
        }

    }

    /**
     * Runs the same checks in the same order as isCalendarAndMailOnTabBarAllowed.
     */
    public static boolean isMailOnTabBarAllowed() {
        if (ZmDeviceUtils.isTabletNew()) {
            return false;
        }

        if (getSignLoginApp() != null && getSignLoginApp().isRestrictedLogin()) {
            return false;
        } else if (ConfigOptionUtils.isMailCalendarInFirstPageShown()) {
            return true;
        } else {
            return ZmPTApp.getInstance().getCommonApp().isOpAllowCalendarAndMailOnMobileTabBar();
        }
    }

    /**
     * Returns {username, password} for the first non-direct proxy. It returns null when there is
     * no such proxy or the lookup gives no usable credentials.
     */
    public static String[] getProxyAuthCredentials() {
        String[] ret = null;
        Context ctx = VideoBoxApplication.getInstance();
        ProxyInfo[] ps = ProxySettingsHelper.getProxyInfos(ctx);
        ProxyInfo p = null;
        if (ps != null) {
            // Only the first non-DIRECT entry is used, and any later proxies are ignored.
            for (int i = 0; i < ps.length; i++) {
                if (ps[i].getType() != Proxy.Type.DIRECT) {
                    p = ps[i];
                    break;
                }
            }
        }

        if (p != null) {
            String host = p.getHost();
            int port = p.getPort();
            // The one-element arrays are out-parameters that getAuthInfo fills.
            String[] uname_out = new String[1];
            String[] psw_out = new String[1];
            int res = -1;
            // HTTP proxies are passed to getAuthInfo as 1, and every other non-direct type as 0.
            boolean isHttp = p.getType() == Proxy.Type.HTTP;
            boolean isPTApp = AppConfigHolder.getInstance().isPTApp();
            // The PT process asks its common app; any other process asks the default conference
            // instance.
            if (isPTApp) {
                res = ZmPTApp.getInstance().getCommonApp().getAuthInfo(
                        isHttp ? 1 : 0, host, port, uname_out, psw_out);
                // The username is logged in clear while the password shows only as a mask.
                Logger2.info(GlideHelper.class.getName(), "getAuthenticator, res=%d, host=%s, port=%d, uname=%s, psw=%s",
                        res, host, port, uname_out[0] == null ? "<null>" : uname_out[0],
                        psw_out[0] == null ? "<null>" : "******");
            } else {
                res = ConfInstMgr.getInstance().getDefaultConfInst().getAuthInfo(
                        isHttp ? 1 : 0, host, port, uname_out, psw_out);
                Logger2.info(GlideHelper.class.getName(), "getAuthenticator, res=%d, host=%s, port=%d, uname=%s, psw=%s",
                        res, host, port, uname_out[0] == null ? "<null>" : uname_out[0],
                        psw_out[0] == null ? "<null>" : "******");
            }


            // Credentials are returned only for a result of 1 with both name and password
            // non-empty; any other outcome leaves null.
            if (res == 1
                    && !TextUtils.isEmpty(uname_out[0])
                    && !TextUtils.isEmpty(psw_out[0])) {
                ret = new String[]{uname_out[0], psw_out[0]};
            }
        }
        return ret;
    }

    public static boolean isZappAvailable(boolean isConfApp) {
        // Routes to the conference check or the PT zapp check, depending on the caller's flag.
        if (isConfApp) {
            return isConfZappEntryAllowed();
        }

        return isZappEntryAllowed();
    }
}
