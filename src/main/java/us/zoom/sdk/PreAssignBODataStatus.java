/*
 * Pre-assigned BO data status; declares a single none value.
 */
package us.zoom.sdk;

public enum PreAssignBODataStatus {
    PreAssignBODataStatus_none;
}
