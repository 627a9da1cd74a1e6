/*
 * Base for dynamic panels, keeping the host they use to ask for panels to be shown.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import com.belrozo.videobox.conference.ui.container.BaseContainer;

public abstract class DynamicPanel extends BaseContainer {

    protected final DynamicContainerHost host;

    public DynamicPanel(DynamicContainerHost host) {
        this.host = host;
    }
}
