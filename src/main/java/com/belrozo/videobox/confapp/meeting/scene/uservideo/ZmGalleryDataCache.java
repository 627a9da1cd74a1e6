/*
 * Caches, per conference instance type, the gallery users looked up from the meeting SDK's
 * video-user list. It keeps two maps: one for lists that include users without video and one for
 * lists of users with video only. Lists are stored only while at least one listener is counted, so
 * startListening and stopListening must be paired, and the last stop empties both maps. Every
 * method synchronizes on the singleton, and callers always receive a fresh copy of a list.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import android.util.SparseArray;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

/** Gallery users per conference instance, kept while a gallery listens and dropped when its data changes. */
public class ZmGalleryDataCache {
    private static final ZmGalleryDataCache sInstance = new ZmGalleryDataCache();
    private final SparseArray<List<CmmUser>> mUsersWithNoVideo = new SparseArray<>();
    private final SparseArray<List<CmmUser>> mUsersWithVideo = new SparseArray<>();
    /**
     * Counts startListening calls not yet matched by stopListening; it never drops below zero
     * because stopListening decrements only while it is positive.
     */
    private int mListeners;

    public static ZmGalleryDataCache getInstance() {
        return sInstance;
    }

    public synchronized void startListening() {
        mListeners++;
    }

    public synchronized void stopListening() {
        // An unmatched stop at zero does nothing. For example, start, start, stop leaves 1 and
        // keeps the cache; a second stop reaches 0 and clears both maps.
        if (mListeners > 0 && --mListeners == 0) {
            onGalleryDataChanged();
        }
    }

    public synchronized void onGalleryDataChanged() {
        mUsersWithNoVideo.clear();
        mUsersWithVideo.clear();
    }

    public synchronized void onGalleryDataChanged(int confInstType) {
        mUsersWithNoVideo.remove(confInstType);
        mUsersWithVideo.remove(confInstType);
    }

    /**
     * showNoVideoUsers selects which map is read and filled, so the two variants of one instance
     * are cached independently.
     */
    public synchronized List<CmmUser> getNormalGalleryUsers(int confInstType, boolean showNoVideoUsers) {
        SparseArray<List<CmmUser>> cache = showNoVideoUsers ? mUsersWithNoVideo : mUsersWithVideo;
        List<CmmUser> users = cache.get(confInstType);
        if (users != null) {
            return new ArrayList<>(users);
        }
        users = new ArrayList<>();
        List<UserInfo> videoUsers = MeetingSDKMgr.INSTANCE.getSdkContainer().getUiManagement().getUiManager()
                .getVideoUsers(MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().newConfInstInfo(confInstType, 65535), showNoVideoUsers);
        // Each SDK entry is resolved through the instance's user table by user id, and ids not
        // found there are dropped, so the result can be shorter than the SDK list.
        for (UserInfo info : videoUsers) {
            CmmUser user = ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(info.getUserID());
            if (user != null) {
                users.add(user);
            }
        }
        // With no listener the list is not stored, so every call rebuilds it from the SDK.
        if (mListeners > 0) {
            cache.put(confInstType, users);
        }
        // A copy is returned here and on a cache hit, so callers cannot change the cached list.
        return new ArrayList<>(users);
    }
}
