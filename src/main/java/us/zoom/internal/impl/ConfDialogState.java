/*
 * Mutable holder for a dialog's shown flag, title, message and three button labels, plus a weak
 * reference to the dialog.
 */
package us.zoom.internal.impl;

import java.lang.ref.WeakReference;

import us.zoom.uicommon.dialog.ZmDialog;

public class ConfDialogState {
    public boolean isShown;
    public String title;
    public String message;
    public String positiveButton;
    public String negativeButton;
    public String neutralButton;
    public WeakReference<ZmDialog> dialogRef;
}
