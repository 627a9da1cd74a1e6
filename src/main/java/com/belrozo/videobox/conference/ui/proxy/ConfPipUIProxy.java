/*
 * Proxy for the picture-in-picture meeting window. It owns three child proxies and passes attach
 * and detach to each of them. attach rebuilds the children before attaching them, so every attach
 * starts from fresh instances.
 */
package com.belrozo.videobox.conference.ui.proxy;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.CallSuper;

import com.belrozo.videobox.conference.ui.proxy.pip.PipConfUIProxy;
import com.belrozo.videobox.conference.ui.proxy.pip.StatePipUiProxy;
import com.belrozo.videobox.conference.ui.proxy.pip.StatusPipUiProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;

public class ConfPipUIProxy extends BaseConfUIProxy {

    private List<BaseConfUIProxy> childProxies = new ArrayList<>();

    @CallSuper
    @Override
    public void attach(ZMActivity activity) {
        super.attach(activity);
        // Any children left from an earlier attach are detached before they are replaced.
        rebuildChildProxies();

        for (BaseConfUIProxy uiProxy : childProxies) {
            uiProxy.attach(activity);
        }

        ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        // A missing view model is only reported, and the children stay attached.
        if (viewModel == null) {
            ThrowUtils.throwNullPointer("attach");
        }
    }

    @Override
    protected String getTag() {
        return "ZmConfMainUIProxy";
    }

    @CallSuper
    @Override
    public void detach() {
        // Children detach before the base detach, and the next attach refills the emptied list.
        for (BaseConfUIProxy uiProxy : childProxies) {
            uiProxy.detach();
        }
        childProxies.clear();
        super.detach();
    }

    private void rebuildChildProxies() {
        for (BaseConfUIProxy uiProxy : childProxies) {
            uiProxy.detach();
        }
        childProxies.clear();
        childProxies.add(new StatusPipUiProxy());
        childProxies.add(new PipConfUIProxy());
        childProxies.add(new StatePipUiProxy());
    }
}
