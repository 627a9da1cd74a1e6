/*
 * Parses the template once, in the constructor, into an ordered list of resolvers: literal runs
 * become constant parts, and each "${...}" becomes a plain placeholder or a conditional one whose
 * branches are parsed as nested formatters. format and resolve then only walk that list and join
 * each part's text for the given map, so parsing is paid once per template. Braces inside a
 * placeholder are counted so that nested placeholders close at the right '}'.
 */
package us.zoom.libtools.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fills a template's placeholders from a map: "${key}" becomes the key's value, and
 * "${key?yes:no}" (or "${!key?yes:no}") becomes the template yes or no as the key is true or
 * not. Everything else is kept as it is.
 */
public class TemplateFormatter implements ValueResolver {
    @NonNull
    private final List<ValueResolver> parts = new ArrayList<>();

    public TemplateFormatter(@Nullable String template) {
        String text = template == null ? "" : template;
        int pos = 0;
        while (pos < text.length()) {
            int start = text.indexOf("${", pos);
            int end = start < 0 ? -1 : findClose(text, start + 2);
            // With no further "${", or one that is never closed, the rest of the text is kept as
            // literal, including that "${": "a${b" gives the single constant "a${b".
            if (start < 0 || end < 0) {
                parts.add(new ConstantResolver(text.substring(pos)));
                break;
            }
            if (start > pos) {
                parts.add(new ConstantResolver(text.substring(pos, start)));
            }
            parts.add(parsePlaceholder(text.substring(start + 2, end)));
            // Resumes after the closing brace, so "Hi ${name}!" yields "Hi ", the name
            // placeholder, then "!".
            pos = end + 1;
        }
    }

    /** The index of the '}' closing the placeholder opened before from, or -1. */
    private static int findClose(@NonNull String text, int from) {
        // depth counts the '{' opened inside the body, so in "${a?${b}:no}" the '}' after b only
        // closes the inner one and the last '}' is returned.
        int depth = 0;
        for (int i = from; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '{') {
                depth++;
            } else if (c == '}') {
                if (depth == 0) {
                    return i;
                }
                depth--;
            }
        }
        return -1;
    }

    @NonNull
    private static ValueResolver parsePlaceholder(@NonNull String body) {
        int question = body.indexOf('?');
        if (question < 0) {
            return new PlaceholderResolver(body);
        }
        String branches = body.substring(question + 1);
        // For branches "${b}:no" the ':' at index 4 is found, giving yes "${b}" and no "no";
        // without a ':' the no branch is null.
        int colon = findBranchSeparator(branches);
        String yes = colon < 0 ? branches : branches.substring(0, colon);
        String no = colon < 0 ? null : branches.substring(colon + 1);
        return new ConditionalPlaceholder(body.substring(0, question), new TemplateFormatter(yes),
                no == null ? null : new TemplateFormatter(no));
    }

    /** The first ':' outside nested placeholders, or -1. */
    private static int findBranchSeparator(@NonNull String branches) {
        int depth = 0;
        for (int i = 0; i < branches.length(); i++) {
            char c = branches.charAt(i);
            if (c == '{') {
                depth++;
            } else if (c == '}') {
                depth--;
            } else if (c == ':' && depth == 0) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    public String format(@Nullable Map<String, String> values) {
        return resolve(values);
    }

    @NonNull
    @Override
    public String resolve(@Nullable Map<String, String> context) {
        StringBuilder sb = new StringBuilder();
        for (ValueResolver part : parts) {
            sb.append(part.resolve(context));
        }
        return sb.toString();
    }
}
