package us.zoom.core.data;

import java.util.HashMap;

/** Named parameters that the native conference app keeps for the app across the meeting. */
public class AppContextParams {
    private final HashMap<String, Object> params = new HashMap<>();

    public int getInt(String key, int defaultValue) {
        Object value = params.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = params.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void putInt(String key, int value) {
        params.put(key, value);
    }
}
