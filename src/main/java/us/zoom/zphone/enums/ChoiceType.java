/*
 * Two int constants, 1 and 2; zero is not among them.
 */
package us.zoom.zphone.enums;

public interface ChoiceType {
    int CHOICE_1 = 1;
    int CHOICE_2 = 2;
}
