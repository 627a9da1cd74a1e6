/*
 * Seven integer constants: NONE is 0, the others equal their numeric suffixes.
 */
package us.zoom.feature.videoeffects.cppenums;

public interface EffectParamEnum {
    int NONE = 0;
    int PARAM_2 = 2;
    int PARAM_3 = 3;
    int PARAM_8 = 8;
    int PARAM_10 = 10;
    int PARAM_12 = 12;
    int PARAM_17 = 17;
}
