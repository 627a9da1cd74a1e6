package us.zoom.telemetry.jni;

/** Step of a traced event: a lone event, or the start or end of a span. Sent by ordinal. */
public enum LogTraceEventStepType {
    kLogTraceStepAlone,
    kLogTraceStepStart,
    kLogTraceStepEnd
}
