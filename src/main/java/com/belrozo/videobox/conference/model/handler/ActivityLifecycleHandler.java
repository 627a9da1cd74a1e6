package com.belrozo.videobox.conference.model.handler;

/** Told of the start, resume and destroy of the activity whose view-group session it is registered with. */
public interface ActivityLifecycleHandler {
    void onActivityStart();

    void onActivityResume();

    void onActivityDestroy();
}
