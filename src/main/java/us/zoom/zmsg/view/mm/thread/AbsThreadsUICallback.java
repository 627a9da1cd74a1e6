/*
 * Every item query goes through the presenter currently bound to the threads view, looked up again
 * on each call, so counts and positions follow that presenter's insertion-ordered thread cache.
 * Without a view or a presenter, lookups give null or 0 and changes do nothing.
 */
package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.view.mm.MMThreadsRecyclerView;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * ThreadsUICallback of one threads fragment: the fragment's message host is both the host and
 * the chat context; the shown items are the loaded threads of the presenter bound to its threads
 * view; the screen-specific parts are left to the fragment.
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

    /**
     * Read fresh on every call, so a presenter bound to the view later is picked up.
     */
    @Nullable
    private ThreadsBodyPresenter<?> boundPresenter() {
        return threadsView == null ? null : threadsView.getPresenter();
    }

    @Nullable
    @Override
    public MessageItem getItemById(String messageId) {
        ThreadsBodyPresenter<?> presenter = boundPresenter();
        return presenter == null ? null : presenter.findMessageItem(messageId);
    }

    @Override
    public void removeItem(String messageId) {
        ThreadsBodyPresenter<?> presenter = boundPresenter();
        if (presenter != null) {
            // Drops the item from the presenter's cache only; the list is not redrawn here.
            presenter.getThreadCache().remove(messageId);
        }
    }

    @Override
    public void reloadAll() {
        // Only redraws, because the shown items are read straight from the presenter's cache on
        // each query, so there is nothing else to rebuild.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        ThreadsBodyPresenter<?> presenter = boundPresenter();
        // Counts the same cache that getItemAt indexes, so the two stay consistent.
        return presenter == null ? 0 : presenter.getThreadCache().size();
    }

    @Nullable
    @Override
    public MessageItem getItemAt(int position) {
        ThreadsBodyPresenter<?> presenter = boundPresenter();
        if (presenter == null) {
            return null;
        }
        List<MessageItem> items = presenter.getCachedMessages();
        // Out-of-range positions give null: with 3 items, both -1 and 3 return null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public void notifyDataSetChanged() {
        // The view may have no adapter yet, in which case nothing is notified.
        if (threadsView != null && threadsView.getAdapter() != null) {
            threadsView.getAdapter().notifyDataSetChanged();
        }
    }
}
