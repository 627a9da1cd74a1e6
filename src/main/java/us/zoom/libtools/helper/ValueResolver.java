package us.zoom.libtools.helper;

import java.util.Map;

/**
 * One piece of a {@link TemplateFormatter} template, turned into text from the given values.
 */
interface ValueResolver {
    String resolve(Map<String, String> context);
}
