package us.zoom.uicommon.model;

import androidx.annotation.NonNull;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Told by the meeting process's lifecycle listeners (ConfProcessStateImpl, ConfProcessListenerImpl) of each
 * ZMActivity created. Nothing in this tree reads what it would observe, so the hook does nothing more.
 */
public class ZmActivityObserver {

    private static final ZmActivityObserver instance = new ZmActivityObserver();

    @NonNull
    public static ZmActivityObserver getInstance() {
        return instance;
    }

    public void onActivityCreated(@NonNull ZMActivity activity) {
    }
}
