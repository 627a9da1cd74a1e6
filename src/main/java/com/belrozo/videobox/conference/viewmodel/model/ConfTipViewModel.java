package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

/** The tips part of the conference view model. Stored in the conference view model under its class name. */
public class ConfTipViewModel extends BaseConfModel {
    /** Whether the conference screen currently shows its tip. */
    private boolean tipVisible;

    public ConfTipViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "ConfTipViewModel";
    }

    public void setTipVisible(boolean tipVisible) {
        this.tipVisible = tipVisible;
    }
}
