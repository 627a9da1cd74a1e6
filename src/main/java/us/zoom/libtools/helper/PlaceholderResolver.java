package us.zoom.libtools.helper;

import java.util.Map;

/**
 * A value resolver that looks up a placeholder by key.
 * Returns {@code ${key}} if the key is not found in the context.
 */
class PlaceholderResolver implements ValueResolver {
    private final String key;
    
    public PlaceholderResolver(String key) {
        this.key = key;
    }
    
    public String getKey() {
        return key;
    }
    
    @Override
    public String resolve(Map<String, String> context) {
        // A null context counts as a missing key. An unresolved key "a" yields "${a}", which keeps
        // the placeholder in the text.
        final String value = context == null ? null : context.get(key);
        return value == null ? "${" + key + "}" : value;
    }
}
