/*
 * Raises a main-session-changed signal for its view model whenever the BO module sends a message,
 * for as long as the model is alive. The listener is registered in onCreated after base setup and
 * unregistered in both onDestroyed and onCleared, so either teardown path removes it.
 */
package com.belrozo.videobox.conference.viewmodel.model.pip;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.ModuleMessageListener;
import com.belrozo.videobox.conference.service.ModuleListenerRegistry;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel;

import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.module.ZmModules;

public class BoConfPipModel extends BaseConfModel {

    public BoConfPipModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    /**
     * The message bytes are ignored; every message sets the value to true, so it carries nothing
     * beyond the fact that a message arrived.
     */
    private ModuleMessageListener mainSessionListener = new ModuleMessageListener() {
        @Override
        public void onMessageReceived(byte[] info) {
            LiveDataWrapper<Boolean> liveData = getMutableLiveData(BOLiveDataType.ON_MAIN_SESSION_STATE_CHANGED);
            // If no live data exists for this type, the message is dropped.
            if (liveData != null) {
                liveData.setValue(true);
            }
        }
    };

    @Override
    protected String getTag() {
        return "ZmBoConfPipModel";
    }

    @Override
    public void onDestroyed() {
        ModuleListenerRegistry.unregister(ZmModules.MODULE_BO.toString(), mainSessionListener);

        super.onDestroyed();
    }

    @Override
    public void onCleared() {
        super.onCleared();

        ModuleListenerRegistry.unregister(ZmModules.MODULE_BO.toString(), mainSessionListener);
    }

    @Override
    public void onCreated() {
        super.onCreated();

        ModuleListenerRegistry.register(ZmModules.MODULE_BO.toString(), mainSessionListener);
    }

}
