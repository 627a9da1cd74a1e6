package com.belrozo.zauto.api;

import androidx.annotation.NonNull;

/**
 * Meeting state read by the auto app.
 */
public interface AutoMeetingInfoProvider {
    @NonNull
    String getVideoStatus();

    int getParticipantCount();
}
