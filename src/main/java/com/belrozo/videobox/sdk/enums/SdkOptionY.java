/*
 * Three int constants 0 to 2, fixed at compile time as interface fields.
 */
package com.belrozo.videobox.sdk.enums;

public interface SdkOptionY {
  int VALUE_0 = 0;
  int VALUE_1 = 1;
  int VALUE_2 = 2;

}
