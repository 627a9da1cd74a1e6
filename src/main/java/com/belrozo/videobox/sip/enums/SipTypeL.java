/*
 * Two int constants, 0 and 1, implicitly public static final.
 */
package com.belrozo.videobox.sip.enums;

public interface SipTypeL {

  int VALUE_0 = 0;
  int VALUE_1 = 1;

}
