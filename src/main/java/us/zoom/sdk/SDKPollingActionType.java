/*
 * Polling actions such as start, stop, submit, duplicate and delete, plus sharing results, with
 * Error and Unknown for other outcomes.
 */
package us.zoom.sdk;

public enum SDKPollingActionType {
    SDKPollingActionType_Delete,
    SDKPollingActionType_Duplicate,
    SDKPollingActionType_Error,
    SDKPollingActionType_ShareResult,
    SDKPollingActionType_Start,
    SDKPollingActionType_Stop,
    SDKPollingActionType_StopShareResult,
    SDKPollingActionType_Submit,
    SDKPollingActionType_Unknown;
}
