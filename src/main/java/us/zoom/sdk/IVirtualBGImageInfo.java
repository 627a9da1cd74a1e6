/*
 * One virtual background image: file path, type, and selected and deletable flags.
 */
package us.zoom.sdk;

public interface IVirtualBGImageInfo {
    String getImagePath();
    VBType getVbType();
    boolean isSelect();
    boolean isAllowDelete();
}
