package us.zoom.hybrid.safeweb.core;

import androidx.annotation.NonNull;

import us.zoom.hybrid.safeweb.data.ZmJsRequest;

/** Rewrites a JS request before it goes down the chain. */
public interface RequestTransformer {
    @NonNull
    ZmJsRequest transform(@NonNull ZmJsRequest request);
}
