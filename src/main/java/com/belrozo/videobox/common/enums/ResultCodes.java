/*
 * Declares 180 int constants whose names end in their own value, covering every integer from 0 to
 * 179 exactly once. They are laid out in blank-line groups where each member is 52 above the one
 * before, so a group holds k, k + 52, k + 104 and, when k + 156 stays at or below 179, also k +
 * 156. No code here reads or combines them. A caller compares a received int against these names,
 * and because every value is unique a match picks out a single constant.
 */
package com.belrozo.videobox.common.enums;

/**
 * As interface fields these are implicitly public, static and final, so an implementing class can
 * use the names unqualified. Each is a compile-time constant that callers copy into their own
 * compiled code, so changing a value means recompiling every user. A new constant must not reuse a
 * value already taken, or matches stop being unambiguous.
 */
public interface ResultCodes {
    /**
     * The first 26 groups start at k = 26 through 51 and hold three members each, as here with 26,
     * 78 and 130. A fourth member would be k + 156, at least 182, which is past the top value 179.
     */
    public static final int RESULT_26 = 26;
    public static final int RESULT_78 = 78;
    public static final int RESULT_130 = 130;

    public static final int RESULT_27 = 27;
    public static final int RESULT_79 = 79;
    public static final int RESULT_131 = 131;

    public static final int RESULT_28 = 28;
    public static final int RESULT_80 = 80;
    public static final int RESULT_132 = 132;

    /**
     * Any group can be checked the same way: here k = 29, so 29 + 52 = 81 and 81 + 52 = 133.
     */
    public static final int RESULT_29 = 29;
    public static final int RESULT_81 = 81;
    public static final int RESULT_133 = 133;

    public static final int RESULT_30 = 30;
    public static final int RESULT_82 = 82;
    public static final int RESULT_134 = 134;

    public static final int RESULT_31 = 31;
    public static final int RESULT_83 = 83;
    public static final int RESULT_135 = 135;

    public static final int RESULT_32 = 32;
    public static final int RESULT_84 = 84;
    public static final int RESULT_136 = 136;

    public static final int RESULT_33 = 33;
    public static final int RESULT_85 = 85;
    public static final int RESULT_137 = 137;

    public static final int RESULT_34 = 34;
    public static final int RESULT_86 = 86;
    public static final int RESULT_138 = 138;

    public static final int RESULT_35 = 35;
    public static final int RESULT_87 = 87;
    public static final int RESULT_139 = 139;

    public static final int RESULT_36 = 36;
    public static final int RESULT_88 = 88;
    public static final int RESULT_140 = 140;

    public static final int RESULT_37 = 37;
    public static final int RESULT_89 = 89;
    public static final int RESULT_141 = 141;

    public static final int RESULT_38 = 38;
    public static final int RESULT_90 = 90;
    public static final int RESULT_142 = 142;

    public static final int RESULT_39 = 39;
    public static final int RESULT_91 = 91;
    public static final int RESULT_143 = 143;

    public static final int RESULT_40 = 40;
    public static final int RESULT_92 = 92;
    public static final int RESULT_144 = 144;

    public static final int RESULT_41 = 41;
    public static final int RESULT_93 = 93;
    public static final int RESULT_145 = 145;

    public static final int RESULT_42 = 42;
    public static final int RESULT_94 = 94;
    public static final int RESULT_146 = 146;

    public static final int RESULT_43 = 43;
    public static final int RESULT_95 = 95;
    public static final int RESULT_147 = 147;

    public static final int RESULT_44 = 44;
    public static final int RESULT_96 = 96;
    public static final int RESULT_148 = 148;

    public static final int RESULT_45 = 45;
    public static final int RESULT_97 = 97;
    public static final int RESULT_149 = 149;

    public static final int RESULT_46 = 46;
    public static final int RESULT_98 = 98;
    public static final int RESULT_150 = 150;

    public static final int RESULT_47 = 47;
    public static final int RESULT_99 = 99;
    public static final int RESULT_151 = 151;

    public static final int RESULT_48 = 48;
    public static final int RESULT_100 = 100;
    public static final int RESULT_152 = 152;

    public static final int RESULT_49 = 49;
    public static final int RESULT_101 = 101;
    public static final int RESULT_153 = 153;

    public static final int RESULT_50 = 50;
    public static final int RESULT_102 = 102;
    public static final int RESULT_154 = 154;

    public static final int RESULT_51 = 51;
    public static final int RESULT_103 = 103;
    public static final int RESULT_155 = 155;

    /**
     * From here groups start at k = 0 and gain a fourth member because k + 156 stays within range:
     * 0, 52, 104 and 156 here, running up to 23, 75, 127 and 179.
     */
    public static final int RESULT_0 = 0;
    public static final int RESULT_52 = 52;
    public static final int RESULT_104 = 104;
    public static final int RESULT_156 = 156;

    public static final int RESULT_1 = 1;
    public static final int RESULT_53 = 53;
    public static final int RESULT_105 = 105;
    public static final int RESULT_157 = 157;

    public static final int RESULT_2 = 2;
    public static final int RESULT_54 = 54;
    public static final int RESULT_106 = 106;
    public static final int RESULT_158 = 158;

    public static final int RESULT_3 = 3;
    public static final int RESULT_55 = 55;
    public static final int RESULT_107 = 107;
    public static final int RESULT_159 = 159;

    public static final int RESULT_4 = 4;
    public static final int RESULT_56 = 56;
    public static final int RESULT_108 = 108;
    public static final int RESULT_160 = 160;

    public static final int RESULT_5 = 5;
    public static final int RESULT_57 = 57;
    public static final int RESULT_109 = 109;
    public static final int RESULT_161 = 161;

    public static final int RESULT_6 = 6;
    public static final int RESULT_58 = 58;
    public static final int RESULT_110 = 110;
    public static final int RESULT_162 = 162;

    public static final int RESULT_7 = 7;
    public static final int RESULT_59 = 59;
    public static final int RESULT_111 = 111;
    public static final int RESULT_163 = 163;

    public static final int RESULT_8 = 8;
    public static final int RESULT_60 = 60;
    public static final int RESULT_112 = 112;
    public static final int RESULT_164 = 164;

    public static final int RESULT_9 = 9;
    public static final int RESULT_61 = 61;
    public static final int RESULT_113 = 113;
    public static final int RESULT_165 = 165;

    public static final int RESULT_10 = 10;
    public static final int RESULT_62 = 62;
    public static final int RESULT_114 = 114;
    public static final int RESULT_166 = 166;

    public static final int RESULT_11 = 11;
    public static final int RESULT_63 = 63;
    public static final int RESULT_115 = 115;
    public static final int RESULT_167 = 167;

    public static final int RESULT_12 = 12;
    public static final int RESULT_64 = 64;
    public static final int RESULT_116 = 116;
    public static final int RESULT_168 = 168;

    public static final int RESULT_13 = 13;
    public static final int RESULT_65 = 65;
    public static final int RESULT_117 = 117;
    public static final int RESULT_169 = 169;

    public static final int RESULT_14 = 14;
    public static final int RESULT_66 = 66;
    public static final int RESULT_118 = 118;
    public static final int RESULT_170 = 170;

    public static final int RESULT_15 = 15;
    public static final int RESULT_67 = 67;
    public static final int RESULT_119 = 119;
    public static final int RESULT_171 = 171;

    public static final int RESULT_16 = 16;
    public static final int RESULT_68 = 68;
    public static final int RESULT_120 = 120;
    public static final int RESULT_172 = 172;

    public static final int RESULT_17 = 17;
    public static final int RESULT_69 = 69;
    public static final int RESULT_121 = 121;
    public static final int RESULT_173 = 173;

    public static final int RESULT_18 = 18;
    public static final int RESULT_70 = 70;
    public static final int RESULT_122 = 122;
    public static final int RESULT_174 = 174;

    public static final int RESULT_19 = 19;
    public static final int RESULT_71 = 71;
    public static final int RESULT_123 = 123;
    public static final int RESULT_175 = 175;

    public static final int RESULT_20 = 20;
    public static final int RESULT_72 = 72;
    public static final int RESULT_124 = 124;
    public static final int RESULT_176 = 176;

    public static final int RESULT_21 = 21;
    public static final int RESULT_73 = 73;
    public static final int RESULT_125 = 125;
    public static final int RESULT_177 = 177;

    public static final int RESULT_22 = 22;
    public static final int RESULT_74 = 74;
    public static final int RESULT_126 = 126;
    public static final int RESULT_178 = 178;

    public static final int RESULT_23 = 23;
    public static final int RESULT_75 = 75;
    public static final int RESULT_127 = 127;
    /**
     * 179 is the largest value declared, reached as 23 + 156.
     */
    public static final int RESULT_179 = 179;

    /**
     * The groups for k = 24 and 25 go back to three members, since 24 + 156 = 180 would exceed
     * 179.
     */
    public static final int RESULT_24 = 24;
    public static final int RESULT_76 = 76;
    public static final int RESULT_128 = 128;

    /**
     * This group ends at 129, just below 130 where the k = 26 group's third column begins. So the
     * four columns 0–51, 52–103, 104–155 and 156–179 meet without overlap.
     */
    public static final int RESULT_25 = 25;
    public static final int RESULT_77 = 77;
    public static final int RESULT_129 = 129;
}
