package com.belrozo.videobox.conference.module;

import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;

/** The share state of the meeting shown, as the status area reads it. */
public class ZmShareModule {

    private static final ZmShareModule instance = new ZmShareModule();

    private ZmShareModule() {
    }

    public static ZmShareModule getInstance() {
        return instance;
    }

    /** Shared content is hidden from me when an information barrier keeps me from seeing it in the meeting shown. */
    public boolean isShareHidden() {
        IConfStatus confStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        return confStatus != null && confStatus.isShareDisabledByInfoBarrier();
    }
}
