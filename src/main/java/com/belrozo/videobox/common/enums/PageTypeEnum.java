/*
 * Five int constants numbered 0 to 4, with each name's suffix matching its value.
 */
package com.belrozo.videobox.common.enums;

public interface PageTypeEnum {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
}
