/*
 * Public-field holder for a title, required and hidden flags, and a min/max pair starting at 0.
 */
package us.zoom.zmsg.tempbean;

public class ValueRange {
    public String title;
    public boolean required;
    public boolean hidden;
    public int minValue = 0;
    public int maxValue = 0;

    public ValueRange(String title) {
        this.title = title;
    }

}
