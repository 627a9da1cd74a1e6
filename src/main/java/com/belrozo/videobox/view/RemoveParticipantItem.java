package com.belrozo.videobox.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A row of the remove-participant picker: a participant the meeting lets me remove. */
public class RemoveParticipantItem extends SelectParticipantItem {
    public RemoveParticipantItem(long userId, @NonNull String screenName, @Nullable String avatarPath) {
        super(userId, screenName, avatarPath);
    }
}
