/*
 * Marker class with no state and only an empty constructor.
 */
package us.zoom.zphone.zpbx.ui;

public class EmptyPanelItem {

    public EmptyPanelItem() {
    }
}
