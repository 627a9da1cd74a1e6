/*
 * Wraps a native breakout-room data handle and exposes it through IBOData by forwarding each query
 * to BOController together with that handle. Once release() zeroes the handle, every getter
 * short-circuits to null, "" or false without calling the controller. Meeting wrappers are created
 * on demand and cached per breakout id, so the same object can later be released when the meeting
 * is removed or the data itself is released. The notify methods are called from outside this
 * class; most of them post to the main thread and call the single IBODataEvent listener set
 * through setEvent, and notifyBOMeetingRemoved only releases the cached wrapper.
 */
package us.zoom.internal.impl;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.internal.BOController;
import us.zoom.internal.eventtrack.BoMeetingTracker;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.sdk.IBOData;
import us.zoom.sdk.IBODataEvent;
import us.zoom.sdk.IBOMeeting;
import com.belrozo.videobox.sdk.MainThreadPoster;

public class BODataImpl implements IBOData {
    private static final String TAG = "BODataImpl";

    /**
     * Native handle passed to every BOController call; zero means released, and every public
     * getter then returns its empty value.
     */
    private long boHandle;
    /**
     * Assigned only on the main thread, directly or through a posted task, and read inside posted
     * runnables, so the null check and the callback run on that thread.
     */
    IBODataEvent eventListener;

    /**
     * Keyed by breakout id; entries are added by getBOMeetingByID and dropped by
     * notifyBOMeetingRemoved or release.
     */
    protected Map<String, BOMeetingImpl> meetingCache = new HashMap<>();

    protected BODataImpl(long boHandle) {
        this.boHandle = boHandle;
    }

    /**
     * release handle
     */
    protected void release() {
        // Zeroing the handle makes all later calls short-circuit. Cached meeting wrappers are
        // released and dropped from the map here.
        boHandle = 0;
        eventListener = null;

        for (BOMeetingImpl meeting : meetingCache.values()) {
            if (meeting != null) {
                meeting.release();
            }
        }
        meetingCache.clear();
    }

    protected void notifyBOListInfoUpdated() {
        if (this.eventListener != null) {
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // Re-read at run time because release or setEvent may have cleared or replaced
                    // the listener after the task was posted.
                    IBODataEvent listener = BODataImpl.this.eventListener;
                    if (listener != null) {
                        listener.onBOListInfoUpdated();
                    }
                }
            });
        }

    }

    protected void notifyUnAssignedUserUpdated() {
        if (this.eventListener != null) {
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    IBODataEvent listener = BODataImpl.this.eventListener;
                    if (listener != null) {
                        listener.onUnAssignedUserUpdated();
                    }
                }
            });
        }
    }

    protected void notifyBOMeetingRemoved(String id) {
        // No listener callback here; the removed wrapper is released so any caller still holding
        // it gets empty values from then on.
        BOMeetingImpl meeting = meetingCache.remove(id);
        if (meeting != null) {
            meeting.release();
        }
    }

    protected void notifyBOInfoUpdated(final String boId) {
        if (this.eventListener != null) {
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    IBODataEvent listener = BODataImpl.this.eventListener;
                    if (listener != null) {
                        listener.onBOInfoUpdated(boId);
                    }
                }
            });
        }
    }

    @Override
    public IBOMeeting getBOMeetingByID(String boId) {

        if (boHandle == 0) {
            return null;
        }
        // The cache hands out one wrapper per id, so notifyBOMeetingRemoved can release the same object
        // callers already hold.
        BOMeetingImpl boMeetingImpl = meetingCache.get(boId);
        if (boMeetingImpl != null) {
            return boMeetingImpl;
        }
        long handle = BOController.getInstance().getBOMeetingByID(boId, boHandle);
        // Both -1 and 0 count as no meeting; nothing is cached, so a later call asks the
        // controller again.
        if (handle == -1 || handle == 0) {
            return null;
        }
        // The wrapper created is a BoMeetingTracker, which the assignment shows to be a
        // BOMeetingImpl subtype.
        boMeetingImpl = new BoMeetingTracker(handle);
        meetingCache.put(boId, boMeetingImpl);
        return boMeetingImpl;
    }

    @Override
    public List<String> getBOMeetingIDList() {
        if (boHandle == 0) {
            return null;
        }
        return BOController.getInstance().getBOMeetingIDList(boHandle);
    }

    @Override
    public String getBOUserName(String userID) {
        if (boHandle == 0) {
            return null;
        }
        return BOController.getInstance().getBOUserName(userID, boHandle);
    }

    @Override
    public String getCurrentBoName() {
        if (boHandle == 0) {
            // Unlike the other getters, a released handle yields an empty string here rather than
            // null.
            return "";
        }
        return BOController.getInstance().getCurrentBoName(boHandle);
    }

    @Override
    public List<String> getUnassginedUserList() {
        if (boHandle == 0) {
            return null;
        }
        return BOController.getInstance().getUnassginedUserList(boHandle);
    }

    @Override
    public boolean isBOUserMyself(String boUserID) {
        // An empty or null user id is rejected before any native call.
        if (boHandle == 0 || TextUtils.isEmpty(boUserID)) {
            return false;
        }
        return BOController.getInstance().isBOUserMyself(boHandle, boUserID);
    }

    @Override
    public void setEvent(IBODataEvent listener) {
        // Off the main thread the assignment is deferred, so until the posted task runs,
        // notifications still reach the previous listener.
        if (!AppUtils.isOnMainThread()) {

            Logger2.log("BODataImpl", "setEvent in non-main thread");

            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    eventListener = listener;
                }
            });
        } else {
            eventListener = listener;
        }
    }

}
