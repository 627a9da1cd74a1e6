package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;

import us.zoom.zmsg.ptapp.callback.ThreadDataUI;

/** Thread state shared by the data models of one messenger: the thread data callback they listen to. */
public interface ExpandedThreadIds {
    @NonNull
    ThreadDataUI getThreadDataUI();
}
