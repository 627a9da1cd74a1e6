/*
 * Reads the participant list of one conference instance from native code. The instance is chosen
 * by the int type given to the constructor, and every method sends the inherited field
 * mConfinstType along with its own arguments to a private native method. Results come back
 * unchanged, and nothing is cached on the Java side. Lookup by index, by several kinds of id and
 * among users who have left all go through separate native methods. What a lookup returns for an
 * unknown id is decided natively.
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.conference.model.user.ConfUserAccessor;
import java.util.List;

/** The users of one conference instance, as the native conference app lists them. */
public class CmmUserList extends ConfUserAccessor {

    /**
     * Log tag of this accessor, returned by the getTag override.
     */
    private static final String TAG = "CmmUserList";

    /**
     * The type goes only to the superclass constructor; the methods below send the inherited
     * mConfinstType instead of a value stored here.
     */
    public CmmUserList(int confinstType) {
        super(confinstType);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public CmmUser getUserAt(int index) {
        // Pair with getUserCount to walk the list by position; which indexes are accepted is
        // decided by the native side.
        return getUserAtImpl(mConfinstType, index);
    }

    @Override
    public CmmUser getMyself() {
        return getMyselfImpl(mConfinstType);
    }

    @Override
    public CmmUser getHostUser() {
        return getHostUserImpl(mConfinstType);
    }

    @Override
    public int getUserCount() {
        return getUserCountImpl(mConfinstType);
    }

    @Override
    public CmmUser getCCEditorUser() {
        return getCCEditorUserImpl(mConfinstType);
    }

    @Override
    public CmmUser getUserByGuid(String guid) {
        // A user can be looked up by several distinct keys: a GUID string here, a numeric id, a
        // numeric unique user id, a string user id, a join index and a conference user id string.
        // Each key goes to its own native method, so the keys are not interchangeable.
        return getUserByGuidImpl(mConfinstType, guid);
    }

    @Override
    public CmmUser getUserById(long userId) {
        // getUserById takes a long and getUserByUserId takes a String; the names differ only by
        // that, and they reach different native lookups.
        return getUserByIdImpl(mConfinstType, userId);
    }

    @Override
    public CmmUser getUserByUniqueUserId(long uniqueUserId) {
        return getUserByUniqueUserIdImpl(mConfinstType, uniqueUserId);
    }

    @Override
    public CmmUser getUserByUserId(String userId) {
        return getUserByUserIdImpl(mConfinstType, userId);
    }

    @Override
    public CmmUser getUserByUniqueJoinIndex(long uniqueJoinIndex) {
        return getUserByUniqueJoinIndexImpl(mConfinstType, uniqueJoinIndex);
    }

    @Override
    public int getSilentModeUserCount() {
        return getSilentModeUserCountImpl(mConfinstType);
    }

    @Override
    public CmmUser getLeftUserById(long userId) {
        // Users who have left are searched through their own native methods, apart from the
        // in-meeting lookups above.
        return getLeftUserByIdImpl(mConfinstType, userId);
    }

    @Override
    public CmmUser getLeftUserByUniqueUserId(long uniqueUserId) {
        return getLeftUserByUniqueUserIdImpl(mConfinstType, uniqueUserId);
    }

    @Override
    public List<CmmUser> getLeftUsers() {
        return getLeftUsersImpl(mConfinstType);
    }

    @Override
    public List<CmmUser> getNoAudioClientUsers() {
        return getNoAudioClientUsersImpl(mConfinstType);
    }

    @Override
    public List<CmmUser> getNoAudioClientUsers(boolean includeSelf) {
        return getNoAudioClientUsersImpl(mConfinstType, includeSelf);
    }

    @Override
    public List<CmmUser> getPureCallInUsers(boolean includeSelf) {
        return getPureCallInUsersImpl(mConfinstType, includeSelf);
    }

    @Override
    public CmmUser getPeerUser(boolean includeSelf, boolean includeCallIn) {
        return getPeerUserImpl(mConfinstType, includeSelf, includeCallIn);
    }

    @Override
    public int getRaiseHandCount() {
        return getRaiseHandCountImpl(mConfinstType);
    }

    @Override
    public boolean hasNoAudioClientUser() {
        return hasNoAudioClientUserImpl(mConfinstType);
    }

    @Override
    public boolean hasNoAudioClientUser(boolean includeSelf) {
        return hasNoAudioClientUserImpl(mConfinstType, includeSelf);
    }

    @Override
    public boolean hasPureCallInUser() {
        return hasPureCallInUserImpl(mConfinstType);
    }

    @Override
    public boolean hasPureCallInUser(boolean includeSelf) {
        return hasPureCallInUserImpl(mConfinstType, includeSelf);
    }

    @Override
    public boolean hasSpeechToBoUserInMeeting() {
        return hasSpeechToBoUserInMeetingImpl(mConfinstType);
    }

    @Override
    public boolean hasSupportStartQueryHostCoHost() {
        return hasSupportStartQueryHostCoHostImpl(mConfinstType);
    }

    @Override
    public boolean hasSupportControlAICompanionHostCoHost() {
        return hasSupportControlAICompanionHostCoHostImpl(mConfinstType);
    }

    @Override
    public boolean hasSupportStartSummaryHostCohost() {
        return hasSupportStartSummaryHostCohostImpl(mConfinstType);
    }

    @Override
    public boolean hasSupportEnableSummaryAdmin() {
        return hasSupportEnableSummaryAdminImpl(mConfinstType);
    }

    @Override
    public boolean hasHostCoHostUserInMeeting(boolean includeSelf) {
        return hasHostCoHostUserInMeetingImpl(mConfinstType, includeSelf);
    }

    public CmmUser getUserByConfUserID(String confUserId) {
        return getUserByConfUserIDImpl(mConfinstType, confUserId);
    }

    public int getLocalLiveStreamUserCount() {
        return getLocalLiveStreamUserCountImpl(mConfinstType);
    }

    public List<CmmUser> getLocalLiveStreamingUserList() {
        return getLocalLiveStreamingUserListImpl(mConfinstType);
    }

    /**
     * Native counterparts: each takes the instance type first, then the public method's arguments
     * in the same order.
     */
    private native CmmUser getUserAtImpl(int confinstType, int index);
    private native CmmUser getMyselfImpl(int confinstType);
    private native CmmUser getHostUserImpl(int confinstType);
    private native int getUserCountImpl(int confinstType);
    private native CmmUser getCCEditorUserImpl(int confinstType);
    private native CmmUser getUserByGuidImpl(int confinstType, String guid);
    private native CmmUser getUserByIdImpl(int confinstType, long userId);
    private native CmmUser getUserByUniqueUserIdImpl(int confinstType, long uniqueUserId);
    private native CmmUser getUserByUserIdImpl(int confinstType, String userId);
    private native CmmUser getUserByUniqueJoinIndexImpl(int confinstType, long uniqueJoinIndex);
    private native int getSilentModeUserCountImpl(int confinstType);
    private native CmmUser getLeftUserByIdImpl(int confinstType, long userId);
    private native CmmUser getLeftUserByUniqueUserIdImpl(int confinstType, long uniqueUserId);
    private native List<CmmUser> getLeftUsersImpl(int confinstType);
    private native List<CmmUser> getNoAudioClientUsersImpl(int confinstType);
    private native List<CmmUser> getNoAudioClientUsersImpl(int confinstType, boolean includeSelf);
    private native List<CmmUser> getPureCallInUsersImpl(int confinstType, boolean includeSelf);
    private native CmmUser getPeerUserImpl(int confinstType, boolean includeSelf, boolean includeCallIn);
    private native int getRaiseHandCountImpl(int confinstType);
    private native boolean hasNoAudioClientUserImpl(int confinstType);
    private native boolean hasNoAudioClientUserImpl(int confinstType, boolean includeSelf);
    private native boolean hasPureCallInUserImpl(int confinstType);
    private native boolean hasPureCallInUserImpl(int confinstType, boolean includeSelf);
    private native boolean hasSpeechToBoUserInMeetingImpl(int confinstType);
    private native boolean hasSupportStartQueryHostCoHostImpl(int confinstType);
    private native boolean hasSupportControlAICompanionHostCoHostImpl(int confinstType);
    private native boolean hasSupportStartSummaryHostCohostImpl(int confinstType);
    private native boolean hasSupportEnableSummaryAdminImpl(int confinstType);
    private native boolean hasHostCoHostUserInMeetingImpl(int confinstType, boolean includeSelf);
    private native CmmUser getUserByConfUserIDImpl(int confinstType, String confUserId);
    private native int getLocalLiveStreamUserCountImpl(int confinstType);
    private native List<CmmUser> getLocalLiveStreamingUserListImpl(int confinstType);
}
