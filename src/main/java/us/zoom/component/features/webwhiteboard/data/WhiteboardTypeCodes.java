/*
 * Declares two integer type constants, 1 and 2, for the web whiteboard.
 */
package us.zoom.component.features.webwhiteboard.data;

public interface WhiteboardTypeCodes {

	public static final int TYPE_FIRST = 1;
	public static final int TYPE_SECOND = 2;

}
