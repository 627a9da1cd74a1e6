package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;

import java.util.List;

/**
 * The gallery scene of the conference screen: the users the scrollable gallery shows and whether
 * one of them may be pinned there. Stored in the conference view model under its class name.
 */
public class ViewModelScene extends BaseConfModel {

    public ViewModelScene(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "ViewModelScene";
    }

    /** Whether the user may be pinned in the gallery (AttendeeVideoUtil.canPinUser). */
    public boolean canPinInGallery(int confInstType, long userId) {
        return AttendeeVideoUtil.canPinUser(confInstType, userId);
    }

    /** The gallery users of the current instance, without those sending no video when they are hidden. */
    @NonNull
    public List<CmmUser> getGalleryUsers() {
        return ZmGalleryDataCache.getInstance().getNormalGalleryUsers(
                ConfInstMgr.getInstance().getCurrentConfInstType(), !MeetingCommonUtils.shouldHideNoVideoUsers());
    }

    public int getGalleryItemCount() {
        return getGalleryUsers().size();
    }
}
