/*
 * Answers feature-option queries from boolean app preferences and keeps each key's first read in a
 * static map, so later calls skip the preference store. Most getters share one read-then-cache
 * pattern with false as the default. A few return a fixed false, one returns true for one vendor
 * before any lookup, and the picture-in-picture check reads preferences on every call. Toolbar
 * state uses two static flags: initToolbarState sets the device-based default and the layout flag,
 * and shouldUseNewToolbar and isNewToolbarLayoutActive report from them.
 */
package com.belrozo.videobox.config;

import android.content.Context;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.utils.VendorUtils;

import java.util.HashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;

/**
 * Utility class to check if a specific case has been added to app preference.
 */
public class ConfigOptionUtils {

  private static final String LOG_TAG = "ZmConfigOptionUtils";

  // In-memory cache of preference values.
  private static final HashMap<String, Boolean> optionCache = new HashMap<>();

  /**
   * Device-based default for the toolbar choice, set only by initToolbarState; before that call it
   * is false, so shouldUseNewToolbar then returns false unless the useNewToolbar preference is
   * true.
   */
  private static boolean usingNewToolbar = false;
  /**
   * Result computed by initToolbarState and returned as is by isNewToolbarLayoutActive.
   */
  private static boolean newToolbarLayout = false;

  /**
   * Loads the key from preferences, defaulting to false, only when the map has no entry for it;
   * every later call for that key returns the cached value.
   */
  private static Boolean getCachedPreference(String key) {
    if (!optionCache.containsKey(key)) {
      optionCache.put(key, PreferenceUtil.readBooleanValue(key, false));
    }
    return optionCache.get(key);
  }

  /**
   * On the first call the preference is read with a false default and cached; later calls answer
   * from the cache, and a null entry reads as false. The getters below that check optionCache
   * follow this same pattern with their own keys.
   */
  public static boolean isCreateNewBoUiEnabled() {
    if (optionCache.containsKey("createNewBoUI")) {
      Boolean createNewBoUI = optionCache.get("createNewBoUI");
      if (createNewBoUI == null) {
        return false;
      }
      return createNewBoUI;
    } else {
      boolean createNewBoUI = PreferenceUtil.readBooleanValue("createNewBoUI", false);
      optionCache.put("createNewBoUI", createNewBoUI);
      return createNewBoUI;
    }
  }

  public static boolean isDebugOverrideEnabled() {
    return false;
  }

  public static boolean isDomainCheckDisabled() {
    if (optionCache.containsKey("disable_domain_check")) {
      Boolean disableDomainCheck = optionCache.get("disable_domain_check");
      return disableDomainCheck != null ? disableDomainCheck : false;
    } else {
      boolean disableDomainCheck =
          PreferenceUtil.readBooleanValue("disable_domain_check", false);
      optionCache.put("disable_domain_check", disableDomainCheck);
      return disableDomainCheck;
    }
  }

  /**
   * Unlike the other getters, this one can write the preference before reading it.
   */
  public static boolean isDevPushEnabled() {
    if (optionCache.containsKey("enableDevPush")) {
      Boolean enableDevPush = optionCache.get("enableDevPush");
      if (enableDevPush == null) {
        return false;
      }
      return enableDevPush;
    } else {
      // default is false; when unset and the signature check fails, it is set to true
      if (!PreferenceUtil.containsKey("enableDevPush")) {
        if (!AppUtils.hasValidSignature(VideoBoxApplication.getNonNullAppContext())) {
          PreferenceUtil.saveBooleanValue("enableDevPush", true);
        }
      }
      boolean enableDevPush = PreferenceUtil.readBooleanValue("enableDevPush", false);
      optionCache.put("enableDevPush", enableDevPush);
      return enableDevPush;
    }
  }

  /**
   * Same cache pattern, but the result is carried in ret so both branches share one return.
   */
  public static boolean isFaceToFaceMeetingEnabled() {
    boolean ret = false;
    if (optionCache.containsKey("enableFaceToFaceMeeting")) {
      Boolean enableFaceToFaceMeeting = optionCache.get("enableFaceToFaceMeeting");
      ret = enableFaceToFaceMeeting != null ? enableFaceToFaceMeeting : false;
    } else {
      boolean enableFaceToFaceMeeting =
          PreferenceUtil.readBooleanValue("enableFaceToFaceMeeting", false);
      ret = enableFaceToFaceMeeting;
      optionCache.put("enableFaceToFaceMeeting", enableFaceToFaceMeeting);
    }

    return ret;
  }

  public static boolean isMergeCalendarMeetingDataEnabled() {
    if (optionCache.containsKey("enableMergeCalendarMeetingData")) {
      Boolean enableMergeCalendarMeetingData = optionCache.get("enableMergeCalendarMeetingData");
      if (enableMergeCalendarMeetingData == null) {
        return false;
      }
      return enableMergeCalendarMeetingData;
    } else {
      boolean enableMergeCalendarMeetingData = PreferenceUtil.readBooleanValue("enableMergeCalendarMeetingData", false);
      optionCache.put("enableMergeCalendarMeetingData", enableMergeCalendarMeetingData);
      return enableMergeCalendarMeetingData;
    }
  }

  public static boolean isExperimentalUiEnabled() {
    return false;
  }


  public static boolean isFoldableMockEventEnabled() {
    if (optionCache.containsKey("enable.foldable.mock_event")) {
      Boolean enable = optionCache.get("enable.foldable.mock_event");
      if (enable == null) {
        return false;
      }
      return enable;
    } else {
      boolean enable = PreferenceUtil.readBooleanValue("enable.foldable.mock_event", false);
      optionCache.put("enable.foldable.mock_event", enable);
      return enable;
    }
  }

  public static boolean isForceVideoEffectsEnabled() {
    if (optionCache.containsKey("forceVideoEffects")) {
      Boolean forceVideoEffects = optionCache.get("forceVideoEffects");
      if (forceVideoEffects == null) {
        return false;
      }
      return forceVideoEffects;
    } else {
      boolean forceVideoEffects =
          PreferenceUtil.readBooleanValue("forceVideoEffects", false);
      optionCache.put("forceVideoEffects", forceVideoEffects);
      return forceVideoEffects;
    }
  }

  public static boolean isNewMeetingJoinFlowEnabled() {
    if (optionCache.containsKey("newMeetingJoinFlow")) {
      Boolean newMeetingJoinFlow = optionCache.get("newMeetingJoinFlow");
      if (newMeetingJoinFlow == null) {
        return false;
      }
      return newMeetingJoinFlow;
    } else {
      boolean newMeetingJoinFlow=
          PreferenceUtil.readBooleanValue("newMeetingJoinFlow", false);
      optionCache.put("newMeetingJoinFlow", newMeetingJoinFlow);
      return newMeetingJoinFlow;
    }
  }

  public static boolean isNewMeetingStructureEnabled() {
    // The vendor check comes before the cache, so for this vendor the result is true whatever the
    // preference says and no cache entry is made.
    if (VendorUtils.isVendor("meta")) {
      return true;
    }

    if (optionCache.containsKey("useNewMeetingStructure")) {
      Boolean useNewMeetingStructure = optionCache.get("useNewMeetingStructure");
      if (useNewMeetingStructure == null) {
        return false;
      }
      return useNewMeetingStructure;
    } else {
      boolean useNewMeetingStructure =
          PreferenceUtil.readBooleanValue("useNewMeetingStructure", false);
      optionCache.put("useNewMeetingStructure", useNewMeetingStructure);
      return useNewMeetingStructure;
    }
  }

  public static boolean isNewAnnotateStructureEnabled() {
    if (optionCache.containsKey("newAnnotateStructure")) {
      Boolean newAnnotateStructure = optionCache.get("newAnnotateStructure");
      return newAnnotateStructure != null ? newAnnotateStructure : false;
    } else {
      boolean newAnnotateStructure =
          PreferenceUtil.readBooleanValue("newAnnotateStructure", false);
      optionCache.put("newAnnotateStructure", newAnnotateStructure);
      return newAnnotateStructure;
    }
  }

  public static boolean isNewMeetingListExpandEnabled() {
    if (optionCache.containsKey("newMeetingListExpand")) {
      Boolean newMeetingListExpand = optionCache.get("newMeetingListExpand");
      if (newMeetingListExpand == null) {
        return false;
      }
      return newMeetingListExpand;
    } else {
      boolean newMeetingListExpand = PreferenceUtil.readBooleanValue("newMeetingListExpand", false);
      optionCache.put("newMeetingListExpand", newMeetingListExpand);
      return newMeetingListExpand;
    }
  }

  /**
   * This and the other layout overrides around it return a constant and read neither the cache nor
   * preferences.
   */
  public static boolean isLegacyToolbarForced() {
    return false;
  }

  public static boolean isTabletLayoutForced() {
    return false;
  }

  public static boolean isPhoneLayoutForced() {
    return false;
  }

  /**
   * Reads false until initToolbarState has run.
   */
  public static boolean isNewToolbarLayoutActive() {
    return newToolbarLayout;
  }

  public static boolean isRedesignDisabled() {
    return false;
  }

  public static boolean isMailCalendarInFirstPageShown() {
    if (optionCache.containsKey("showMailCalendarInFirstPage")) {
      Boolean showMailCalendarInFirstPage = optionCache.get("showMailCalendarInFirstPage");
      if (showMailCalendarInFirstPage == null) {
        return false;
      }
      return showMailCalendarInFirstPage;
    } else {
      boolean showMailCalendarInFirstPage = PreferenceUtil.readBooleanValue("showMailCalendarInFirstPage", false);
      optionCache.put("showMailCalendarInFirstPage", showMailCalendarInFirstPage);
      return showMailCalendarInFirstPage;
    }
  }

  public static boolean isMultiTaskEnabled() {
    if (optionCache.containsKey("showMultiTask")) {
      Boolean showMultiTask = optionCache.get("showMultiTask");
      if (showMultiTask == null) {
        return false;
      }
      return showMultiTask;
    } else {
      boolean showMultiTask = PreferenceUtil.readBooleanValue("showMultiTask", false);
      optionCache.put("showMultiTask", showMultiTask);
      return showMultiTask;
    }
  }

  public static boolean isOldShareContentShown() {
    if (optionCache.containsKey("showOldShareContent")) {
      Boolean showOldShareContent = optionCache.get("showOldShareContent");
      if (showOldShareContent == null) {
        return false;
      }
      return showOldShareContent;
    } else {
      boolean showOldShareContent = PreferenceUtil.readBooleanValue("showOldShareContent", false);
      optionCache.put("showOldShareContent", showOldShareContent);
      return showOldShareContent;
    }
  }

  public static boolean isStatisticPanelShown() {
    if (optionCache.containsKey("showStatisticPanel")) {
      Boolean showStatisticPanel = optionCache.get("showStatisticPanel");
      if (showStatisticPanel == null) {
        return false;
      }
      return showStatisticPanel;
    } else {
      boolean showStatisticPanel = PreferenceUtil.readBooleanValue("showStatisticPanel", false);
      optionCache.put("showStatisticPanel", showStatisticPanel);
      return showStatisticPanel;
    }
  }

  /**
   * Not cached: the preference is read on each call, and both the preference and device support
   * must be true.
   */
  public static boolean isPictureInPictureSupported(Context context) {
    if (!PreferenceUtil.readBooleanValue("PIP_mode_enabled", false)) {
      return false;
    }

    return ZmDeviceUtils.isSupportPicutureInPicture(context);
  }

  public static void initNewMeetingUI2(boolean useMeetingUi2) {
    Logger2.log(LOG_TAG, "initNewMeetingUI() called with: useNewMeetingUI = [" + useMeetingUi2 + "]");
  }


  /**
   * Order matters here: usingNewToolbar must be set before shouldUseNewToolbar runs, because that
   * check falls back to it. Example: a phone with no toolbar preferences, showMultiTask true and
   * zmMultiTaskEnabled false gives usingNewToolbar true, shouldUseNewToolbar true, and
   * newToolbarLayout true.
   */
  public static void initToolbarState(Context context, boolean zmMultiTaskEnabled) {
    // The default toolbar choice depends on the device type;
    // preference options can override it
    usingNewToolbar = !ZmDeviceUtils.isTabletOrTV(context);
    Logger2.log(LOG_TAG, "isUsingNewToolbar = " + usingNewToolbar);

    // When the new toolbar is not in use, the layout flag is forced false whatever the multitask
    // settings are.
    if (!shouldUseNewToolbar(context)) {
      newToolbarLayout = false;
      return;
    }

    if (isMultiTaskEnabled()) {
      // The layout flag is on only when the multitask preference is on and the caller passes
      // false.
      newToolbarLayout = !zmMultiTaskEnabled;
    } else {
      newToolbarLayout = false;
    }
  }

  /**
   * Precedence: useOldToolbar true wins, then useNewToolbar true, then the device default. If both
   * preferences are true, the result is false.
   */
  public static boolean shouldUseNewToolbar(Context context) {
    Boolean withOldToolbar = getCachedPreference("useOldToolbar");
    if (withOldToolbar != null && withOldToolbar) {
      return false;
    }

    Boolean withNewToolbar = getCachedPreference("useNewToolbar");
    if (withNewToolbar != null && withNewToolbar) {
      return true;
    }

    return usingNewToolbar;
  }

}
