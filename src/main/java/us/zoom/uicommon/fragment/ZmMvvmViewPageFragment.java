/*
 * Base fragment that its owner can resume and stop by explicit calls. performResume and
 * performStop check mResumed, call onRealResume or onRealPause, and forward ON_RESUME or ON_STOP
 * to the view lifecycle registry from UiUtils when one exists. They return whether they acted, and
 * the real callbacks log under the subclass tag.
 */
package us.zoom.uicommon.fragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.UiUtils;

public abstract class ZmMvvmViewPageFragment extends ZmBaseFragment {
    /**
     * Log tag supplied by each subclass.
     */
    protected abstract String getTAG();

    @Override
    protected void onRealPause() {
        super.onRealPause();
        Logger2.debug(getTAG(), "onRealPause: ");
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        Logger2.debug(getTAG(), "onRealResume: ");
    }

    public boolean performResume() {
        Logger2.debug(getTAG(), "performResume mResumed=%b", mResumed);
        if (!mResumed) {
            onRealResume();
            LifecycleRegistry registry = UiUtils.getViewLifecycleRegistry(this);
            if (registry != null) {
                // A null registry skips the lifecycle event, but the real resume still ran.
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }
            return true;
        }
        return false;
    }

    public boolean performStop() {
        Logger2.debug(getTAG(), "performStop mResumed=%b", mResumed);
        // Returns false without effect when not resumed.
        if (mResumed) {
            onRealPause();
            LifecycleRegistry registry = UiUtils.getViewLifecycleRegistry(this);
            if (registry != null) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }
            return true;
        }
        return false;
    }

}
