/*
 * Implements the search telemetry service by handing each search interaction, its parameter bundle
 * and its attribute key and value lists, unchanged to TrackingHelper.
 */
package com.belrozo.videobox;

import android.os.Bundle;

import java.util.List;

import us.zoom.module.api.telemetry.ISearchTelemetryService;

/** Forwards the search module's telemetry to the native tracking engine. */
public class ZmSearchTelemetryServiceImpl implements ISearchTelemetryService {

    @Override
    public void trackingPTSearchInteract(Bundle params, List<Integer> attributeKeys, List<Integer> otherAttributeKeys, List<String> attributeValues) {
        TrackingHelper.trackPTSearchInteract(params, attributeKeys, otherAttributeKeys, attributeValues);
    }
}
