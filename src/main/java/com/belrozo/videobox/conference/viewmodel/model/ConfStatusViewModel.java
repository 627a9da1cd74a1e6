package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.DialogData;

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
}
