/*
 * A ZoomControl that reports its scroll position and can be scrolled, reset, refreshed, or checked
 * for being enabled.
 */
package us.zoom.uicommon.interfaces;

import us.zoom.core.interfaces.ZoomControl;

public interface ScrollableContainer extends ZoomControl {

    boolean canScrollUp();

    void reset();

    void up();

    void refresh();
    
    boolean isAtTop();

    boolean isAtBottom();

    boolean canScrollToTop();

    void scrollToTop();

    boolean isEnabled();
}
