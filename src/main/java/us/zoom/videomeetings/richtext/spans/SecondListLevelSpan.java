/*
 * StyleValueSpan subtype constructed with the fixed value 2.
 */
package us.zoom.videomeetings.richtext.spans;

public class SecondListLevelSpan extends StyleValueSpan {
    public SecondListLevelSpan() {
        super(2);
    }
}
