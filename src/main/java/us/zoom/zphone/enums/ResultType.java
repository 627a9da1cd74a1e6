/*
 * Two int result constants, 1 and 2; zero is not defined.
 */
package us.zoom.zphone.enums;

public interface ResultType {
    int RESULT_1 = 1;
    int RESULT_2 = 2;
}
