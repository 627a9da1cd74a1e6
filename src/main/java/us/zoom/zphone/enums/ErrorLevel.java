/*
 * Levels 0 through 4 plus 10; the value 10 is declared first.
 */
package us.zoom.zphone.enums;

public interface ErrorLevel {
    int LEVEL_10 = 10;
    int LEVEL_0 = 0;
    int LEVEL_1 = 1;
    int LEVEL_2 = 2;
    int LEVEL_3 = 3;
    int LEVEL_4 = 4;
}
