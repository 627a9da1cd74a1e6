/*
 * Receives dialog actions by id. The built-in ids are negative, and ACTION_CUSTOM is the only
 * positive one.
 */
package us.zoom.uicommon.interfaces;

import android.os.Bundle;

public interface DialogActionHandler {
    int ACTION_CONFIRM = -1;
    int ACTION_CANCEL = -2;
    int ACTION_CLOSE = -3;

    int ACTION_NONE = -100;
    int ACTION_CUSTOM = 1;

    void performDialogAction(int actionId, int what, Bundle data);
}
