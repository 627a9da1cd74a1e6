package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

/** The allow-talk part of the conference view model. Stored in the conference view model under its class name. */
public class AllowTalkViewModel extends BaseConfModel {

    public AllowTalkViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "AllowTalkViewModel";
    }
}
