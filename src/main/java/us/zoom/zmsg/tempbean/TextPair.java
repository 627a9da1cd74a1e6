/*
 * Holds a value and label string pair with a public selected flag. The one-argument constructor
 * leaves both strings null, to be filled through the setters.
 */
package us.zoom.zmsg.tempbean;

public class TextPair {

    private String value;
    private String label;
    public boolean selected;

    public TextPair(boolean selected) {
        this(null, null, selected);
    }

    public TextPair(String value, String label, boolean selected) {
        this.selected = selected;
        this.label = label;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
