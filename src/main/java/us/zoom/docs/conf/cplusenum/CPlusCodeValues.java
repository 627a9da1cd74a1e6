/*
 * Plain int constants named by value, running from zero to four.
 */
package us.zoom.docs.conf.cplusenum;

public interface CPlusCodeValues {
    int VALUE_0 = 0;
    int VALUE_1 = 1;
    int VALUE_2 = 2;
    int VALUE_3 = 3;
    int VALUE_4 = 4;
}
