/*
 * Tests call-option bit masks: each check ANDs a call's 64-bit options with a mask and succeeds
 * only when every bit of the mask is set. The typed overloads read the options from call items,
 * line call items, call-park beans or push call items, and return false for a null object. The
 * list helpers instead search protobuf feature-bit entries.
 */
package us.zoom.zphone;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.zpbx.server.CmmSIPLineCallItem;
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean;

public class CallOptionUtils {
    /**
     * Single-bit masks; passing a mask with several bits set makes the checks require all of them.
     */
    public static final long OPTION_BIT_1 = 1L;
    public static final long OPTION_BIT_2 = 2L;
    public static final long OPTION_BIT_8 = 8L;
    public static final long OPTION_BIT_16 = 16L;
    public static final long OPTION_BIT_32 = 32L;
    public static final long OPTION_BIT_64 = 64L;
    public static final long OPTION_BIT_128 = 128;
    /**
     * Example: options 10 (bits 2 and 8) with bitValue 2 gives 10 & 2 = 2, so true; with bitValue
     * 3 it gives 2, not 3, so false. A bitValue of 0 matches any options.
     */
    public static boolean matchesBits(long callOptions, long bitValue) {
        return (callOptions & bitValue) == bitValue;
    }

    /** Bit 1024 of a call's options: the call is a call-queue callback. */
    public static boolean isCallQueueCallback(long callOptions) {
        return matchesBits(callOptions, 1024L);
    }

    public static boolean hasBit128(long callOptions) {
        return matchesBits(callOptions, OPTION_BIT_128);
    }
    /**
     * Reads the options straight from the item, so sipCallItem must not be null, unlike the checks
     * built on hasCallOption.
     */
    public static boolean hasBit128Of(SipCallItem sipCallItem) {
        return hasBit128(sipCallItem.getCallOptions());
    }

    public static boolean hasBit256(long callOptions) {
        return matchesBits(callOptions, 256L);
    }

    public static boolean hasBit256Of(SipCallItem sipCallItem) {
        return hasBit256(sipCallItem.getCallOptions());
    }

    public static boolean hasBit8(@Nullable SipCallItem sipCallItem) {
        return hasCallOption(sipCallItem, OPTION_BIT_8);
    }

    public static boolean hasBit16(@Nullable SipCallItem sipCallItem) {
        return hasCallOption(sipCallItem, OPTION_BIT_16);
    }

    public static boolean hasBit32(@Nullable SipCallItem sipCallItem) {
        return hasCallOption(sipCallItem, OPTION_BIT_32);
    }

    public static boolean hasBit2(@Nullable SipCallItem sipCallItem) {
        return hasCallOption(sipCallItem, OPTION_BIT_2);
    }

    /** Option bit 1: the call can be called into (merged, called back). */
    public static boolean isOptionEnabled(@Nullable SipCallItem sipCallItem) {
        return hasCallOption(sipCallItem, OPTION_BIT_1);
    }

    /**
     * Null-safe entry point shared by the hasBitN(SipCallItem) helpers and isOptionEnabled.
     */
    public static boolean hasCallOption(@Nullable SipCallItem sipCallItem, long bitValue) {
        if (sipCallItem == null) return false;
        return matchesBits(sipCallItem.getCallOptions(), bitValue);
    }

    /**
     * Same all-bits test as matchesBits, applied to the options carried by a line call item.
     */
    public static boolean hasLineCallOption(@Nullable CmmSIPLineCallItem lineCallItem, long bitValue) {
        if (lineCallItem == null) return false;
        return (lineCallItem.getCallOptions() & bitValue) == bitValue;
    }

    public static boolean hasCallParkOption(@Nullable CmmCallParkParamBean callParkParamBean, long bitValue) {
        if (callParkParamBean == null) return false;
        return (callParkParamBean.getCallOptions() & bitValue) == bitValue;
    }

    public static boolean hasNosCallOption(@Nullable NosSIPCallItem nosSIPCallItem, long bitValue) {
        if (nosSIPCallItem == null) return false;
        return (nosSIPCallItem.getCallOptions() & bitValue) == bitValue;
    }

    /**
     * Returns true at the first entry whose opBit equals opBit and whose on flag is set. An entry
     * with the right bit but on false is skipped, so a later matching entry can still succeed. A
     * null or empty list gives false.
     */
    public static boolean hasOptionBit(List<PhoneProtos.SIPCallOptionFeatureBit> list, long opBit) {
        if (list == null || list.size() == 0) return false;
        for (PhoneProtos.SIPCallOptionFeatureBit bitOption: list) {
            if (opBit == bitOption.getOpBit() && bitOption.getOn()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search as hasOptionBit, using isEmpty() for the empty check.
     */
    public static boolean hasOptionBitInList(List<PhoneProtos.SIPCallOptionFeatureBit> optionFeatureBits, long expectedOpBit) {
        if (optionFeatureBits == null || optionFeatureBits.isEmpty()) return false;
        for (PhoneProtos.SIPCallOptionFeatureBit bitOption: optionFeatureBits) {
            if (expectedOpBit == bitOption.getOpBit() && bitOption.getOn()) {
                return true;
            }
        }
        return false;
    }
}
