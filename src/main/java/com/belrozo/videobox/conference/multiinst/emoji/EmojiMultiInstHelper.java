/*
 * Picks the conference instance that emoji features act on, based on which kind of meeting is
 * active, and fetches it from ConfInstMgr; the video-instance check is passed to the video helper.
 */
package com.belrozo.videobox.conference.multiinst.emoji;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.helper.BoStatusHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

public class EmojiMultiInstHelper {
    private static final String TAG = "ZmEmojiMultiInstHelper";

    public static IConfInst getConfInst() {
        int confinstType;
        // The checks run in order, so a new breakout meeting (type 5) takes precedence over a PBO
        // meeting (type 8).
        if (ConfHelper.isInNewBOMeeting()) {
            confinstType = 5;
        } else if (BoStatusHelper.isInPBOMeeting()) {
            confinstType = 8;
        } else {
            // Outside both breakout kinds the type is 1, whether or not GR is active.
            confinstType = GRMgr.getInstance().isInGR() ? 1 : 1;
        }
        return getConfInstOfType(confinstType);
    }

    public static boolean isVideoInstActive() {
        return ZmVideoMultiInstHelper.isVideoInstActive();
    }

    @Nullable
    public static IConfInst getConfInstOfType(int confinstType) {
        return ConfInstMgr.getInstance().getConfInst(confinstType);
    }
}
