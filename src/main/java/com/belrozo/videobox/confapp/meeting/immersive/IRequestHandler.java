package com.belrozo.videobox.confapp.meeting.immersive;

/** Runs one request that a {@link BackPressLatestHelper} lets through, with that request's parameters. */
public interface IRequestHandler<T> {
    void handleRequest(T newParameters);
}
