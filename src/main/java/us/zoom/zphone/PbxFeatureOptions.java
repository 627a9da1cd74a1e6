/*
 * Answers feature-option questions for the phone code by mapping fixed bit indexes to CmmSipApi
 * lookups. Most checks pass one index to isFeatureEnabled. A few return true unconditionally, one
 * uses hasFeatureBitOnServer instead, and some combine a bit with a sign-in restriction, a second
 * bit or PbxUtils.isCallBlocked. The class keeps no state, so every answer reflects CmmSipApi at
 * the moment of the call. Separate helpers search a list of CmmPBXFeatureOptionBit protos by index
 * and log the whole bit set against the int constants of PbxFeatureBit.
 */
package us.zoom.zphone;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.lang.reflect.Field;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.zphone.enums.PbxFeatureBit;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.utils.pbx.PbxUtils;

public class PbxFeatureOptions {

  private static final String TAG_NAME = "PBXFeatureOptions";

  public static final long FEATURE_FLAG_1 = 1;

  public static final long FEATURE_FLAG_4 = 4;

  public static final long FEATURE_FLAG_8 = 8;

  public static final long FEATURE_FLAG_16 = 16;

  public static final long FEATURE_FLAG_32 = 32;

  public static final long FEATURE_FLAG_8192 = 8192;

  public static final long FEATURE_FLAG_ONE = 1L;

  public static final int FEATURE_BIT_MAX = 192;

  /**
   * Returns true whatever the feature bits hold, so anything gated on it is always enabled.
   */
  public static boolean isFeatureAlwaysOn0() {
    return true;
  }

  public static boolean isPbxFeature0() {
    // Each isPbxFeatureN passes a literal index to isFeatureEnabled; that literal, not the method
    // name, decides which bit is read, so keep the two in step when editing.
    return isFeatureEnabled(0);
  }

  public static boolean isPbxFeature1() {
    return isFeatureEnabled(1);
  }

  public static boolean isPbxFeature2() {
    return isFeatureEnabled(2);
  }

  public static boolean isPbxFeature3() {
    return isFeatureEnabled(3);
  }

  public static boolean isPbxFeature4() {
    return isFeatureEnabled(4);
  }

  public static boolean isPbxFeature5() {
    // Unlike its neighbours, this check goes through hasFeatureBitOnServer, so it depends on
    // CmmSipApi.isFeatureOptionBitSet rather than isFeatureOptionEnabled.
    return hasFeatureBitOnServer(5);
  }

  public static boolean isPbxFeature6() {
    return isFeatureEnabled(6);
  }

  public static boolean isPbxFeature6And8() {
    // Both bits must be on for true; because && short-circuits, bit 8 is only read when bit 6 is
    // enabled.
    return isFeatureEnabled(6) && isFeatureEnabled(8);
  }

  public static boolean isPbxFeature7() {
    return isFeatureEnabled(7);
  }

  public static BitSet getFeatureBits() {
    // Exposes the raw bit set from CmmSipApi.toBitSet for callers that need several bits at once
    // instead of one lookup per method.
    return CmmSipApi.toBitSet();
  }

  public static boolean isPbxFeature9() {
    return isFeatureEnabled(9);
  }

  public static boolean isPbxFeature10NotSignedIn() {
    // The sign service is fetched through ServiceBridge on every call; a missing service or a
    // missing login app both count as not restricted.
    IZmSignService zmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
    SignLoginApp loginApp = zmSignService != null ? zmSignService.getLoginApp() : null;
    // True only when login is not restricted and bit 10 is on; with a restricted login app, bit 10
    // is never read.
    return (loginApp == null || !loginApp.isRestrictedLogin()) && isFeatureEnabled(10);
  }

  public static boolean isPbxFeature11() {
    return isFeatureEnabled(11);
  }

  public static boolean isPbxFeature12() {
    return isFeatureEnabled(12);
  }

  public static boolean isPbxFeature14() {
    return isFeatureEnabled(14);
  }

  public static boolean isPbxFeature17() {
    return isFeatureEnabled(17);
  }

  public static boolean isPbxFeature18() {
    return isFeatureEnabled(18);
  }

  public static boolean isPbxFeature20() {
    return isFeatureEnabled(20);
  }

  public static boolean isPbxFeature24() {
    return isFeatureEnabled(24);
  }

  public static boolean isPbxFeature25() {
    return isFeatureEnabled(25);
  }

  public static boolean isPbxFeature26() {
    return isFeatureEnabled(26);
  }

  public static boolean isPbxFeature34() {
    return isFeatureEnabled(34);
  }

  public static boolean isPbxFeature38() {
    return isFeatureEnabled(38);
  }

  public static boolean isPbxFeature39() {
    return isFeatureEnabled(39);
  }

  public static boolean isPbxFeature40() {
    return isFeatureEnabled(40);
  }

  public static boolean isPbxFeature44() {
    return isFeatureEnabled(44);
  }

  public static boolean isPbxFeature45() {
    return isFeatureEnabled(45);
  }

  public static boolean isPbxFeature46() {
    return isFeatureEnabled(46);
  }

  public static boolean isPbxFeature54() {
    return isFeatureEnabled(54);
  }

  public static boolean isPbxFeature55() {
    return isFeatureEnabled(55);
  }

  public static boolean isPbxFeature56() {
    return isFeatureEnabled(56);
  }

  public static boolean isPbxFeature65() {
    return isFeatureEnabled(65);
  }

  public static boolean isPbxFeature66() {
    return isFeatureEnabled(66);
  }

  public static boolean isPbxFeature68() {
    return isFeatureEnabled(68);
  }

  public static boolean isPbxFeature69() {
    return isFeatureEnabled(69);
  }

  /**
   * Like isFeatureAlwaysOn0, this is fixed to true and does not depend on any bit.
   */
  public static boolean isFeatureAlwaysOn1() {
    return true;
  }

  public static boolean isPbxFeature72() {
    return isFeatureEnabled(72);
  }

  public static boolean isPbxFeature75() {
    return isFeatureEnabled(75);
  }

  public static boolean isPbxFeature78() {
    return isFeatureEnabled(78);
  }

  public static boolean isPbxFeature80() {
    return isFeatureEnabled(80);
  }

  public static boolean isPbxFeature84() {
    return isFeatureEnabled(84);
  }

  public static boolean isPbxFeature85() {
    return isFeatureEnabled(85);
  }

  public static boolean isPbxFeature86() {
    return isFeatureEnabled(86);
  }

  public static boolean isPbxFeature156() {
    return isFeatureEnabled(156);
  }

  /**
   * Also requires that the phone service does not restrict calling (PbxUtils.isCallBlocked()).
   */
  public static boolean isPbxFeature109NotPbxUtils() {
    // The && order means PbxUtils.isCallBlocked runs only when bit 109 is enabled.
    return isFeatureEnabled(109) && !PbxUtils.isCallBlocked();
  }

  public static boolean isPbxFeature132() {
    return isFeatureEnabled(132);
  }

  public static boolean isPbxFeature134() {
    return isFeatureEnabled(134);
  }

  public static boolean isPbxFeature136() {
    return isFeatureEnabled(136);
  }

  public static boolean isPbxFeature138() {
    return isFeatureEnabled(138);
  }

  public static boolean isPbxFeature152() {
    return isFeatureEnabled(152);
  }

  public static boolean isPbxFeature154() {
    return isFeatureEnabled(154);
  }

  public static boolean isPbxFeature155() {
    return isFeatureEnabled(155);
  }

  public static boolean isPbxFeature162() {
    return isFeatureEnabled(162);
  }

  public static boolean isPbxFeature36() {
    IZmSignService zmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
    SignLoginApp loginApp = zmSignService != null ? zmSignService.getLoginApp() : null;
    // Uses the same restriction rule as isPbxFeature10NotSignedIn, written as an early return: a
    // restricted login app makes the answer false before bit 36 is checked.
    if (loginApp != null && loginApp.isRestrictedLogin()) {
      return false;
    }
    return isFeatureEnabled(36);
  }

  public static boolean isPbxFeature82() {
    return isFeatureEnabled(82);
  }

  public static boolean isPbxFeature91() {
    return isFeatureEnabled(91);
  }

  public static boolean isPbxFeature92() {
    return isFeatureEnabled(92);
  }

  public static boolean isPbxFeature95() {
    return isFeatureEnabled(95);
  }

  public static boolean isPbxFeature96() {
    return isFeatureEnabled(96);
  }

  public static boolean isPbxFeature97() {
    return isFeatureEnabled(97);
  }

  public static boolean isPbxFeature102() {
    return isFeatureEnabled(102);
  }

  public static boolean isPbxFeature103() {
    return isFeatureEnabled(103);
  }

  public static boolean isPbxFeature104() {
    return isFeatureEnabled(104);
  }

  public static boolean isPbxFeature106() {
    return isFeatureEnabled(106);
  }

  public static boolean isPbxFeature107() {
    return isFeatureEnabled(107);
  }

  public static boolean isPbxFeature81() {
    return isFeatureEnabled(81);
  }

  public static boolean isPbxFeature79() {
    return isFeatureEnabled(79);
  }

  public static boolean isPbxFeature163() {
    return isFeatureEnabled(163);
  }

  public static boolean isPbxFeature128() {
    return isFeatureEnabled(128);
  }

  public static boolean isPbxFeature129() {
    return isFeatureEnabled(129);
  }

  public static boolean isPbxFeature157() {
    return isFeatureEnabled(157);
  }

  public static boolean isPbxFeature130() {
    return isFeatureEnabled(130);
  }

  public static boolean isPbxFeature200() {
    return isFeatureEnabled(200);
  }

  public static boolean isPbxFeature111() {
    return isFeatureEnabled(111);
  }

  public static boolean isPbxFeature124() {
    return isFeatureEnabled(124);
  }

  public static boolean isPbxFeature131() {
    return isFeatureEnabled(131);
  }

  public static boolean isPbxFeature184() {
    return isFeatureEnabled(184);
  }

  public static boolean isPbxFeature112() {
    return isFeatureEnabled(112);
  }

  public static boolean isPbxFeature113() {
    return isFeatureEnabled(113);
  }

  public static boolean isPbxFeature114() {
    return isFeatureEnabled(114);
  }

  public static boolean isPbxFeature115() {
    return isFeatureEnabled(115);
  }

  public static boolean isPbxFeature118() {
    return isFeatureEnabled(118);
  }

  public static boolean isPbxFeature121() {
    return isFeatureEnabled(121);
  }

  public static boolean isPbxFeature126() {
    return isFeatureEnabled(126);
  }

  public static boolean isPbxFeature133() {
    return isFeatureEnabled(133);
  }

  public static boolean isPbxFeature149() {
    return isFeatureEnabled(149);
  }

  public static boolean isPbxFeature159() {
    return isFeatureEnabled(159);
  }

  public static boolean isPbxFeature160() {
    return isFeatureEnabled(160);
  }

  public static boolean isPbxFeature161() {
    return isFeatureEnabled(161);
  }

  public static boolean isPbxFeature164() {
    return isFeatureEnabled(164);
  }

  public static boolean isPbxFeature169() {
    return isFeatureEnabled(169);
  }

  public static boolean isPbxFeature170() {
    return isFeatureEnabled(170);
  }

  public static boolean isPbxFeature168() {
    return isFeatureEnabled(168);
  }

  public static boolean isPbxFeature171() {
    return isFeatureEnabled(171);
  }

  public static boolean isPbxFeature172() {
    return isFeatureEnabled(172);
  }

  public static boolean isPbxFeature178() {
    return isFeatureEnabled(178);
  }

  public static boolean isPbxFeature182() {
    return isFeatureEnabled(182);
  }

  public static boolean isPbxFeature185() {
    return isFeatureEnabled(185);
  }

  public static boolean isPbxFeature186() {
    return isFeatureEnabled(186);
  }

  public static boolean isPbxFeature199() {
    return isFeatureEnabled(199);
  }

  public static boolean isPbxFeature201() {
    return isFeatureEnabled(201);
  }

  public static boolean isPbxFeature203() {
    return isFeatureEnabled(203);
  }

  public static boolean isPbxFeature204() {
    return isFeatureEnabled(204);
  }

  public static boolean isPbxFeature205() {
    return isFeatureEnabled(205);
  }

  public static boolean isPbxFeature210() {
    return isFeatureEnabled(210);
  }

  public static boolean isPbxFeature212() {
    return isFeatureEnabled(212);
  }

  public static boolean isExtendedPbxFeatureEnabled() {
    // From here on the descriptively named checks read indexes 213 to 221, with 219 and 220 listed
    // out of order below.
    return isFeatureEnabled(213);
  }

  /** The account's restrictions do not allow phone calls. */
  public static boolean isRestrictionsNotAllowPhoneCall() {
    return isFeatureEnabled(214);
  }

  /** Dialing a new call ends the call that is still pending. */
  public static boolean isEndPendingCallOnDialEnabled() {
    return isFeatureEnabled(215);
  }

  public static boolean isNewPbxInfoQueryEnabled() {
    return isFeatureEnabled(216);
  }

  public static boolean isEmergencyLocationEnabled() {
    return isFeatureEnabled(217);
  }

  public static boolean isCallOutEnabled() {
    return isFeatureEnabled(218);
  }

  public static boolean isCallIndicatorSupported() {
    return isFeatureEnabled(220);
  }

  public static boolean isCallEndToastDisabled() {
    return isFeatureEnabled(219);
  }

  /** The account itself is at the highest spam level (its messages carry the strongest warning). */
  public static boolean isAccountSpamHighestLevel() {
    return isFeatureEnabled(221);
  }

  public static boolean isFeatureEnabled(long bit) {
    // Every isPbxFeatureN method other than isPbxFeature5, and each descriptively named check from
    // isExtendedPbxFeatureEnabled onward, goes through here, so changing this changes all of them.
    return CmmSipApi.isFeatureOptionEnabled(bit);
  }

  public static boolean hasFeatureBitOnServer(long bit) {
    // Queries CmmSipApi.isFeatureOptionBitSet; within this class only isPbxFeature5 uses it.
    return CmmSipApi.isFeatureOptionBitSet(bit);
  }

  /**
   * Linear search that returns the first proto whose bit index equals i; a null or empty list, or
   * no match, yields null. Example: for entries with indexes 3, 7, 7 and i = 7, the second entry
   * is returned.
   */
  public static PhoneProtos.CmmPBXFeatureOptionBit findFeatureBit(List<PhoneProtos.CmmPBXFeatureOptionBit> list, int i) {
    if (list == null || list.size() == 0) {
      return null;
    }
    for (PhoneProtos.CmmPBXFeatureOptionBit cmmPBXFeatureOptionBit : list) {
      if (i == cmmPBXFeatureOptionBit.getBitIdx()) {
        return cmmPBXFeatureOptionBit;
      }
    }
    return null;
  }

  /**
   * Does the same search as findFeatureBit but only reports whether a match exists, and it skips
   * null elements in the list.
   */
  public static boolean hasFeatureBit(List<PhoneProtos.CmmPBXFeatureOptionBit> list, int i) {
    if (list == null || list.size() == 0) {
      return false;
    }
    Iterator<PhoneProtos.CmmPBXFeatureOptionBit> iterator = list.iterator();
    while (iterator.hasNext()) {
      PhoneProtos.CmmPBXFeatureOptionBit featureBit = iterator.next();
      if (featureBit != null && i == featureBit.getBitIdx()) {
        return true;
      }
    }
    return false;
  }

  public static void logFeatureOptions() {
    // Reads the bit set once, so both log lines describe the same snapshot; if it is null, nothing
    // is logged.
    BitSet featureOptions = CmmSipApi.toBitSet();
    if (featureOptions == null) {
      return;
    }
    Logger2.info(TAG_NAME, "feature:%s", featureOptions.toString());

    StringBuilder builder = new StringBuilder();
    // Reflects over the public fields of PbxFeatureBit; only int-typed fields are treated as bit
    // indexes, and getInt(null) reads them as static values.
    for (Field f : PbxFeatureBit.class.getFields()) {
      try {
        if (f.getType() == int.class) {
          int value = f.getInt(null);
          // Each line is name, index and enabled state separated by commas and ended with CRLF;
          // for example, a constant whose value is 3, with bit 3 set, adds its name followed by
          // ",3,true".
          builder.append(f.getName()).append(",").append(value)
              .append(",").append((featureOptions.get(value))).append("\r\n");
        }
      } catch (IllegalAccessException e) {
        // An inaccessible field is logged at debug level and skipped, so the rest of the listing
        // still completes.
        Logger2.debug(TAG_NAME, "e = " + e);
      }
    }
    Logger2.info(TAG_NAME, "feature:%s", builder.toString());
  }
}
