package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveRefreshData;

import us.zoom.libtools.lifecycle.LiveDataWrapper;

/** The conference apps part of the conference view model. Stored in the conference view model under its class name. */
public class AppsViewModel extends BaseConfModel {

    public AppsViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "AppsViewModel";
    }

    /** Posts the data to the MEETING_STATUS_REFRESH_ARCHIVE observers. */
    public void setArchiveRefreshData(@NonNull ArchiveRefreshData data) {
        LiveDataWrapper liveData = getMutableLiveData(ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE);
        if (liveData != null) {
            liveData.setValue(data);
        }
    }
}
