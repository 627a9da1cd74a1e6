/*
 * Two int constants, 0 and 1, as interface-level compile-time values.
 */
package com.belrozo.videobox.sip.enums;

public interface SipTypeH {
  int VALUE_0 = 0;
  int VALUE_1 = 1;
}
