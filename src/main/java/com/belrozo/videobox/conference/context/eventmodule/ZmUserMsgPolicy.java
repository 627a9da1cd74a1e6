/*
 * Buffers incoming chat messages as ChatMessage objects and delivers them to a listener in batches
 * from the base class's periodic flush, holding them back while a burst is still arriving. While
 * the main meeting UI is showing, the flush period is stretched to sMaxIntervalMs; otherwise it
 * goes back to the constructed interval. start, cacheChatMessage and stop follow the same
 * started-flag rule as the other cache policies.
 */
package com.belrozo.videobox.conference.context.eventmodule;

import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.state.MeetingUIProxyMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.BusinessConfig;
import us.zoom.core.data.DeviceModelRank;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ZmDeviceUtils;

public class ZmUserMsgPolicy extends ZmCachePolicyBase {
    private static final String TAG = "ZmUserMsgPolicy";

    private ChatMessagesListener mListener;

    private List<ChatMessage> mPendingMessages = new ArrayList<>();
    private long mLastCount = 0;

    /**
     * These limits are static, so applyDeviceRank changes them for every instance at once.
     */
    private static int sMaxMessages = 400;
    private static long sMinBatch = 5;
    private static long sMaxIntervalMs = BusinessConfig.MSG_CACHE_INTERVAL_MS;

    public ZmUserMsgPolicy() {
    }


    /**
     * 缓存聊天消息
     *
     * @return 是否成功
     */
    public boolean cacheChatMessage(final String msgGuid,
                                    final boolean isFromMyself,
                                    final String senderUid,
                                    final long senderId,
                                    final String senderName,
                                    final long receiverId,
                                    final String msgContent,
                                    final String receiverUid,
                                    final long timeStamp) {
        if (!mStarted) {
            return false;
        }

        ChatMessage chatMessage = new ChatMessage(
                msgGuid,
                isFromMyself,
                senderUid,
                senderId,
                senderName,
                receiverId,
                msgContent,
                receiverUid,
                timeStamp);
        mPendingMessages.add(chatMessage);
        return true;
    }


    /**
     * 启动
     *
     * @param listener
     */
    public void start(ChatMessagesListener listener) {
        Logger2.log(TAG, "start mStarted =%b", mStarted);
        if (mStarted) {
            return;
        }
        super.scheduleFlush();
        mListener = listener;
    }


    /**
     * 刷新数据更新到调用端
     */
    @Override
    protected void flush() {
        int size = mPendingMessages.size();
        if (size == 0) {
            return;
        }
        if (MeetingUIProxyMgr.isInMainMeetingUI()) {
            // On the first non-empty tick inside the main UI, this only lengthens the delay and
            // returns without delivering; the base handler then reposts using the new mDelayMs.
            if (mDelayMs == mIntervalMs) {
                mDelayMs = sMaxIntervalMs;
                return;
            }
        } else if (mDelayMs != mIntervalMs) {
            // On leaving the main UI, the original interval is restored and the same tick goes on
            // to the batching check.
            mDelayMs = mIntervalMs;
        }

        long sizeOffset = size - mLastCount;
        boolean isTransitional = sizeOffset < (mDelayMs / (2 * sMinBatch));
        // With the defaults of 300 ms and a minimum batch of 5, growth under 300 / 10 = 30 is
        // transitional. Then a size above 60 is delivered with isFlush true and a smaller one with
        // false, while 400 or more messages are delivered regardless of growth.
        if ((isTransitional && size > mDelayMs / sMinBatch) || size >= sMaxMessages) {
            if (mListener != null) {
                // The listener receives the live list, which is cleared right after, so it must
                // copy any messages it keeps.
                mListener.onChatMessagesReceived(mType, true, mPendingMessages);
            }
            mPendingMessages.clear();
        } else if (isTransitional) {
            if (mListener != null) {
                mListener.onChatMessagesReceived(mType, false, mPendingMessages);
            }
            mPendingMessages.clear();
        }
        // Stores the count carried into the next tick, which is 0 after a delivery, so the next
        // tick can measure growth.
        mLastCount = mPendingMessages.size();
    }


    /**
     * 高端设备使用更短的刷新间隔和更小的缓存上限
     */
    private void applyDeviceRank(DeviceModelRank deviceRank) {
        if (deviceRank == DeviceModelRank.High) {
            // The compound assignment truncates back to long, so 300 ms becomes 240 ms; with
            // sMinBatch 4 the transitional limit stays 240 / 8 = 30 and the size limit 240 / 4 =
            // 60, while the cap drops to 320.
            mDelayMs *= 0.8;
            sMinBatch = 4;
            sMaxMessages = 320;
            sMaxIntervalMs = 2400;
        }
    }


    /**
     * 清理缓存的消息
     */
    public void clearCachedMessages() {
        Logger2.log(TAG, "clearCachedChatMessages: ");
        mPendingMessages.clear();
        // Resetting the baseline makes the next tick measure growth from zero.
        mLastCount = 0;
    }


    @Override
    public void stop() {
        Logger2.log(TAG, "end mStarted =%b", mStarted);
        if (!mStarted) {
            return;
        }
        super.stop();
        mPendingMessages.clear();
        mListener = null;
    }

    public interface ChatMessagesListener {

        void onChatMessagesReceived(int callType, boolean isFlush, List<ChatMessage> messages);
    }


    /**
     * Only this constructor applies the device-rank adjustment; the other constructors keep the
     * default limits.
     */
    public ZmUserMsgPolicy(int type, long delay) {
        super(type, delay);
        applyDeviceRank(ZmDeviceUtils.getDeviceModelRank());
    }


    public ZmUserMsgPolicy(int type) {
        super(type);
    }

}
