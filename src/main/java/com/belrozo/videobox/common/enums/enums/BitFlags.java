/*
 * Declares single-bit masks, each being 1 shifted left by the number in its name, plus FLAG_NONE
 * as zero. Bits 0 to 13 and 15 to 30 are int constants, and bits 32 to 53 are long, so a combined
 * set of flags spans both widths. Callers set a flag with |, clear it with & ~ and test it with
 * (flags & FLAG_BIT_n) != 0. Combining an int mask into a long value widens it without changing
 * the bit.
 */
package com.belrozo.videobox.common.enums.enums;

public interface BitFlags {
    public static final int FLAG_BIT_26 = 1 << 26;
    public static final int FLAG_BIT_27 = 1 << 27;
    public static final int FLAG_BIT_28 = 1 << 28;
    public static final int FLAG_BIT_29 = 1 << 29;
    /**
     * 1 << 30 is 1073741824, still positive as an int, so widening it to long sets no high bits.
     */
    public static final int FLAG_BIT_30 = 1 << 30;
    /**
     * From bit 32 on, the literal is 1L, because with an int 1 << 32 would give 1: Java keeps only
     * the low five bits of an int shift distance. For example, FLAG_BIT_3 | FLAG_BIT_32 is 8 +
     * 4294967296 = 4294967304, a long.
     */
    public static final long FLAG_BIT_32 = 1L << 32;
    public static final long FLAG_BIT_33 = 1L << 33;
    public static final long FLAG_BIT_34 = 1L << 34;
    public static final long FLAG_BIT_35 = 1L << 35;
    public static final long FLAG_BIT_36 = 1L << 36;
    public static final long FLAG_BIT_37 = 1L << 37;
    public static final long FLAG_BIT_38 = 1L << 38;
    public static final long FLAG_BIT_39 = 1L << 39;
    public static final long FLAG_BIT_40 = 1L << 40;
    public static final long FLAG_BIT_41 = 1L << 41;
    public static final long FLAG_BIT_42 = 1L << 42;
    public static final long FLAG_BIT_43 = 1L << 43;
    public static final long FLAG_BIT_44 = 1L << 44;
    public static final long FLAG_BIT_45 = 1L << 45;
    public static final long FLAG_BIT_46 = 1L << 46;
    public static final long FLAG_BIT_47 = 1L << 47;
    public static final long FLAG_BIT_48 = 1L << 48;
    public static final long FLAG_BIT_49 = 1L << 49;
    public static final long FLAG_BIT_50 = 1L << 50;
    public static final long FLAG_BIT_51 = 1L << 51;
    public static final long FLAG_BIT_52 = 1L << 52;
    /**
     * FLAG_NONE has no bit set, so ANDing any mask with it gives zero, which reads as no flag.
     */
    public static final int FLAG_NONE = 0;
    public static final long FLAG_BIT_53 = 1L << 53;
    public static final int FLAG_BIT_0 = 1;
    public static final int FLAG_BIT_1 = 1 << 1;
    public static final int FLAG_BIT_2 = 1 << 2;
    public static final int FLAG_BIT_3 = 1 << 3;
    public static final int FLAG_BIT_4 = 1 << 4;
    public static final int FLAG_BIT_5 = 1 << 5;
    public static final int FLAG_BIT_6 = 1 << 6;
    public static final int FLAG_BIT_7 = 1 << 7;
    public static final int FLAG_BIT_8 = 1 << 8;
    public static final int FLAG_BIT_9 = 1 << 9;
    public static final int FLAG_BIT_10 = 1 << 10;
    public static final int FLAG_BIT_11 = 1 << 11;
    public static final int FLAG_BIT_12 = 1 << 12;
    public static final int FLAG_BIT_13 = 1 << 13;
    public static final int FLAG_BIT_15 = 1 << 15;
    public static final int FLAG_BIT_16 = 1 << 16;
    public static final int FLAG_BIT_17 = 1 << 17;
    public static final int FLAG_BIT_18 = 1 << 18;
    public static final int FLAG_BIT_19 = 1 << 19;
    public static final int FLAG_BIT_20 = 1 << 20;
    public static final int FLAG_BIT_21 = 1 << 21;
    public static final int FLAG_BIT_22 = 1 << 22;
    public static final int FLAG_BIT_23 = 1 << 23;
    public static final int FLAG_BIT_24 = 1 << 24;
    public static final int FLAG_BIT_25 = 1 << 25;
}
