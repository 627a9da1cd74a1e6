/*
 * Integer status codes ok, failed and pending, numbered zero to two.
 */
package us.zoom.unite.cplusenum;

public interface CPlusStatusCode {
    int STATUS_OK = 0;
    int STATUS_FAILED = 1;
    int STATUS_PENDING = 2;
}
