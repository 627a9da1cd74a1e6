package us.zoom.zmsg.view.mm.thread;

import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.ptapp.IMProtos;

/** A threads screen as its presenter sees it: data results, reloads and the host's visibility. */
public interface ThreadsUICallback extends ThreadsAdapter, LifecycleOwner {
    void onThreadDataResult(IMProtos.ThreadDataResult threadDataResult);

    void reloadSession();

    boolean isHostResumed();

    boolean isHostVisible();

    void onSessionUpdated(String sessionId);
}
