package com.belrozo.videobox.conference.service;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.aicplus.conf.mgr.AicUniteManager;
import us.zoom.aicplus.conf.utils.AiCompanionController;
import us.zoom.aicplus.conf.utils.AiCompanionStateUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;

/** The meeting's AI Companion entry (the "AI Companion" item of the more menu). */
public class AiCompanionService {

    private static final AiCompanionService INSTANCE = new AiCompanionService();

    private AiCompanionService() {
    }

    public static AiCompanionService getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the AI Companion for the current meeting: its page when the companion is on, or the
     * dialog that its current status asks for (start, request, access), as AicUniteManager decides.
     */
    public void showAiCompanion(@Nullable FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        AicUniteManager.getInstance().handleAicStatus(activity,
                MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo());
    }

    /** The AI Companion page is enabled and the meeting does not block the companion. */
    public boolean isAiCompanionAvailable() {
        return AiCompanionController.isAicPlusEnabled() && !AiCompanionStateUtils.shouldBlockAiCompanion();
    }
}
