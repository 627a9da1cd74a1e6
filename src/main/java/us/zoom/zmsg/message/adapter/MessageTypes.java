/*
 * Defines int constants for message view types, each named after its own value, so that
 * MessageViewFactory can switch on them as case labels. The values run from 0 to 95, with 17, 20,
 * 62, 63 and 64 left out. The declaration order mixes low and high numbers and has no effect on
 * meaning.
 */
package us.zoom.zmsg.message.adapter;

/**
 * Holds only static final int fields initialised with literals, which makes them compile-time
 * constants; that is what lets them serve as case labels in a switch statement.
 */
public class MessageTypes {

    /**
     * Each name repeats its value, so changing a value would make its name wrong. Callers such as
     * the factory work with the raw int, so add a new type as a new constant rather than
     * renumbering an existing one.
     */
    public static final int MESSAGE_TYPE_28 = 28;
    public static final int MESSAGE_TYPE_83 = 83;
    public static final int MESSAGE_TYPE_29 = 29;
    public static final int MESSAGE_TYPE_84 = 84;
    public static final int MESSAGE_TYPE_30 = 30;
    public static final int MESSAGE_TYPE_85 = 85;
    public static final int MESSAGE_TYPE_31 = 31;
    public static final int MESSAGE_TYPE_86 = 86;
    public static final int MESSAGE_TYPE_32 = 32;
    public static final int MESSAGE_TYPE_87 = 87;
    public static final int MESSAGE_TYPE_33 = 33;
    public static final int MESSAGE_TYPE_88 = 88;
    public static final int MESSAGE_TYPE_34 = 34;
    public static final int MESSAGE_TYPE_89 = 89;
    public static final int MESSAGE_TYPE_35 = 35;
    public static final int MESSAGE_TYPE_90 = 90;
    public static final int MESSAGE_TYPE_36 = 36;
    public static final int MESSAGE_TYPE_91 = 91;
    public static final int MESSAGE_TYPE_37 = 37;
    public static final int MESSAGE_TYPE_92 = 92;
    public static final int MESSAGE_TYPE_38 = 38;
    public static final int MESSAGE_TYPE_93 = 93;
    public static final int MESSAGE_TYPE_39 = 39;
    public static final int MESSAGE_TYPE_94 = 94;
    public static final int MESSAGE_TYPE_40 = 40;
    public static final int MESSAGE_TYPE_95 = 95;
    public static final int MESSAGE_TYPE_41 = 41;
    public static final int MESSAGE_TYPE_42 = 42;
    public static final int MESSAGE_TYPE_43 = 43;
    public static final int MESSAGE_TYPE_44 = 44;
    public static final int MESSAGE_TYPE_45 = 45;
    public static final int MESSAGE_TYPE_46 = 46;
    public static final int MESSAGE_TYPE_47 = 47;
    public static final int MESSAGE_TYPE_48 = 48;
    public static final int MESSAGE_TYPE_49 = 49;
    public static final int MESSAGE_TYPE_50 = 50;
    public static final int MESSAGE_TYPE_51 = 51;
    public static final int MESSAGE_TYPE_52 = 52;
    public static final int MESSAGE_TYPE_53 = 53;
    /**
     * Zero is a real type here, not a "no type" marker: the factory routes it to the chat
     * controller together with 1, 10, 11 and others.
     */
    public static final int MESSAGE_TYPE_0 = 0;
    public static final int MESSAGE_TYPE_54 = 54;
    public static final int MESSAGE_TYPE_1 = 1;
    public static final int MESSAGE_TYPE_55 = 55;
    public static final int MESSAGE_TYPE_2 = 2;
    public static final int MESSAGE_TYPE_56 = 56;
    public static final int MESSAGE_TYPE_3 = 3;
    public static final int MESSAGE_TYPE_57 = 57;
    public static final int MESSAGE_TYPE_4 = 4;
    public static final int MESSAGE_TYPE_58 = 58;
    public static final int MESSAGE_TYPE_5 = 5;
    public static final int MESSAGE_TYPE_59 = 59;
    /**
     * Constants 6 through 9, and 51, have no case in MessageViewFactory's switch. Passing one of
     * them there returns null, just as an undeclared value would.
     */
    public static final int MESSAGE_TYPE_6 = 6;
    public static final int MESSAGE_TYPE_60 = 60;
    public static final int MESSAGE_TYPE_7 = 7;
    public static final int MESSAGE_TYPE_61 = 61;
    public static final int MESSAGE_TYPE_8 = 8;
    /**
     * Numbering jumps from 61 to 65 because no constants exist for 62 through 64. Those values
     * reach the factory's default branch and yield null.
     */
    public static final int MESSAGE_TYPE_65 = 65;
    public static final int MESSAGE_TYPE_9 = 9;
    public static final int MESSAGE_TYPE_66 = 66;
    public static final int MESSAGE_TYPE_10 = 10;
    public static final int MESSAGE_TYPE_67 = 67;
    public static final int MESSAGE_TYPE_11 = 11;
    public static final int MESSAGE_TYPE_68 = 68;
    public static final int MESSAGE_TYPE_12 = 12;
    public static final int MESSAGE_TYPE_69 = 69;
    public static final int MESSAGE_TYPE_13 = 13;
    public static final int MESSAGE_TYPE_70 = 70;
    public static final int MESSAGE_TYPE_14 = 14;
    public static final int MESSAGE_TYPE_71 = 71;
    public static final int MESSAGE_TYPE_15 = 15;
    public static final int MESSAGE_TYPE_72 = 72;
    public static final int MESSAGE_TYPE_16 = 16;
    public static final int MESSAGE_TYPE_73 = 73;
    /**
     * There is no constant for 17, and 20 is skipped as well, so the low range is not contiguous.
     */
    public static final int MESSAGE_TYPE_18 = 18;
    public static final int MESSAGE_TYPE_74 = 74;
    public static final int MESSAGE_TYPE_19 = 19;
    public static final int MESSAGE_TYPE_75 = 75;
    public static final int MESSAGE_TYPE_21 = 21;
    public static final int MESSAGE_TYPE_76 = 76;
    public static final int MESSAGE_TYPE_22 = 22;
    public static final int MESSAGE_TYPE_77 = 77;
    public static final int MESSAGE_TYPE_23 = 23;
    public static final int MESSAGE_TYPE_78 = 78;
    public static final int MESSAGE_TYPE_24 = 24;
    public static final int MESSAGE_TYPE_79 = 79;
    public static final int MESSAGE_TYPE_25 = 25;
    public static final int MESSAGE_TYPE_80 = 80;
    public static final int MESSAGE_TYPE_26 = 26;
    public static final int MESSAGE_TYPE_81 = 81;
    public static final int MESSAGE_TYPE_27 = 27;
    public static final int MESSAGE_TYPE_82 = 82;

}
