/*
 * Wraps a single share, identified by its sharing id. It looks up the sharer's name, attaches the
 * share to or detaches it from a video view, and forwards a start-receiving event to an optional
 * IShareActionEvent. A static map caches one instance per sharing id, and the stored layout type
 * is adjusted by conference instance type before each helper call.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.HashMap;
import java.util.Map;

import us.zoom.internal.eventtrack.ShareActionTrack;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;
import us.zoom.sdk.IShareAction;
import us.zoom.sdk.IShareActionEvent;
import us.zoom.sdk.MobileRTCRenderInfo;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.MobileRTCVideoView;

public class ShareActionImpl implements IShareAction {
    /**
     * Keyed by boxed sharing id. Entries are added by getOrCreateInstance, and no code here
     * removes them.
     */
    private static Map<Long, ShareActionImpl> instances = new HashMap();
    /**
     * Defaults to 2. setLayoutType is package-private, so only same-package code can change it.
     */
    private int layoutType = 2;
    private long sharingId = 0;
    private IShareActionEvent shareEvent = null;

    public ShareActionImpl(long sharingID) {
        this.sharingId = sharingID;
    }

    void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void onViewStarted() {
        // Does nothing until setEvent has supplied a listener.
        if (shareEvent != null) {
            shareEvent.onSharingContentStartReceiving();
        }
    }

    @Override
    public long getSharingID() {
        return sharingId;
    }

    @Override
    public String getSharingUserName() {
        // The sharing id is first mapped to its source user id. The user lookup also takes the
        // adjusted layout type, and a missing user yields null.
        long shareSourceID = ZoomMeetingSDKShareHelper.getInstance().getShareSourceId(sharingId);
        int tmpLayoutType = getAdjustedLayoutType();
        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(shareSourceID, tmpLayoutType);
        return (user != null) ? user.getScreenName() : null;
    }

    @Override
    public MobileRTCSDKError setEvent(IShareActionEvent event) {
        // Passing null clears the listener; the call reports success either way.
        shareEvent = event;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError subscribe(MobileRTCVideoView view, MobileRTCRenderInfo renderInfo) {
        VideoViewManagerImpl videoViewManager = (VideoViewManagerImpl) view.getVideoViewManager();
        // A view without a manager returns SDKERR_WRONG_USAGE without touching any video unit.
        if (videoViewManager == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        // All units are removed first, so after subscribing the view shows only this share.
        videoViewManager.removeAllVideoUnits();
        videoViewManager.attachShareUnit(sharingId, renderInfo, getAdjustedLayoutType());
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError unSubscribe(MobileRTCVideoView view) {
        VideoViewManagerImpl videoViewManager = (VideoViewManagerImpl) view.getVideoViewManager();
        if (videoViewManager == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        videoViewManager.removeShareVideoUnit();
        // After the share unit is removed, the manager's share mode is set to 1.
        videoViewManager.setShareMode(1);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    // with conference instance type 5, the default layout type 2 is mapped to 1
    private int getAdjustedLayoutType() {
        int tmpLayoutType = this.layoutType;
        // Read on every call, so the mapping follows the current conference instance. Under type
        // 5, layout 2 becomes 1 while layout 3 stays 3.
        int confInstType = ConfInstMgr.getInstance().getCurrentConfInstType();
        if (confInstType == 5 &&
                tmpLayoutType == 2) {
            tmpLayoutType = 1;
        }
        return tmpLayoutType;
    }

    public static ShareActionImpl getOrCreateInstance(long sharingId, boolean autoCreated) {
        // With autoCreated false, an unknown id returns null. With true, a ShareActionTrack is
        // created, cached under that id and returned on later calls.
        ShareActionImpl instance = instances.get(Long.valueOf(sharingId));
        if (instance == null && autoCreated) {
            instance = new ShareActionTrack(sharingId);
            instances.put(Long.valueOf(sharingId), instance);
        }
        return instance;
    }
}
