/*
 * Two integer constants for a switch state: OFF is 0, ON is 1.
 */
package us.zoom.feature.videoeffects.cppenums;

public interface EffectSwitchEnum {
    int OFF = 0;
    int ON = 1;
}
