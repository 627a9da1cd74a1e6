/*
 * Declares two int constants, FIRST as 1 and SECOND as 2.
 */
package us.zoom.zphone.enums;

public interface Priority {
    int FIRST = 1;
    int SECOND = 2;
}
