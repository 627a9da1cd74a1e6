/*
 * Connects the video effect control interface to native 3D avatar routines. Each public method
 * encodes the conference context into bytes through ProtoUtils. It then passes those bytes, with
 * its other arguments, to one private native method and returns that method's result unchanged.
 * The object keeps no state of its own, so this side imposes no call order.
 */
package us.zoom.component.sdk.meetingsdk.jni.videoeffects;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoEffectControl;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class Zm3DAvatarNative implements VideoEffectControl {
    /**
     * Each public method calls this once, and no encoded copy is kept between calls.
     */
    private byte[] contextToBytes(ConfInstInfo context) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(context);
    }

    private native boolean disable3DAvatarOnRenderImpl(byte[] context, long address);

    private native boolean enable3DAvatarOnRenderImpl(byte[] context, long address, int rotation, int isMirrored);

    private native int getPrevSelectedItemIndexImpl(byte[] context);

    private native int getPrevSelectedItemTypeImpl(byte[] context);

    private native boolean isLastUsedItemImpl(byte[] context, int type, int index);

    private native boolean saveSelected3DAvatarImpl(byte[] context, int type, int index);

    private native boolean is3DAvatarAppliedImpl(byte[] context);

    @Override
    public boolean hasEffect(ConfInstInfo context, long address) {
        // Forwards the render address to the native disable routine and returns its boolean as is.
        return disable3DAvatarOnRenderImpl(contextToBytes(context), address);
    }

    @Override
    public boolean removeEffectItem(ConfInstInfo context, int type, int index) {
        return saveSelected3DAvatarImpl(contextToBytes(context), type, index);
    }

    @Override
    public boolean applyEffectItem(ConfInstInfo context, int type, final int index) {
        return isLastUsedItemImpl(contextToBytes(context), type, index);
    }

    @Override
    public int getSelectedEffectIndex(ConfInstInfo context) {
        return getPrevSelectedItemIndexImpl(contextToBytes(context));
    }

    @Override
    public boolean applyEffectItemToRenderer(ConfInstInfo context, long address, int rotation, int isMirrored) {
        // Rotation and isMirrored pass through unchanged; isMirrored is an int, not a boolean,
        // because the native signature takes an int.
        return enable3DAvatarOnRenderImpl(contextToBytes(context), address, rotation, isMirrored);
    }

    @Override
    public int getEffectCount(ConfInstInfo context) {
        // Returns whatever int the native previous-item-type call gives, with no conversion.
        return getPrevSelectedItemTypeImpl(contextToBytes(context));
    }

    @Override
    public boolean isAvatarApplied(ConfInstInfo context) {
        return is3DAvatarAppliedImpl(contextToBytes(context));
    }
}
