package us.zoom.zmsg.view.mm.thread;

/** The model side a threads presenter drives; every {@link ThreadModel} is one. */
public interface ThreadsBodyView {
}
