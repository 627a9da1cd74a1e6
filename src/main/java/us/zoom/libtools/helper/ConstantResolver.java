package us.zoom.libtools.helper;

import java.util.Map;

/** A value resolver that always returns the same string. */
class ConstantResolver implements ValueResolver {
    private final String value;
    
    public ConstantResolver(String value) {
        this.value = value;
    }
    
    /**
     * The context is ignored, so null or empty maps give the same value.
     */
    @Override
    public String resolve(Map<String, String> context) {
        return value;
    }
}
