/*
 * Adapts the listener service interface by forwarding each add or remove call to the shared PTUI
 * instance.
 */
package com.belrozo.videobox.provider;

import com.belrozo.videobox.ptapp.PTUI;

import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.business.interfaces.IListenerAddOrRemoveService;

public class ListenerAddOrRemoveProvider implements IListenerAddOrRemoveService {
    @Override
    public void addPTUIListener(DataNetworkListener listener) {
        PTUI.getInstance().addPTUIListener(listener);
    }

    @Override
    public void removePTUIListener(DataNetworkListener listener) {
        PTUI.getInstance().removePTUIListener(listener);
    }
}
