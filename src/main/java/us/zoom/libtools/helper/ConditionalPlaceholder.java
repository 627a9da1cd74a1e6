/*
 * Picks one of two sub-templates by a flag in the context and resolves the chosen
 * TemplateFormatter against that same context.
 */
package us.zoom.libtools.helper;

import java.util.Map;

class ConditionalPlaceholder implements ValueResolver {
    private final String key;
    private final TemplateFormatter trueValue;
    private final TemplateFormatter falseValue;
    private boolean negated = false;
    
    public ConditionalPlaceholder(String key, TemplateFormatter trueV, TemplateFormatter falseV) {
        // A leading "!" sets negated and strips the mark, so for "!x" the stored key is "x".
        if (key.startsWith("!")) {
            this.negated = true;
            this.key = key.substring(1);
        } else {
            this.key = key;
        }
        this.trueValue = trueV;
        this.falseValue = falseV;
    }

    @Override
    public String resolve(Map<String,String> context) {
		final String v = context == null ? null : context.get(key);
        // Any value other than exactly "false" counts as true, so "0" or "" is true. A missing key
        // or a null context is false.
        boolean isTrue = v != null && !"false".equals(v);
        if (this.negated) {
            isTrue = !isTrue;
        }
        if (isTrue) {
            return trueValue != null ? trueValue.resolve(context) : "";
        } else {
            return falseValue != null ? falseValue.resolve(context) : "";
        }
    }
}
