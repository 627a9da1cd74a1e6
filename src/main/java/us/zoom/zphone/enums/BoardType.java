/*
 * Four int constants, 0 through 3, each named after its value.
 */
package us.zoom.zphone.enums;

public interface BoardType {
    int BOARD_0 = 0;
    int BOARD_1 = 1;
    int BOARD_2 = 2;
    int BOARD_3 = 3;
}
