/*
 * Share video unit placement, with position and size given as percentages of the view.
 */
package us.zoom.sdk;

public class MobileRTCRenderInfo {
    public int xPercent;
    public int yPercent;
    public int widthPercent;
    public int heightPercent;
}
