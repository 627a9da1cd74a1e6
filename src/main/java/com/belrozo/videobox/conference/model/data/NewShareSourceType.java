package com.belrozo.videobox.conference.model.data;

/** What a new share source shares: the screen or an app, a whiteboard, or a document. */
public enum NewShareSourceType {
    NORMAL_SHARE,
    WHITE_BOARD,
    ZOOM_DOCS
}
