/*
 * Two int timer constants, 1 and 2; zero is not defined.
 */
package us.zoom.zphone.enums;

public interface TimerType {
    int TIMER_1 = 1;
    int TIMER_2 = 2;
}
