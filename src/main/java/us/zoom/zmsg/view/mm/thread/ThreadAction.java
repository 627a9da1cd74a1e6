package us.zoom.zmsg.view.mm.thread;

/** An action sent to a threads presenter; the implementations carry its payload. */
public interface ThreadAction {
}
