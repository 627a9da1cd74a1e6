/*
 * Routes video filter requests to native code. Each override encodes the conference instance info
 * with ProtoUtils and passes it, along with its own arguments in the same order, to one native
 * method, then returns that method's boolean or int. No state is kept here, so results reflect
 * only what native code holds at the time of the call.
 */
package us.zoom.component.sdk.meetingsdk.jni.videoeffects;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoFilterControl;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmVideoFilterNative implements VideoFilterControl {

    /**
     * The float region values and the int array are handed over as given; the Java side does not
     * validate or convert them.
     */
    private native boolean addVideoForegroundImageImpl(
            byte[] instInfo,
            long index,
            float left,
            float top,
            float width,
            float height,
            int[] filterKeys);

    private native boolean enableVFOnRenderImpl(
            byte[] instInfo,
            long filterKey,
            int left,
            int top,
            int right,
            int bottom,
            int[] snapshotData);

    private native boolean disableVFOnRenderImpl(
            byte[] instInfo,
            long index);

    private native boolean saveSelectedVFImpl(
            byte[] instInfo,
            int type,
            int effectIndex);

    private native int getPrevSelectedItemTypeImpl(byte[] instInfo);

    private native int getPrevSelectedItemIndexImpl(byte[] instInfo);

    private byte[] toNativeBytes(ConfInstInfo instInfo) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(instInfo);
    }

    /**
     * The call maps x, y, area and alpha by position onto the native left, top, width and height
     * parameters, and filterId onto its index.
     */
    @Override
    public boolean applyFilterMask(
            ConfInstInfo confInstInfo,
            long filterId,
            float x,
            float y,
            float area,
            float alpha,
            int[] layers) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return addVideoForegroundImageImpl(dataBytes, filterId, x, y, area, alpha, layers);
    }

    /**
     * getPrevSelectedIndex and getPrevSelectedType read two separate native values, so a caller
     * that pairs them should make both calls with the same instance info.
     */
    @Override
    public int getPrevSelectedIndex(ConfInstInfo confInstInfo) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getPrevSelectedItemIndexImpl(dataBytes);
    }

    /**
     * Passes typeIndex and filterIndex to saveSelectedVFImpl in that order.
     */
    @Override
    public boolean applyFilterItem(ConfInstInfo confInstInfo, int typeIndex, int filterIndex) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return saveSelectedVFImpl(dataBytes, typeIndex, filterIndex);
    }

    /**
     * Sends the rectangle edges and the pixel array to enableVFOnRenderImpl unchanged; nothing
     * here checks that the edges are ordered or that the array size fits the rectangle.
     */
    @Override
    public boolean applyFilterPixels(
            ConfInstInfo confInstInfo,
            long filterId,
            int left,
            int top,
            int right,
            int bottom,
            int[] pixels) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return enableVFOnRenderImpl(dataBytes, filterId, left, top, right, bottom, pixels);
    }

    /**
     * Answers with the result of disableVFOnRenderImpl for the given index.
     */
    @Override
    public boolean hasFilter(ConfInstInfo confInstInfo, long index) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return disableVFOnRenderImpl(dataBytes, index);
    }

    @Override
    public int getPrevSelectedType(ConfInstInfo confInstInfo) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getPrevSelectedItemTypeImpl(dataBytes);
    }
}
