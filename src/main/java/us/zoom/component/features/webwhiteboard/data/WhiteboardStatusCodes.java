/*
 * Declares three sequential integer status constants, 0 through 2, for the web whiteboard.
 */
package us.zoom.component.features.webwhiteboard.data;

public interface WhiteboardStatusCodes {
    public static final int STATUS_FIRST = 0;
    public static final int STATUS_SECOND = 1;
    public static final int STATUS_THIRD = 2;
	
}
