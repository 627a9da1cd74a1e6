package com.belrozo.videobox.conference.viewmodel.model;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

/** The invite part of the conference view model. Stored in the conference view model under its class name. */
public class ConfInviteViewModel extends BaseConfModel {

    public ConfInviteViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "ConfInviteViewModel";
    }

    /**
     * Copies the meeting's invite link (the one the meeting info sheet shows) to the clipboard and
     * shows the "link copied" toast when the copy succeeded. isTouch (the info sheets' long-click
     * source) changes nothing here: no caller shows what would differ.
     */
    public void copyInviteLinkAndShowTip(boolean isTouch) {
        String inviteLink = MeetingUtils2.getInviteLink();
        if (StringUtils.isEmptyOrNull(inviteLink)) {
            return;
        }
        if (ZmMimeTypeUtils.copyText(VideoBoxApplication.getNonNullInstance(), inviteLink)) {
            ZmToast.show(R.string.zm_msg_link_copied_to_clipboard_91380, Toast.LENGTH_LONG);
        }
    }
}
