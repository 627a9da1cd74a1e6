/*
 * Forwards thread, emoji and paging requests for chat sessions to one native provider held as a
 * long handle. With a handle of 0 each method returns null, false, 0 or nothing, and LoadStatus
 * reports the end as reached. Thread pages arrive as serialized bytes and are parsed into
 * ThreadDataResult by three overloads: by untyped key, by message id plus scheduled time, or by
 * server time. Single messages arrive as native pointers and are wrapped in ZoomMessage only when
 * non-zero. LoadStatus is an inner class, so it reads the handle of the provider that created it.
 */
package us.zoom.zmsg.ptapp.trigger;

import com.belrozo.videobox.ptapp.IMProtos;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;

/** Java front for the native ThreadDataProvider object; with a zero handle every method returns a neutral value. */
public class ThreadDataProvider {
    /**
     * 0 means there is no native peer; the field is final, so every LoadStatus made from this
     * provider sees the same value.
     */
    private final long mNativeHandle;

    public ThreadDataProvider(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * Returns the native String result, or null with a zero handle; removeEmojiForMessage takes
     * the same five arguments in the same order.
     */
    public String addEmojiForMessage(String sessionId, String messageGuid, String emojiKey, String emojiInfo, String senderId) {
        if (mNativeHandle == 0) return null;
        return addEmojiForMessageImpl(mNativeHandle, sessionId, messageGuid, emojiKey, emojiInfo, senderId);
    }

    /**
     * Returns false both with a zero handle and on a native false, so false alone does not show
     * which happened; discardFollowThread behaves the same way.
     */
    public boolean followThread(String sessionId, String messageId) {
        if (mNativeHandle == 0) return false;
        return followThreadImpl(mNativeHandle, sessionId, messageId);
    }

    public boolean discardFollowThread(String sessionId, String messageId) {
        if (mNativeHandle == 0) return false;
        return discardFollowThreadImpl(mNativeHandle, sessionId, messageId);
    }

    public String getEmojiStrKey(Object arg0) {
        if (mNativeHandle == 0) return null;
        return getEmojiStrKeyImpl(mNativeHandle, arg0);
    }

    /** The engine's load state of the thread data (its only caller asks whether a direction reached its end). */
    public LoadStatus getLoadStatus() {
        // Makes a new LoadStatus on each call; it holds no state of its own, so each query goes to
        // native code at call time.
        return new LoadStatus();
    }

    /** The load state of this provider: with a zero handle there is nothing more to load. */
    public class LoadStatus {
        public boolean isEndReached(int direction) {
            // Returns true with a zero handle, so a caller that loads until the end is reached
            // stops at once.
            if (mNativeHandle == 0) return true;
            return isLoadEndReachedImpl(mNativeHandle, direction);
        }
    }

    public ZoomMessage getMessagePtr(String sessionId, String messageId) {
        if (mNativeHandle == 0) return null;
        // Native code returns a pointer; 0 means no such message and maps to null rather than a
        // ZoomMessage around a zero pointer.
        long h = getMessagePtrImpl(mNativeHandle, sessionId, messageId);
        return h == 0 ? null : new ZoomMessage(h);
    }

    /** The message sent at server time {@code sendTime} in the session. */
    public ZoomMessage getMessagePtr(String sessionId, long sendTime) {
        if (mNativeHandle == 0) return null;
        // Same as the lookup by id, but keyed by time; a zero pointer again gives null.
        long h = getMessagePtrByTimeImpl(mNativeHandle, sessionId, sendTime);
        return h == 0 ? null : new ZoomMessage(h);
    }

    public IMProtos.ThreadDataResult getThreadData(Object arg0, int arg1, String arg2, int arg3) {
        if (mNativeHandle == 0) return null;
        byte[] data = getThreadDataImpl(mNativeHandle, arg0, arg1, arg2, arg3);
        if (data == null) return null;
        // Malformed bytes make parseFrom throw; the catch turns that, like a zero handle or no
        // data, into null.
        try { return IMProtos.ThreadDataResult.parseFrom(data); } catch (Exception e) { return null; }
    }

    public IMProtos.ThreadDataResult getThreadData(String arg0, int arg1, String msgID, long scheduledTime, int arg4) {
        if (mNativeHandle == 0) return null;
        // Resolves to the six-argument getThreadDataImpl overload by its long parameter; all five
        // values pass through unchanged.
        byte[] data = getThreadDataImpl(mNativeHandle, arg0, arg1, msgID, scheduledTime, arg4);
        if (data == null) return null;
        try { return IMProtos.ThreadDataResult.parseFrom(data); } catch (Exception e) { return null; }
    }

    /** A page of threads around the server time {@code time}, in direction {@code dir} (1 older, 2 newer). */
    public IMProtos.ThreadDataResult getThreadData(String sessionId, int count, long time, int dir) {
        if (mNativeHandle == 0) return null;
        // Unlike the other overloads this calls getThreadDataByTimeImpl; for example, (s, 20, t,
        // 1) forwards count 20 and direction 1, the older side, unchanged.
        byte[] data = getThreadDataByTimeImpl(mNativeHandle, sessionId, count, time, dir);
        if (data == null) return null;
        try { return IMProtos.ThreadDataResult.parseFrom(data); } catch (Exception e) { return null; }
    }

    /**
     * Returns nothing, so whatever native code produces for groupId is not handed back through
     * this method.
     */
    public void getThreadPreviewData(String groupId) {
        if (mNativeHandle == 0) return;
        getThreadPreviewDataImpl(mNativeHandle, groupId);
    }

    public int getThreadSortType() {
        // 0 is both the no-handle result and a plain int from native code, so it cannot mark a
        // missing peer.
        if (mNativeHandle == 0) return 0;
        return getThreadSortTypeImpl(mNativeHandle);
    }

    /**
     * The ZoomMessage object itself is passed to native code; false with a zero handle.
     */
    public boolean isThreadCommentInfoAccurate(ZoomMessage firstMsg) {
        if (mNativeHandle == 0) return false;
        return isThreadCommentInfoAccurateImpl(mNativeHandle, firstMsg);
    }

    public boolean isThreadFollowed(String arg0, String threadId) {
        if (mNativeHandle == 0) return false;
        return isThreadFollowedImpl(mNativeHandle, arg0, threadId);
    }

    /**
     * With a zero handle this and moreRecentThreads both return false, which reads as no more
     * threads in either direction, matching LoadStatus reporting the end.
     */
    public boolean moreHistoricThreads(Object arg0, String sortedMessageId) {
        if (mNativeHandle == 0) return false;
        return moreHistoricThreadsImpl(mNativeHandle, arg0, sortedMessageId);
    }

    public boolean moreRecentThreads(Object arg0, String sortedMessageId) {
        if (mNativeHandle == 0) return false;
        return moreRecentThreadsImpl(mNativeHandle, arg0, sortedMessageId);
    }

    public String removeEmojiForMessage(String sessionId, String messageGuid, String emojiKey, String emojiInfo, String senderId) {
        if (mNativeHandle == 0) return null;
        return removeEmojiForMessageImpl(mNativeHandle, sessionId, messageGuid, emojiKey, emojiInfo, senderId);
    }

    private native String addEmojiForMessageImpl(long handle, String sessionId, String messageGuid, String emojiKey, String emojiInfo, String senderId);

    private native boolean followThreadImpl(long handle, String sessionId, String messageId);

    private native boolean discardFollowThreadImpl(long handle, String sessionId, String messageId);

    private native String getEmojiStrKeyImpl(long handle, Object arg0);

    private native boolean isLoadEndReachedImpl(long handle, int direction);

    private native long getMessagePtrImpl(long handle, String sessionId, String messageId);

    private native long getMessagePtrByTimeImpl(long handle, String sessionId, long sendTime);

    private native byte[] getThreadDataImpl(long handle, Object arg0, int arg1, String arg2, int arg3);

    private native byte[] getThreadDataImpl(long handle, String arg0, int arg1, String msgID, long scheduledTime, int arg4);

    private native byte[] getThreadDataByTimeImpl(long handle, String sessionId, int count, long time, int dir);

    private native void getThreadPreviewDataImpl(long handle, String groupId);

    private native int getThreadSortTypeImpl(long handle);

    private native boolean isThreadCommentInfoAccurateImpl(long handle, ZoomMessage firstMsg);

    private native boolean isThreadFollowedImpl(long handle, String arg0, String threadId);

    private native boolean moreHistoricThreadsImpl(long handle, Object arg0, String sortedMessageId);

    private native boolean moreRecentThreadsImpl(long handle, Object arg0, String sortedMessageId);

    private native String removeEmojiForMessageImpl(long handle, String sessionId, String messageGuid, String emojiKey, String emojiInfo, String senderId);
}

