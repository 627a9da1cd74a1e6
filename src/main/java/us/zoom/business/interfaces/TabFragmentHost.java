package us.zoom.business.interfaces;

/** A tab page of the meetings list; it follows the main app's meeting status. */
public interface TabFragmentHost extends PTUIStatusListener {
}
