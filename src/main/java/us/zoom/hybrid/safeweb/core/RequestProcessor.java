package us.zoom.hybrid.safeweb.core;

import androidx.annotation.NonNull;

import us.zoom.hybrid.safeweb.data.ZmJsRequest;

/** Checks a JS request; the request it returns is marked filtered when it must not be handled. */
public interface RequestProcessor {
    @NonNull
    ZmJsRequest process(@NonNull ZmJsRequest request);
}
