/*
 * Single int constant; VALUE_0 holds 1 here rather than 0.
 */
package com.belrozo.videobox.sdk.enums;

public interface SdkOptionD0 {
  int VALUE_0= 1;
}
