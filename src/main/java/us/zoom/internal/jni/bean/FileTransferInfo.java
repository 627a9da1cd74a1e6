package us.zoom.internal.jni.bean;

/**
 * The progress of one file transfer, filled from native code.
 */
public class FileTransferInfo {
    public int state;
    public int transferredSize;
    public int percentage;
    public int bitsPerSecond;
}
