package com.belrozo.videobox.conference.viewmodel.livedata;

/** Told when its owner attaches to and detaches from the lifecycle it observes. */
public interface LifecycleCallback {
    void onAttach();

    void onDetach();
}
