package us.zoom.business.tab;

/**
 * Marks a fragment that is the page of a business tab.
 */
public interface BusinessTab {
}
