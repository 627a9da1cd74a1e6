package com.belrozo.videobox.fragment;

/**
 * The rename dialog the participant list closes (looked up under its class name) once renaming is no longer
 * allowed; the rename content is that of ZmBaseChangeScreenNameDialog.
 */
public class ChangeScreenNameDialog extends ZmBaseChangeScreenNameDialog {
}
