/*
 * Pairs STATE_0 through STATE_2 with FIRST through THIRD; each pair shares one value.
 */
package us.zoom.zphone.enums;

public interface PlayState {
    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
    int FIRST = 0;
    int SECOND = 1;
    int THIRD = 2;
}
