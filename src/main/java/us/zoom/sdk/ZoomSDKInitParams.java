/*
 * Mutable settings passed to ZoomSDK.initialize. Fields left unset keep the Java defaults of null,
 * false or 0.
 */
package us.zoom.sdk;

public class ZoomSDKInitParams {
    public String domain;
    public String jwtToken;
    public boolean enableLog;
    public int logSize;
    public boolean enableGenerateDump;
    public boolean enableLogicalMultiCamera;
    public boolean autoRetryVerifyApp;
    public int wrapperType;
    // Only its ordinal is read (0 when null).
    public Enum<?> appLocal;
    /**
     * One memory mode each for audio, video and share raw data.
     */
    public ZoomSDKRawDataMemoryMode audioRawDataMemoryMode;
    public ZoomSDKRawDataMemoryMode videoRawDataMemoryMode;
    public ZoomSDKRawDataMemoryMode shareRawDataMemoryMode;
}
