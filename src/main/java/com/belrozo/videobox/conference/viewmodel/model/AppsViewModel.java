package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfAppsHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveRefreshData;
import com.belrozo.videobox.conference.viewmodel.model.ui.MeetingStatusInfo;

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

    /**
     * Reads the meeting's app list again (from the list already read with useCache), asks the meeting for a new
     * list when requestList, and tells the status screen to redraw its apps button.
     */
    public void refreshApps(boolean useCache, boolean requestList) {
        ConfAppsHelper.loadConfApps(useCache);
        CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
        if (requestList && confAppMgr != null) {
            confAppMgr.requestConfAppList();
        }
        LiveDataWrapper liveData = getMutableLiveData(ZmConfLiveDataType.CONF_APP_LIST_UPDATED);
        if (liveData != null) {
            liveData.setValue(true);
        }
    }

    /**
     * The archive status is read again: the meeting status is handed the current archive state, with the reminder
     * when the data asks to prompt the archive disclaimer.
     */
    public void onArchiveRefresh(@NonNull ArchiveRefreshData data) {
        IConfStatus confStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        LiveDataWrapper liveData = getMutableLiveData(ZmConfLiveDataType.MEETING_STATUS_HANDLE_ARCHIVE);
        if (!data.isRefresh() || confStatus == null || liveData == null) {
            return;
        }
        MeetingStatusInfo info = new MeetingStatusInfo();
        info.setArchiveState(confStatus.hasCMAInProgress(), confStatus.getCMAOptions(), data.isPromptDisclaimer(),
                "normal_archive_des");
        liveData.setValue(info);
    }
}
