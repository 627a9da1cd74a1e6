package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

/** The user part of the conference view model. Stored in the conference view model under its class name. */
public class UserConfModel extends BaseConfModel {

    public UserConfModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "UserConfModel";
    }
}
