/*
 * Backs IVirtualBGImageInfo with four public fields that any code can assign; each getter returns
 * its field as it stands, with no copy or check, so unset fields read null or false.
 */
package us.zoom.internal.jni.bean;

import us.zoom.sdk.IVirtualBGImageInfo;
import us.zoom.sdk.VBType;

/**
 * One virtual background item as the SDK reports it.
 */
public class VirtualBGImageInfo implements IVirtualBGImageInfo {
    public String imagePath;
    public VBType vbType;
    public boolean isSelect;
    public boolean isAllowDeleted;

    @Override
    public String getImagePath() {
        return imagePath;
    }

    @Override
    public VBType getVbType() {
        return vbType;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public boolean isAllowDelete() {
        return isAllowDeleted;
    }
}
