package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

/** Told when the size of the shared content of a share source changes. */
public interface ShareDataListener {
    void updateShareDataSize(int confInstType, long shareSourceId);
}
