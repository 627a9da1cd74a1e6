package com.belrozo.videobox.eventbus;

/** Posted when the chat apps should be loaded again. */
public class ChatAppReloadEvent {
}
