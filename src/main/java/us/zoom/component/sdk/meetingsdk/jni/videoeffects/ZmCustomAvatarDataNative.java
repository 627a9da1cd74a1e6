/*
 * Wraps the native custom 3D avatar library behind the avatar effect interface. Each public method
 * encodes the conference context into bytes. It turns any Custom3DAvatarID or
 * Custom3DAvatarComponents argument into protobuf bytes with toByteArray and calls one private
 * native method. Methods that return a protobuf message parse the native byte result with a fresh
 * builder. When the native side returns null, or bytes that fail to parse, they log the case and
 * return a placeholder message instead of null. The object holds no state beyond the log tag, so
 * this side imposes no call order.
 */
package us.zoom.component.sdk.meetingsdk.jni.videoeffects;

import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarComponents;
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarElement;
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarElementColor;
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarID;
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarItem;

import java.util.HashMap;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.videoeffects.AvatarEffectControl;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;
import us.zoom.core.helper.Logger2;

public class ZmCustomAvatarDataNative implements AvatarEffectControl {

    /**
     * Every Logger2 call in this class uses this tag, including the null, parse-failure and
     * success lines of the parsing getters.
     */
    private static final String TAG = "ZmCustomAvatarDataNative";

    /**
     * Each public method encodes its context here just before the native call; this class keeps no
     * encoded copy between calls.
     */
    private byte[] contextToBytes(ConfInstInfo context) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(context);
    }

    /**
     * Its result goes straight back through renderAvatarPixels, with no parsing and no null check,
     * unlike the byte[] results, so a null here reaches the caller.
     */
    private native int[] generateAvatarWithPictureImpl(byte[] context, int width, int height, int rotation, int format, int[] pixels);

    /**
     * Returns bytes that createAvatarFromPixels parses as a Custom3DAvatarID, or null, which
     * becomes the -1 placeholder id.
     */
    private native byte[] addGeneratedAvatarToRepoImpl(byte[] context, int width, int height, int rotation, int format, int[] pixels);

    private native boolean isMinResourceDownloadedImpl(byte[] context);

    private native int getAvatarsCountImpl(byte[] context);

    private native boolean removeAvatarImpl(byte[] context, byte[] id);

    private native boolean isCustom3DAvatarImpl(byte[] context, int avatarId);

    private native byte[] getAvatarByIndexImpl(byte[] context, int index);

    private native byte[] getAvatarComponentImpl(byte[] context, byte[] id);

    private native int getElementsCountOfCategoryImpl(byte[] context, int avatarId);

    private native boolean downloadElementDataImpl(byte[] context, byte[] id, boolean cusPixel);

    private native boolean isDownloadingElementDataImpl(byte[] context, byte[] id);

    private native byte[] getDefaultComponentImpl(byte[] context);

    /**
     * Takes the component as serialized bytes and returns bytes that createAvatarId parses as a
     * Custom3DAvatarID; avatarId is a long here, while the category-style natives take an int.
     */
    private native byte[] addAvatarByComponentImpl(byte[] context, byte[] component, long avatarId);

    private native boolean isElementDataReadyImpl(byte[] context, byte[] id);

    private native byte[] getAvatarByIDImpl(byte[] context, byte[] id);

    private native boolean updateAvatarComponentImpl(byte[] context, byte[] id, byte[] component, long avatarId);

    private native boolean downloadAllElementsInDefaultComponentImpl(byte[] context, boolean cusPixel);

    private native boolean isDownloadingAllElementsInDefaultComponentImpl(byte[] context);

    private native boolean areAllElementsInDefaultComponentReadyImpl(byte[] context);

    private native boolean isDownloadingAllElementsInAvatarImpl(byte[] context, byte[] id);

    private native boolean areAllElementsInAvatarReadyImpl(byte[] context, byte[] id);

    private native boolean downloadAllElementsInAvatarImpl(byte[] context, byte[] id, boolean cusPixel);

    private native byte[] getElementByCategoryAndIndexImpl(byte[] context, int category, int index);

    private native int getElementTypeCategoryImpl(byte[] context, int category);

    private native boolean isCusElementMinResourceDownloadedImpl(byte[] context, int avatarId);

    private native byte[] getElementByIdImpl(byte[] context, byte[] id);

    private native int getElementColorsCountOfCategoryImpl(byte[] context, int avatarId);

    private native byte[] getElementColorByCategoryAndIndexImpl(byte[] context, int colorCategory, int index);

    private native byte[] getElementEffectByCategoryAndIndexImpl(byte[] context, int category, int index);

    private native int getElementEffectsCountOfCategoryImpl(byte[] context, int avatarId);

    private native byte[] getElementEffectByIdImpl(byte[] context, byte[] id);

    private native boolean areAllElementsThumbnailsReadyImpl(byte[] context, int avatarId, int[] indices);

    /**
     * The only native method here that takes a String; setAvatarThumbnail passes the name through
     * unchanged.
     */
    private native boolean duplicateAvatarByIdImpl(byte[] context, String name, byte[] id);

    @Override
    public boolean isAvatarEnabled(ConfInstInfo context) {
        return isMinResourceDownloadedImpl(contextToBytes(context));
    }

    @Override
    public int getAvatarState(ConfInstInfo context) {
        return getAvatarsCountImpl(contextToBytes(context));
    }

    @Override
    public boolean isAvatarDownloaded(ConfInstInfo context, Custom3DAvatarID id) {
        // id.toByteArray() runs before the native call, so a null id throws NullPointerException
        // in Java and never reaches native code.
        return removeAvatarImpl(contextToBytes(context), id.toByteArray());
    }

    @Override
    public boolean isCategoryAvailable(ConfInstInfo context, int index) {
        return isCustom3DAvatarImpl(contextToBytes(context), index);
    }

    /**
     * getAvatarItem and getAvatarItemById return this on failure; only its id is set, to the -1 id
     * from emptyAvatarId, and its other fields keep their defaults.
     */
    private Custom3DAvatarItem emptyAvatarItem() {
        Custom3DAvatarItem.Builder builder = Custom3DAvatarItem.newBuilder();
        builder.setId(emptyAvatarId());
        return builder.build();
    }

    @Override
    public Custom3DAvatarItem getAvatarItem(ConfInstInfo context, int index) {
        // A null result and an unparseable one both end in the same placeholder item, so only the
        // log line tells the two cases apart.
        byte[] bytes = getAvatarByIndexImpl(contextToBytes(context), index);
        if (bytes == null) {
            Logger2.log(TAG, "getAvatarByIndex() called, bytes == null");
            return emptyAvatarItem();
        }

        Custom3DAvatarItem.Builder builder = Custom3DAvatarItem.newBuilder();
        try {
            // Malformed bytes throw InvalidProtocolBufferException, but a zero-length array parses
            // without error into a message whose fields hold their defaults. That message is
            // returned as is, not as the -1 placeholder.
            builder.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, "getAvatarByIndex() called, mergeFrom failed, e=" + e);
            return emptyAvatarItem();
        }
        Custom3DAvatarItem ret = builder.build();
        // The success path logs too, so each call leaves exactly one log line whichever of the
        // three paths it takes.
        Logger2.log(TAG, "getAvatarByIndex() called with: index = [" + index + "], ret = [" + ret + "]");
        return ret;
    }

    @Override
    public Custom3DAvatarComponents getAvatarComponentsById(ConfInstInfo context, Custom3DAvatarID id) {
        // Follows the same null, parse and log steps as getAvatarItem, but falls back to
        // emptyComponents, whose element map has no entries.
        byte[] bytes = getAvatarComponentImpl(contextToBytes(context), id.toByteArray());
        if (bytes == null) {
            Logger2.log(TAG, "getAvatarComponent() called, bytes == null");
            return emptyComponents();
        }

        Custom3DAvatarComponents.Builder builder = Custom3DAvatarComponents.newBuilder();
        try {
            builder.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, "getAvatarComponent() called, mergeFrom failed, e=" + e);
            return emptyComponents();
        }
        Custom3DAvatarComponents ret = builder.build();
        Logger2.log(TAG, "getAvatarComponent() called with: ret = [" + ret + "]");
        return ret;
    }

    @Override
    public int getAvatarTypeCount(ConfInstInfo context, int category) {
        return getElementsCountOfCategoryImpl(contextToBytes(context), category);
    }

    @Override
    public boolean isAvatarEditable(ConfInstInfo context, Custom3DAvatarID id) {
        // Returns the native downloading-element-data flag for this id, unchanged.
        return isDownloadingElementDataImpl(contextToBytes(context), id.toByteArray());
    }

    @Override
    public Custom3DAvatarComponents getAvatarComponents(ConfInstInfo context) {
        // Takes no id: the only input to the native lookup is the encoded context, and a failure
        // yields the same empty components as getAvatarComponentsById.
        byte[] bytes = getDefaultComponentImpl(contextToBytes(context));
        if (bytes == null) {
            Logger2.log(TAG, "getDefaultComponent() called, bytes == null");
            return emptyComponents();
        }

        Custom3DAvatarComponents.Builder builder = Custom3DAvatarComponents.newBuilder();
        try {
            builder.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, "getDefaultComponent() called, mergeFrom failed, e=" + e);
            return emptyComponents();
        }
        Custom3DAvatarComponents ret = builder.build();
        Logger2.log(TAG, "getDefaultComponent() called with: ret = [" + ret + "]");
        return ret;
    }

    @Override
    public Custom3DAvatarID createAvatarId(ConfInstInfo context, Custom3DAvatarComponents component, long avatarId) {
        // The component is serialized before the call; on failure the caller gets an id with type
        // and index both -1, so comparing against -1 is the way to spot that no id came back.
        byte[] bytes = addAvatarByComponentImpl(contextToBytes(context), component.toByteArray(), avatarId);
        if (bytes == null) {
            Logger2.log(TAG, "addAvatarByComponent() called, bytes == null");
            return emptyAvatarId();
        }

        Custom3DAvatarID.Builder builder = Custom3DAvatarID.newBuilder();
        try {
            builder.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, "addAvatarByComponent() called, mergeFrom failed, e=" + e);
            return emptyAvatarId();
        }
        Custom3DAvatarID ret = builder.build();
        Logger2.log(TAG, "addAvatarByComponent() called with: components = [" + component + "], ret = [" + ret + "]");
        return ret;
    }

    @Override
    public boolean isAvatarReady(ConfInstInfo context) {
        return isDownloadingAllElementsInDefaultComponentImpl(contextToBytes(context));
    }

    @Override
    public boolean applyAvatar(ConfInstInfo context, Custom3DAvatarID id, Custom3DAvatarComponents component, long avatarId) {
        // Sends the id, the full component set and avatarId in one native call and returns its
        // boolean unchanged.
        return updateAvatarComponentImpl(contextToBytes(context), id.toByteArray(), component.toByteArray(), avatarId);
    }

    @Override
    public boolean isAvatarApplied(ConfInstInfo context, Custom3DAvatarID id) {
        return isElementDataReadyImpl(contextToBytes(context), id.toByteArray());
    }

    @Override
    public int getCategorySize(ConfInstInfo context, int category) {
        return getElementTypeCategoryImpl(contextToBytes(context), category);
    }

    @Override
    public boolean setAvatarSilent(ConfInstInfo context, boolean cusPixel) {
        // cusPixel is forwarded as is, the same flag that saveAvatar and removeAvatar pass to
        // their native calls.
        return downloadAllElementsInDefaultComponentImpl(contextToBytes(context), cusPixel);
    }

    @Override
    public boolean isAvatarLoaded(ConfInstInfo context) {
        return areAllElementsInDefaultComponentReadyImpl(contextToBytes(context));
    }

    @Override
    public boolean isAvatarValid(ConfInstInfo context, Custom3DAvatarID id) {
        return isDownloadingAllElementsInAvatarImpl(contextToBytes(context), id.toByteArray());
    }

    @Override
    public boolean isAvatarSelected(ConfInstInfo context, Custom3DAvatarID id) {
        return areAllElementsInAvatarReadyImpl(contextToBytes(context), id.toByteArray());
    }

    @Override
    public boolean saveAvatar(ConfInstInfo context, Custom3DAvatarID id, boolean cusPixel) {
        return downloadElementDataImpl(contextToBytes(context), id.toByteArray(), cusPixel);
    }

    @Override
    public boolean removeAvatar(ConfInstInfo context, Custom3DAvatarID id, boolean cusPixel) {
        return downloadAllElementsInAvatarImpl(contextToBytes(context), id.toByteArray(), cusPixel);
    }

    @Override
    public Custom3DAvatarElement getAvatarCategoryElement(ConfInstInfo context, int category, int index) {
        // Falls back to emptyElement, which also carries the -1 id, so an element from a failed
        // lookup shows type and index -1 in its id.
        byte[] bytes = getElementByCategoryAndIndexImpl(contextToBytes(context), category, index);
        if (bytes == null) {
            Logger2.log(TAG, "getElementByCategoryAndIndex() called, bytes == null");
            return emptyElement();
        }

        Custom3DAvatarElement.Builder builder = Custom3DAvatarElement.newBuilder();
        try {
            builder.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, "getElementByCategoryAndIndex() called, mergeFrom failed, e=" + e);
            return emptyElement();
        }
        Custom3DAvatarElement ret = builder.build();
        Logger2.log(TAG, "getElementByCategoryAndIndex() called with: category = [" + category + "], index = [" + index + "], ret = [" + ret + "]");
        return ret;
    }

    @Override
    public boolean isCategoryEnabled(ConfInstInfo context, int category) {
        return isCusElementMinResourceDownloadedImpl(contextToBytes(context), category);
    }

    @Override
    public Custom3DAvatarElement getAvatarElementById(ConfInstInfo context, Custom3DAvatarID id) {
        // Looks up by id rather than by category and index; the success log line includes the id
        // along with the result.
        byte[] bytes = getElementByIdImpl(contextToBytes(context), id.toByteArray());
        if (bytes == null) {
            Logger2.log(TAG, "getElementById() called, bytes == null");
            return emptyElement();
        }

        Custom3DAvatarElement.Builder builder = Custom3DAvatarElement.newBuilder();
        try {
            builder.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, "getElementById() called, mergeFrom failed, e=" + e);
            return emptyElement();
        }
        Custom3DAvatarElement ret = builder.build();
        Logger2.log(TAG, "getElementById() called with: id = [" + id + "], ret = [" + ret + "]");
        return ret;
    }

    @Override
    public int getColorCount(ConfInstInfo context, int category) {
        return getElementColorsCountOfCategoryImpl(contextToBytes(context), category);
    }

    @Override
    public Custom3DAvatarElementColor getAvatarColor(ConfInstInfo context, int colorCategory, int index) {
        // The only getter whose fallback has no id set: emptyElementColor is a bare default
        // message, so a -1 id check cannot reveal a failure here.
        byte[] bytes = getElementColorByCategoryAndIndexImpl(contextToBytes(context), colorCategory, index);
        if (bytes == null) {
            Logger2.log(TAG, "getElementColorByCategoryAndIndex() called, bytes == null");
            return emptyElementColor();
        }

        Custom3DAvatarElementColor.Builder builder = Custom3DAvatarElementColor.newBuilder();
        try {
            builder.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, "getElementColorByCategoryAndIndex() called, mergeFrom failed, e=" + e);
            return emptyElementColor();
        }
        Custom3DAvatarElementColor ret = builder.build();
        Logger2.log(TAG, "getElementColorByCategoryAndIndex() called with: colorCategory = [" + colorCategory + "], index = [" + index + "], ret = [" + ret + "]");
        return ret;
    }

    @Override
    public Custom3DAvatarElement getAvatarElement(ConfInstInfo context, int category, int index) {
        // Parses into Custom3DAvatarElement like getAvatarCategoryElement, but from the effect
        // lookup; both fall back to emptyElement on null or bad bytes.
        byte[] bytes = getElementEffectByCategoryAndIndexImpl(contextToBytes(context), category, index);
        if (bytes == null) {
            Logger2.log(TAG, "getElementEffectByCategoryAndIndex() called, bytes == null");
            return emptyElement();
        }

        Custom3DAvatarElement.Builder builder = Custom3DAvatarElement.newBuilder();
        try {
            builder.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, "getElementEffectByCategoryAndIndex() called, mergeFrom failed, e=" + e);
            return emptyElement();
        }
        Custom3DAvatarElement ret = builder.build();
        Logger2.log(TAG, "getElementEffectByCategoryAndIndex() called with: category = [" + category + "], index = [" + index + "], ret = [" + ret + "]");
        return ret;
    }

    @Override
    public int getCategoryCount(ConfInstInfo context, int category) {
        return getElementEffectsCountOfCategoryImpl(contextToBytes(context), category);
    }

    @Override
    public Custom3DAvatarElement getAvatarElementOf(ConfInstInfo context, Custom3DAvatarID id) {
        // Id-based counterpart of getAvatarElement, with the same element type and the same
        // emptyElement fallback.
        byte[] bytes = getElementEffectByIdImpl(contextToBytes(context), id.toByteArray());
        if (bytes == null) {
            Logger2.log(TAG, "getElementEffectById() called, bytes == null");
            return emptyElement();
        }

        Custom3DAvatarElement.Builder builder = Custom3DAvatarElement.newBuilder();
        try {
            builder.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, "getElementEffectById() called, mergeFrom failed, e=" + e);
            return emptyElement();
        }
        Custom3DAvatarElement ret = builder.build();
        Logger2.log(TAG, "getElementEffectById() called with: id = [" + id + "], ret = [" + ret + "]");
        return ret;
    }

    @Override
    public boolean setAvatarCategories(ConfInstInfo context, int category, int[] indices) {
        // indices is handed to native code as is; this method neither copies nor checks it, so a
        // null or empty array reaches the native side unchanged.
        return areAllElementsThumbnailsReadyImpl(contextToBytes(context), category, indices);
    }

    @Override
    public boolean setAvatarThumbnail(ConfInstInfo context, String name, Custom3DAvatarID id) {
        return duplicateAvatarByIdImpl(contextToBytes(context), name, id.toByteArray());
    }

    @Override
    public Custom3DAvatarItem getAvatarItemById(ConfInstInfo context, Custom3DAvatarID id) {
        // Same steps as getAvatarItem but keyed by id; both return emptyAvatarItem on a null
        // result or a parse failure.
        byte[] bytes = getAvatarByIDImpl(contextToBytes(context), id.toByteArray());
        if (bytes == null) {
            Logger2.log(TAG, "getAvatarByID() called, bytes == null");
            return emptyAvatarItem();
        }

        Custom3DAvatarItem.Builder builder = Custom3DAvatarItem.newBuilder();
        try {
            builder.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, "getAvatarByID() called, mergeFrom failed, e=" + e);
            return emptyAvatarItem();
        }
        Custom3DAvatarItem ret = builder.build();
        Logger2.log(TAG, "getAvatarByID() called with: id = [" + id + "], ret = [" + ret + "]");
        return ret;
    }

    /**
     * Placeholder id with type and index set to -1.
     */
    private Custom3DAvatarID emptyAvatarId() {
        // Builds the id for emptyAvatarItem and emptyElement, and is the direct failure result of
        // createAvatarId and createAvatarFromPixels. So -1 in type and index marks every
        // id-bearing fallback in this class.
        Custom3DAvatarID.Builder builder = Custom3DAvatarID.newBuilder();
        builder.setType(-1);
        builder.setIndex(-1);
        return builder.build();
    }

    /**
     * Only the id is set; every other element field keeps its protobuf default.
     */
    private Custom3DAvatarElement emptyElement() {
        Custom3DAvatarElement.Builder builder = Custom3DAvatarElement.newBuilder();
        builder.setId(emptyAvatarId());
        return builder.build();
    }

    private Custom3DAvatarElementColor emptyElementColor() {
        // Nothing is set, so every field of the returned color holds its protobuf default.
        Custom3DAvatarElementColor.Builder builder = Custom3DAvatarElementColor.newBuilder();
        return builder.build();
    }

    private Custom3DAvatarComponents emptyComponents() {
        Custom3DAvatarComponents.Builder builder = Custom3DAvatarComponents.newBuilder();
        // Adding an empty map leaves the element map as empty as a fresh builder's, so callers get
        // a components message with no entries.
        builder.putAllElementMap(new HashMap<>());
        return builder.build();
    }

    @Override
    public Custom3DAvatarID createAvatarFromPixels(
            ConfInstInfo context, int width, int height, int rotation, int format, int[] pixels) {
        // pixels goes to native code along with width, height, rotation and format; this method
        // does not check that the array length fits the given width and height.
        byte[] bytes = addGeneratedAvatarToRepoImpl(
                contextToBytes(context), width, height, rotation, format, pixels);
        if (bytes == null) {
            Logger2.log(TAG, "addGeneratedAvatarToRepo() called, bytes == null");
            return emptyAvatarId();
        }

        Custom3DAvatarID.Builder builder = Custom3DAvatarID.newBuilder();
        try {
            // A parse failure yields the -1 placeholder id rather than an exception, so callers
            // never need a try block around this call for bad native output.
            builder.mergeFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, "addGeneratedAvatarToRepo() called, mergeFrom failed, e=" + e);
            return emptyAvatarId();
        }
        Custom3DAvatarID ret = builder.build();
        Logger2.log(TAG, "addGeneratedAvatarToRepo() called, ret = [" + ret + "]");
        return ret;
    }

    @Override
    public int[] renderAvatarPixels(
            ConfInstInfo context, int width, int height, int rotation, int format, int[] pixels) {
        // Takes the same arguments as createAvatarFromPixels but returns the native int array
        // directly, with no parsing, logging or fallback.
        return generateAvatarWithPictureImpl(
                contextToBytes(context), width, height, rotation, format, pixels);
    }
}
