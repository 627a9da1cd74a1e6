/*
 * Four integer option constants, 0 through 3, for selection modes.
 */
package com.belrozo.videobox.enums;

public interface SelectionMode {
    int OPTION_0 = 0;

    int OPTION_1 = 1;

    int OPTION_2 = 2;

    int OPTION_3 = 3;
}
