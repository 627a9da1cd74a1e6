package us.zoom.unite.base;

/**
 * Int error codes 0 to 4; ERROR_NONE (0) means no error.
 */
public interface ErrorType {
    int ERROR_NONE = 0; // No error
    int ERROR_NETWORK = 1; // Network error
    int ERROR_TIMEOUT = 2; // Operation timeout
    int ERROR_SSL = 3; // SSL certificate error
    int ERROR_UNKNOWN = 4; // Unknown error
}
