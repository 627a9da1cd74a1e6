/*
 * Four int constants, 0 through 3, each suffix matching its value.
 */
package com.belrozo.videobox.sdk.enums;

public interface SdkOptionU {
  int VALUE_0 = 0;
  int VALUE_1 = 1;
  int VALUE_2 = 2;
  int VALUE_3 = 3;
}
