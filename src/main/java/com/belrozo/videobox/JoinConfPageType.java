package com.belrozo.videobox;

/** Pages of the join-meeting screen: join a meeting, or join an event. */
public enum JoinConfPageType {
    Meeting,
    ZoomEvents
}
