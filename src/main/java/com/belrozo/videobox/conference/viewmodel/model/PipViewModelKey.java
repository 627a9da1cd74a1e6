package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

/** The picture-in-picture part of the conference view model. Stored in the conference view model under its class name. */
public class PipViewModelKey extends BaseConfModel {

    public PipViewModelKey(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "PipViewModelKey";
    }
}
