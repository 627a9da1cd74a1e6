package com.belrozo.videobox.conference.viewmodel;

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
}
