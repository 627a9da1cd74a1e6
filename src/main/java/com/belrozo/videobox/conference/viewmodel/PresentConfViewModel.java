/*
 * Holds the local present-to-room share status as one of three int constants and turns status
 * changes into PresentRoomUIInfo flags posted to the PRESENT_ROOM_UICHANGED live data. A
 * present-to-room status listener is registered in onCreated and removed in onCleared, and its
 * callbacks post refresh flags the same way. getShareStatusModel combines the conference status,
 * this status and the whiteboard state to decide whether sharing may start.
 */
package com.belrozo.videobox.conference.viewmodel;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ShareStatusInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.PresentRoomUIInfo;
import com.belrozo.videobox.ptapp.IPresentToRoomStatusListener;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.share.base.ShareBaseSingleton;

public class PresentConfViewModel extends BaseConfModel {
    private int status = STATUS_NONE;

    public static final int STATUS_NONE = 0;
    public static final int STATUS_SHARING = 1;
    public static final int STATUS_PAUSED = 2;

    public PresentConfViewModel(ZmBaseConfViewModel baseConfViewModel) {
        super(baseConfViewModel);
    }

    /**
     * The value is stored even when it matches no constant, but then nothing is posted; e.g. 3
     * makes isStatusNone and isStatusPaused both false. SHARING also tells the presenter manager
     * that sharing started before the UI update.
     */
    public void setShareStatus(int status) {
        Logger2.debug(getTag(),"setShareStatus status=" + status);
        this.status = status;
        PresentRoomUIInfo iRoomInfo = new PresentRoomUIInfo();
        if (this.status == STATUS_SHARING) {
            SharePresenterMgrFacade.INSTANCE.getDi().getPresenterMgr().onSharingStarted();
            iRoomInfo.setRefreshToolbar(true);
            iRoomInfo.setRefreshShareButton(true);
        } else if (this.status == STATUS_PAUSED) {
            iRoomInfo.setShowPausedTip(true);
            iRoomInfo.setPaused(true);
        } else if(this.status == STATUS_NONE) {
            iRoomInfo.setRefreshShareButton(true);
        } else {
            return;
        }
        postUIChange(iRoomInfo);
    }

    public boolean isStatusNone() {
        return this.status == STATUS_NONE;
    }

    public ShareStatusInfo getShareStatusModel() {
        ShareStatusInfo shareStatusInfo = new ShareStatusInfo();
        int confStatus = ConfInstMgr.getInstance().getDefaultConfInst().getConfStatus();
        // Sharing is enabled only when the conference status is 13 or 15, no local share is active
        // or paused, and no whiteboard share is in progress; otherwise setShareEnabled is never
        // called.
        if ((confStatus == 13 || confStatus == 15)
                && isStatusNone()
                && !ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().isShareInProgress()) {
            shareStatusInfo.setShareEnabled(true);
        }

        return shareStatusInfo;
    }


    public boolean isStatusPaused() {
        return this.status == STATUS_PAUSED;
    }



    @Override
    protected String getTag() {
        return "ZmPresentConfModel";
    }

    private IPresentToRoomStatusListener roomStatusListener = new IPresentToRoomStatusListener() {
        @Override
        public void presentToRoomStatusUpdate(int status) {
            // This switch reads the callback's argument, which shadows the status field. A value
            // of 20 refreshes the toolbar and share button, 21 refreshes only the toolbar, and any
            // other value posts nothing.
            switch (status) {
                case 20: {
                    PresentRoomUIInfo iRoomInfo = new PresentRoomUIInfo();
                    iRoomInfo.setRefreshToolbar(true);
                    iRoomInfo.setRefreshShareButton(true);
                    postUIChange(iRoomInfo);

                }
                break;

                case 21: {
                    PresentRoomUIInfo iRoomInfo = new PresentRoomUIInfo();
                    iRoomInfo.setRefreshToolbar(true);
                    postUIChange(iRoomInfo);

                }
                break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onCleared() {
        // The listener is removed before the base class clears, mirroring onCreated, which adds it
        // only after the base setup.
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (meetingService != null) {
            meetingService.removePresentToRoomStatusListener(roomStatusListener);
        }
        super.onCleared();
    }


    @Override
    public void onCreated() {
        super.onCreated();
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (meetingService != null) {
            meetingService.addPresentToRoomStatusListener(roomStatusListener);
        }
    }

    private void postUIChange(PresentRoomUIInfo uiInfo) {
        // Each call posts a new info object; when no live data exists for this type, the change is
        // dropped.
        MutableState2 cmd = getMutableLiveData(ZmConfLiveDataType.PRESENT_ROOM_UICHANGED);
        if (cmd != null) {
            cmd.setValue(uiInfo);
        }
    }
}
