/*
 * Five integer panel states, numbered 0 to 4, as interface constants.
 */
package us.zoom.zphone.zpbx.ui;

public interface PanelState {
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
}
