/*
 * Declares five int constants valued 1 to 5, starting at one, not zero.
 */
package us.zoom.zphone.enums;

public interface Level {
    int FIRST = 1;
    int SECOND = 2;
    int THIRD = 3;
    int FOURTH = 4;
    int FIFTH = 5;
}
