/*
 * Exposes virtual background data through native calls. Each override encodes the conference
 * instance info with ProtoUtils, calls one native method with that byte array and its other
 * arguments, and returns the result. Methods that return items get a plain Object from native code
 * and narrow it to ConfVideoBackgroundItem, yielding null when the object is missing or of another
 * type. The class has no fields, so each call starts from a new encoding.
 */
package us.zoom.component.sdk.meetingsdk.jni.videoeffects;

import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfVideoBackgroundItem;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoBackgroundControl;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmVirtualBackgroundDataNative implements VideoBackgroundControl {

    private native boolean refreshDataImpl(byte[] instInfo);

    /**
     * The native methods that create or look up items return Object, so the Java wrappers below do
     * the type check.
     */
    private native Object addCustomImageImpl(
            byte[] instInfo,
            String oriImagePath,
            String pImageList,
            boolean bCustom);

    private native int getItemCountImpl(byte[] instInfo);

    private native boolean isMinResourceDownloadedImpl(byte[] instInfo);

    private native Object getVirtualBackgroundItemByGUIDImpl(
            byte[] instInfo,
            String path);

    private native Object getItemByIndexImpl(byte[] instInfo, int i);

    private native boolean removeItemImpl(
            byte[] instInfo,
            String path);

    private native int getNeedDownloadVBItemStatusImpl(byte[] instInfo, int i);

    private native int getNeedDownloadVBItemCountImpl(byte[] instInfo);

    private byte[] toNativeBytes(ConfInstInfo instInfo) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(instInfo);
    }

    /**
     * The path goes to removeItemImpl, and its boolean is returned.
     */
    @Override
    public boolean setBackgroundPath(ConfInstInfo confInstInfo, String path) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return removeItemImpl(dataBytes, path);
    }

    /**
     * Passes imageResID as the original image path to addCustomImageImpl, along with a fixed empty
     * image list and a true custom flag, then narrows the returned object.
     */
    @Override
    public ConfVideoBackgroundItem addBackgroundItem(
            ConfInstInfo confInstInfo,
            String imageResID,
            String name,
            boolean localImg) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        Object result = addCustomImageImpl(dataBytes, imageResID, "", true);
        return result instanceof ConfVideoBackgroundItem ? (ConfVideoBackgroundItem) result : null;
    }

    /**
     * resourceType is passed as the item index to getNeedDownloadVBItemStatusImpl, and the int
     * status it returns is passed back.
     */
    @Override
    public int getBackgroundType(ConfInstInfo confInstInfo, int resourceType) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getNeedDownloadVBItemStatusImpl(dataBytes, resourceType);
    }

    /**
     * The count comes from getNeedDownloadVBItemCountImpl for the encoded instance.
     */
    @Override
    public int getBackgroundCount(ConfInstInfo confInstInfo) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getNeedDownloadVBItemCountImpl(dataBytes);
    }

    /**
     * Returns the count from getItemCountImpl for the encoded instance.
     */
    @Override
    public int getBackgroundSelected(ConfInstInfo confInstInfo) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getItemCountImpl(dataBytes);
    }

    @Override
    public boolean isBackgroundReady(ConfInstInfo confInstInfo) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return isMinResourceDownloadedImpl(dataBytes);
    }

    /**
     * Narrows the result the same way as the other item getters, returning null on a mismatch; the
     * lookup is keyed by the path string.
     */
    @Override
    public ConfVideoBackgroundItem getBackgroundItemByGuid(ConfInstInfo confInstInfo, String path) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        Object result = getVirtualBackgroundItemByGUIDImpl(dataBytes, path);
        return result instanceof ConfVideoBackgroundItem ? (ConfVideoBackgroundItem) result : null;
    }

    @Override
    public boolean isBackgroundEnabled(ConfInstInfo confInstInfo) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return refreshDataImpl(dataBytes);
    }

    /**
     * index is forwarded without a range check; an out-of-range value yields whatever native code
     * returns, which becomes null unless it is an item.
     */
    @Override
    public ConfVideoBackgroundItem getBackgroundItem(ConfInstInfo confInstInfo, int index) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        Object result = getItemByIndexImpl(dataBytes, index);
        return result instanceof ConfVideoBackgroundItem ? (ConfVideoBackgroundItem) result : null;
    }
}
