package us.zoom.zphone;

/** Phone feature switches of the signed-in account; the native engine answers each. */
public class PBXFeatureUtils {
    public static native boolean isBlockNumberEnabled();
    public static native boolean isBlockSpamEnabled();
    public static native boolean isBlockThreatEnabled();
    public static native boolean isCallAndSmsRestricted();
    public static native boolean isCallForwardEnabled();
    public static native boolean isCallHistoryNewEnabled();
    public static native boolean isCallMeVerifyEnabled();
    public static native boolean isCallOutDisabled();
    public static native boolean isCallRestricted();
    public static native boolean isCrossSiteCallParkEnabled();
    public static native boolean isCustomDisclaimerEnabled();
    public static native boolean isCloudPbxContactsEnabled();
    public static native boolean isEmergencyCallingEnabled();
    public static native boolean isEmergencyAddressIdEnabled();
    public static native boolean isEmergencyOnly();
    public static native boolean isFollowUpEnabled();
    public static native boolean isIndiaRegion();
    public static native boolean isKeepRawNumberEnabled();
    public static native boolean isLocationBasedRoutingEnabled();
    public static native boolean isMultiLanguageTaskEnabled();
    public static native boolean isNomadicEmergencyEnabled();
    public static native boolean isPttHardwareKeySupported();
    public static native boolean isQueueNameUpdateEnabled();
    public static native boolean isRecentlyDeletedEnabled();
    public static native boolean isRestrictionsEnabled();
    public static native boolean isRingOutEnabled();
    public static native boolean isSyncContactsEnabled();
    public static native boolean isSmsCopyRestricted();
    public static native boolean isSmsOptInEnabled();
    public static native boolean isSmsRestricted();
    public static native boolean isSmsSessionLookupEnabled();
    public static native boolean isVoicemailIntentEnabled();
    public static native boolean isVoicemailPriorityEnabled();
    public static native boolean shouldHideForwardToMail();
}
