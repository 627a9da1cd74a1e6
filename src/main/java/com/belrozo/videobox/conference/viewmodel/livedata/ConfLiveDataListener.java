package com.belrozo.videobox.conference.viewmodel.livedata;

/** Holder of conference live data that ConfViewModelMgr notifies and releases. */
public interface ConfLiveDataListener {
    void notifyChanged();

    /** destroyAll: the conference resources are being released as a whole. */
    void release(boolean destroyAll);
}
