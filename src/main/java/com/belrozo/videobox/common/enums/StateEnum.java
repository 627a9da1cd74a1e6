/*
 * Five int state constants from 0 to 4, each named by its own value.
 */
package com.belrozo.videobox.common.enums;

public interface StateEnum {
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
}
