/*
 * Two int option constants, 1 and 2; zero is not defined.
 */
package us.zoom.zphone.enums;

public interface OptionType {
    int OPTION_1 = 1;
    int OPTION_2 = 2;
}
