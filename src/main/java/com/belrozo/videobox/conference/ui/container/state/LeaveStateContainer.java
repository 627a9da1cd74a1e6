/*
 * Base for state screens that own a ZmLeaveContainer. Subclasses set it up in init; uninit
 * deactivates and tears it down before the base teardown, but only when the container is
 * initialized.
 */
package com.belrozo.videobox.conference.ui.container.state;

import androidx.annotation.CallSuper;

import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;

public abstract class LeaveStateContainer extends BaseContainer {

    protected ZmLeaveContainer leaveContainer = new ZmLeaveContainer();

    @CallSuper
    @Override
    public void uninit() {
        if (initialized) {
            leaveContainer.setActive(false);
            leaveContainer.uninit();
        }
        super.uninit();
    }

}
