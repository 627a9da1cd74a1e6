package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

public class MeetingUtils {

    public static boolean isSummaryStarted() {
        return ConfMultiInstStorageManagerForJava.getSharedStorage().isSummaryStarted();
    }

    public static boolean isLobbyStarted() {
        CmmConfStatus confStatus = ConfInstMgr.getInstance().getConfStatusObj();
        return confStatus != null && confStatus.isLobbyStart();
    }
}
