/*
 * Integer codes for web view load states, from invalid (-1) to error (3).
 */
package us.zoom.zapp.web;

public interface WebViewStatus {

    public int STATE_INVALID = -1;
    public int STATE_INITIAL = 0;
    public int STATE_STARTED = 1;
    public int STATE_FINISHED = 2;
    public int STATE_ERROR = 3;
}
