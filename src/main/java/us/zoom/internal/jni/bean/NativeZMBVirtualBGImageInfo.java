/*
 * Plain holder of one virtual background item, as native code reports it.
 */
package us.zoom.internal.jni.bean;

public class NativeZMBVirtualBGImageInfo {
    public String imageFilePath;
    public boolean isAllowDelete;
    public boolean isSelected;
    public int backgroundType;
}
