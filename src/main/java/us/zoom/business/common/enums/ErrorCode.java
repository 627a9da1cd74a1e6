/*
 * Int result codes in which 0 means success; the nonzero values are sparse, jumping from 28 to 97.
 */
package us.zoom.business.common.enums;

public interface ErrorCode {
    int OK = 0;

    int CANCELLED = 2;

    int TIMEOUT = 11;

    int DENIED = 24;

    int NOT_FOUND = 26;

    int CONFLICT = 27;

    int UNAVAILABLE = 28;

    int NETWORK_ERROR = 97;

    int SERVER_ERROR = 98;

    int CLIENT_ERROR = 99;

    int PARSE_ERROR = 100;

    int AUTH_ERROR = 101;

    int UNKNOWN_ERROR = 102;
}
