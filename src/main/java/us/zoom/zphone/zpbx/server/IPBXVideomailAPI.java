/*
 * Java facade over a native videomail and greeting service held through a long handle. Public
 * methods check their arguments (zero ids, null or empty strings, null protos) and the handle, and
 * return false, 0 or null before any native call when a check fails. Protobuf inputs are sent as
 * toByteArray bytes. Protobuf outputs arrive as bytes, are parsed here, and are logged and mapped
 * to null on a parse error. The IPBXVideomailEventSinkUI singleton is shared through setEventSink
 * and release. setEventSink initialises it if needed and registers its native handler. release
 * clears that registration and then uninitialises the sink.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPBXVideomailAPI {
    /**
     * Log tag used for every parse-failure message in this class.
     */
    private static final String TAG = "ISIPCallAPI";
    /**
     * Native service handle, fixed at construction. Zero makes every method a no-op returning its
     * neutral value.
     */
    private long nativeHandle;

    public IPBXVideomailAPI(long handle) {
        this.nativeHandle = handle;
    }

    /**
     * Does nothing if the handle is zero or the sink was never initialised. Clearing the native
     * registration before nativeUninit means the native object no longer refers to the sink's
     * handler when that handler is torn down and set to 0.
     */
    public void release() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return;
        }
        IPBXVideomailEventSinkUI eventSink = IPBXVideomailEventSinkUI.getInstance();
        if (!eventSink.initialized()) {
            return;
        }
        clearEventSinkImpl(handle);
        eventSink.nativeUninit();
    }

    public boolean setCacheGreetingFileId(String str) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return setCacheGreetingFileIdImpl(handle, str);
    }

    public String getCurrentUTCTime() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return currentUTCTimeForVideomailImpl(handle);
    }

    public PhoneProtos.IPBXVideomailProto getVideomail(long id) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] videomailImpl = getVideomailImpl(handle, id);
        // A null or empty byte array means no videomail exists for this id, so it returns null
        // without attempting a parse.
        if (videomailImpl == null || videomailImpl.length <= 0) {
            return null;
        }
        try {
            return PhoneProtos.IPBXVideomailProto.parseFrom(videomailImpl);
        } catch (InvalidProtocolBufferException e) {
            // The parse error is logged with its exception and swallowed, so callers only see
            // null.
            Logger2.error(TAG, e, "[getVideomail]exception");
            return null;
        }
    }

    public long reUploadVideomail(long id) {
        // A zero id is rejected before the handle is checked. Either case returns 0; any other
        // value is whatever the native call returns.
        if (id == 0) {
            return 0L;
        }
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0L;
        }
        return reUploadVideomailImpl(handle, id);
    }

    public boolean downloadCachedGreetingFile() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return downloadCachedGreetingFileImpl(handle);
    }

    public boolean downloadCachedGreetingFilePreview() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return downloadCachedGreetingFilePreviewImpl(handle);
    }

    public PhoneProtos.IPBXDownloadableProto getIPBXCachedGreeting() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] cachedGreetingImpl = getIPBXCachedGreetingImpl(handle);
        if (cachedGreetingImpl == null || cachedGreetingImpl.length <= 0) {
            return null;
        }
        try {
            return PhoneProtos.IPBXDownloadableProto.parseFrom(cachedGreetingImpl);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "[getIPBXCachedGreeting]exception");
            return null;
        }
    }

    public PhoneProtos.IPBXMyGreetingProto getIPBXMyGreeting() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] myGreetingImpl = getIPBXMyGreetingImpl(handle);
        if (myGreetingImpl == null || myGreetingImpl.length <= 0) {
            return null;
        }
        try {
            return PhoneProtos.IPBXMyGreetingProto.parseFrom(myGreetingImpl);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "[getIPBXMyGreeting]exception");
            return null;
        }
    }

    public long reUploadMyGreeting() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0L;
        }
        return reUploadMyGreetingImpl(handle);
    }

    public void setEventSink() {
        if (this.nativeHandle == 0) {
            return;
        }
        ISIPBaseListenerUI eventSink = IPBXVideomailEventSinkUI.getInstance();
        // Short-circuit logic: if the sink is already initialised, init is skipped and
        // registration proceeds. If it is not, init runs, and a result of 0 aborts without
        // registering; for example, init returning 0 leaves the sink unregistered. Any non-zero
        // init result continues.
        if (!eventSink.initialized() && eventSink.init() == 0) {
            return;
        }
        // Passes the sink's own native handler, not the Java object, so the native service can
        // reach the singleton sink.
        setEventSinkImpl(this.nativeHandle, eventSink.getMNativeHandler());
    }

    public boolean updateMyGreetingId() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return updateMyGreetingIdImpl(handle);
    }

    public boolean downloadFilePreview(long id, String str) {
        if (id == 0) {
            return false;
        }
        // A null or empty second argument is refused, just like a zero id, so native code never
        // receives an empty string here.
        if (StringUtils.isEmptyOrNull(str)) {
            return false;
        }
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return downloadFilePreviewImpl(handle, id, str);
    }

    public PhoneProtos.IPBXUploadableProto getIPBXUploadable(long id) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] uploadableImpl = getIPBXUploadableImpl(handle, id);
        if (uploadableImpl == null || uploadableImpl.length <= 0) {
            return null;
        }
        try {
            return PhoneProtos.IPBXUploadableProto.parseFrom(uploadableImpl);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "[getUploadable]exception");
            return null;
        }
    }

    public boolean deleteMyGreetingInCache() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return deleteMyGreetingInCacheImpl(handle);
    }

    public boolean downloadFile(long id, String str) {
        if (id == 0) {
            return false;
        }
        if (StringUtils.isEmptyOrNull(str)) {
            return false;
        }
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return downloadFileImpl(handle, id, str);
    }

    public String deleteMyGreeting() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        // Returns the native String result, or null when the handle is zero.
        return deleteMyGreetingImpl(handle);
    }

    public boolean deleteVideomailInCache(long id) {
        if (id == 0) {
            return false;
        }
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return deleteVideomailInCacheImpl(handle, id);
    }

    public String calcFileMd5(String str) {
        // An empty or null path returns null before the handle is checked. The result is whatever
        // string the native side computes.
        if (StringUtils.isEmptyOrNull(str)) {
            return null;
        }
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return calcFileMd5Impl(handle, str);
    }

    public long createMyGreeting() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0L;
        }
        return createMyGreetingImpl(handle);
    }

    public long createVideomail(String str, PhoneProtos.CmmCallVideomailProto videomailProto) {
        // Checks run in this order: null proto, then empty string, then zero handle; any of them
        // returns 0. The proto is serialized only after all three pass.
        if (videomailProto == null) {
            return 0L;
        }
        if (StringUtils.isEmptyOrNull(str)) {
            return 0L;
        }
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0L;
        }
        return createVideomailImpl(handle, str, videomailProto.toByteArray());
    }

    public long uploadVideomail(long id, PhoneProtos.IPBXVideomailParamsProto paramsProto) {
        if (id == 0) {
            return 0L;
        }
        if (this.nativeHandle == 0) {
            return 0L;
        }
        // Unlike createVideomail, a null params proto is not rejected. It is sent to native code
        // as a null byte array.
        return uploadVideomailImpl(this.nativeHandle, id, paramsProto != null ? paramsProto.toByteArray() : null);
    }

    public long uploadMyGreeting(PhoneProtos.IPBXVideomailParamsProto paramsProto) {
        if (this.nativeHandle == 0) {
            return 0L;
        }
        // Same rule as uploadVideomail: null params are forwarded as null bytes, and only a zero
        // handle returns 0.
        return uploadMyGreetingImpl(this.nativeHandle, paramsProto != null ? paramsProto.toByteArray() : null);
    }

    public boolean attachVideomailToCallLog(long id) {
        // A zero id returns false without a native call.
        if (id == 0) {
            return false;
        }
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return attachVideomailToCallLogImpl(handle, id);
    }

    public void clearVideomailCache() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return;
        }
        clearVideomailCacheImpl(handle);
    }

    /**
     * Deletes a cached videomail file by name under the given data folder.
     */
    public boolean deleteVideomailCache(String path, String name) {
        // Only the name is validated. The path is passed to native code as given, including null
        // or empty.
        if (StringUtils.isEmptyOrNull(name)) {
            return false;
        }
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return deleteVideomailCacheImpl(handle, path, name);
    }

    /**
     * Deletes a recorded videomail file by name under the given data folder.
     */
    public boolean deleteVideomailFile(String path, String name) {
        // As in deleteVideomailCache, only the name is checked and the path is forwarded as given.
        if (StringUtils.isEmptyOrNull(name)) {
            return false;
        }
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return deleteVideomailFileImpl(handle, path, name);
    }

    public boolean isVideomailEnabled() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isVideomailEnabledImpl(handle);
    }

    public long getVideomailCount() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0L;
        }
        return getVideomailCountImpl(handle);
    }

    public boolean hasVideomail() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return hasVideomailImpl(handle);
    }

    public boolean hasMyGreeting() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return hasMyGreetingImpl(handle);
    }

    /**
     * Returns null for a zero handle, for null or empty bytes, or for a parse failure.
     */
    public PhoneProtos.IPBXDownloadableProto getDownloadableVideomail() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] downloadableImpl = getDownloadableVideomailImpl(handle);
        if (downloadableImpl == null || downloadableImpl.length <= 0) {
            return null;
        }
        try {
            return PhoneProtos.IPBXDownloadableProto.parseFrom(downloadableImpl);
        } catch (InvalidProtocolBufferException e) {
            // Logged under this method's tag. A parse failure is reported to the caller only as
            // null.
            Logger2.error(TAG, e, "[getDownloadableVideomail]exception");
            return null;
        }
    }

    public void cancelVideomailDownload() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return;
        }
        // No-op for a zero handle. Otherwise the native side decides what, if anything, is in
        // progress to cancel.
        cancelVideomailDownloadImpl(handle);
    }

    private native boolean attachVideomailToCallLogImpl(long handle, long id);
    private native void clearVideomailCacheImpl(long handle);
    private native boolean deleteVideomailCacheImpl(long handle, String path, String name);
    private native boolean deleteVideomailFileImpl(long handle, String path, String name);
    private native boolean isVideomailEnabledImpl(long handle);
    private native long getVideomailCountImpl(long handle);
    private native boolean hasVideomailImpl(long handle);
    private native boolean hasMyGreetingImpl(long handle);
    private native byte[] getDownloadableVideomailImpl(long handle);
    private native void cancelVideomailDownloadImpl(long handle);

    private native String calcFileMd5Impl(long handle, String str);

    private native void clearEventSinkImpl(long handle);

    private native long createMyGreetingImpl(long handle);

    private native long createVideomailImpl(long handle, String str, byte[] data);

    private native String currentUTCTimeForVideomailImpl(long handle);

    private native String deleteMyGreetingImpl(long handle);

    private native boolean deleteMyGreetingInCacheImpl(long handle);

    private native boolean deleteVideomailInCacheImpl(long handle, long id);

    private native boolean downloadCachedGreetingFileImpl(long handle);

    private native boolean downloadCachedGreetingFilePreviewImpl(long handle);

    private native boolean downloadFileImpl(long handle, long id, String str);

    private native boolean downloadFilePreviewImpl(long handle, long id, String str);

    private native byte[] getIPBXCachedGreetingImpl(long handle);

    private native byte[] getIPBXMyGreetingImpl(long handle);

    private native byte[] getIPBXUploadableImpl(long handle, long id);

    private native byte[] getVideomailImpl(long handle, long id);

    private native long reUploadMyGreetingImpl(long handle);

    private native long reUploadVideomailImpl(long handle, long id);

    private native boolean setCacheGreetingFileIdImpl(long handle, String str);

    private native void setEventSinkImpl(long handle, long sinkHandle);

    private native boolean updateMyGreetingIdImpl(long handle);

    private native long uploadMyGreetingImpl(long handle, byte[] data);

    private native long uploadVideomailImpl(long handle, long id, byte[] data);
}
