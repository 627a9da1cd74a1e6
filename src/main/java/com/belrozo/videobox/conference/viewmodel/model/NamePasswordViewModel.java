package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

/** The join name/passcode part of the conference view model: hands what the user typed to the conference. */
public class NamePasswordViewModel extends BaseConfModel {

    public NamePasswordViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "NamePasswordViewModel";
    }

    public void submitNamePassword(@Nullable String password, @Nullable String screenName) {
        ConfInstMgr.getInstance().getDefaultConfInst().onUserInputPassword(password, screenName, false);
    }
}
