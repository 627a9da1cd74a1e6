/*
 * Wraps one native user-profile object, identified by a long handle fixed at construction, and
 * turns each Java call into a native call that takes that handle first. Plain values such as
 * strings, ints and booleans come back unchanged. Structured data comes back as serialized
 * protocol-buffer bytes, which the Java side parses into PTAppProtos or MeetingInfoProtos
 * messages, mapping null, empty or malformed bytes to null. Methods taking a userId or an index
 * pass it to native code as given, with no Java-side checks. The object keeps no other state, so
 * each call reads current native data.
 */
package com.belrozo.videobox.common.user;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;

/** The signed-in user's profile in the PT native app: identity, licence and per-user meeting options. */
public class PTUserProfile {

    /**
     * Opaque value handed to every native call; it is never changed or checked here, so whether it
     * stays usable for this object's lifetime depends on whoever created it.
     */
    private final long mNativeHandle;

    /**
     * Stores the handle without validation; no native call happens until a getter runs.
     */
    public PTUserProfile(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public String getUserID() {
        return getUserIDImpl(mNativeHandle);
    }

    public String getUid() {
        return getUidImpl(mNativeHandle);
    }

    public String getEmail() {
        return getEmailImpl(mNativeHandle);
    }

    public String getUserName() {
        return getUserNameImpl(mNativeHandle);
    }

    public String getFirstName() {
        return getFirstNameImpl(mNativeHandle);
    }

    public String getLastName() {
        return getLastNameImpl(mNativeHandle);
    }

    public String getWebDomain() {
        return getWebDomainImpl(mNativeHandle);
    }

    public String getVanityUrl() {
        return getVanityUrlImpl(mNativeHandle);
    }

    public String getCalendarAuthUrl() {
        return getCalendarAuthUrlImpl(mNativeHandle);
    }

    public String getSpecifiedDomains() {
        return getSpecifiedDomainsImpl(mNativeHandle);
    }

    /**
     * Returned as a raw int that this class neither interprets nor maps to constants;
     * getCloudContactType below behaves the same way.
     */
    public int getCalendarAuthResult() {
        return getCalendarAuthResultImpl(mNativeHandle);
    }

    public int getCloudContactType() {
        return getCloudContactTypeImpl(mNativeHandle);
    }

    public boolean isCloudContactsEnabled() {
        return isCloudContactsEnabledImpl(mNativeHandle);
    }

    /** Whether contacts carry client codes for this account. */
    public boolean isClientCodeEnabled() {
        return isClientCodeEnabledImpl(mNativeHandle);
    }

    public String getPicturePath() {
        return getPicturePathImpl(mNativeHandle);
    }

    public String getAvatarUrl() {
        return getAvatarUrlImpl(mNativeHandle);
    }

    public String getCommonAreaToken() {
        return getCommonAreaTokenImpl(mNativeHandle);
    }

    public boolean hasProLicense() {
        return hasProLicenseImpl(mNativeHandle);
    }

    public boolean isCalendarFeatureOn() {
        return isCalendarFeatureOnImpl(mNativeHandle);
    }

    public boolean isCalendarSynced() {
        return isCalendarSyncedImpl(mNativeHandle);
    }

    public boolean isShowCalendarBiSyncFeatureTips() {
        return isShowCalendarBiSyncFeatureTipsImpl(mNativeHandle);
    }

    public boolean isClinicalNotesEnabled() {
        return isClinicalNotesEnabledImpl(mNativeHandle);
    }

    /** Whether the account's admin locked the display name, so the user cannot change it. */
    public boolean isDisplayNameLocked() {
        return isDisplayNameLockedImpl(mNativeHandle);
    }

    /**
     * Passes userId unchanged to native code with no null or format check here, as do all the
     * per-user methods that follow.
     */
    public boolean isSelfUser(String userId) {
        return isSelfUserImpl(mNativeHandle, userId);
    }

    public boolean isVoipOnly(String userId) {
        return isVoipOnlyImpl(mNativeHandle, userId);
    }

    public boolean isTelephonyOnly(String userId) {
        return isTelephonyOnlyImpl(mNativeHandle, userId);
    }

    public boolean isVoipAndTelephonyAudio(String userId) {
        return isVoipAndTelephonyAudioImpl(mNativeHandle, userId);
    }

    public boolean isThirdPartyAudioDefault(String userId) {
        return isThirdPartyAudioDefaultImpl(mNativeHandle, userId);
    }

    public boolean isThirdPartyAudioSupported(String userId) {
        return isThirdPartyAudioSupportedImpl(mNativeHandle, userId);
    }

    public boolean isAutoRecordingEnabled(String userId) {
        return isAutoRecordingEnabledImpl(mNativeHandle, userId);
    }

    public boolean isAutoRecordToCloud(String userId) {
        return isAutoRecordToCloudImpl(mNativeHandle, userId);
    }

    public boolean isCloudRecordingSupported(String userId) {
        return isCloudRecordingSupportedImpl(mNativeHandle, userId);
    }

    public boolean isLocalRecordingSupported(String userId) {
        return isLocalRecordingSupportedImpl(mNativeHandle, userId);
    }

    public boolean isJoinBeforeHostEnabled(String userId) {
        return isJoinBeforeHostEnabledImpl(mNativeHandle, userId);
    }

    public boolean isAttendeeVideoOnByDefault(String userId) {
        return isAttendeeVideoOnByDefaultImpl(mNativeHandle, userId);
    }

    public boolean isHostVideoOnByDefault(String userId) {
        return isHostVideoOnByDefaultImpl(mNativeHandle, userId);
    }

    public String getThirdPartyAudioInfo(String userId) {
        return getThirdPartyAudioInfoImpl(mNativeHandle, userId);
    }

    /**
     * Native code returns the licence as serialized bytes. A null or zero-length array
     * short-circuits to null before parseFrom is called, and any parse exception is swallowed into
     * null too. So a caller cannot tell a missing licence from a malformed one and must
     * null-check. For example, an array of length 0 gives null without parsing, while a validly
     * encoded message gives a parsed UserLicenseProto.
     */
    public PTAppProtos.UserLicenseProto getUserLicense() {
        byte[] bytes = getUserLicenseImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : PTAppProtos.UserLicenseProto.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same null, empty and failure handling as getUserLicense, applied to the call-in country code
     * list.
     */
    public PTAppProtos.CountryCodelistProto getCallinCountryCodes() {
        byte[] bytes = getCallinCountryCodesImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : PTAppProtos.CountryCodelistProto.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same decode pattern as getUserLicense, but the native lookup is keyed by userId as well as
     * by the handle.
     */
    public MeetingInfoProtos.AvailableDialinCountry getAvailableDialinCountry(String userId) {
        byte[] bytes = getAvailableDialinCountryImpl(mNativeHandle, userId);
        try {
            return bytes == null || bytes.length == 0 ? null : MeetingInfoProtos.AvailableDialinCountry.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Instance natives: besides the explicit handle argument, the JVM also passes this object to
     * the native side.
     */
    private native String getUserIDImpl(long handle);
    private native String getUidImpl(long handle);
    private native String getEmailImpl(long handle);
    private native String getUserNameImpl(long handle);
    private native String getFirstNameImpl(long handle);
    private native String getLastNameImpl(long handle);
    private native String getWebDomainImpl(long handle);
    private native String getVanityUrlImpl(long handle);
    private native String getCalendarAuthUrlImpl(long handle);
    private native String getSpecifiedDomainsImpl(long handle);
    private native int getCalendarAuthResultImpl(long handle);
    private native int getCloudContactTypeImpl(long handle);
    private native boolean isCloudContactsEnabledImpl(long handle);
    private native boolean isClientCodeEnabledImpl(long handle);
    private native String getPicturePathImpl(long handle);
    private native String getAvatarUrlImpl(long handle);
    private native String getCommonAreaTokenImpl(long handle);
    private native boolean hasProLicenseImpl(long handle);
    private native boolean isCalendarFeatureOnImpl(long handle);
    private native boolean isCalendarSyncedImpl(long handle);
    private native boolean isShowCalendarBiSyncFeatureTipsImpl(long handle);
    private native boolean isClinicalNotesEnabledImpl(long handle);
    private native boolean isDisplayNameLockedImpl(long handle);
    private native boolean isSelfUserImpl(long handle, String userId);
    private native boolean isVoipOnlyImpl(long handle, String userId);
    private native boolean isTelephonyOnlyImpl(long handle, String userId);
    private native boolean isVoipAndTelephonyAudioImpl(long handle, String userId);
    private native boolean isThirdPartyAudioDefaultImpl(long handle, String userId);
    private native boolean isThirdPartyAudioSupportedImpl(long handle, String userId);
    private native boolean isAutoRecordingEnabledImpl(long handle, String userId);
    private native boolean isAutoRecordToCloudImpl(long handle, String userId);
    private native boolean isCloudRecordingSupportedImpl(long handle, String userId);
    private native boolean isLocalRecordingSupportedImpl(long handle, String userId);
    private native boolean isJoinBeforeHostEnabledImpl(long handle, String userId);
    private native boolean isAttendeeVideoOnByDefaultImpl(long handle, String userId);
    private native boolean isHostVideoOnByDefaultImpl(long handle, String userId);
    private native String getThirdPartyAudioInfoImpl(long handle, String userId);
    /**
     * These three return serialized protocol-buffer bytes instead of Java objects; the public
     * wrappers above do the parsing and null mapping.
     */
    private native byte[] getUserLicenseImpl(long handle);
    private native byte[] getCallinCountryCodesImpl(long handle);
    private native byte[] getAvailableDialinCountryImpl(long handle, String userId);

    /** Whether the user's personal meeting ID is turned off, so meetings start with a new ID. */
    public boolean isPMIDisabled(String userId) {
        return isPMIDisabledImpl(mNativeHandle, userId);
    }

    /** How many meeting templates the user may schedule with. */
    public int getMeetingTemplateCount(String userId) {
        return getMeetingTemplateCountImpl(mNativeHandle, userId);
    }

    /**
     * The index reaches native code with no Java-side bounds check. Null, empty or unparseable
     * bytes come back as null, as in getUserLicense. So a loop over indexes up to
     * getMeetingTemplateCount must handle null entries rather than assume every index yields a
     * message.
     */
    public MeetingInfoProtos.MeetingTemplate getMeetingTemplateAt(String userId, int index) {
        byte[] bytes = getMeetingTemplateAtImpl(mNativeHandle, userId, index);
        try {
            return bytes == null || bytes.length == 0 ? null : MeetingInfoProtos.MeetingTemplate.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /** Removes one of the user's meeting templates; true when the native app took the request. */
    public boolean deleteMeetingTemplate(String userId, String templateId) {
        return deleteMeetingTemplateImpl(mNativeHandle, userId, templateId);
    }

    /** How many data regions (data centers) the user may pick for a meeting. */
    public int getDataRegionCount(String userId) {
        // Returned straight from native code; no Java-side code ties this count to the indexes
        // accepted by the two region getters below.
        return getDataRegionCountImpl(mNativeHandle, userId);
    }

    /** The data region's code (its dc). */
    public String getDataRegionCodeAt(String userId, int index) {
        // The index goes to native code with no Java-side bounds check, as in getDataRegionNameAt;
        // the code is returned as native code produced it.
        return getDataRegionCodeAtImpl(mNativeHandle, userId, index);
    }

    /** The data region's display name. */
    public String getDataRegionNameAt(String userId, int index) {
        // Takes the same userId and index arguments as getDataRegionCodeAt, but each call is a
        // separate native lookup, so the two results are read at different moments.
        return getDataRegionNameAtImpl(mNativeHandle, userId, index);
    }

    /** Whether the user may schedule meetings with a CMC user type (the schedule's CMC option). */
    public boolean isCMCEnabled(String userId) {
        return isCMCEnabledImpl(mNativeHandle, userId);
    }

    /**
     * Native counterparts of the second group of public methods. Each takes the handle first and
     * the userId second, followed by an index or template id where one applies.
     */
    private native boolean isCMCEnabledImpl(long handle, String userId);
    private native boolean isPMIDisabledImpl(long handle, String userId);
    private native int getMeetingTemplateCountImpl(long handle, String userId);
    private native byte[] getMeetingTemplateAtImpl(long handle, String userId, int index);
    private native boolean deleteMeetingTemplateImpl(long handle, String userId, String templateId);
    private native int getDataRegionCountImpl(long handle, String userId);
    private native String getDataRegionCodeAtImpl(long handle, String userId, int index);
    private native String getDataRegionNameAtImpl(long handle, String userId, int index);
}
