/*
 * Callback run once a dialog such as AuthFailedDialog is dismissed.
 */
package com.belrozo.videobox.login;

public interface DialogDismissListener {
    void onDismiss();
}
