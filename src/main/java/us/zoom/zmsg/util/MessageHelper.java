package us.zoom.zmsg.util;

import java.util.List;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.thread.ThreadModel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

/**
 * Java front for the native message helper of a messenger; with a zero handle every method returns a neutral value.
 * A threads page also keeps one per session (built with the session, its presenter and the page); the meeting
 * and team-chat helpers override the openers, which do nothing here.
 */
public class MessageHelper {
    private final long mNativeHandle;

    protected String sessionId;
    @Nullable
    protected ThreadsBodyPresenter<? extends ThreadModel> threadsPresenter;
    protected MMThreadsFragment threadsFragment;

    public MessageHelper(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public MessageHelper(String sessionId, @Nullable ThreadsBodyPresenter<? extends ThreadModel> threadsPresenter,
            @NonNull MMThreadsFragment threadsFragment) {
        mNativeHandle = 0;
        this.sessionId = sessionId;
        this.threadsPresenter = threadsPresenter;
        this.threadsFragment = threadsFragment;
    }

    /** A thread of the session was opened with its unread state; the session helpers open it. */
    protected void onThreadUnreadInfo(@Nullable ZoomChatSession zoomChatSession, @NonNull String threadId,
            @NonNull Long messageTs, @NonNull ThreadUnreadInfo unreadInfo) {
    }

    public ChatOption getChatOption() {
        return threadsFragment == null ? null : threadsFragment.getChatOption();
    }

    public MessengerInstance getMessengerInst() {
        return threadsFragment == null ? null : threadsFragment.getMessengerInst();
    }

    public NavigationComponent getNavContext() {
        return threadsFragment == null ? null : threadsFragment.getNavContext();
    }

    public void openThreadChatInActivity(@NonNull ZMActivity zmActivity, @NonNull String threadId,
            @NonNull String sessionId, long threadTs, @Nullable Intent intent, @Nullable ThreadUnreadInfo threadUnreadInfo) {
    }

    public void openAnchorThread(@NonNull Fragment fragment, @Nullable MMContentMessageAnchorInfo anchorInfo,
            @NonNull ThreadUnreadInfo unreadInfo, int requestCode) {
    }

    public void openBuddyThreadInActivity(@NonNull ZMActivity zmActivity, @Nullable ZmBuddyMetaInfo meta,
            @Nullable String sessionId, @Nullable String threadId, long anchorMsgTs, @Nullable Intent intent,
            @Nullable ThreadUnreadInfo threadUnreadInfo) {
    }

    public void openGroupChat(@NonNull ZMActivity zmActivity, @Nullable String sessionId, boolean highlight,
            boolean forceRight, boolean isGroupCall, @Nullable Intent intentData) {
    }

    public void showMsgContext(@NonNull ZMActivity zmActivity, @Nullable MMContentMessageAnchorInfo anchorInfo) {
    }

    public void showThreadFromFragment(@NonNull Fragment fragment, @Nullable MMContentMessageAnchorInfo anchorInfo,
            boolean isStartFromMsgHover, int requestCode) {
    }

    public void showOneToOneThread(@NonNull ZMActivity zmActivity, @Nullable ZmBuddyMetaInfo buddyInfo,
            @Nullable String sessionId, boolean highLight, boolean forceRight, boolean isGroupCall,
            @Nullable Intent intentData) {
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public boolean isMyMessage(ZoomMessage message) {
        if (mNativeHandle == 0 || message == null) return false;
        return isMyMessageImpl(mNativeHandle, message.getNativeHandle());
    }

    /** The message guid of session sessionId in the messenger; null when the session or message is not loaded. */
    public static ZoomMessage findMessage(String sessionId, String guid, MessengerInstance inst) {
        ZoomMessenger zoomMessenger = inst == null ? null : inst.getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        return session == null ? null : session.getMessageById(guid);
    }

    /** The unread messages of a thread that mention everyone (atMe false) or the user (atMe true); null without data. */
    @Nullable
    public List<String> getUnreadIdsForThread(String threadId, boolean atMe) {
        if (mNativeHandle == 0) return null;
        return getUnreadIdsForThreadImpl(mNativeHandle, threadId, atMe);
    }

    /** The unread comments of a thread that mention someone; null without data. */
    @Nullable
    public List<String> getCommentIdsForThread(String threadId) {
        if (mNativeHandle == 0) return null;
        return getCommentIdsForThreadImpl(mNativeHandle, threadId);
    }

    /** The comments of a thread marked unread, as the engine serializes them; null without data. */
    @Nullable
    public byte[] getCommentMessageBytes(String threadId) {
        if (mNativeHandle == 0) return null;
        return getCommentMessageBytesImpl(mNativeHandle, threadId);
    }

    /** How far the thread sent at threadTime has been read; null without data. */
    @Nullable
    public ThreadReadState getThreadReadState(long threadTime) {
        if (mNativeHandle == 0) return null;
        return new ThreadReadState(getThreadReadTimeImpl(mNativeHandle, threadTime),
                getThreadUnreadCommentCountImpl(mNativeHandle, threadTime));
    }

    /** How far a thread has been read: the time it was last read and how many of its comments are unread. */
    public static class ThreadReadState {
        public final long readTime;
        private final int unreadCommentCount;

        public ThreadReadState(long readTime, int unreadCommentCount) {
            this.readTime = readTime;
            this.unreadCommentCount = unreadCommentCount;
        }

        public int getUnreadCommentCount() {
            return unreadCommentCount;
        }
    }

    private native boolean isMyMessageImpl(long handle, long messageHandle);

    private native List<String> getUnreadIdsForThreadImpl(long handle, String threadId, boolean atMe);

    private native List<String> getCommentIdsForThreadImpl(long handle, String threadId);

    private native byte[] getCommentMessageBytesImpl(long handle, String threadId);

    private native long getThreadReadTimeImpl(long handle, long threadTime);

    private native int getThreadUnreadCommentCountImpl(long handle, long threadTime);
}
