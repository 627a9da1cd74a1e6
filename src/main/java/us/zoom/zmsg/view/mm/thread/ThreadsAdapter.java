package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.track.PageLoadListener;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.model.ChatOptionHost;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * The screen side a threads presenter works against: the message host and chat context it reads
 * from, the host of message actions, the page-load tracker of the list and the list of shown
 * thread items.
 */
public interface ThreadsAdapter {
    @NonNull
    MessageHost getHost();

    @NonNull
    ChatContext getChatContext();

    @Nullable
    ChatOptionHost getChatOptionHost();

    @Nullable
    PageLoadListener getPageLoadListener();

    @Nullable
    MessageItem getItemById(String messageId);

    void removeItem(String messageId);

    /** Rebuilds the shown items from the presenter's loaded threads. */
    void reloadAll();

    int getItemCount();

    @Nullable
    MessageItem getItemAt(int position);

    void notifyDataSetChanged();
}
