/*
 * Two int event constants, 1 and 2; zero is not defined.
 */
package us.zoom.zphone.enums;

public interface EventType {
    int EVENT_1 = 1;
    int EVENT_2 = 2;
}
