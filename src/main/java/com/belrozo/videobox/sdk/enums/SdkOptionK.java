/*
 * Four int constants numbered consecutively from 0 up to 3.
 */
package com.belrozo.videobox.sdk.enums;

public interface SdkOptionK {
  int VALUE_0 = 0;
  int VALUE_1 = 1;
  int VALUE_2 = 2;
  int VALUE_3 = 3;
}
