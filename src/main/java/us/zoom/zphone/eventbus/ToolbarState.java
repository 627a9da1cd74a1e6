/*
 * Holds three independent mutable toolbar values, each with its own getter and setter. The enabled
 * and visible flags start false, and the label starts null.
 */
package us.zoom.zphone.eventbus;

public class ToolbarState {

    private boolean enabled;
    private boolean visible;
    private String label;

    public void setVisible(boolean boo) {
        this.visible = boo;
    }

    public void setEnabled(boolean boo) {
        this.enabled = boo;
    }
    public boolean isEnabled() {
        return this.enabled;
    }

    public String getLabel() {
        return this.label;
    }
    public boolean isVisible() {
        return this.visible;
    }

    public void setLabel(String label) {
         this.label = label;
    }

}
