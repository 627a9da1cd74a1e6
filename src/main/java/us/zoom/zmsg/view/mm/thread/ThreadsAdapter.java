package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.track.PageLoadListener;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.model.ChatOptionHost;

/**
 * The screen side a threads presenter works against: the message host and chat context it reads
 * from, the host of message actions and the page-load tracker of the list.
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
}
