/*
 * Two I420 variants, full and limited, for external source data.
 */
package us.zoom.sdk;

public enum ExternalSourceDataFormat {
    ExternalSourceDataFormat_I420_FULL,
    ExternalSourceDataFormat_I420_LIMITED
}
