/*
 * One monitor log event, assembled with a builder. Builder collects the four event coordinates and
 * any integer-keyed attributes. build() takes a snapshot of them, and report() passes that
 * snapshot to MonitorLogService.eventTrack.
 */
package com.belrozo.videobox.monitorlog;

import com.belrozo.videobox.ptapp.MonitorLogService;

import java.util.HashMap;
import java.util.Map;

/** One monitor (event tracking) record: its event coordinates and attributes, sent by report(). */
public class MonitorLogEvent {
    private final int type;
    private final int level;
    private final int category;
    private final int event;
    private final Map<Integer, Object> attributes;

    private MonitorLogEvent(Builder builder) {
        type = builder.type;
        level = builder.level;
        category = builder.category;
        event = builder.event;
        // Copying the map means a builder reused after build cannot change the attributes of an
        // event already built.
        attributes = new HashMap<>(builder.attributes);
    }

    public void report() {
        // Nothing records whether the event was sent, so each call reports it again.
        MonitorLogService.eventTrack(type, level, category, event, attributes);
    }

    public static class Builder {
        private int type;
        private int level;
        private int category;
        private int event;
        /**
         * Putting the same key twice keeps only the last value, whatever its type.
         */
        private final Map<Integer, Object> attributes = new HashMap<>();

        /**
         * If setEvent is never called, all four coordinates stay 0.
         */
        public Builder setEvent(int type, int level, int category, int event) {
            this.type = type;
            this.level = level;
            this.category = category;
            this.event = event;
            return this;
        }

        public Builder putString(int key, String value) {
            attributes.put(key, value);
            return this;
        }

        public Builder putBoolean(int key, boolean value) {
            attributes.put(key, value);
            return this;
        }

        public MonitorLogEvent build() {
            return new MonitorLogEvent(this);
        }
    }
}
