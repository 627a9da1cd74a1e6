/*
 * Holds named int error codes: 1 and 0, then negative values from -1 down to -34 with gaps between
 * them. Code can compare an int result against a field here instead of against a bare literal.
 */
package us.zoom.zphone.monitor.enums;

public interface CallErrorCode {

    int CODE_1 = 1;
    int CODE_0 = 0;
    int CODE_NEG_1 = -1;
    int CODE_NEG_5 = -5;
    int CODE_NEG_6 = -6;
    int CODE_NEG_7 = -7;
    int CODE_NEG_8 = -8;
    int CODE_NEG_9 = -9;
    int CODE_NEG_11 = -11;
    int CODE_NEG_12 = -12;
    int CODE_NEG_13 = -13;
    int CODE_NEG_21 = -21;
    int CODE_NEG_22 = -22;
    int CODE_NEG_23 = -23;
    int CODE_NEG_24 = -24;
    int CODE_NEG_25 = -25;
    int CODE_NEG_26 = -26;
    int CODE_NEG_27 = -27;
    int CODE_NEG_28 = -28;
    int CODE_NEG_29 = -29;
    int CODE_NEG_30 = -30;
    int CODE_NEG_33 = -33;
    int CODE_NEG_34 = -34;
}
