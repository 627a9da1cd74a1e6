package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.CallConnectInfo;

/** The calling screen's part of the conference view model: what the call-connecting screen shows. */
public class CallingModel extends BaseConfModel {
    @Nullable
    private CallConnectInfo callConnectInfo;

    public CallingModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "CallingModel";
    }

    @Nullable
    public CallConnectInfo getCallConnectInfo() {
        return callConnectInfo;
    }

    /** Drops the shown call, so the next calling screen starts from a fresh state. */
    public void reset() {
        callConnectInfo = null;
    }
}
