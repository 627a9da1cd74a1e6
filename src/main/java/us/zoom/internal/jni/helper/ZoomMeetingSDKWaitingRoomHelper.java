/*
 * Lazily creates one shared instance that forwards waiting room operations to native code. These
 * cover looking up waiting room users, admitting them, putting them back, expelling and renaming
 * them, toggling waiting room on entry, and reading the audio, video, layout and customization
 * settings. Each public method calls its private native twin with the same arguments and returns
 * the result unchanged. A few int-returning calls also take a one-element boolean[] or int[];
 * because arrays are passed by reference, anything native code writes into it is visible to the
 * caller after the call.
 */
package us.zoom.internal.jni.helper;

import com.belrozo.videobox.confapp.CmmUser;
import us.zoom.internal.jni.bean.WaitingRoomCustomizeDataImpl;

/**
 * Singleton facade over native waiting room calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKWaitingRoomHelper {
    /**
     * Volatile, so an instance published inside the lock is seen fully built by threads that check
     * it without locking.
     */
    private static volatile ZoomMeetingSDKWaitingRoomHelper instance;

    private ZoomMeetingSDKWaitingRoomHelper() {
    }

    /**
     * Only the first caller that finds the field null creates the instance. The re-check under the
     * class lock turns away a second thread that passed the outer check at the same moment.
     */
    public static ZoomMeetingSDKWaitingRoomHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKWaitingRoomHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKWaitingRoomHelper();
                }
            }
        }
        return instance;
    }

    private native CmmUser getWaitingRoomUserByIdImpl(long userId);

    public CmmUser getWaitingRoomUserById(long userId) {
        return getWaitingRoomUserByIdImpl(userId);
    }

    private native boolean retryDownloadDataImpl();

    public boolean retryDownloadData() {
        return retryDownloadDataImpl();
    }

    /**
     * The int result and the array are separate channels. The caller supplies the array and reads
     * it after the call returns.
     */
    private native int isSupportWaitingRoomImpl(boolean[] support);

    public int isSupportWaitingRoom(boolean[] support) {
        return isSupportWaitingRoomImpl(support);
    }

    /**
     * Uses the same pattern as isSupportWaitingRoom: the int is returned, and the flag travels in
     * the caller's array.
     */
    private native int isWaitingRoomOnEntryFlagOnImpl(boolean[] flag);

    public int isWaitingRoomOnEntryFlagOn(boolean[] flag) {
        return isWaitingRoomOnEntryFlagOnImpl(flag);
    }

    private native boolean isWaitingRoomOnEntryLockedImpl();

    public boolean isWaitingRoomOnEntryLocked() {
        return isWaitingRoomOnEntryLockedImpl();
    }

    private native int enableWaitingRoomOnEntryImpl(boolean enable);

    public int enableWaitingRoomOnEntry(boolean enable) {
        return enableWaitingRoomOnEntryImpl(enable);
    }

    private native int admitToMeetingImpl(long userId);

    public int admitToMeeting(long userId) {
        return admitToMeetingImpl(userId);
    }

    private native int admitAllToMeetingImpl();

    public int admitAllToMeeting() {
        return admitAllToMeetingImpl();
    }

    private native int putInWaitingRoomImpl(long userId);

    public int putInWaitingRoom(long userId) {
        return putInWaitingRoomImpl(userId);
    }

    /**
     * Only a query; expelUser below does not call it, so a caller that wants the check must make
     * it first.
     */
    private native boolean canExpelUserImpl();

    public boolean canExpelUser() {
        return canExpelUserImpl();
    }

    private native int expelUserImpl(long userId);

    public int expelUser(long userId) {
        return expelUserImpl(userId);
    }

    /**
     * Only a query; neither renameUser nor renameBOUser consults it.
     */
    private native boolean canRenameUserImpl();

    public boolean canRenameUser() {
        return canRenameUserImpl();
    }

    private native int renameUserImpl(long userId, String newName);

    public int renameUser(long userId, String newName) {
        return renameUserImpl(userId, newName);
    }

    /**
     * Has the same signature as renameUser but reaches a different native entry point.
     */
    private native int renameBOUserImpl(long userId, String newName);

    public int renameBOUser(long userId, String newName) {
        return renameBOUserImpl(userId, newName);
    }

    private native boolean isAudioEnabledInWaitingRoomImpl();

    public boolean isAudioEnabledInWaitingRoom() {
        return isAudioEnabledInWaitingRoomImpl();
    }

    private native boolean isVideoEnabledInWaitingRoomImpl();

    public boolean isVideoEnabledInWaitingRoom() {
        return isVideoEnabledInWaitingRoomImpl();
    }

    /**
     * The array is the caller's, so the layout value written into it stays readable after the
     * call.
     */
    private native int getWaitingRoomLayoutTypeImpl(int[] layoutType);

    public int getWaitingRoomLayoutType(int[] layoutType) {
        return getWaitingRoomLayoutTypeImpl(layoutType);
    }

    private native WaitingRoomCustomizeDataImpl getWaitingRoomCustomizeDataImpl(int layoutType);

    public WaitingRoomCustomizeDataImpl getWaitingRoomCustomizeData(int layoutType) {
        return getWaitingRoomCustomizeDataImpl(layoutType);
    }

    private native WaitingRoomCustomizeDataImpl getCurrentWaitingRoomCustomizeDataImpl();

    public WaitingRoomCustomizeDataImpl getCurrentWaitingRoomCustomizeData() {
        return getCurrentWaitingRoomCustomizeDataImpl();
    }
}
