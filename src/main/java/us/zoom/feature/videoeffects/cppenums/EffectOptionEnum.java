/*
 * Groups three integer constants, valued 0 through 2, under one interface.
 */
package us.zoom.feature.videoeffects.cppenums;

public interface EffectOptionEnum {
    int OPTION_0 = 0;
    int OPTION_1 = 1;
    int OPTION_2 = 2;
}
