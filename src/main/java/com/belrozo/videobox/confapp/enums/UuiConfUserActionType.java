/*
 * Integer codes for a user action kind, with zero meaning none.
 */
package com.belrozo.videobox.confapp.enums;

public interface UuiConfUserActionType {
   int kNone = 0;
   int kMakeHost = 1;
   int kMakeCoHost = 2;
   int kModifyCoHost = 3;
}
