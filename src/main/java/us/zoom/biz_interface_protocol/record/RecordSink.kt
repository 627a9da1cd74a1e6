package us.zoom.biz_interface_protocol.record

/**
 * Receives recording events from RecordProtocol.
 */
interface RecordSink
