/*
 * Base for handlers bound to one render view. It holds the view weakly, exposes the view and its
 * FragmentActivity, and owns a ConfLiveDataRegistry that subclasses fill in startListener and that
 * stopListener empties.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.UiUtils;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

public abstract class BaseRenderViewHandler<T extends ZmAbsRenderView> {

    /**
     * Null until the first attach, and after a detach it stays non-null with a cleared referent.
     */
    protected WeakReference<T> mRenderViewRef;

    private final String mTag;

    protected ConfLiveDataRegistry mAddOrRemoveConfLiveDataImpl = new ConfLiveDataRegistry();

    public BaseRenderViewHandler(String renderTag) {
        this.mTag = renderTag;
    }

    public void attachRenderView(T renderView) {
        if (mRenderViewRef != null) {
            mRenderViewRef.clear();
        }
        mRenderViewRef = new WeakReference<>(renderView);
        Logger2.info(getTAG(), "attachRenderView renderView=" + renderView);
    }

    public void dettachRenderView() {
        Logger2.info(getTAG(), "dettachRenderView");
        if (mRenderViewRef == null) {
            return;
        }
        mRenderViewRef.clear();
    }

    public abstract void startListener(FragmentActivity activity, LifecycleOwner lifecycleOwner);

    /**
     * Removes every observer added to the shared registry, whichever subclass added it.
     */
    public void stopListener() {
        mAddOrRemoveConfLiveDataImpl.removeAllObservers();
    }

    /**
     * Returns null when no view is attached or the attached view has been collected.
     */
    protected FragmentActivity getActivity() {
        T renatherView = getRenderView();
        if (renatherView != null) {
            return UiUtils.getFragmentActivity(renatherView);
        }
        return null;
    }

    public T getRenderView() {
        return mRenderViewRef != null ? mRenderViewRef.get() : null;
    }

    protected String getTAG() {
        return mTag;
    }
}
