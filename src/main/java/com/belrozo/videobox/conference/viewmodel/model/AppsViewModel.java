package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveRefreshData;

import us.zoom.libtools.lifecycle.LiveDataWrapper;

/** The conference apps part of the conference view model. Stored in the conference view model under its class name. */
public class AppsViewModel extends BaseConfModel {

    /** The tab ids of the apps whose indicator is shown in the meeting status; the status screen adds and removes them. */
    private final List<String> confAppsList = new ArrayList<>();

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

    @NonNull
    public List<String> getConfAppsList() {
        return confAppsList;
    }
}
