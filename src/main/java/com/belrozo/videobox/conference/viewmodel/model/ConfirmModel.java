package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfStatePipModel;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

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

    /**
     * The engine asks the join flow to look at the meeting's status: a meeting that waits for its host to start
     * shows the waiting-to-join view.
     */
    public void checkMeetingStatus() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        MeetingInfoProtos.MeetingInfoProto item = context == null ? null : context.getMeetingItem();
        if (item == null || item.getMeetingWaitStatus() == 0) {
            return;
        }
        ConfStatePipModel stateModel = mConfViewModel.getModel(ConfStateModel.class.getName());
        if (stateModel != null) {
            stateModel.switchViewMode(ZmConfViewMode.WAITING_JOIN_VIEW);
        }
    }
}
