/*
 * Base for conference UI proxies. attach keeps only a weak reference to the activity. detach calls
 * removeAllObservers on the live data registry and release on the annotation registry, then drops
 * that reference, so getActivity returns null afterwards.
 */
package com.belrozo.videobox.conference.ui.proxy;

import java.lang.ref.WeakReference;

import androidx.annotation.CallSuper;

import com.belrozo.videobox.conference.viewmodel.livedata.AnnotationLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import us.zoom.uicommon.activity.ZMActivity;

public abstract class BaseConfUIProxy {
    private WeakReference<ZMActivity> activityRef;
    protected ConfLiveDataRegistry liveDataObservers = new ConfLiveDataRegistry();
    protected AnnotationLiveDataRegistry viewModelHelper = new AnnotationLiveDataRegistry();

    protected abstract String getTag();

    @CallSuper
    public void attach(ZMActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @CallSuper
    public void detach() {
        liveDataObservers.removeAllObservers();
        viewModelHelper.release();
        if (activityRef != null) {
            activityRef.clear();
        }
        activityRef = null;
    }

    protected ZMActivity getActivity() {
        // Null before attach, after detach, or once the activity has been garbage collected.
        return activityRef == null ? null : activityRef.get();
    }
}
