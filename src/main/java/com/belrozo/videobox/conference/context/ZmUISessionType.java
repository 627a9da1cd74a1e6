package com.belrozo.videobox.conference.context;

/** Kinds of UI session the conference screen registers for events. */
public enum ZmUISessionType {
    Context,
    Dialog,
    Video_Effects,
    View
}
