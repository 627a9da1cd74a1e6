package us.zoom.zmsg.view.mm;

import us.zoom.zmsg.view.mm.thread.ThreadState;

/** The body of one session's thread list: the thread state its models read. */
public interface ThreadsBody {
    ThreadState getThreadState();
}
