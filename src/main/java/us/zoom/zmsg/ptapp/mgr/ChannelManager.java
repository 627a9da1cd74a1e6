package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.Nullable;

/**
 * Java front for the native channel manager (the messenger's getChannelManager): the state of a chat's channel.
 * With a zero handle no channel is known, so none is active.
 */
public class ChannelManager {
    private final long mNativeHandle;

    public ChannelManager(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The channel of that session (a group chat when isGroup, else a one-to-one chat) as the engine knows it. */
    public ChannelInfo getChannelInfo(@Nullable String sessionId, boolean isGroup) {
        boolean active = mNativeHandle != 0 && sessionId != null && isChannelActiveImpl(mNativeHandle, sessionId, isGroup);
        return new ChannelInfo(active);
    }

    private native boolean isChannelActiveImpl(long handle, String sessionId, boolean isGroup);

    /** One channel's state. */
    public static class ChannelInfo {
        private final boolean active;

        public ChannelInfo(boolean active) {
            this.active = active;
        }

        /** Whether messages can be exchanged in the channel now. */
        public boolean isActive() {
            return active;
        }
    }
}
