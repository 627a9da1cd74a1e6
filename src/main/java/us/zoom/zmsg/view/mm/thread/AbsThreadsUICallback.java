package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.view.mm.MMThreadsRecyclerView;

/**
 * ThreadsUICallback of one threads fragment: the fragment's message host is both the host and
 * the chat context; the screen-specific parts are left to the fragment.
 */
public abstract class AbsThreadsUICallback implements ThreadsUICallback {
    @NonNull
    private final MMThreadsFragment fragment;
    @NonNull
    private final MessageHost host;
    @Nullable
    protected final MMThreadsRecyclerView threadsView;

    public AbsThreadsUICallback(@NonNull MMThreadsFragment fragment, @NonNull MessageHost host,
            @Nullable MMThreadsRecyclerView threadsView) {
        this.fragment = fragment;
        this.host = host;
        this.threadsView = threadsView;
    }

    @NonNull
    public MMThreadsFragment getFragment() {
        return fragment;
    }

    @NonNull
    @Override
    public MessageHost getHost() {
        return host;
    }

    @NonNull
    @Override
    public ChatContext getChatContext() {
        return host;
    }
}
