package us.zoom.business.tab;

/**
 * Data that comes with a {@link ZMTabAction} to the tab that handles it.
 */
public interface TabActionData {
}
