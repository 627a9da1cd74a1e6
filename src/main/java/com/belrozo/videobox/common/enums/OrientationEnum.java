/*
 * Declares five int constants, 0 to 4, each name ending in its own value.
 */
package com.belrozo.videobox.common.enums;

public interface OrientationEnum {
    public static final int ORIENTATION_0 = 0;
    public static final int ORIENTATION_1 = 1;
    public static final int ORIENTATION_2 = 2;
    public static final int ORIENTATION_3 = 3;
    public static final int ORIENTATION_4 = 4;
}
