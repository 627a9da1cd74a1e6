/*
 * Java front end to the native hybrid SDK. The static block loads the native libraries, and each
 * init overload serializes its parameters to protobuf bytes for initImpl and keeps the returned
 * handle; a zero handle means failure. Only the unified-mode init also starts the four IPC port
 * singletons with this process's pid, and unInit tears them down before releasing the native side.
 * Instance fields track one SDK session, while the notification-content map is static, shared by
 * every instance and keyed by business type.
 */
package us.zoom.hybrid.jni;

import android.view.ViewGroup;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import us.zoom.ZoomHybridSDK.android.proto.ZoomHybridSDKProtos;
import us.zoom.hybrid.HybridApplication;
import us.zoom.hybrid.ipc.Meeting2PTIPCPort;
import us.zoom.hybrid.ipc.PT2MeetingIPCPort;
import us.zoom.hybrid.ipc.ZHybridClient2ServerPort;
import us.zoom.hybrid.ipc.ZHybridServer2ClientPort;

public class ZHybridSDK {
    private static final String TAG = "ZHybridSDK";

    //HybridSDK init state
    private boolean initialized = false;
    //native handler pointer
    private long nativeHandler = 0L;
    //container handler pointer
    private long containerHandler = 0L;
    //raw data initialized flag
    private boolean capturingRawData = false;
    private boolean ipcStarted = false;
    private int businessType = -1;
    /**
     * Filled only by the protobuf init overload and cleared per business type in unInit; because
     * it is static, it outlives any single instance.
     */
    private static Map<Integer, String> sNotificationContents = new HashMap<>();

    static {
        // Runs once when the class is first loaded; if any library cannot be found, loadLibrary
        // throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("zHybridSDK");
        System.loadLibrary("ZoomMeetingBridge");

        System.loadLibrary("annotate");
        System.loadLibrary("nydus");
        System.loadLibrary("mcm");
        System.loadLibrary("viper");
    }

    private String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }


    /**
     * Unified-mode setup. A second call while initialized returns true without applying the new
     * arguments.
     */
    public boolean init(
            String premeetingwebviewid,
            int businessType,
            ViewGroup inMeetingView
    ) {
        if (initialized) {
            return true;
        }
        // Set before the native call so that unInit knows this session started the IPC ports; the
        // split-mode overloads leave it false and skip port teardown.
        ipcStarted = true;
        ZoomHybridSDKProtos.ZMHybridSDKUnifiedModeInitParams.Builder initParamsBuilder = ZoomHybridSDKProtos.ZMHybridSDKUnifiedModeInitParams.newBuilder();
        initParamsBuilder.setBusinesstype(businessType);
        initParamsBuilder.setWebviewid(premeetingwebviewid);
        // Both pairs are initialized with this process's pid. PT2MeetingIPCPort then has its own
        // pid as peer, so its sends loop back to Meeting2PTIPCPort. Meeting2PTIPCPort loops back
        // only when this process is the one named after the package.
        PT2MeetingIPCPort.getInstance().initialize(HybridApplication.getInstance().getPid());
        Meeting2PTIPCPort.getInstance().initialize(HybridApplication.getInstance().getPid());
        // Flushed only after both ports of the pair are initialized, so the loopback receiver is
        // ready for anything it delivers.
        PT2MeetingIPCPort.getInstance().flushAllBufferedMessage();

        ZHybridServer2ClientPort.getInstance().initialize(HybridApplication.getInstance().getPid());
        ZHybridClient2ServerPort.getInstance().initialize(HybridApplication.getInstance().getPid());
        ZHybridServer2ClientPort.getInstance().flushAllBufferedMessage();

        // The ViewGroup goes to native code as a plain Object; a returned handle of 0 leaves
        // initialized false.
        nativeHandler = initImpl(initParamsBuilder.build().toByteArray(), inMeetingView);
        initialized = nativeHandler != 0L;
        this.businessType = businessType;
        return initialized;
    }

    /**
     * Does nothing unless init succeeded. The IPC ports are uninitialized first, then the
     * notification entry is dropped, and then the native side is released with both handles.
     */
    public void unInit() {
        if (!initialized) {
            return;
        }
        if (ipcStarted) {
            PT2MeetingIPCPort.getInstance().uninitialize(HybridApplication.getInstance().getPid());
            Meeting2PTIPCPort.getInstance().uninitialize(HybridApplication.getInstance().getPid());

            ZHybridServer2ClientPort.getInstance().uninitialize(HybridApplication.getInstance().getPid());
            ZHybridClient2ServerPort.getInstance().uninitialize(HybridApplication.getInstance().getPid());
        }
        sNotificationContents.remove(businessType);
        unInitImpl(nativeHandler, containerHandler);
        // Zeroing the handle makes updateSplitModeInMeetingWebViewRequestHeaderMap return early
        // from now on.
        nativeHandler = 0;
        initialized = false;
        ipcStarted = false;
    }

    /**
     * Split-mode setup with the headers nested in an in-meeting webview config; it neither starts
     * IPC ports nor records notification content.
     */
    @Deprecated
    public boolean init(
            String premeetingwebviewid,
            String homeurl,
            String inmeetingtitle,
            Map<String, String> inmeetingwebviewconfig,
            int businessType
    ) {
        if (initialized) {
            return true;
        }

        ZoomHybridSDKProtos.ZMHybridSDKSplitModeInitParams.Builder initParamsBuilder
                = ZoomHybridSDKProtos.ZMHybridSDKSplitModeInitParams.newBuilder();
        ZoomHybridSDKProtos.ZMHybridSDKInMeetingWebViewConfig.Builder inmeetingwebviewconfigBuilder
                = ZoomHybridSDKProtos.ZMHybridSDKInMeetingWebViewConfig.newBuilder();

        //初始化参数赋值
        initParamsBuilder.setPremeetingwebviewid(premeetingwebviewid);
        initParamsBuilder.setBusinesstype(businessType);
        initParamsBuilder.setInmeetingtitle(inmeetingtitle);

        //Config window配置
        inmeetingwebviewconfigBuilder.setHomeurl(homeurl);
        inmeetingwebviewconfigBuilder.putAllRequestheadermap(inmeetingwebviewconfig);
        initParamsBuilder.setInmeetingwebviewconfig(inmeetingwebviewconfigBuilder);


        //初始化jni
        nativeHandler = initImpl(initParamsBuilder.build().toByteArray());

        initialized = nativeHandler != 0L;
        this.businessType = businessType;
        return initialized;
    }

    /**
     * Sends a config that holds only the header map; does nothing before a successful init or
     * after unInit.
     */
    public void updateSplitModeInMeetingWebViewRequestHeaderMap(Map<String, String> map) {
        if (nativeHandler == 0) {
            return;
        }
        ZoomHybridSDKProtos.ZMHybridSDKInMeetingWebViewConfig.Builder inmeetingwebviewconfigBuilder = ZoomHybridSDKProtos.ZMHybridSDKInMeetingWebViewConfig.newBuilder();
        inmeetingwebviewconfigBuilder.putAllRequestheadermap(map);
        updateSplitModeInMeetingWebViewRequestHeaderMapImpl(nativeHandler, inmeetingwebviewconfigBuilder.build().toByteArray());
    }

    public boolean init(ZoomHybridSDKProtos.ZMHybridSDKSplitModeInitParams splitModeInitParams) {
        if (initialized) {
            return true;
        }
        // Stored before the native call, so the entry remains even when initImpl returns 0.
        sNotificationContents.put(splitModeInitParams.getBusinesstype(), splitModeInitParams.getNotificationcontent());
        businessType = splitModeInitParams.getBusinesstype();
        nativeHandler = initImpl(splitModeInitParams.toByteArray());
        initialized = nativeHandler != 0L;
        return initialized;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Returns null for a business type that was never registered or has been removed by unInit.
     */
    public static String getNotificationContent(int businesstype) {
        return sNotificationContents.get(businesstype);
    }

    /**
     * Null buffers are dropped before they reach native code. After the call, capturingRawData
     * equals the native result: true on success, false on failure.
     */
    public void setCaptureRawData(int width, int height, int bytesPerPixel, int orientation, int bytesPerRow, int rotatedDegree, int pixelFormat, ByteBuffer buffer) {
        if (buffer == null) {
            return;
        }
        boolean initSuccess = setCaptureRawDataImpl(width,
                height,
                bytesPerPixel,
                orientation,
                bytesPerRow,
                rotatedDegree,
                pixelFormat,
                buffer);
        if (initSuccess && !capturingRawData) {
            capturingRawData = true;
        }
        if (!initSuccess && capturingRawData) {
            capturingRawData = false;
        }
    }

    public boolean init(String premeetingwebviewid,
                        String homeurl,
                        String inmeetingtitle,
                        int businessType
    ) {
        // Delegates with an empty header map, so no request headers are sent.
        return init(premeetingwebviewid, homeurl, inmeetingtitle, new HashMap<>(), businessType);
    }

    private native long initImpl(byte[] data);

    private native long initImpl(byte[] data, Object object);

    private native void unInitImpl(long nativeHandler, long containerHandler);

    private native void updateSplitModeInMeetingWebViewRequestHeaderMapImpl(long nativeHandler, byte[] configArray);

    public native boolean setCaptureRawDataImpl(int width,
                                                int height,
                                                int bytesPerPixel,
                                                int orientation,
                                                int bytesPerRow,
                                                int rotatedDegree,
                                                int pixelFormat,
                                                ByteBuffer buffer);

    private native void onShareStatusChangedImpl(boolean isSharing);
}
