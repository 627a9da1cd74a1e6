/*
 * Drives image and blur background effects in native code. Each override encodes the conference
 * instance info with ProtoUtils and forwards it, with its own arguments, to one native method,
 * then returns the boolean, String or int that method gives back. No fields are held, so the calls
 * are independent of each other.
 */
package us.zoom.component.sdk.meetingsdk.jni.videoeffects;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoImageEffectControl;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmVirtualBackgroundNative implements VideoImageEffectControl {

    private native boolean saveSelectedVBImpl(
            byte[] instInfo,
            String oriImagePath,
            int provideInfo);

    private native boolean enableBlurVBImpl(byte[] instInfo, long blurLevel);

    private native boolean enableImageVBImpl(
            byte[] instInfo,
            long length,
            int[] data,
            int width,
            int height,
            String recommendedThreshold);

    private native boolean disableVBImpl(
            byte[] instInfo,
            long blurLevel);

    private native String getPrevSelectedImageImpl(byte[] instInfo);

    private native int getPrevSelectedVBTypeImpl(byte[] instInfo);

    private byte[] toNativeBytes(ConfInstInfo instInfo) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(instInfo);
    }

    /**
     * oriImagePath and provideInfo go to saveSelectedVBImpl unchanged.
     */
    @Override
    public boolean setImagePath(
            ConfInstInfo confInstInfo,
            String oriImagePath,
            int provideInfo) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return saveSelectedVBImpl(dataBytes, oriImagePath, provideInfo);
    }

    /**
     * blurLevel is forwarded to disableVBImpl, and its result is returned.
     */
    @Override
    public boolean hasImage(ConfInstInfo confInstInfo, long blurLevel) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return disableVBImpl(dataBytes, blurLevel);
    }

    /**
     * blurLevel is forwarded to enableBlurVBImpl, and its boolean is returned.
     */
    @Override
    public boolean isImageLoaded(ConfInstInfo confInstInfo, long blurLevel) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return enableBlurVBImpl(dataBytes, blurLevel);
    }

    /**
     * Returns the string from getPrevSelectedImageImpl for the encoded instance.
     */
    @Override
    public String getImageName(ConfInstInfo confInstInfo) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getPrevSelectedImageImpl(dataBytes);
    }

    /**
     * The pixel array, the separate length value, the width and height, and the threshold string
     * reach enableImageVBImpl as given; none of them is cross-checked here.
     */
    @Override
    public boolean applyImagePixels(
            ConfInstInfo confInstInfo,
            long length,
            int[] data,
            int width,
            int height,
            String recommendedThreshold) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return enableImageVBImpl(dataBytes, length, data, width, height, recommendedThreshold);
    }

    /**
     * Returns the int from getPrevSelectedVBTypeImpl.
     */
    @Override
    public int getImageCount(ConfInstInfo confInstInfo) {
        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getPrevSelectedVBTypeImpl(dataBytes);
    }
}
