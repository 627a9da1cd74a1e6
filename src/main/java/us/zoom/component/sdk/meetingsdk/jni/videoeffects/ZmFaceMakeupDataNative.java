/*
 * Bridges the face makeup control interface onto native calls. Every public method serializes the
 * given conference instance info into bytes with ProtoUtils and passes those bytes, plus any type
 * and index arguments, straight to one native method, then returns its answer. The class holds no
 * fields, so nothing is cached between calls and each call encodes the instance info again. Item
 * lookups come back from native code as a plain Object and are narrowed to ConfFaceMakeupItem,
 * giving null for anything else.
 */
package us.zoom.component.sdk.meetingsdk.jni.videoeffects;

import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfFaceMakeupItem;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.videoeffects.FaceMakeupControl;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmFaceMakeupDataNative implements FaceMakeupControl {

    /**
     * These are the native entry points, and each takes the encoded instance info first; the Java
     * side checks no type or index range before calling them.
     */
    private native boolean refreshDataImpl(byte[] instInfo);

    private native boolean isItemDataReadyImpl(byte[] instInfo, int bType, int itemIndex);

    private native Object getItemByIndexImpl(byte[] instInfo, int bType, int itemIndex);

    private native boolean isDownloadingDataImpl(byte[] instInfo, int bType, int itemIndex);

    private native Object getItemImpl(byte[] instInfo, int bType, int itemIndex);

    private native boolean DownloadDataImpl(byte[] instInfo, int bType, int itemIndex);

    private native boolean isCustomFilterImpl(byte[] instInfo, int bType);

    private native int getItemsCountOfImpl(byte[] instInfo, int bType);

    private native boolean isMinResourceDownloadedImpl(byte[] instInfo, int bType);

    /**
     * This shared encoder gives every native call in the class the instance in the same serialized
     * form.
     */
    private byte[] toNativeBytes(ConfInstInfo instInfo) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(instInfo);
    }

    @Override
    public boolean isMakeupEnabled(ConfInstInfo confInstInfo) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return refreshDataImpl(dataBytes);
    }

    /**
     * Passes bType and itemIndex unchanged to isItemDataReadyImpl and returns its verdict; no
     * bounds checking happens on the Java side.
     */
    @Override
    public boolean applyMakeupItem(ConfInstInfo confInstInfo, int bType, int itemIndex) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return isItemDataReadyImpl(dataBytes, bType, itemIndex);
    }

    @Override
    public ConfFaceMakeupItem getMakeupItemAt(ConfInstInfo confInstInfo, int bType, int itemIndex) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        Object result = getItemByIndexImpl(dataBytes, bType, itemIndex);
        // The instanceof test turns a null or non-item result from native code into null instead
        // of a ClassCastException, so callers must handle null.
        return result instanceof ConfFaceMakeupItem ? (ConfFaceMakeupItem) result : null;
    }

    /**
     * Returns whatever isDownloadingDataImpl reports for this type and index.
     */
    @Override
    public boolean removeMakeupItem(ConfInstInfo confInstInfo, int bType, int itemIndex) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return isDownloadingDataImpl(dataBytes, bType, itemIndex);
    }

    /**
     * Narrows the result the same way as getMakeupItemAt, but the lookup goes through getItemImpl
     * instead of getItemByIndexImpl.
     */
    @Override
    public ConfFaceMakeupItem getMakeupItem(ConfInstInfo confInstInfo, int bType, int itemIndex) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        Object result = getItemImpl(dataBytes, bType, itemIndex);
        return result instanceof ConfFaceMakeupItem ? (ConfFaceMakeupItem) result : null;
    }

    /**
     * Returns the result of DownloadDataImpl for the given type and index.
     */
    @Override
    public boolean isMakeupItemSelected(ConfInstInfo confInstInfo, int bType, int itemIndex) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return DownloadDataImpl(dataBytes, bType, itemIndex);
    }

    @Override
    public boolean isMakeupTypeSupported(ConfInstInfo confInstInfo, int bType) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return isCustomFilterImpl(dataBytes, bType);
    }

    /**
     * The count comes straight from getItemsCountOfImpl for category bType, with no adjustment on
     * the Java side.
     */
    @Override
    public int getMakeupCategoryCount(ConfInstInfo confInstInfo, int bType) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getItemsCountOfImpl(dataBytes, bType);
    }

    @Override
    public boolean isMakeupCategoryOn(ConfInstInfo confInstInfo, int bType) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return isMinResourceDownloadedImpl(dataBytes, bType);
    }
}
