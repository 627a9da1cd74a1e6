/*
 * Result codes returned by raw-data calls such as sendShareAudio.
 */
package us.zoom.sdk;

public enum MobileRTCRawDataError {
    MobileRTCRawData_Invalid_Param,
    MobileRTCRawData_Success,
    MobileRTCRawData_Uninitialized,
    MobileRTCRawData_WrongUsage;
}
