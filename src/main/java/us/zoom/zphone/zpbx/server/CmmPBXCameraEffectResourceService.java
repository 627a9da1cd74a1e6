/*
 * Wraps a native camera-effect resource service and keeps a Java list of effect resources that
 * mirrors it. getInstance lazily creates a shared instance through IMainService and, when the
 * native handle is nonzero, wires a native sink so that events reach listeners registered through
 * addListener. loadResourceViews rebuilds the list from native protobuf data: it drops the entries
 * it can release, adds two built-in items (none and blur), then adds one entry per native view.
 * Download state and progress are updated by webId, and release clears the list and frees the
 * native handle only if the native call succeeds.
 */
package us.zoom.zphone.zpbx.server;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ISIPBaseListenerUI;
import us.zoom.zphone.zpbx.CameraEffectResource;

public class CmmPBXCameraEffectResourceService {
    private static final String TAG = "CmmPBXCameraEffectResourceService";

    /**
     * Shared instance, replaced by getInstance whenever it is null or its native handle is zero.
     */
    public static CmmPBXCameraEffectResourceService instance;
    /**
     * Zero means the service was never created or was released, and most methods return early on
     * zero.
     */
    private long mNativeHandle = 0;

    /**
     * Holds the built-in items followed by native-backed items after a load; getResources hands
     * out this same list object.
     */
    @NonNull
    private final List<CameraEffectResource> resourceList = new ArrayList<>();

    @Nullable
    public static CmmPBXCameraEffectResourceService getInstance() {
        CmmPBXCameraEffectResourceService temp = instance;
        // A released instance counts as missing, so a new one is created. If IMainService is
        // unavailable, the old (possibly null or dead) instance is returned unchanged.
        if (temp == null || !temp.isAlive()) {
            IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (iMainService != null) {
                long serviceHandle = iMainService.createCameraResourceServiceFromPBXMediaClient();
                temp = new CmmPBXCameraEffectResourceService(serviceHandle);
                instance = temp;
                // A zero handle still becomes the instance but gets no sink; the next getInstance
                // call sees it as dead and retries creation.
                if (serviceHandle != 0) {
                    temp.connectSink();
                }
            }
        }
        return instance;

    }

    /**
     * Adds the none item with order 1 and the blur item with order 2, storing drawable ids in
     * position and copying each tag into its title. Nothing is added without an app context.
     */
    private void addDefaultResources() {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        CameraEffectResource emptyItem = new CameraEffectResource();
        emptyItem.setNoneItem(true);
        emptyItem.setPosition(R.drawable.zm_ve_item_default_bg_for_videobox);
        emptyItem.setTag(context.getString(R.string.zm_lbl_virtual_background_none_item_262452));
        emptyItem.setOrder(1);
        emptyItem.setTitle(emptyItem.getTag());
        CameraEffectResource blurItem = new CameraEffectResource();
        blurItem.setBlurItem(true);
        blurItem.setPosition(R.drawable.zm_ic_vb_blur);
        blurItem.setTag(context.getString(R.string.zm_lbl_virtual_background_blur_item_262452));
        blurItem.setOrder(2);
        blurItem.setTitle(blurItem.getTag());
        resourceList.add(emptyItem);
        resourceList.add(blurItem);
    }

    public void loadResourceViews() {
        long serviceHandle = mNativeHandle;
        if (serviceHandle == 0) {
            return;
        }
        byte[] byteData = createAllResourceViewImpl(serviceHandle);
        // Null or empty native data leaves the current list untouched; only non-empty data
        // triggers a rebuild.
        if (byteData != null && byteData.length > 0) {
            try {
                // Clearing first keeps repeated loads from duplicating entries. Entries whose
                // native release fails stay in the list.
                clearResources();
                addDefaultResources();
                // Parsing happens after the clear, so a parse failure leaves the list holding the
                // built-in items plus anything that could not be released.
                PhoneProtos.CmmPBXCameraEffectResourceViewListProto proto = PhoneProtos.CmmPBXCameraEffectResourceViewListProto.parseFrom(byteData);
                List<PhoneProtos.CmmPBXCameraEffectResourceViewProto> protoList = proto.getResourceList();
                for (PhoneProtos.CmmPBXCameraEffectResourceViewProto proto1 : protoList) {
                    resourceList.add(new CameraEffectResource(proto1));
                }
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "[createResourceView]exception");
            }
        }
    }


    private CmmPBXCameraEffectResourceService(long handle) {
        mNativeHandle = handle;
    }

    /**
     * Initializes the shared sink UI on first use. If that init returns zero, the native service
     * gets no sink and listeners receive nothing.
     */
    private void connectSink() {
        if (mNativeHandle == 0) {
            return;
        }
        ISIPBaseListenerUI sipListener = IPBXCameraEffectResourceSinkUI.getInstance();
        if (!sipListener.initialized()) {
            long sinkHandle = sipListener.init();
            if (sinkHandle == 0) {
                return;
            }
        }
        setSinkImpl(mNativeHandle, sipListener.getMNativeHandler());
    }

    public void addListener(@Nullable IPBXCameraEffectResourceSinkUI.IPBXCameraEffectResourceSinkListener l) {
        if (l == null) {
            return;
        }
        // Listeners live on the sink singleton rather than on this instance, so they survive
        // replacement of the service instance.
        IPBXCameraEffectResourceSinkUI.getInstance().addListener(l);
    }

    public void removeListener(@Nullable IPBXCameraEffectResourceSinkUI.IPBXCameraEffectResourceSinkListener l) {
        if (l == null) {
            return;
        }
        IPBXCameraEffectResourceSinkUI.getInstance().removeListener(l);
    }

    /**
     * Marks every entry whose webId matches (there may be more than one) as no longer downloading
     * and records whether the file is now local.
     */
    public void updateItemState(String webId, boolean isResourceExist) {
        if (StringUtils.isEmptyOrNull(webId)) {
            return;
        }
        if (CollectionUtils.isEmpty(resourceList)) {
            return;
        }
        for (CameraEffectResource viewProto : resourceList) {
            if (StringUtils.isSameString(viewProto.getWebId(), webId)) {
                viewProto.setDownloading(false);
                viewProto.setInLocal(isResourceExist);
            }
        }
    }

    /**
     * Stores the progress value as given on every matching entry, with no range check.
     */
    public void updateItemValue(String webId, int value) {
        if (StringUtils.isEmptyOrNull(webId)) {
            return;
        }
        if (CollectionUtils.isEmpty(resourceList)) {
            return;
        }
        for (CameraEffectResource viewProto : resourceList) {
            if (StringUtils.isSameString(viewProto.getWebId(), webId)) {
                viewProto.setDownloadProgress(value);
            }
        }
    }

    /**
     * Calls downloadResource for each entry. Entries with a zero handle, already downloading or
     * already local are skipped there.
     */
    public void downloadAllResources() {
        if (mNativeHandle == 0) {
            return;
        }
        if (CollectionUtils.isEmpty(resourceList)) {
            return;
        }
        for (CameraEffectResource viewProto : resourceList) {
            downloadResource(viewProto);
        }
    }

    /**
     * Asks native for the count, which may differ from resourceList size because the list also
     * holds the built-in items.
     */
    public int getResourceCount() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getResourceCountImpl(mNativeHandle);
    }

    @Nullable
    public List<CameraEffectResource> getResources() {
        return resourceList;
    }

    @Override
    protected void finalize() throws Throwable {
        release();
        super.finalize();
    }

    public boolean isAlive() {
        return mNativeHandle != 0;
    }

    /**
     * The list is cleared even when the handle is already zero. If releaseImpl fails the handle
     * stays set, so isAlive remains true and a later release can retry.
     */
    public void release() {
        clearResources();

        long serviceHandle = mNativeHandle;
        if (serviceHandle == 0) {
            return;
        }
        boolean ret = releaseImpl(mNativeHandle);
        if (ret) {
            mNativeHandle = 0;
        }
    }

    // Removes every resource that can be released; returns whether the list ended up empty.
    private boolean clearResources() {
        if (resourceList == null || resourceList.isEmpty()) {
            return true;
        }
        // Iterates over a copy because removeResource mutates resourceList.
        ArrayList<CameraEffectResource> resources = new ArrayList<>(resourceList);
        for (CameraEffectResource resource : resources) {
            removeResource(resource);
        }
        if (resourceList == null || resourceList.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Entries with a zero handle are removed directly; others are removed only if releasing their
     * native handle succeeds.
     */
    public void removeResource(@NonNull CameraEffectResource resource) {
        long resourceHandle = resource.getNativeHandle();
        boolean ret = resourceHandle == 0;
        if (!ret) {
            ret = resource.releaseNativeHandle();
        }
        if (ret) {
            resourceList.remove(resource);
        }
    }

    public boolean downloadResource(CameraEffectResource resource) {
        if (mNativeHandle == 0) {
            return false;
        }
        if (resource == null || resource.getNativeHandle() == 0) {
            return false;
        }
        // An in-progress or already local resource reports success without another native call.
        if (resource.isDownloading()) {
            return true;
        }
        if (resource.isInLocal()) {
            return true;
        }
        boolean ret = downloadResourceImpl(mNativeHandle, resource.getNativeHandle());
        if (ret) {
            // The flag is cleared again by updateItemState when native reports completion.
            resource.setDownloading(true);
        }
        return ret;
    }

    @Nullable
    public PhoneProtos.CmmPBXCameraEffectResourceViewProto getResourceView(long handle) {
        if (handle == 0) {
            return null;
        }
        byte[] byteData = getResourceViewImpl(handle);
        if (byteData == null || byteData.length <= 0) {
            return null;
        }
        try {
            return PhoneProtos.CmmPBXCameraEffectResourceViewProto.parseFrom(byteData);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getResourceView exception");
            return null;
        }
    }

    /**
     * Returns false for a zero handle without calling native.
     */
    public boolean releaseView(long handle) {
        if (handle == 0) {
            return false;
        }
        return releaseResourceViewImpl(handle);
    }

    //////////////// JNI call, native
    private native void setSinkImpl(long handle, long sinkHandle);

    /**
     * Returns a serialized view list proto, parsed by loadResourceViews.
     */
    private native byte[] createAllResourceViewImpl(long handle);

    private native boolean releaseImpl(long handle);

    private native int getResourceCountImpl(long handle);

    private native boolean downloadResourceImpl(long handle, long resourceHandle);

    private native byte[] getResourceViewImpl(long handle);

    private native boolean releaseResourceViewImpl(long handle);
}
