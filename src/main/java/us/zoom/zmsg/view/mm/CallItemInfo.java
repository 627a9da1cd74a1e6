package us.zoom.zmsg.view.mm;

/**
 * Per-session item information a threads presenter creates for its session (meeting chat family);
 * the subclasses carry the content.
 */
public abstract class CallItemInfo {
}
