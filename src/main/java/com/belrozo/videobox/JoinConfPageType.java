package com.belrozo.videobox;

/** Pages of the join-meeting screen: join a meeting, or join a Zoom Events event. */
public enum JoinConfPageType {
    Meeting,
    ZoomEvents
}
