package us.zoom.zphone.zpbx.server;

/**
 * Wrapper over the native download-info pointer that IPBXFile.getDownloadInfo() hands out.
 */
public class IPBXFileDownloadInfo {
    private final long nativeHandle;

    public IPBXFileDownloadInfo(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }
}
