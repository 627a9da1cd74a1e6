/*
 * Integer codes for which user action dialog is shown, zero meaning none.
 */
package com.belrozo.videobox.confapp.enums;

public interface UuiConfUserActionDialogType {
   int kNone = 0;
   int kMakeHost = 1;
   int kMakeCoHost = 2;
   int kModifyCoHost = 3;
}
