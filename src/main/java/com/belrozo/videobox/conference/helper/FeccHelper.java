package com.belrozo.videobox.conference.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.model.ui.FeccRequestInfo;

import us.zoom.videomeetings.R;

/** Texts of far-end camera control (FECC). */
public class FeccHelper {

    /** The message of the request dialog: who asks to control my camera (an empty name when the user is gone). */
    @NonNull
    public static String getRequestControlMessage(@NonNull Context context, @NonNull FeccRequestInfo requestInfo) {
        CmmUserList userList = ConfInstMgr.getInstance().getUserList();
        CmmUser user = userList == null ? null : userList.getUserById(requestInfo.getUserId());
        String name = user == null ? "" : user.getScreenName();
        return context.getString(R.string.zm_fecc_msg_request_control_c, name);
    }
}
