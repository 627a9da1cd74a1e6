/*
 * Declares int constants: NONE as 0 and ten codes numbered consecutively from 1000 through 1009.
 */
package us.zoom.zphone.enums;

public interface ErrorCode {
    int NONE = 0;
    int CODE_1000 = 1000;
    int CODE_1001 = 1001;
    int CODE_1002 = 1002;
    int CODE_1003 = 1003;
    int CODE_1004 = 1004;
    int CODE_1005 = 1005;
    int CODE_1006 = 1006;
    int CODE_1007 = 1007;
    int CODE_1008 = 1008;
    int CODE_1009 = 1009;
}
