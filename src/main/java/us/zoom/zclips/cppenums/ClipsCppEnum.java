/*
 * Four integer constants numbered 0 to 3, shared as interface fields.
 */
package us.zoom.zclips.cppenums;

public interface ClipsCppEnum {
    int FIRST = 0;
    int SECOND = 1;
    int THIRD = 2;
    int FOURTH = 3;
}
