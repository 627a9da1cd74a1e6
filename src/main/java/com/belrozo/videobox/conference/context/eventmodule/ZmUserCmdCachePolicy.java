/*
 * Buffers uuids per user-status command and delivers them to a listener in batches from the base
 * class's periodic flush. start creates one empty list per command in sCmdTypes and begins the
 * loop. cacheUserStatus appends only while started, and each flush decides per command whether to
 * deliver, based on how much that list grew since the previous tick. stop discards all buffers and
 * drops the listener.
 */
package com.belrozo.videobox.conference.context.eventmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;

public class ZmUserCmdCachePolicy extends ZmCachePolicyBase {
    private static final String TAG = "ZmUserCmdCachePolicy";

    private static final int MAX_CACHED_SIZE = 1000;


    /**
     * Holds the same nine commands as sCmdTypes: this set serves membership checks, and the array
     * fixes the order of the flush.
     */
    private static final HashSet<Integer> sTrackedCmds = new HashSet<>();

    /**
     * Every tracked command gets threshold 5; an untracked command would read 0 here.
     */
    private static SparseIntArray sCmdThresholds = new SparseIntArray();

    private static final int[] sCmdTypes = new int[]{5, 83, 11, 15, 25, 20, 19, 18, 17};

    private UserStatusListener mListener;

    private SparseArray<List<Long>> mPendingUserIds = new SparseArray<>();
    private SparseIntArray mLastCounts = new SparseIntArray();


    static {
        sTrackedCmds.add(5);
        sTrackedCmds.add(83);
        sTrackedCmds.add(11);
        sTrackedCmds.add(15);
        sTrackedCmds.add(25);
        sTrackedCmds.add(20);
        sTrackedCmds.add(19);
        sTrackedCmds.add(18);
        sTrackedCmds.add(17);

        sCmdThresholds.put(5, 5);

        sCmdThresholds.put(83, 5);

        sCmdThresholds.put(11, 5);

        sCmdThresholds.put(15, 5);

        sCmdThresholds.put(25, 5);

        sCmdThresholds.put(20, 5);

        sCmdThresholds.put(19, 5);

        sCmdThresholds.put(18, 5);

        sCmdThresholds.put(17, 5);
    }

    public ZmUserCmdCachePolicy() {
    }

    /**
     * 缓存用户状态变化信息
     *
     * @param $cmd   用户状态变化标识
     * @param uuid   用户的uuid
     * @return 是否成功
     */
    public boolean cacheUserStatus(int $cmd, long uuid) {
        if (!mStarted) {
            return false;
        }
        // Untracked commands return false; a tracked command whose list is missing is reported
        // through ThrowUtils instead of being cached.
        if (sTrackedCmds.contains($cmd)) {
            List<Long> ids = mPendingUserIds.get($cmd);
            if (ids != null) {
                ids.add(uuid);
                return true;
            }
            ThrowUtils.throwNullPointer("onUserStatusChanged");
        }
        return false;
    }


    /**
     * 启动
     *
     * @param listener
     */
    public void start(UserStatusListener listener) {
        Logger2.log(TAG, "start mStarted =%b", mStarted);
        if (mStarted) {
            return;
        }
        // The first tick is only posted here, so the lists created below exist before it runs when
        // start is called on the handler's thread.
        super.scheduleFlush();

        for (int cmd : sCmdTypes) {
            mPendingUserIds.put(cmd, new ArrayList<>());
        }
        mListener = listener;
    }


    /**
     * 刷新数据更新到调用端
     */
    @Override
    protected void flush() {
        for (int cmd : sCmdTypes) {
            // Passes mType, the type given at construction, through to the listener with each
            // command.
            flushCommand(mType, cmd);
        }
    }

    /**
     * 拉取数据更新
     *
     * @param cmd
     */
    private void flushCommand(int type, int cmd) {
        List<Long> ids = mPendingUserIds.get(cmd);
        int size = ids == null ? 0 : ids.size();
        if (size == 0) {
            return;
        }
        int threshold = sCmdThresholds.get(cmd);
        long sizeOffset = size - mLastCounts.get(cmd, 0);
        // With the default 300 ms and threshold 5, a tick counts as transitional when the list
        // grew by fewer than 300 / 10 = 30 entries since the last tick. Because mDelayMs is long,
        // the division is integer division.
        boolean isTransitional = sizeOffset < (mDelayMs / (threshold * 2));
        // Continuing the example, 80 entries after 70 (growth 10) exceeds 300 / 5 = 60 and is
        // delivered with isFlush true. Twenty entries after none (growth 20) is delivered with
        // isFlush false. Forty entries after none (growth 40) stays buffered until growth slows or
        // the list reaches 1000.
        if ((isTransitional && size > mDelayMs / threshold) || size >= MAX_CACHED_SIZE) {
            if (mListener != null) {
                // The listener gets the live list, which is cleared right after the call, so it
                // must copy anything it keeps.
                mListener.onUsersStatusChanged(type, true, cmd, ids);
            }
            ids.clear();
        } else if (isTransitional) {
            if (mListener != null) {
                mListener.onUsersStatusChanged(type, false, cmd, ids);
            }
            ids.clear();
        }
        // Records what is left, which is 0 after a delivery, as the baseline for the next tick's
        // growth.
        mLastCounts.put(cmd, ids.size());
    }


    public ZmUserCmdCachePolicy(int type) {
        super(type);
    }


    public ZmUserCmdCachePolicy(int type, long delay) {
        super(type, delay);
    }

    @Override
    public void stop() {
        Logger2.log(TAG, "end mStarted =%b", mStarted);
        if (!mStarted) {
            return;
        }
        // Clearing the lists after stop is harmless for cacheUserStatus, because it checks
        // mStarted first.
        super.stop();
        mLastCounts.clear();
        mPendingUserIds.clear();
        mListener = null;
    }

    /**
     * isFlush is true when a list was delivered because it was large, either above the size limit
     * or at the 1000 cap, and false for a small batch delivered once growth slowed.
     */
    public interface UserStatusListener {
        void onUsersStatusChanged(int type, boolean isFlush, int cmd, List<Long> uuids);
    }
}
