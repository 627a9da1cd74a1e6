/* Stand-in for Bugsnag's Configuration (see Bugsnag.java); the key is not used. */
package com.bugsnag.android;

public class Configuration {
    public Configuration(String apiKey) {}
}
