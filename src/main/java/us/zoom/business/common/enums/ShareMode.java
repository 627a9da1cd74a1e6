/*
 * Share mode values 0, 1, 2 and 4, where the last three are distinct single bits.
 */
package us.zoom.business.common.enums;

public interface ShareMode {
    int NONE = 0;

    int SINGLE = 1;

    int MULTIPLE = 2;

    int EXCLUSIVE = 4;

}
