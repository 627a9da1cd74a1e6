package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

/** The join-confirm part of the conference view model: whether the join dialog asks for a screen name. */
public class ConfirmModel extends BaseConfModel {
    private boolean screenNameRequired;

    public ConfirmModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "ConfirmModel";
    }

    public void setScreenNameRequired(boolean screenNameRequired) {
        this.screenNameRequired = screenNameRequired;
    }
}
