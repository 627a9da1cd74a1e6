/*
 * Four states of the local recording request privilege, passed to
 * onRequestLocalRecordingPrivilegeChanged; ordinal() follows declaration order.
 */
package us.zoom.sdk;

public enum LocalRecordingRequestPrivilegeStatus {
    LocalRecordingRequestPrivilege_AllowRequest,
    LocalRecordingRequestPrivilege_AutoDeny,
    LocalRecordingRequestPrivilege_AutoGrant,
    LocalRecordingRequestPrivilege_None;
}
