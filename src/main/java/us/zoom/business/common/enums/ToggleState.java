/*
 * Off and on as the int constants 0 and 1.
 */
package us.zoom.business.common.enums;

public interface ToggleState {
    int OFF = 0;

    int ON = 1;

}
