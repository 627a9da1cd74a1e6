/*
 * Stores key-value notes under the instance lock and joins them into one string.
 */
package com.belrozo.videobox.stabilility;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the process-state notes that go with stability reports (the APM reporter's "extraInfo").
 */
public class StabilityInfoManager {

    private static final StabilityInfoManager INSTANCE = new StabilityInfoManager();

    private final Map<String, String> mExtraInfo = new LinkedHashMap<>();

    @NonNull
    public static StabilityInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putExtraInfo(@NonNull String key, @NonNull String value) {
        mExtraInfo.put(key, value);
    }

    @NonNull
    public synchronized String getExtraInfo() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : mExtraInfo.entrySet()) {
            if (sb.length() > 0) sb.append(';');
            // Example: putting a=1 then b=2 gives "a=1;b=2". Putting a=3 afterwards gives
            // "a=3;b=2", because a LinkedHashMap keeps first-insertion order. No entries give a
            // string of length 0.
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
