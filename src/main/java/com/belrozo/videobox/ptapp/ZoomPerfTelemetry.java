package com.belrozo.videobox.ptapp;

/**
 * Performance metrics for the native telemetry: a single event, or a start and an end marker that
 * the native side pairs (by event, or by event and track id for the WStack variants).
 */
public class ZoomPerfTelemetry {

    public static void addPerfTelemetry(PTAppProtos.PerfMetricsEvents event) {
        addPerfTelemetryImpl(event.toByteArray());
    }

    public static void addPerfTelemetryStart(PTAppProtos.PerfMetricsEvents event) {
        addPerfTelemetryStartImpl(event.toByteArray());
    }

    public static void addPerfTelemetryStartWStack(PTAppProtos.PerfMetricsEvents event, String trackId) {
        addPerfTelemetryStartWStackImpl(event.toByteArray(), trackId);
    }

    public static void addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents event, String trackId) {
        addPerfTelemetryEndWStackImpl(event.toByteArray(), trackId);
    }

    private static native void addPerfTelemetryImpl(byte[] event);

    private static native void addPerfTelemetryStartImpl(byte[] event);

    private static native void addPerfTelemetryStartWStackImpl(byte[] event, String trackId);

    private static native void addPerfTelemetryEndWStackImpl(byte[] event, String trackId);
}
