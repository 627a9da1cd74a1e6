/* Stand-in for Bugsnag's Event (see Bugsnag.java): the error and the metadata attached to it. */
package com.bugsnag.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class Event {
    private final Map<String, Map<String, Object>> metadata = new LinkedHashMap<>();

    public void addMetadata(String section, String key, Object value) {
        metadata.computeIfAbsent(section, s -> new LinkedHashMap<>()).put(key, value);
    }

    Map<String, Map<String, Object>> getMetadata() {
        return metadata;
    }
}
