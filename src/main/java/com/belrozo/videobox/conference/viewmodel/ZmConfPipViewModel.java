package com.belrozo.videobox.conference.viewmodel;

import com.belrozo.videobox.conference.viewmodel.model.PipViewModelKey;
import com.belrozo.videobox.conference.viewmodel.model.pip.BoConfPipModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.VideoPipModel;

/**
 * The activity view model of the conference picture-in-picture screen. ConfStatePipModel publishes
 * the backstage and new-BO join/leave data only when its owner is this view model; the models
 * themselves live in the base's model map.
 */
public class ZmConfPipViewModel extends ZmBaseConfViewModel {
    @Override
    protected String getTag() {
        return "ZmConfPipViewModel";
    }

    /** The common models, the PiP share and video models under the main ones' keys, and the BO model. */
    @Override
    protected void initConfModels() {
        initCommonConfModels();
        addConfModel(ShareConfViewModel.class.getName(), new ShareConfPipViewModel(this));
        addConfModel(PipViewModelKey.class.getName(), new VideoPipModel(this));
        addConfModel(BoConfPipModel.class.getName(), new BoConfPipModel(this));
    }
}
