package us.zoom.internal.jni.bean;

import us.zoom.sdk.I3DAvatarImageInfo;

/**
 * One 3D avatar image, filled from native code; selection and last use are marked by the SDK.
 */
public class I3DAvatarImageInfoImpl implements I3DAvatarImageInfo {
    private int index;
    private int type;
    private boolean isSelect;
    private boolean isLastUsed;

    @Override
    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setLastUsed(boolean lastUsed) {
        isLastUsed = lastUsed;
    }
}
