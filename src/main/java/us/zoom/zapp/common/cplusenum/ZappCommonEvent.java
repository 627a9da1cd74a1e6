/*
 * Event codes stored as interface constants, each named after its own value. The values skip
 * numbers such as 3, 4, 8 and 12. Compare against these fields rather than assuming a dense range
 * or looping over a count.
 */
package us.zoom.zapp.common.cplusenum;

public interface ZappCommonEvent {
    int VALUE_0 = 0;
    int VALUE_1 = 1;
    int VALUE_2 = 2;
    int VALUE_5 = 5;
    int VALUE_6 = 6;
    int VALUE_7 = 7;
    int VALUE_9 = 9;
    int VALUE_10 = 10;
    int VALUE_11 = 11;
    int VALUE_13 = 13;
    int VALUE_18 = 18;
    int VALUE_20 = 20;
    int VALUE_21 = 21;
    int VALUE_22 = 22;
    int VALUE_24 = 24;
    int VALUE_25 = 25;
    int VALUE_26 = 26;
    int VALUE_27 = 27;
    int VALUE_28 = 28;
    int VALUE_29 = 29;
    int VALUE_34 = 34;
    int VALUE_35 = 35;
    int VALUE_36 = 36;
    int VALUE_37 = 37;
    int VALUE_38 = 38;
    int VALUE_39 = 39;
    int VALUE_40 = 40;
    int VALUE_43 = 43;
    int VALUE_44 = 44;
    int VALUE_46 = 46;
    int VALUE_47 = 47;
    int VALUE_48 = 48;
    int VALUE_49 = 49;
}
