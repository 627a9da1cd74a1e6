/* Stand-in for Bugsnag's OnErrorCallback (see Bugsnag.java): false drops the event. */
package com.bugsnag.android;

public interface OnErrorCallback {
    boolean onError(Event event);
}
