package com.belrozo.videobox.utils.meeting;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** UI helpers of the meeting screen. */
public class MeetingUiUtils {

    /** Shows the text as a long toast placed just below the anchor view. */
    public static void showAnchoredToast(@Nullable String text, @NonNull View anchor, @NonNull Context context) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        toast.setGravity(Gravity.TOP | Gravity.START, location[0], location[1] + anchor.getHeight());
        toast.show();
    }

    /** The engine's info of the indicator tab tabId, or null without a conference. */
    @Nullable
    public static ConfAppProtos.CmmIndicatorInfo getIndicatorInfo(@Nullable String tabId) {
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return null;
        }
        return confStatus.getIndicatorInfo(tabId);
    }
}
