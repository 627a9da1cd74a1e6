package com.belrozo.videobox.conference.model.data;

import java.io.Serializable;

/** A chat recipient passed between the meeting chat screens (the "EXTRA_CHAT_ITEM" argument). */
public abstract class BaseAttendeeItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
