package com.belrozo.nydus;

/** Tells the video engine of USB (UVC) cameras coming and going, by their unique id. */
public class UVCDevice {

    private static final UVCDevice instance = new UVCDevice();

    private UVCDevice() {
    }

    public static UVCDevice getInstance() {
        return instance;
    }

    public void notifyDeviceAttach(String uniqueId, boolean attached) {
        notifyDeviceAttachImpl(uniqueId, attached);
    }

    private native void notifyDeviceAttachImpl(String uniqueId, boolean attached);
}
