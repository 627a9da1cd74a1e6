package com.belrozo.videobox.sdk;

/** Installed by the SDK's initialization: the meeting runs embedded in the caller's app, and its conference is cleaned up here. */
public class SDKDimensionDelegate implements SDKDimensionMgr.ConfHandler {
    @Override
    public void cleanupConf() {
        SDKDimensionMgr.getInstance().resetConfState();
    }
}
