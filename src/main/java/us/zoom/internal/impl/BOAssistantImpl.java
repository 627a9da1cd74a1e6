/*
 * Wraps a native breakout-room assistant handle and forwards join and leave requests, with that
 * handle, to the BOController singleton.
 */
package us.zoom.internal.impl;

import us.zoom.internal.BOController;
import us.zoom.sdk.IBOAssistant;

/** Breakout-room assistant rights over the native assistant handle. A released helper refuses every call. */
public class BOAssistantImpl implements IBOAssistant {
    private long handle;

    protected BOAssistantImpl(long handle) {
        this.handle = handle;
    }

    protected void release() {
        // Zero is the released marker that joinBO and leaveBO check before reaching the
        // controller, so after this both return false.
        handle = 0;
    }

    @Override
    public boolean joinBO(String boId) {
        if (handle == 0) {
            return false;
        }
        return BOController.getInstance().joinBOAsAssistant(handle, boId);
    }

    @Override
    public boolean leaveBO() {
        if (handle == 0) {
            return false;
        }
        return BOController.getInstance().leaveBOAsAssistant(handle);
    }
}
