package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.WaitJoinInfo;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

/** The conference state part of the conference view model. Stored in the conference view model under its class name. */
public class ConfStateModel extends BaseConfModel {

    public ConfStateModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "ConfStateModel";
    }

    /**
     * What the waiting-to-join screen shows, read from the meeting item: topic, meeting id and start time; a
     * recurring meeting without a start time says so in the time row.
     */
    @NonNull
    public WaitJoinInfo getWaitJoinInfo() {
        WaitJoinInfo info = new WaitJoinInfo();
        info.setWaitingMessageId(R.string.zm_msg_waiting_host_start_meeting_375907);
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        MeetingInfoProtos.MeetingInfoProto item = context == null ? null : context.getMeetingItem();
        if (item == null) {
            return info;
        }
        info.setTopic(item.getTopic());
        info.setMeetingId(StringUtils.formatMeetingNumber(item.getMeetingNumber(), 0));
        info.setStartTime(item.getStartTime());
        if (item.getStartTime() <= 0 && item.getType() == MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT) {
            info.setTxtResourceId(R.string.zm_lbl_time_recurring);
        }
        return info;
    }
}
