/*
 * Buffers user events of types 0, 1 and 2 as ZmConfUserEventInfo objects and delivers them per
 * type to a listener from the base class's periodic flush. Each type has its own growth threshold
 * and size cap. start creates the three lists and begins the loop, cacheUserEvent appends only
 * while started, flush checks the types in the order 0, 1, 2, and stop discards all buffers and
 * the listener.
 */
package com.belrozo.videobox.conference.context.eventmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;

public class ZmUserEventCachePolicy extends ZmCachePolicyBase {

    private static final String TAG = "ZmUserEventCachePolicy";


    private UserEventListener mListener;

    private SparseIntArray mLastCounts = new SparseIntArray();

    private SparseArray<List<ZmConfUserEventInfo>> mPendingEvents = new SparseArray<>();


    /**
     * 不同buffer 对应不同缓存阈值
     */
    private SparseIntArray mThresholds = new SparseIntArray();


    /**
     * 不同buffer 对应最大缓存阈值
     */
    private SparseIntArray mMaxCounts = new SparseIntArray();

    public ZmUserEventCachePolicy() {
        initThresholds();
    }


    /**
     * Type 2 uses threshold 5 and a cap of 1500, while types 0 and 1 use threshold 10 and a cap of
     * 1000.
     */
    private void initThresholds() {
        mThresholds.put(0, 10);
        mThresholds.put(2, 5);
        mThresholds.put(1, 10);

        mMaxCounts.put(0, 1000);
        mMaxCounts.put(2, 1500);
        mMaxCounts.put(1, 1000);

    }

    /**
     * 启动
     *
     * @param listener
     */
    public void start(UserEventListener listener) {
        Logger2.log(TAG, "start mStarted =%b", mStarted);
        if (mStarted) {
            return;
        }
        super.scheduleFlush();
        mPendingEvents.put(0, new ArrayList<>());
        mPendingEvents.put(2, new ArrayList<>());
        mPendingEvents.put(1, new ArrayList<>());
        mListener = listener;
    }


    /**
     * 按事件类型依次下发缓存
     */
    @Override
    protected void flush() {
        flushEvents(0);
        flushEvents(1);
        flushEvents(2);
    }


    @Override
    public void stop() {
        Logger2.log(TAG, "end mStarted =%b", mStarted);
        if (!mStarted) {
            return;
        }
        super.stop();
        mLastCounts.clear();
        mPendingEvents.clear();
        mListener = null;
    }


    public interface UserEventListener {
        void onUserEvents(int callType, boolean isFlush, int eventType, List<ZmConfUserEventInfo> events);
    }


    public ZmUserEventCachePolicy(int type) {
        super(type);
        initThresholds();
    }


    /**
     * 缓存用户事件信息
     *
     * @param $type   事件标识
     * @return 是否成功
     */
    public boolean cacheUserEvent(int $type, long uuid, long nodeId, int flag) {
        if (!mStarted) {
            return false;
        }
        // Only types 0, 1 and 2 have lists while started; any other type is reported through
        // ThrowUtils and returns false.
        List<ZmConfUserEventInfo> info = mPendingEvents.get($type);
        if (info != null) {
            // The uuid argument becomes the info's userId, and nodeId becomes its uuid field.
            info.add(new ZmConfUserEventInfo(uuid, nodeId, flag));
            return true;
        }
        ThrowUtils.throwNullPointer("onReceiveUserEvent");
        return false;
    }


    /**
     * 拉取数据更新
     *
     * @param type
     */
    private void flushEvents(int type) {

        List<ZmConfUserEventInfo> info = mPendingEvents.get(type);
        int size = info == null ? 0 : info.size();
        if (size == 0) {
            return;
        }
        int threshold = mThresholds.get(type);
        long sizeOffset = size - mLastCounts.get(type, 0);
        // At 300 ms, types 0 and 1 are transitional when growth is under 300 / 20 = 15, and type 2
        // when growth is under 300 / 10 = 30.
        boolean isTransitional = sizeOffset < (mDelayMs / (threshold * 2));
        // With threshold 10, a list of 40 that grew by 8 is delivered with isFlush true, because
        // 40 > 30; a list of 12 that grew by 12 is delivered with isFlush false; a list that grew
        // by 50 waits unless it has reached its cap.
        if ((isTransitional && size > mDelayMs / threshold) || size >= mMaxCounts.get(type, 0)) {
            if (mListener != null) {
                // The same list object is cleared after this call, so the listener must copy
                // events it wants to keep.
                mListener.onUserEvents(mType, true, type, info);
            }
            info.clear();
        } else if (isTransitional) {
            if (mListener != null) {
                mListener.onUserEvents(mType, false, type, info);
            }
            info.clear();
        }
        // Stores the remaining size, which is 0 after a delivery, as the baseline for the next
        // growth check.
        mLastCounts.put(type, info.size());

    }

    public ZmUserEventCachePolicy(int type, long delay) {
        super(type, delay);
        initThresholds();
    }

}
