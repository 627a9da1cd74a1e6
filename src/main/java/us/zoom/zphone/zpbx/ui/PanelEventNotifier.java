/*
 * Process-wide Observable for panel events. Each notifyObservers call marks it changed first,
 * because Observable skips notifying observers unless the changed flag is set.
 */
package us.zoom.zphone.zpbx.ui;

import java.util.Observable;

public class PanelEventNotifier extends Observable {

    private static final PanelEventNotifier INSTANCE = new PanelEventNotifier();

    public static PanelEventNotifier getInstance() {
        return INSTANCE;
    }

    private PanelEventNotifier(){}

    @Override
    public void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }
}
