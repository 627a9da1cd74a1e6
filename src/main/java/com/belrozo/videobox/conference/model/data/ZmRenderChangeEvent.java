package com.belrozo.videobox.conference.model.data;

/** Payload of the ON_RENDER_EVENT UI command: the conference's video rendering changed. */
public class ZmRenderChangeEvent {
}
