package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveRefreshData;
import com.belrozo.videobox.conference.viewmodel.model.ui.DialogData;
import com.belrozo.videobox.conference.viewmodel.model.ui.StatusRefreshRequest;

import us.zoom.libtools.lifecycle.LiveDataWrapper;

/** The status part of the conference view model. Stored in the conference view model under its class name. */
public class ConfStatusViewModel extends BaseConfModel {

    public ConfStatusViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "ConfStatusViewModel";
    }

    /**
     * The NDI broadcast status changed: asks the dialog proxy for its NDI_BROADCAST_STATUS_CHANGED
     * dialog (LiveStreamedOnNDIDialog.showIfPossible decides whether it shows).
     */
    public void notifyNDIStatusChanged() {
        mConfViewModel.getMutableLiveData(ZmConfDialogLiveDataType.SHOW_DIALOG_FRAGMENT)
                .setValue(new DialogData(ZmDialogFragmentType.NDI_BROADCAST_STATUS_CHANGED));
    }

    /** Asks the meeting status observers to read the archive status (without a disclaimer prompt) and the summary status again. */
    public void requestStatusRefresh(@NonNull StatusRefreshRequest request) {
        LiveDataWrapper archive = getMutableLiveData(ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE);
        if (request.isRefreshArchive() && archive != null) {
            archive.setValue(new ArchiveRefreshData(true, false));
        }
        LiveDataWrapper summary = getMutableLiveData(ZmConfLiveDataType.MEETING_STATUS_REFRESH_SUMMARY);
        if (request.isRefreshSummary() && summary != null) {
            summary.setValue(true);
        }
    }
}
