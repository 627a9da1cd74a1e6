/*
 * Defines int error codes that cover each value from 0 through 86 exactly once, and each is named
 * ERROR_ followed by its value. The declarations interleave two runs rather than ascending, but
 * for interface constants the order changes nothing, so a new code can go anywhere in the list.
 * Since there are no gaps, a value is one of these codes exactly when it lies between 0 and 86
 * inclusive. For example, 40 is ERROR_40, while 87 and -1 match none.
 */
package us.zoom.zphone.enums;

public interface CallErrorCode {
    int ERROR_26 = 26;
    int ERROR_78 = 78;
    int ERROR_27 = 27;
    int ERROR_79 = 79;
    int ERROR_28 = 28;
    int ERROR_80 = 80;
    int ERROR_29 = 29;
    int ERROR_81 = 81;
    int ERROR_30 = 30;
    int ERROR_82 = 82;
    int ERROR_31 = 31;
    int ERROR_83 = 83;
    int ERROR_32 = 32;
    int ERROR_84 = 84;
    int ERROR_33 = 33;
    int ERROR_85 = 85;
    int ERROR_34 = 34;
    int ERROR_86 = 86;
    int ERROR_35 = 35;
    int ERROR_36 = 36;
    int ERROR_37 = 37;
    int ERROR_38 = 38;
    int ERROR_39 = 39;
    int ERROR_40 = 40;
    int ERROR_41 = 41;
    int ERROR_42 = 42;
    int ERROR_43 = 43;
    int ERROR_44 = 44;
    int ERROR_45 = 45;
    int ERROR_46 = 46;
    int ERROR_47 = 47;
    int ERROR_48 = 48;
    int ERROR_49 = 49;
    int ERROR_50 = 50;
    int ERROR_51 = 51;
    /**
     * Zero sits mid-list, but it is still the lowest code defined.
     */
    int ERROR_0 = 0;
    int ERROR_52 = 52;
    int ERROR_1 = 1;
    int ERROR_53 = 53;
    int ERROR_2 = 2;
    int ERROR_54 = 54;
    int ERROR_3 = 3;
    int ERROR_55 = 55;
    int ERROR_4 = 4;
    int ERROR_56 = 56;
    int ERROR_5 = 5;
    int ERROR_57 = 57;
    int ERROR_6 = 6;
    int ERROR_58 = 58;
    int ERROR_7 = 7;
    int ERROR_59 = 59;
    int ERROR_8 = 8;
    int ERROR_60 = 60;
    int ERROR_9 = 9;
    int ERROR_61 = 61;
    int ERROR_10 = 10;
    int ERROR_62 = 62;
    int ERROR_11 = 11;
    int ERROR_63 = 63;
    int ERROR_12 = 12;
    int ERROR_64 = 64;
    int ERROR_13 = 13;
    int ERROR_65 = 65;
    int ERROR_14 = 14;
    int ERROR_66 = 66;
    int ERROR_15 = 15;
    int ERROR_67 = 67;
    int ERROR_16 = 16;
    int ERROR_68 = 68;
    int ERROR_17 = 17;
    int ERROR_69 = 69;
    int ERROR_18 = 18;
    int ERROR_70 = 70;
    int ERROR_19 = 19;
    int ERROR_71 = 71;
    int ERROR_20 = 20;
    int ERROR_72 = 72;
    int ERROR_21 = 21;
    int ERROR_73 = 73;
    int ERROR_22 = 22;
    int ERROR_74 = 74;
    int ERROR_23 = 23;
    int ERROR_75 = 75;
    int ERROR_24 = 24;
    int ERROR_76 = 76;
    int ERROR_25 = 25;
    int ERROR_77 = 77;
}
