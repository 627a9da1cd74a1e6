/*
 * Wraps the return-to-main-session action. Once ignore() is called, every later
 * returnToMainSession() returns false without calling BOController.
 */
package us.zoom.internal.impl;

import us.zoom.internal.BOController;
import us.zoom.sdk.ReturnToMainSessionHandler;

class ReturnToMainSessionGuard implements ReturnToMainSessionHandler {
    private boolean ignoreReturn;

    @Override
    public void ignore() {
        this.ignoreReturn = true;
    }

    @Override
    public boolean returnToMainSession() {
        if (this.ignoreReturn) {
            return false;
        }
        return BOController.getInstance().returnToMainSession();
    }
}
