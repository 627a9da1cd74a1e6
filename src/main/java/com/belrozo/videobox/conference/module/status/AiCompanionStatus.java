package com.belrozo.videobox.conference.module.status;

import com.belrozo.videobox.conference.helper.ConfHelper2;

/** The AI Companion's state in the meeting, read from the meeting's status. */
public class AiCompanionStatus {

    /** The AI Companion is starting: a request to turn it on is still pending. */
    public boolean isStarting() {
        return ConfHelper2.hasPendingAicRequest();
    }
}
