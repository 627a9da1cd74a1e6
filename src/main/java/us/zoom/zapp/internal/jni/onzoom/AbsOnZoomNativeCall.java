package us.zoom.zapp.internal.jni.onzoom;

import us.zoom.zapp.jni.common.IZappJNICallBackLifeCycle;

/**
 * Callbacks that native code invokes into Java for OnZoom apps. The abstract methods are
 * package-private, so only classes in this package can implement them.
 */
public abstract class AbsOnZoomNativeCall implements IZappJNICallBackLifeCycle {

    abstract void sinkOnGetAppContextDoneCall(String jsReqId);

    abstract void sinkSwitchZELobbyMode(String jsonString);

    abstract void sinkSetHybridHeader(String jsonString);

    abstract void sinkScanHybridQRCode(String jsReqId, String jsonString);

    abstract boolean sinkOnCommonNotificationToLobby(String jsonString);

    abstract void sinkOnJoinNewLobby(String jsReqId, String appId);

    abstract boolean sinkOpenFile(String devicePath);

    abstract boolean sinkCheckFileStatus(String devicePath);

    abstract String sinkGetDownloadFilePath(String devicePath);

    abstract void sinkOnJ2cCloseLobby(String jsReqId, String appId);

    abstract void sinkOnJ2cLobbyPageLoad(String jsReqId, String appId);

    abstract void sinkOnJ2cMinimizeLobby(String jsReqId, String appId);

    abstract void sinkOnJ2cScreenShot(String jsReqId, String appId);
}
