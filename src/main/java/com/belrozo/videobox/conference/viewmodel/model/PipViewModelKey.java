package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.pip.VideoPipModel;

import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.videomeetings.R;

/**
 * The video part of the main conference view model, stored under its class name. The PiP view
 * model stores a plain VideoPipModel under the same key; callers fetch a VideoPipModel and check
 * for this class before asking it about a host's start-video request.
 */
public class PipViewModelKey extends VideoPipModel {

    public PipViewModelKey(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "PipViewModelKey";
    }

    /** The host asks me to start my video: the start-my-video-now-or-later dialog asks me first. */
    public void onVideoUnmuteRequested(@NonNull ConfCmdData data) {
        LiveDataWrapper dialog = getSingleMutableLiveData(ZmConfDialogLiveDataType.SHOW_ASK_START_VIDEO_DLG);
        if (dialog != null) {
            dialog.setValue(R.string.zm_msg_video_host_ask_to_start_video);
        }
    }
}
