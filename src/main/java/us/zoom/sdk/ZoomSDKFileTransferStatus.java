/*
 * File transfer states: none, transferring, done, or failed.
 */
package us.zoom.sdk;

public enum ZoomSDKFileTransferStatus {
    FileTransferState_None,
    FileTransferState_TransferDone,
    FileTransferState_TransferFailed,
    FileTransferState_Transfering;
}
