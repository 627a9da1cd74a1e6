/*
 * Integer codes kept as interface constants, with NONE as zero and the rest in the 30000, 40000
 * and 41000 ranges.
 */
package com.belrozo.videobox.webwb.data;

public interface WebWbCodes {
    int NONE = 0;
    int CODE_30000 = 30000;
    int CODE_30001 = 30001;
    int CODE_30002 = 30002;
    int CODE_30003 = 30003;

    int CODE_30004 = 30004;

    int CODE_40000 = 40000;

    int CODE_41000 = 41000;

    int CODE_41001 = 41001;

}
